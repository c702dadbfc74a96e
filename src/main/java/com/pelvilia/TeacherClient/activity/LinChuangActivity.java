/*
 * Shows five RadioGroups and preselects one button in each from a LinChunagEntity passed as the
 * "linchuang" extra; each stored value is a 1-based position written as a string. When the user
 * leaves through the return icon or the back key, savaData copies the checked positions back into
 * the entity and returns it under "result" with RESULT_OK.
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
import com.pelvilia.TeacherClient.entity.LinChunagEntity;

public class LinChuangActivity extends BaseFragmentActivity{
    private ImageView vReturn;
    private TextView vTitle;
    private RadioGroup zs,jn,sw,zl,wz;
    /**
     * Replaced in initView by the intent extra, or by a new empty instance when the extra is
     * missing, so savaData always has an object to fill.
     */
    private LinChunagEntity entity = new LinChunagEntity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lin_chuang);
        initView();

    }

    private void initView() {
        //返回
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        //标题
        vTitle = (TextView) findViewById(R.id.title_txt);
        vTitle.setVisibility(View.INVISIBLE);

        zs = (RadioGroup) findViewById(R.id.zsgroup);
        jn = (RadioGroup) findViewById(R.id.jngroup);
        sw = (RadioGroup) findViewById(R.id.swgroup);
        zl = (RadioGroup) findViewById(R.id.zlgroup);
        wz = (RadioGroup) findViewById(R.id.wzgroup);

        entity = (LinChunagEntity) getIntent().getSerializableExtra("linchuang");
        if(entity==null){
            entity = new LinChunagEntity();
        }
        if(entity!=null){
            // Stored values are 1-based: "2" checks the child at index 1. A number outside 1 to
            // childCount matches no i, so nothing is checked, and an empty value also leaves the
            // group unchecked.
            if(!TextUtils.isEmpty(entity.getZsValues())){
                for(int i= 1;i<=zs.getChildCount();i++){
                    if(i== Integer.parseInt(entity.getZsValues())){
                        RadioButton radioButton = (RadioButton) zs.getChildAt(i - 1);
                        radioButton.setChecked(true);
                    }
                }
            }
            if(!TextUtils.isEmpty(entity.getJnValues())){
                for(int i= 1;i<=jn.getChildCount();i++){
                    if(i== Integer.parseInt(entity.getJnValues())){
                        RadioButton radioButton = (RadioButton) jn.getChildAt(i - 1);
                        radioButton.setChecked(true);
                    }
                }
            }
            if(!TextUtils.isEmpty(entity.getSwValues())){
                for(int i= 1;i<=sw.getChildCount();i++){
                    if(i== Integer.parseInt(entity.getSwValues())){
                        RadioButton radioButton = (RadioButton) sw.getChildAt(i - 1);
                        radioButton.setChecked(true);
                    }
                }
            }
            if(!TextUtils.isEmpty(entity.getZlValues())){
                for(int i= 1;i<=zl.getChildCount();i++){
                    if(i== Integer.parseInt(entity.getZlValues())){
                        RadioButton radioButton = (RadioButton) zl.getChildAt(i - 1);
                        radioButton.setChecked(true);
                    }
                }
            }
            if(!TextUtils.isEmpty(entity.getWzValues())){
                for(int i= 1;i<=wz.getChildCount();i++){
                    if(i== Integer.parseInt(entity.getWzValues())){
                        RadioButton radioButton = (RadioButton) wz.getChildAt(i - 1);
                        radioButton.setChecked(true);
                    }
                }
            }
        }

        //返回
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                savaData();
            }
        });
    }

    private void savaData() {

        // Each loop stores the checked child's index plus one, so checking the third button stores
        // "3". A group with no checked button leaves the entity's previous value for that group
        // unchanged.
        for(int i=0;i<zs.getChildCount();i++){
            RadioButton rb = (RadioButton) zs.getChildAt(i);
            if(rb.isChecked()){
                entity.setZsValues(""+(i+1));
            }
        }
        for(int i=0;i<jn.getChildCount();i++){
            RadioButton rb = (RadioButton) jn.getChildAt(i);
            if(rb.isChecked()){
                entity.setJnValues(""+(i+1));
            }
        }
        for(int i=0;i<sw.getChildCount();i++){
            RadioButton rb = (RadioButton) sw.getChildAt(i);
            if(rb.isChecked()){
                entity.setSwValues(""+(i+1));
            }
        }
        for(int i=0;i<zl.getChildCount();i++){
            RadioButton rb = (RadioButton) zl.getChildAt(i);
            if(rb.isChecked()){
                entity.setZlValues(""+(i+1));
            }
        }
        for(int i=0;i<wz.getChildCount();i++){
            RadioButton rb = (RadioButton) wz.getChildAt(i);
            if(rb.isChecked()){
                entity.setWzValues(""+(i+1));
            }
        }

        // The same entity object is returned under "result"; the caller reads the 1-based position
        // strings back from it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result",entity);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through savaData, so the current selection is returned before the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            savaData();
        }
        return super.onKeyDown(keyCode, event);
    }
}
