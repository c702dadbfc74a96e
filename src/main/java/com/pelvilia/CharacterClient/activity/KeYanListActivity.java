/*
 * Form for adding or editing one participation research record. initView must run before initdata,
 * because initdata fills the fields from an optional serializable "keyan" extra and keeps its
 * recordFlow. Tapping rl opens a date picker that writes a yyyy-MM-dd date into the date view.
 * Tapping save checks every field and posts them with type "Part" to /savePaperOrPart. On success
 * the screen closes.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.KeyanData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class KeYanListActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ImageView back;
	private TextView save;

	private RelativeLayout rl;

	private TextView date;
	private EditText etShiyan;
	private EditText etKeti;
	private EditText etYanjiu;
	private EditText etCanyu;
	private EditText etWanchegn;
	private AQuery ac;
	/**
	 * Set only when a record is passed in through the "keyan" extra; otherwise it stays null and
	 * goes into the request map as null.
	 */
	private String recordFlow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyanlist_activity);
		ac=new AQuery(this);
		initView();
		initdata();
	}
	private void initView() {
		back = (ImageView) findViewById(R.id.iv_icon);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);

		rl = (RelativeLayout) findViewById(R.id.rl);
		rl.setOnClickListener(this);

		date = (TextView) findViewById(R.id.date);

		etShiyan = (EditText) findViewById(R.id.et_shiyan);
		etKeti = (EditText) findViewById(R.id.et_keti);
		etYanjiu = (EditText) findViewById(R.id.et_yanjiu);
		etCanyu = (EditText) findViewById(R.id.et_canyu);
		etWanchegn = (EditText) findViewById(R.id.et_wancheng);
	}

	private void initdata() {
		KeyanData.KeyandataBean keyandataBean = (KeyanData.KeyandataBean) getIntent().getSerializableExtra("keyan");
		// Without the extra, the fields keep their layout contents and recordFlow stays null.
		if (keyandataBean!=null){
			recordFlow=keyandataBean.getRecordFlow();
			etShiyan.setText(keyandataBean.getParticipationRoom());
			etKeti.setText(keyandataBean.getParticipationAuthor());
			etYanjiu.setText(keyandataBean.getParticipationTitle());
			etCanyu.setText(keyandataBean.getParticipationRole());
			etWanchegn.setText(keyandataBean.getParticipationComplete());
			date.setText(keyandataBean.getParticipationDate());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save://保存至服务器
			String time = date.getText().toString().trim();
			String shiyan = etShiyan.getText().toString().trim();
			String keti = etKeti.getText().toString().trim();
			String yanjiu = etYanjiu.getText().toString().trim();
			String canyu = etCanyu.getText().toString().trim();
			String wancheng = etWanchegn.getText().toString().trim();

			// Checks run in screen order and stop at the first empty field: break leaves the
			// switch, so only one message shows and no request is sent.
			if (TextUtils.isEmpty(time)) {
				Toast.makeText(this, "请输入时间!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(shiyan)) {
				Toast.makeText(this, "请输入所在实验室!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(keti)) {
				Toast.makeText(this, "请输入课题负责人!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(yanjiu)) {
				Toast.makeText(this, "请输入研究题目!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(canyu)) {
				Toast.makeText(this, "请输入参与人员!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(wancheng)) {
				Toast.makeText(this, "请输入完成情况!", Toast.LENGTH_SHORT).show();
				break;
			}
            // type is always "Part" from this screen; recordFlow carries the id of the record
            // passed in, if any.
            Map<String,Object> map=new HashMap<>();
			map.put("userFlow",app.getUserInfoEntity().getUserFlow());
			map.put("type","Part");
			map.put("recordFlow",recordFlow);
			map.put("participationDate",time);
			map.put("participationRoom",shiyan);
			map.put("participationAuthor",keti);
			map.put("participationTitle",yanjiu);
			map.put("participationRole",canyu);
			map.put("participationComplete",wancheng);
			AjaxCallback<BaseData> callback=new AjaxCallback<BaseData>() {
				@Override
				public void callback(String url, BaseData object, AjaxStatus status) {
					// Success needs a parsed body, resultId 200 and HTTP 200, and the screen then
					// finishes. Otherwise it stays open and shows the server's resultType or a
					// generic message.
					if (object!=null&&object.getResultId()==200&&status.getCode()==200){
						Toast.makeText(KeYanListActivity.this,"保存成功!",Toast.LENGTH_SHORT).show();
						finish();
					}else {
						if (object!=null){
							Toast.makeText(KeYanListActivity.this,object.getResultType(),Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(KeYanListActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
						}
					}
				}
			};
			callback.url(Url.BASEURL+"/savePaperOrPart").method(AQuery.METHOD_POST).params(map).type(BaseData.class).timeout(10000);
			ac.transformer(t).ajax(callback);
			break;
		case R.id.rl://时间
			// The picker opens on today's date, not on the date already shown in the field.
			final Calendar calendar = Calendar.getInstance(Locale.getDefault());
			final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// Calendar.MONTH and the picker's monthOfYear are both zero-based, so
							// the value passes through unchanged; monthOfYear 2 is March and
							// formats as month 03.
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							String time = df.format(calendar.getTime());
							date.setText(time);
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.show();
			break;
		}
	}
}
