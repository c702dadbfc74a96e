/*
 * Lets the user rate five items, each one a RadioGroup, and hands the ratings back to the calling
 * screen. Incoming values arrive in a YiDeEntity under "yide" and pre-check the matching buttons.
 * When the user leaves by the top icon or the back key, savaData writes the chosen buttons into
 * the same entity and returns it under "result" with RESULT_OK. Each value is the 1-based position
 * of the checked button, stored as a string.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.YiDeEntity;

public class TeamActivity extends BaseFragmentActivity{

	private ImageView vReturn;
	private TextView vTitle;
	private RadioGroup zs,lx,yi,rj,tj;
	private YiDeEntity entity=new YiDeEntity();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team);
		initView();
		
	}
	
	private void initView(){
		vReturn=(ImageView)findViewById(R.id.iv_icon);
		vTitle=(TextView)findViewById(R.id.title_txt);
		vTitle.setVisibility(View.INVISIBLE);
		zs=(RadioGroup)findViewById(R.id.zsgroup);
		lx=(RadioGroup)findViewById(R.id.lxgroup);
		yi=(RadioGroup)findViewById(R.id.yigroup);
		rj=(RadioGroup)findViewById(R.id.rjgroup);
		tj=(RadioGroup)findViewById(R.id.tjgroup);
			
		entity=(YiDeEntity)getIntent().getSerializableExtra("yide");//上一个页面传递过来的数据实体
		// With no incoming entity a blank one is used, so savaData always has an object to fill.
		if(entity==null)
			entity=new YiDeEntity();
		if(entity!=null){
			if(!TextUtils.isEmpty(entity.getZsvalues()))
	    	  for (int i = 1; i <=zs.getChildCount(); i++) {
	    		 if(i==Integer.parseInt(entity.getZsvalues())){
	    			 RadioButton rb=(RadioButton)zs.getChildAt(i-1);
	    			 rb.setChecked(true);
	    		 }
	    	}
	    	if(!TextUtils.isEmpty(entity.getLxvalues()))
	    	for (int i = 1; i <=lx.getChildCount(); i++) {
	    		 if(i==Integer.parseInt(entity.getLxvalues())){
	    			 RadioButton rb=(RadioButton)lx.getChildAt(i-1);
	    			 rb.setChecked(true);
	    		 }
	    	}
	    	if(!TextUtils.isEmpty(entity.getYivalues()))
	    	for (int i = 1; i <=yi.getChildCount(); i++) {
	    		 if(i==Integer.parseInt(entity.getYivalues())){
	    			 RadioButton rb=(RadioButton)yi.getChildAt(i-1);
	    			 rb.setChecked(true);
	    		 }
	    	}
	    	if(!TextUtils.isEmpty(entity.getRjvalues()))
	    	for (int i = 1; i <=rj.getChildCount(); i++) {
	    		 if(i==Integer.parseInt(entity.getRjvalues())){
	    			 RadioButton rb=(RadioButton)rj.getChildAt(i-1);
	    			 rb.setChecked(true);
	    		 }
	    	}
	    	if(!TextUtils.isEmpty(entity.getTjvalues()))
	    	for (int i = 1; i <=tj.getChildCount(); i++) {
	    		 if(i==Integer.parseInt(entity.getTjvalues())){
	    			 RadioButton rb=(RadioButton)tj.getChildAt(i-1);
	    			 rb.setChecked(true);
	    		 }
	    	}
		}
		vReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savaData();
			}
		});
		
				
	}
	//返回结果数据
	private void savaData(){
		
		// The third checked button in zs stores "3". A group with no checked button keeps its
		// previous value, which may be the one that was passed in.
		RadioButton zsrb,lxrb,yirb,rjrb,tjrb;
		for (int i = 0,size=zs.getChildCount(); i <size; i++) {
			zsrb = (RadioButton) zs.getChildAt(i);
		   if(zsrb.isChecked())
			   entity.setZsvalues(""+(i+1));
		}
		for (int i = 0,size=lx.getChildCount(); i <size; i++) {
			lxrb = (RadioButton) lx.getChildAt(i);
		   if(lxrb.isChecked())
			   entity.setLxvalues(""+(i+1));
		}
		for (int i = 0,size=yi.getChildCount(); i <size; i++) {
			yirb = (RadioButton) yi.getChildAt(i);
		   if(yirb.isChecked())
			   entity.setYivalues(""+(i+1));
		}
		for (int i = 0,size=rj.getChildCount(); i <size; i++) {
			rjrb = (RadioButton) rj.getChildAt(i);
		   if(rjrb.isChecked())
			   entity.setRjvalues(""+(i+1));
		}
		for (int i = 0,size=tj.getChildCount(); i <size; i++) {
			tjrb = (RadioButton) tj.getChildAt(i);
		   if(tjrb.isChecked())
			   entity.setTjvalues(""+(i+1));
		}
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		bundle.putSerializable("result", entity);
		intent.putExtras(bundle);
		// Returns the entity with RESULT_OK and closes, so the caller reads it under "result".
		setResult(RESULT_OK, intent);
        finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//点击返回键时保存并返回结果
		// Back saves the selections and finishes before the default handling runs.
		if((keyCode ==KeyEvent.KEYCODE_BACK) )
			savaData();
		return super.onKeyDown(keyCode, event);
	}
	
}
