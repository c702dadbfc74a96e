/*
 * Shows four activity counts, each with a 次 suffix, from the HuoDongEntity passed as "huodong",
 * and closes on the back icon.
 */
package com.pelvilia.TeacherClient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.HuoDongEntity;

public class HuoDongActivity extends BaseFragmentActivity {
	
	private TextView vTitle, vChaFang, vTaoLun, vJiangZuo, vSiWang ;
	private ImageView vReturn ;
	private HuoDongEntity entity ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huo_dong);
		initView();
	}

	private void initView() {
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vChaFang = (TextView) findViewById(R.id.chafang_tv);
		vTaoLun = (TextView) findViewById(R.id.taolun_tv);
		vJiangZuo = (TextView) findViewById(R.id.jiangzuo_tv);
		vSiWang = (TextView) findViewById(R.id.siwang_tv);
		
		vTitle.setVisibility(View.INVISIBLE);
		entity = (HuoDongEntity)getIntent().getSerializableExtra("huodong");
		
		// Without the extra, all four fields keep the layout's text. With it, each value is shown
		// as is, and a null or empty value is shown as 0.
		if (entity != null) {
			// Example: cfvalues "3" shows "3 次", while null or "" shows "0 次"; the other three
			// fields follow the same rule.
			if (!TextUtils.isEmpty(entity.getCfvalues())) {
				vChaFang.setText(entity.getCfvalues()+" 次");
			} else {
				vChaFang.setText("0 次");
			}
			if (!TextUtils.isEmpty(entity.getYnvalues())) {
				vTaoLun.setText(entity.getYnvalues()+" 次");
			} else {
				vTaoLun.setText("0 次");
			}
			if (!TextUtils.isEmpty(entity.getXsvalues())) {
				vJiangZuo.setText(entity.getXsvalues().toString()+" 次");
			} else {
				vJiangZuo.setText("0 次");
			}
			if (!TextUtils.isEmpty(entity.getSwvalues())) {
				vSiWang.setText(entity.getSwvalues()+" 次");
			} else {
				vSiWang.setText("0 次");
			}
		}
		
		vReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
