/*
 * Lets the user create or edit a paper record: a date, title, category, journal and author
 * position are entered, checked, and posted to the savePaperOrPart endpoint. onCreate builds the
 * views first, then initdata fills them from a "lunwen" extra when one is passed, which also sets
 * recordFlow so the save sends that record's id. The spinner listener keeps leibie equal to the
 * selected position. The date row opens a picker that writes into the date text. A successful save
 * closes the activity.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.LunWenData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LunwenListActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ImageView back;
	private TextView save;
	private AQuery ac;
	private TextView date;
	private RelativeLayout rl;
	private Spinner sp;
	/**
	 * Selected spinner position, 0 to 4, sent as paperTypeId; 0 is the blank first entry and means
	 * no category has been chosen.
	 */
	private int leibie;
	private EditText title;
	private EditText etKanwu;
	private EditText etZuozhe;
	/**
	 * Set only when an existing record is passed in; otherwise it stays null and is still put into
	 * the request map.
	 */
	private String recordFlow;
	private LunWenData.LunwenBean lunwenBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunwenlist);
		ac=new AQuery(this);
		initView();
		initdata();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.iv_icon);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LunwenListActivity.this.finish();
			}
		});
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		date = (TextView) findViewById(R.id.date);
		rl = (RelativeLayout) findViewById(R.id.rl);
		rl.setOnClickListener(this);
		etKanwu = (EditText) findViewById(R.id.et_kanwu);
		etZuozhe = (EditText) findViewById(R.id.et_zuozhe);
		title = (EditText) findViewById(R.id.et_lunwentitle);
		sp = (Spinner) findViewById(R.id.sp);
		// Index 0 is an empty entry so that no category starts out selected; positions 1 to 4 are
		// the category ids sent to the server.
		String[] li = {"", "专业期刊发表的文章", "学术会议交流论文", "院（所）级学时会议交流文章","提交文章"};
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li);
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(ad);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				leibie =  position ;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initdata() {
		// When no extra is passed the form starts empty with the blank category, and the save is
		// for a new record.
		lunwenBean = (LunWenData.LunwenBean) getIntent().getSerializableExtra("lunwen");
		if (lunwenBean!=null){
			recordFlow = lunwenBean.getRecordFlow();
			title.setText(lunwenBean.getPaperTitle());
			etKanwu.setText(lunwenBean.getPublishedJournals());
			etZuozhe.setText(lunwenBean.getAuthor());
			// paperTypeId is parsed as the spinner position, so it must be a numeric string from 0
			// to 4; for example "2" selects the second category, and the listener then sets leibie
			// to 2.
			sp.setSelection(Integer.parseInt(lunwenBean.getPaperTypeId()));
			date.setText(lunwenBean.getPaperDate());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.save:
				final String time = date.getText().toString().trim();
				final String timu = title.getText().toString().trim();
				String kanwu = etKanwu.getText().toString().trim();
				String zuozhe = etZuozhe.getText().toString().trim();
				// Checks run in field order and only the first empty field is reported; the
				// request is built only when all five pass.
				if (TextUtils.isEmpty(time)) {
					Toast.makeText(this, "请输入时间!", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(timu)) {
					Toast.makeText(this, "请输入论文题目!", Toast.LENGTH_SHORT).show();
				}else if (leibie==0){
					Toast.makeText(this, "请选择论文类别!", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(kanwu)) {
					Toast.makeText(this, "请输入发表刊物!", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(zuozhe)) {
					Toast.makeText(this, "请输入第几作者!", Toast.LENGTH_SHORT).show();
				}else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("userFlow", app.getUserInfoEntity().getUserFlow());
					map.put("type", "Paper");
					map.put("recordFlow", recordFlow);
					map.put("paperDate", time);
					map.put("paperTitle", timu);
					map.put("paperTypeId", leibie);
					map.put("publishedJournals", kanwu);
					map.put("author", zuozhe);
					AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>(){
						@Override
						public void callback(String url, BaseData object, AjaxStatus status) {
							// Success needs both a parsed body with resultId 200 and an HTTP 200;
							// a body with any other result shows its resultType as the message,
							// and no body at all, such as after a timeout, shows a generic
							// failure.
							if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
								Toast.makeText(LunwenListActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
								LunwenListActivity.this.finish();
							} else if (object != null) {
								Toast.makeText(LunwenListActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(LunwenListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
							}
						}
					};
					// POST of the form map, with the reply parsed into BaseData and a 10000 ms
					// timeout.
					callback.url(Url.BASEURL + "/savePaperOrPart")
							.method(AQuery.METHOD_POST)
							.params(map)
							.type(BaseData.class)
							.timeout(10000);
					ac.transformer(t).ajax(callback);
				}

				break;
			case R.id.rl:
				// The calendar starts at the current date, so the dialog opens on today.
				final Calendar calendar = Calendar.getInstance(Locale.getDefault());
				final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

				DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						calendar.set(Calendar.YEAR, year);
						// DatePicker months are zero-based like Calendar.MONTH, so the value
						// passes through unchanged; picking March gives 2, which formats as 03.
						calendar.set(Calendar.MONTH, monthOfYear);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						String time = df.format(calendar.getTime());
						date.setText(time);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();


				break;
		}
	}
}
