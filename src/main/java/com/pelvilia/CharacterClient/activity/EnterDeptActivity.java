/*
 * Collects the choices needed to enter a department and submits them to the server. The department
 * id and planned dates arrive as intent extras. The teacher and the department head are picked in
 * two activities started for a result, and onActivityResult stores their answers in teacherFlow
 * and deptHeadFlow. Optional actual dates come from date pickers, which also record midnight
 * timestamps. The enter button checks these fields, asks for confirmation and then posts them; on
 * success it sets RESULT_OK and finishes.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EnterDeptActivity extends BaseFragmentActivity{
	private AQuery activityQuery;
	private ImageView vReturn;
	private TextView vTitle;
	private String deptFlow;
	/**
	 * Stays empty until onActivityResult fills it. The enter button refuses to submit while it is
	 * empty.
	 */
	private String teacherFlow = "";
	/**
	 * Filled the same way as teacherFlow, from the reply to request code 1, and also required
	 * before submitting.
	 */
	private String deptHeadFlow = "";
	/**
	 * These are midnight timestamps written by setDateText. Both stay 0 until a date is picked, so
	 * with no dates chosen the start-after-end check passes, because 0 > 0 is false.
	 */
	private Long startTimeInMillis = 0L;
	private Long endTimeInMillis = 0L;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterdept);
		activityQuery = new AQuery(this);
		
		vTitle = (TextView) findViewById(R.id.title_txt);
		vTitle.setText(app.getDeptName() +"-入科");
		
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReturn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				EnterDeptActivity.this.finish();
			}
		});
		initView();
	}
	
	private void initView(){
		Intent intent = getIntent();
		// The department id is passed on to both picker activities so that they can list
		// candidates for this department.
		deptFlow = intent.getStringExtra("deptFlow");
		//设置 入科时间
		((AQuery)activityQuery.id(R.id.pstartDate_txt)).text(intent.getStringExtra("startDate"));
		((AQuery)activityQuery.id(R.id.pendDate_txt)).text(intent.getStringExtra("endDate"));
		
		((AQuery)activityQuery.id(R.id.teacher_txt)).clicked(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(EnterDeptActivity.this, TeacherActivity.class);
				intent.putExtra("deptFlow", deptFlow);
				// Request code 0 sends the reply in onActivityResult to the teacher field and its
				// label.
				startActivityForResult(intent, 0);
			}
		});
		
		((AQuery)activityQuery.id(R.id.deptHead_txt)).clicked(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(EnterDeptActivity.this, DeptHeadActivity.class);
				intent.putExtra("deptFlow", deptFlow);
				// Request code 1 sends the reply in onActivityResult to the department head field
				// and its label.
				startActivityForResult(intent, 1);
			}
		});
		
		((AQuery)activityQuery.id(R.id.startDate_txt)).clicked(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				TextView textView = (TextView) view;
				// Flag 1 makes setDateText store the picked time in startTimeInMillis; any other
				// value stores it in endTimeInMillis.
				setDateText(textView, 1);
			}
		});
		
		((AQuery)activityQuery.id(R.id.endDate_txt)).clicked(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				TextView textView = (TextView) view;
				setDateText(textView, 2);
			}
		});
		
		((AQuery)activityQuery.id(R.id.enter_btn)).clicked(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				//带教老师
				if(teacherFlow.equals("")){
					Toast.makeText(EnterDeptActivity.this, "请选择带教老师!", Toast.LENGTH_LONG).show();
				//科主任
				}else if(deptHeadFlow.equals("")){
					Toast.makeText(EnterDeptActivity.this, "请选择科主任!", Toast.LENGTH_LONG).show();
				}else{
					final String startDate = ((AQuery)activityQuery.id(R.id.startDate_txt)).getText().toString();
					final String endDate = ((AQuery)activityQuery.id(R.id.endDate_txt)).getText().toString();
					
					// Rejects the case where exactly one actual date is filled in. Both empty or
					// both set passes.
					if((startDate.equals("") && !endDate.equals("")) || (!startDate.equals("") && endDate.equals(""))) {
						Toast.makeText(EnterDeptActivity.this, "实际开始时间和实际结束时间必须都填写或者都不填写!", Toast.LENGTH_LONG).show();
					}else if(startTimeInMillis > endTimeInMillis){
						Toast.makeText(EnterDeptActivity.this, "实际开始时间不能大于实际结束时间!", Toast.LENGTH_LONG).show();
					}else{
						AlertDialog.Builder builder;
						// Nothing is sent until the user confirms. The final startDate and endDate
						// captured above are the values that get posted.
						builder = Utils.createAlertDialog(EnterDeptActivity.this, "提示", "您确定入科吗?", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								Map<String, Object> params = new HashMap<String, Object>();
								params.put("userFlow", app.getUserInfoEntity().getUserFlow());
								params.put("deptFlow", deptFlow);
								params.put("teacherFlow", teacherFlow);
								params.put("deptHeadFlow", deptHeadFlow);
								params.put("startDate", startDate);
								params.put("endDate", endDate);
								
								AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
									@Override
									public void callback(String url, BaseData responseData, AjaxStatus status) {
										//成功
										if (responseData != null && status.getCode() == 200 && (responseData.getResultId() == 200)) {
											Toast.makeText(EnterDeptActivity.this, "保存成功", Toast.LENGTH_LONG).show();
											// RESULT_OK tells the activity that started this one
											// that the entry was saved.
											EnterDeptActivity.this.setResult(RESULT_OK);
											EnterDeptActivity.this.finish();
										} else {
											//失败
											if(responseData != null){
												Toast.makeText(EnterDeptActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(EnterDeptActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
											}
										}
									}
								};
								
								// The request is a POST carrying a put override in the query
								// string, with a 10 second timeout. A progress dialog is attached
								// to the AQuery before ajax runs.
								callback.url(Url.BASEURL + "/enterDept?_method=put").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(10 * 1000);
								((AQuery) ((AQuery) activityQuery.progress(Utils.createDialog(EnterDeptActivity.this, "保存中...", R.style.dialog))).transformer(t)).ajax(callback);
							}
						}, null);
						
						builder.show();
					}
				}
			}
		});
	}
	
	/**
	 * 选择入科、退科时间
	 * @param textView
	 * @param requestCode
	 */
	private void setDateText(final TextView textView, final int requestCode){
		// The calendar starts at the current time, so the picker opens on today. The listener
		// later changes this same instance.
		final Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(System.currentTimeMillis());
        
        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            	// Year, month and day are replaced, and the time of day is set to midnight.
            	cal.set(Calendar.YEAR, year);
            	cal.set(Calendar.MONTH, month);
            	cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            	cal.set(Calendar.HOUR_OF_DAY, 0);
            	cal.set(Calendar.MINUTE, 0);
            	cal.set(Calendar.SECOND, 0);
            	cal.set(Calendar.MILLISECOND, 0);
                // Calendar months are zero-based, but the pattern prints them one-based, so month
                // index 2 from the picker is shown as 03.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String value = df.format(cal.getTime());
                textView.setText(value);
                // Only 1 marks the start date; the date text and the stored timestamp are updated
                // together.
                if(requestCode == 1){
                	startTimeInMillis = cal.getTimeInMillis();
                }else{
                	endTimeInMillis = cal.getTimeInMillis();
                }
            }
        };
        // The initial year, month and day come from the calendar before the listener changes it.
        new DatePickerDialog(this, dateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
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
		// Drops the AQuery helper after the base class has finished destroying the activity.
		activityQuery = null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items of its own.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// The action bar home button acts like the back key.
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	/**
	 * 接收带教老师和科主任的 回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves the earlier selection unchanged.
		if(resultCode == RESULT_OK && data != null){
			//带教老师
			if(requestCode == 0){
				// The id is what the enter button checks; the name is only shown in the label.
				teacherFlow = data.getStringExtra("teacherFlow");
				((AQuery)activityQuery.id(R.id.teacher_txt)).text(data.getStringExtra("teacherName"));
			//科主任
			}else if(requestCode == 1){
				deptHeadFlow = data.getStringExtra("deptHeadFlow");
				((AQuery)activityQuery.id(R.id.deptHead_txt)).text(data.getStringExtra("deptHeadName"));
			}
		}
	}
}
