/*
 * Edits the current user's phone number. It reads a MINEDATA object from the phone extra for the
 * stored number, and the phone_edit string for the initial text. The save button is hidden at the
 * start when no number is stored, and hidden whenever the text equals the stored number. On save
 * the text must be non-empty and pass Utils.checkPhoneNo; it is then posted to saveOwnerInfo, and
 * on success the screen returns RESULT_OK with the new number.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.Constants;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.HeadClient.entity.MINEDATA;
import com.pelvilia.widget.FormatEditText;

import java.util.HashMap;
import java.util.Map;

public class PhoneNoActivity extends BaseFragmentActivity {

	private TextView vSave;
	private TextView vBack;
	private AQuery ac;
	private FormatEditText vEditNo;
	/**
	 * The stored number from the MINEDATA extra; the edited text is compared with it to show or
	 * hide save.
	 */
	private String phoneNo;
	private Intent intent;
	private String phone_et;
	/**
	 * Replaced in initView by the serialized phone extra.
	 */
	private MINEDATA data = new MINEDATA();
	private String tag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoneno);
		ac = new AQuery(this);
		initView();
		setListener();
	}

	/**
	 * 初始化组建
	 */
	public void initView() {
		vBack = (TextView) findViewById(R.id.cancel);
		vSave = (TextView) findViewById(R.id.save);
		vEditNo = (FormatEditText) findViewById(R.id.edit);
		intent = getIntent();
		// The caller must put a MINEDATA under phone; its user info supplies the stored number.
		data = (MINEDATA) intent.getSerializableExtra("phone");
		phoneNo = data.getUserInfo().getUserPhone();
		phone_et = intent.getStringExtra("phone_edit");
		// Set before setListener adds the watcher, so this initial text does not change the save
		// button.
		vEditNo.setText(phone_et);
	}

	/**
	 * 设置监听事件
	 */
	public void setListener() {
		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// With no stored number, save starts hidden; the first edit whose text differs from the
		// stored value shows it.
		if (TextUtils.isEmpty(phoneNo)){
			vSave.setVisibility(View.GONE);
		}
		vEditNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing the stored number back exactly hides save again; any other text shows it.
				if (s.toString().equals(phoneNo)){
					vSave.setVisibility(View.GONE);
				} else {
					vSave.setVisibility(View.VISIBLE);
				}
			}
		});
		vSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Empty input is rejected before the format check, with its own message.
				if (TextUtils.isEmpty(vEditNo.getText().toString())) {
					Toast.makeText(PhoneNoActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (Utils.checkPhoneNo(vEditNo.getText().toString())) {
					upDateRequest(vEditNo.getText().toString());
				} else {
					Toast.makeText(PhoneNoActivity.this, "请输入合法的手机号", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 修改数据的方法
	private void upDateRequest(final String phone) {

		Map<String,String> params=new HashMap<>();
		params.put("userFlow",app.getUserInfoEntity().getUserFlow());
		params.put("userPhone",phone);

		AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData object, AjaxStatus status) {
				if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
					Toast.makeText(PhoneNoActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
					// Reuses the launching intent as the result, so the phone key now holds the
					// new number string instead of the MINEDATA object.
					intent.putExtra("phone", phone);
					setResult(RESULT_OK, intent);
					// Closes the screen after the result is set, so the caller receives RESULT_OK
					// with the number.
					onBackPressed();
				} else {
					if (object != null) {
						Toast.makeText(PhoneNoActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(PhoneNoActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		cb.url(Url.BASEURL+"/kzr/saveOwnerInfo").type(BaseData.class).method(Constants.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
		ac.transformer(t).ajax(cb);
	}
}
