/*
 * Loads, shows and saves one month's evaluation of a trainee. onCreate builds the views first,
 * then initdata posts the identifiers from the launching Intent to showMonthEval. The response
 * fills the attendance fields, the comment and the total, and seeds valuemap, which maps each
 * input id to its value. MyAdapter adds a GradeView for each item of each input row, and each edit
 * there writes into valuemap and calls updateZongfen to recompute evalScore. Saving requires four
 * filled fields and a confirmation, then posts everything to saveMonthEval and closes the screen
 * on success.
 */
package com.pelvilia.TeacherClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.TeacherClient.entity.KPData;
import com.pelvilia.TeacherClient.widget.GradeView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学员考核
 */
public class KPDetailActivity extends BaseFragmentActivity {

	/**
	 * Three day-count fields; initview gives each one lengthFilter, so they accept at most one
	 * decimal digit, and on save their trimmed text is sent as attendance, leave and absenteeism.
	 */
	private EditText chuqinet;
	private EditText qingjia_et;
	private EditText queqinet;
	/**
	 * A plain TextView that shows evalScore, the total of the scored inputs.
	 */
	private TextView zongfen_et;
	private MyListView lv;
	private EditText opinion_et;
	private Button save;
	private AQuery ac;
	/**
	 * Rows of the list, one per input group; it stays null until a load succeeds, so getCount
	 * returns 0 before then.
	 */
	private List<KPData.InputsBean> inputs;
	private MyAdapter myAdapter;
	/**
	 * Read from the Intent in initdata and sent unchanged in both the load and the save request.
	 */
	private String doctorFlow, recordFlow, processFlow, evalMonth;
	/**
	 * Maps an input id to its entered text: seeded from the server's values, updated by every
	 * GradeView listener, and read by updateZongfen and the save request.
	 */
	private Map<String, String> valuemap;
	private List<KPData.ValuesBean> values;
	private String haveForm;
	/**
	 * evalScore starts as the server's score and is replaced by updateZongfen after each grade
	 * edit; the save sends whichever is current.
	 */
	private String configFlow, evalScore;
	private ScrollView scrollview;
	private RelativeLayout zongfenrl;
	private static final int DECIMAL_DIGITS = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kpdetail);
		ac = new AQuery(this);

		// initview has to run first because the load callback writes into the views and the
		// adapter it creates.
		initview();
		initdata();
	}

	private void initdata() {
		Intent intent = this.getIntent();
		doctorFlow = intent.getStringExtra("doctorFlow");
		recordFlow = intent.getStringExtra("recordFlow");
		processFlow = intent.getStringExtra("processFlow");
		evalMonth = intent.getStringExtra("evalMonth");
		Map<String, Object> map = new HashMap<String, Object>();
		// Created before the request so the GradeViews built after the load share this one map.
		valuemap = new HashMap<String, String>();
		map.put("userFlow", app.getUserInfoEntity().getUserFlow());
		map.put("doctorFlow", doctorFlow);
		map.put("recordFlow", recordFlow);
		map.put("processFlow", processFlow);
		map.put("evalMonth", evalMonth);
		AjaxCallback<KPData> callback = new AjaxCallback<KPData>() {
			@Override
			public void callback(String url, KPData object,
					AjaxStatus status) {
				if (object != null && object.getResultId() == 200
						&& status.getCode() == 200) {
					// A non-null action means the evaluation can still be edited; otherwise the
					// save button is hidden and the text fields are disabled, which leaves the
					// screen read-only.
					if (object.getAction() != null) {
						save.setVisibility(View.VISIBLE);
					} else {
						save.setVisibility(View.GONE);
						disableet();
					}
					values = object.getValues();
					chuqinet.setText(object.getAttendance());
					qingjia_et.setText(object.getLeave());
					queqinet.setText(object.getAbsenteeism());
					zongfen_et.setText(object.getEvalScore());
					opinion_et.setText(object.getEvalContent());
					inputs = object.getInputs();
					haveForm = object.getHaveForm();
					configFlow = object.getConfigFlow();
					evalScore = object.getEvalScore();
					// Only the exact string "Y" shows the total row and the score list; null or
					// any other value hides both.
					if ("Y".equals(haveForm)) {
						zongfenrl.setVisibility(View.VISIBLE);
						lv.setVisibility(View.VISIBLE);
					} else {
						zongfenrl.setVisibility(View.GONE);
						lv.setVisibility(View.GONE);
					}

					// If two entries share an input id, the later one overwrites the earlier in
					// valuemap.
					for (KPData.ValuesBean valuesBean : object.getValues()) {
						valuemap.put(valuesBean.getInputId(),
								valuesBean.getValue());
					}
					zongfen_et.setText(evalScore);
					// Redraws the list now that inputs and valuemap are filled, so each GradeView
					// is built from the loaded data.
					myAdapter.notifyDataSetChanged();
					scrollview.fullScroll(ScrollView.FOCUS_UP);
				} else {
					if (object != null) {
						Toast.makeText(KPDetailActivity.this,
								object.getResultType(), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(KPDetailActivity.this, "获取数据失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		callback.url(Url.BASEURL + "/teacher/showMonthEval")
				.type(KPData.class).params(map).method(AQuery.METHOD_POST)
				.timeout(10000);
		ac.transformer(t).ajax(callback);
	}

	/**
	 * 设置EditText不可编辑
	 */
	private void disableet() {
		chuqinet.setEnabled(false);
		qingjia_et.setEnabled(false);
		queqinet.setEnabled(false);
		zongfen_et.setEnabled(false);
		opinion_et.setEnabled(false);
	}

	private void initview() {
		((TextView) findViewById(R.id.title_txt)).setText("学员考评");
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		chuqinet = (EditText) findViewById(R.id.chuqin_et);
		qingjia_et = (EditText) findViewById(R.id.qingjia_et);
		queqinet = (EditText) findViewById(R.id.queqin_et);
		chuqinet.setFilters(new InputFilter[] { lengthFilter });
		qingjia_et.setFilters(new InputFilter[] { lengthFilter });
		queqinet.setFilters(new InputFilter[] { lengthFilter });
		zongfen_et = (TextView) findViewById(R.id.zongfen_et);
		lv = (MyListView) findViewById(R.id.lv);
		opinion_et = (EditText) findViewById(R.id.opinion_et);
		save = (Button) findViewById(R.id.save);
		zongfenrl = (RelativeLayout) findViewById(R.id.zongfen_rl);
		myAdapter = new MyAdapter();
		lv.setAdapter(myAdapter);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String chuqinDays = chuqinet.getText().toString().trim();
				final String qingjiaDays = qingjia_et.getText().toString()
						.trim();
				final String queqinDays = queqinet.getText().toString().trim();
				final String opinion = opinion_et.getText().toString().trim();
				// Only these four text fields are checked; empty score items do not block the
				// save.
				if (!TextUtils.isEmpty(chuqinDays)
						&& !TextUtils.isEmpty(qingjiaDays)
						&& !TextUtils.isEmpty(queqinDays)
						&& !TextUtils.isEmpty(opinion)) {

					AlertDialog.Builder builder = new AlertDialog.Builder(KPDetailActivity.this);
					builder.setTitle("提示");
					builder.setMessage("一旦保存无法修改，确认后返回上一级");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("userFlow", app.getUserInfoEntity()
									.getUserFlow());
							map.put("doctorFlow", doctorFlow);
							map.put("recordFlow", recordFlow);
							map.put("processFlow", processFlow);
							map.put("evalMonth", evalMonth);
							map.put("haveForm", haveForm);
							map.put("configFlow", configFlow);
							map.put("evalScore", evalScore);
							map.put("attendance", chuqinDays);
							map.put("leave", qingjiaDays);
							map.put("absenteeism", queqinDays);
							map.put("evalContent", opinion);
							// Each input id in values becomes its own request parameter, with null
							// when valuemap has no entry; ids held in valuemap but absent from
							// values are not sent.
							for (KPData.ValuesBean valuesBean : values) {
								map.put(valuesBean.getInputId(),
										valuemap.get(valuesBean.getInputId()));
							}
							AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
								@Override
								public void callback(String url, BaseData object,
										AjaxStatus status) {
									if (object != null && object.getResultId() == 200
											&& status.getCode() == 200) {
										Toast.makeText(KPDetailActivity.this, "提交成功！", Toast.LENGTH_SHORT)
												.show();
										// The screen closes only when both the body and the HTTP
										// status report 200; on failure it stays open so the user
										// can retry.
										KPDetailActivity.this.finish();
									} else {
										if (object != null) {
											Toast.makeText(KPDetailActivity.this,
													object.getResultType(),
													Toast.LENGTH_SHORT).show();
										}else{
											Toast.makeText(KPDetailActivity.this, "网络连接失败!", Toast.LENGTH_SHORT).show();
										}
									}
								}
							};
							callback.type(BaseData.class)
									.method(AQuery.METHOD_POST).params(map)
									.url(Url.BASEURL + "/teacher/saveMonthEval")
									.timeout(5000);
							ac.transformer(t).ajax(callback);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create().show();
					
					
				} else {
					Toast.makeText(KPDetailActivity.this, "请补全信息!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Sums the valuemap entries for the ids in values, skipping empty or missing ones. Text
	 * containing "." is parsed as a float and other text as an int, so "8" and "7.5" give 15.5;
	 * text that is not a number throws NumberFormatException.
	 */
	private void updateZongfen() {
		float zongfen = 0.0f;
		for (KPData.ValuesBean valuesBean : values) {
			if (!TextUtils.isEmpty(valuemap.get(valuesBean.getInputId()))) {
				if (valuemap.get(valuesBean.getInputId()).contains(".")) {
					zongfen += Float.parseFloat(valuemap.get(valuesBean
							.getInputId()));
				} else {
					zongfen += Integer.parseInt(valuemap.get(valuesBean
							.getInputId()));
				}
			}
		}
		// The pattern keeps one decimal and one integer digit: 15.5 shows as "15.5" and 0.5 as
		// "0.5". The result becomes the score that is submitted.
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		evalScore = decimalFormat.format(zongfen);
		zongfen_et.setText(evalScore);
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return inputs == null ? 0 : inputs.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler = null;
			KPData.InputsBean inputsBean = inputs.get(position);
			final List<KPData.InputsBean.ItemsBean> items = inputsBean.getItems();
			// Inflates the row layout once and keeps its views in a ViewHodler on the tag, so
			// recycled rows skip the findViewById calls.
			if (convertView == null) {
				hodler = new ViewHodler();
				convertView = View.inflate(KPDetailActivity.this,
						R.layout.item_kpdetail, null);
				hodler.com_title = (TextView) convertView
						.findViewById(R.id.com_title);
				hodler.tv_defen = (TextView) convertView
						.findViewById(R.id.tv_defen);
				hodler.com_grade = (TextView) convertView
						.findViewById(R.id.com_grade);
				hodler.ll_grade = (LinearLayout) convertView
						.findViewById(R.id.ll);
				convertView.setTag(hodler);
			}
			hodler = (ViewHodler) convertView.getTag();
			hodler.com_title.setText(inputsBean.getLable());
			// Rows whose input has no score hide both score labels; the else branch restores them
			// because a recycled row may have hidden them.
			if (!inputsBean.isHaveScore()) {
				hodler.tv_defen.setVisibility(View.GONE);
				hodler.com_grade.setVisibility(View.GONE);
			} else {
				hodler.tv_defen.setVisibility(View.VISIBLE);
				hodler.com_grade.setVisibility(View.VISIBLE);
			}

			// A recycled row still holds the GradeViews of its previous position, so they are
			// removed before this position's items are added.
			hodler.ll_grade.removeAllViews();
			for (final KPData.InputsBean.ItemsBean item : items) {
				GradeView v = new GradeView(KPDetailActivity.this);
				// Each GradeView receives the shared valuemap along with its item.
				v.setvalue(valuemap);
				v.setData(item);
				hodler.ll_grade.addView(v);
				v.setOnTextChangeListener(new GradeView.OnTextChangeListener() {
					@Override
					public void textChange(String s) {
						// Stores the new text under this item's id and recomputes the total right
						// away, so the total row follows every edit.
						valuemap.put(item.getInputId(), s);
						updateZongfen();
					};

					@Override
					public void beyondMax(int max) {
						Toast.makeText(KPDetailActivity.this, "输入不能超过" + max,
								Toast.LENGTH_LONG).show();

					}
				});

			}

			return convertView;
		}

	}

	private class ViewHodler {
		TextView com_title, tv_defen, com_grade;
		LinearLayout ll_grade;
	}

	/**
	 * Returning null keeps the typed text unchanged, while returning "" drops the edit.
	 */
	private InputFilter lengthFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			Log.i("", "source=" + source + ",start=" + start
					+ ",end=" + end + ",dest=" + dest.toString() + ",dstart="
					+ dstart + ",dend=" + dend);
			// A dot typed into an empty field becomes "0.", so the value never starts with a bare
			// dot.
			if (dest.length() == 0 && source.equals(".")) {
				return "0.";
			}
			String dotValue = "";
			// The check looks at the text that the edit would leave. "3.5" plus "4" at the end
			// gives "3.54", whose two decimal digits are rejected, while replacing the "5" with
			// "4" gives "3.4" and is accepted.
			String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			// The split uses a literal dot. "3." yields only ["3"] and is accepted, which lets the
			// user type the dot before the decimal digit.
			String[] splitArray = result.split("\\.");
			if (splitArray.length > 1) {
				dotValue = splitArray[1];
				if (dotValue.length() > 1) {
					return "";
				}
			}
			return null;
		}
	};
}
