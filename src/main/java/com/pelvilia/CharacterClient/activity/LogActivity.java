/*
 * Shows and edits the work log for one day, whose date arrives in the launching Intent under
 * "date". onCreate wires the views, initView reads the date and sets up the type spinner and the
 * save and delete buttons, and getData then loads any existing entry for that date into the form.
 * getData depends on initView running first, because it uses the date and the spinner that
 * initView sets. Save posts the entry and delete sends a DELETE after a confirm dialog. Every
 * request counts as successful only when the response is non-null, the HTTP code is 200 and
 * resultId is 200; on save or delete success the activity returns RESULT_OK and closes.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.DictEntity;
import com.pelvilia.CharacterClient.entity.LogData;
import com.pelvilia.CharacterClient.entity.LogEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 填写日志页面 */
public class LogActivity extends BaseFragmentActivity {

	private AQuery activityQuery;// 页面控件查询
	private TextView vTitle;// 页面标题
	private ImageView vReturn;// 主界面左上角返回图标
	private Spinner spinner;// 下拉控件
	/**
	 * The order of this list fixes the spinner positions, and getData searches it by id to find
	 * the position to select.
	 */
	private List<DictEntity> dictList = new ArrayList<DictEntity>();// 下拉列表
	/**
	 * Read from the Intent extra in initView and used in the title, the save params and both query
	 * URLs; if the extra is absent, Java string concatenation makes the title start with "null".
	 */
	private String date;// 日期

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log);
		activityQuery = new AQuery(this);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Must follow initView: getData formats date into its URL and may call setSelection on the
		// spinner that initView creates.
		initView();
		getData();
	}

	private void initView() {
		date = getIntent().getStringExtra("date");
		vTitle.setText(date + " 填写记录");
		// The first argument is the id sent to the server as workTypeId; the second is the label
		// the spinner shows.
		dictList.add(new DictEntity("Attendance", "出勤"));
		dictList.add(new DictEntity("Absence", "请假"));
		dictList.add(new DictEntity("Rest", "休息"));
		spinner = activityQuery.id(R.id.type_spinner).getSpinner();
		// Both overrides go through getCustomView, so the closed spinner and its drop-down use the
		// same layout and show getValue() instead of the item's toString().
		ArrayAdapter<DictEntity> adapter = new ArrayAdapter<DictEntity>(LogActivity.this,
				android.R.layout.simple_spinner_item, dictList) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return getCustomView(position, convertView, parent);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getCustomView(position, convertView, parent);
			}

			private View getCustomView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as is; only a new one is inflated, and its label is set
				// either way.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, parent, false);
				}

				TextView label = (TextView) convertView.findViewById(android.R.id.text1);
				label.setText(getItem(position).getValue());
				return convertView;
			}
		};
		spinner.setAdapter(adapter);
		activityQuery.id(R.id.date_txt).text(date);
		activityQuery.id(R.id.save_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Until getData selects another position, the spinner holds position 0, so an
				// untouched form saves "Attendance".
				String workTypeId = ((DictEntity) spinner.getSelectedItem()).getId();// 工作类型
				String workContent = activityQuery.id(R.id.content_text).getText().toString();// 工作内容
				// Only an exact empty string is rejected; the text is not trimmed, so
				// whitespace-only content is sent.
				if (workContent.equals("")) {
					Toast.makeText(LogActivity.this, "工作日志不能为空!", Toast.LENGTH_LONG).show();
				} else {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("userFlow", app.getUserInfoEntity().getUserFlow());
					params.put("workTypeId", workTypeId);
					params.put("workDate", date);
					params.put("workContent", workContent);
					Log.d(TAG, "params:" + gson.toJson(params));

					AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
						@Override
						public void callback(String url, BaseData responseData, AjaxStatus status) {
							if (responseData != null && status.getCode() == 200
									&& responseData.getResultId().intValue() == 200) {
								Toast.makeText(LogActivity.this, "保存成功", Toast.LENGTH_LONG).show();
								// RESULT_OK lets the launching screen know the day's log changed;
								// delete uses the same signal.
								setResult(RESULT_OK);
								finish();
							} else {
								if (responseData != null) {
									// On a failed request with a parsed body, the server's
									// resultType text is shown as the message; with no body, a
									// fixed text is shown.
									Toast.makeText(LogActivity.this, responseData.getResultType(), Toast.LENGTH_LONG)
											.show();
								} else {
									Toast.makeText(LogActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
								}
							}
						}
					};
					// Params go as a POST form body; the request is abandoned after 10 000 ms.
					callback.url(Url.BASEURL + "/saveWorkLog").type(BaseData.class).method(AQuery.METHOD_POST)
							.params(params).timeout(10 * 1000);
					activityQuery.progress(Utils.createDialog(LogActivity.this, "保存中...", R.style.dialog)).transformer(t)
							.ajax(callback);
				}
			}
		});

		activityQuery.id(R.id.delete_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The delete request is built only inside the positive-button listener, so nothing
				// is sent unless the user confirms.
				AlertDialog.Builder builder = Utils.createAlertDialog(LogActivity.this, "提示", "您确定删除吗?",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
									@Override
									public void callback(String url, BaseData responseData, AjaxStatus status) {
										if (responseData != null && status.getCode() == 200
												&& responseData.getResultId().intValue() == 200) {
											Toast.makeText(LogActivity.this, "删除成功", Toast.LENGTH_LONG).show();
											setResult(RESULT_OK);
											finish();
										} else {
											if (responseData != null) {
												Toast.makeText(LogActivity.this, responseData.getResultType(),
														Toast.LENGTH_LONG).show();
											} else {
												Toast.makeText(LogActivity.this, "删除失败!", Toast.LENGTH_LONG).show();
											}
										}
									}
								};
								// userFlow and date are inserted into the query string as plain
								// text, with no URL encoding.
								String url = String.format(Url.BASEURL + "/delWorkLog?userFlow=%s&workDate=%s", app
										.getUserInfoEntity().getUserFlow(), date);
								callback.url(url).type(BaseData.class).method(AQuery.METHOD_DELETE).timeout(10 * 1000);
								activityQuery.progress(Utils.createDialog(LogActivity.this, "删除中...", R.style.dialog))
										.transformer(t).ajax(callback);
							}
						}, null);
				builder.show();
			}
		});

	}

	/**
	 * Fetches the saved log for date and fills the form when one exists; no method is set on the
	 * callback, so AQuery sends a GET.
	 */
	private void getData() {
		String url = String.format(Url.BASEURL + "/viewWorkLog?userFlow=%s&workDate=%s", app.getUserInfoEntity()
				.getUserFlow(), date);
		AjaxCallback<LogData> callback = new AjaxCallback<LogData>() {
			@Override
			public void callback(String url, LogData responseData, AjaxStatus status) {
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId().intValue() == 200) {
					LogEntity logEntity = responseData.getData();
					// A successful response with null data means the day has no log yet: the form
					// stays empty and delete_btn keeps its layout visibility.
					if (logEntity != null) {
						activityQuery.id(R.id.delete_btn).visibility(View.VISIBLE);
						activityQuery.id(R.id.content_text).text(logEntity.getWorkContent());
						// Linear search by id; if no id matches, for example an unknown type
						// string, the spinner stays where it was.
						for (int i = 0; i < dictList.size(); i++) {
							if (dictList.get(i).getId().equals(logEntity.getWorkTypeId())) {
								spinner.setSelection(i);
								break;
							}
						}

					}
				} else {
					if (responseData != null) {
						Toast.makeText(LogActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(LogActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback.url(url).type(LogData.class).timeout(10 * 1000);
		activityQuery.transformer(t).progress(Utils.createDialog(LogActivity.this, "获取数据中...", R.style.dialog))
				.ajax(app.createNoHead(callback));
	}

	@Override
	public void onRestart() {
		Log.d(TAG, "onRestart()");
		super.onRestart();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		// Cleared after super.onDestroy; the callbacks above still use activityQuery when they
		// run.
		activityQuery = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items, so the options menu is enabled but has no
		// entries.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar home button behaves like the back key.
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
