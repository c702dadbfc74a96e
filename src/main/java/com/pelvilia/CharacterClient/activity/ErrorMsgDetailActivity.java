/*
 * Shows the notice text passed in the detail extra, under a fixed title, with a back icon that
 * closes the screen.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;

public class ErrorMsgDetailActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errormsgdetail);
		init();
	}
	
	private void init(){
		// ErrorMsgActivity sets this extra; if it is missing, the text view is left blank.
		String detail = getIntent().getStringExtra("detail");
		((TextView)findViewById(R.id.title_txt)).setText("消息详情");
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.text)).setText(detail);
	}
	
}
