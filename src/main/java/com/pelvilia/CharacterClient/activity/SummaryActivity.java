/*
 * Shows one summary record for a department and data type, and lets the user add it or edit it.
 * getData hides both action buttons and starts DataAsyncTask. That task fetches the category list,
 * then the data list for the first category, all in the background. onPostExecute then copies the
 * results into the entity and cataFlow fields, builds one label/value row per head, and shows
 * either the add button or the edit button. Add and edit both launch screens that return here, and
 * onActivityResult reloads on RESULT_OK.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.CategoryProgressEntity;
import com.pelvilia.CharacterClient.entity.CategoryProgressListData;
import com.pelvilia.CharacterClient.entity.DataListListData;
import com.pelvilia.CharacterClient.entity.HeadEntity;

import java.util.List;
import java.util.Map;

public class SummaryActivity extends BaseFragmentActivity {

	/* fields */
	private AQuery activityQuery; // aquery操作类
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ProgressDialog progressDialog;
	
	private TextView vTitle;
	private ImageView vReturn; // 后退
	
	/**
	 * deptFlow, dataType and title come from the launching intent and are forwarded unchanged to
	 * InputActivity and EditActivity.
	 */
	private String deptFlow;
	private String dataType;
	private String title;
	
	/**
	 * Last loaded data row, keyed by head id plus "dataFlow" and "statusId"; null when the last
	 * successful load found no row.
	 */
	private Map<String, String> entity;
	/**
	 * Flow of the first category from the last successful load; it stays null until a load finds a
	 * category, and the add button checks it.
	 */
	private String cataFlow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);
		activityQuery = new AQuery(this);
		
		vTitle = (TextView) findViewById(R.id.title_txt);
		
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initView();
		getData();
	}

	private void initView() {
		Intent intent = getIntent();
		deptFlow = intent.getStringExtra("deptFlow");
		dataType = intent.getStringExtra("dataType");
		title = intent.getStringExtra("title");
		
		vTitle.setText(app.getDeptName()+"-"+title);
		
		activityQuery.id(R.id.add_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// cataFlow is still null if no load has succeeded with at least one category, so
				// there is nothing to file the new summary under.
				if (cataFlow==null) {
					Toast.makeText(SummaryActivity.this, "没有分类,不能添加!", Toast.LENGTH_LONG).show();
				} else {
					String url = String.format(Url.BASEURL+"/canAddSummary?userFlow=%s&deptFlow=%s", app.getUserInfoEntity().getUserFlow(), deptFlow);
					AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
						@Override
						public void callback(String url, BaseData responseData, AjaxStatus status) {
							// The server must be reached (HTTP 200) and must also accept (resultId
							// 200); any other answer shows the server's own message, or a generic
							// failure when nothing was parsed.
							if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
								Intent intent = new Intent(SummaryActivity.this, InputActivity.class);
								intent.putExtra("dataType", dataType);
								intent.putExtra("deptFlow", deptFlow);
								intent.putExtra("cataFlow", cataFlow);
								intent.putExtra("title", title);
								// Request code 0 is shared with the edit screen; onActivityResult
								// reloads on any RESULT_OK without checking the code.
								startActivityForResult(intent, 0);
							} else if (responseData != null) {
								Toast.makeText(SummaryActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(SummaryActivity.this, "验证失败!", Toast.LENGTH_LONG).show();
							}
						}
					};
					callback.url(url).type(BaseData.class).timeout(10000);
					
					// The dialog from Utils.createDialog stays shown while the permission check
					// runs.
					activityQuery.progress(Utils.createDialog(SummaryActivity.this, "验证中...", R.style.dialog)).transformer(t).ajax(app.createNoHead(callback));
				}
			}
		});
		
		activityQuery.id(R.id.edit_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SummaryActivity.this, EditActivity.class);
				intent.putExtra("dataType", dataType);
				intent.putExtra("deptFlow", deptFlow);
				intent.putExtra("title", title);
				// The edit button is only made visible after a load that produced a row, so entity
				// is non-null whenever this click can happen.
				intent.putExtra("dataFlow", entity.get("dataFlow"));
				intent.putExtra("cataFlow", cataFlow);
				intent.putExtra("canEdit", true);
				startActivityForResult(intent, 0);
			}
		});
		
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getData();
			}
		});
	}
	
	private void getData() {
		// Both buttons are hidden first, so that onPostExecute alone decides which one reappears
		// once the load ends.
		activityQuery.id(R.id.add_btn).visibility(View.GONE);
		activityQuery.id(R.id.edit_btn).visibility(View.GONE);
		
		DataAsyncTask dataAsyncTask = new DataAsyncTask();
		dataAsyncTask.execute();
	}
	
	private class DataAsyncTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * head, dataListEntity and cataFlow1 are filled on the background thread and handed to the
		 * activity only in onPostExecute, and only when the load succeeded.
		 */
		private List<HeadEntity> head;
		private Map<String, String> dataListEntity;
		private String cataFlow1;
		// onDestroy clears activityQuery, so the background requests use the one taken at start.
		private final AQuery query = activityQuery;
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean isFinish) {
			// A null activityQuery means onDestroy already ran, so the views are no longer
			// touched.
			if (activityQuery == null) {
				return;
			}
			mPullRefreshScrollView.onRefreshComplete();
			
			if (isFinish) {
				// These fields are copied only on success; on failure the previous entity and
				// cataFlow stay in place.
				entity = dataListEntity;
				cataFlow = cataFlow1;
				LinearLayout itemLayer = (LinearLayout)activityQuery.id(R.id.item_layer).getView();
				// Rows from the previous load are removed before rebuilding, so a refresh never
				// duplicates them.
				itemLayer.removeAllViews();
				
				if (dataListEntity!=null) {
					if (head!=null) {
						for (HeadEntity headEntity : head) {
							View v = LayoutInflater.from(SummaryActivity.this).inflate(R.layout.summary_item, null);
							TextView titleView = (TextView)v.findViewById(R.id.item_title);
							TextView valueView = (TextView)v.findViewById(R.id.item_value);
							
							titleView.setText(headEntity.getLabel());
							valueView.setText(dataListEntity.get(headEntity.getHeadId()));
							
							itemLayer.addView(v);
						}
					}
					
					String statusId = dataListEntity.get("statusId");
					// Any status other than Audited or Rejected still allows editing; those two
					// leave both buttons hidden.
					if (!statusId.equals("Audited")&&!statusId.equals("Rejected")) {
						activityQuery.id(R.id.edit_btn).visibility(View.VISIBLE);
					}
				} else {
					// A category exists but holds no row yet, so only adding is offered.
					activityQuery.id(R.id.add_btn).visibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(SummaryActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... param) {
			// result turns true only when the second request succeeds; a failed category request,
			// or one with no categories, leaves it false and the failure toast shows.
			Boolean result = false;
			AjaxCallback<CategoryProgressListData> categoryCallback = new AjaxCallback<CategoryProgressListData>();
			categoryCallback.url(String.format(Url.BASEURL+"/categoryProgress?userFlow=%s&deptFlow=%s&dataType=%s&pageIndex=1&pageSize=100", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType)).type(CategoryProgressListData.class).method(0).timeout(10000);
			query.transformer(t).sync(app.createNoHead(categoryCallback));
			CategoryProgressListData categoryProgressListData = categoryCallback.getResult();
			
			if (categoryProgressListData != null) {
				if (categoryCallback.getStatus().getCode() == 200) {
					if (categoryProgressListData.getResultId() == 200) {
						// Only the first category is used; for example, with categories [A, B],
						// rows are loaded for A only.
						if (categoryProgressListData.getCatagories().size()>0) {
							cataFlow1 = categoryProgressListData.getCatagories().get(0).getCataFlow();
						}
						
						// Without a category the data-list request is skipped, which leaves result
						// false.
						if (cataFlow1!=null) {
							AjaxCallback<DataListListData> callback = new AjaxCallback<DataListListData>();
							callback.url(String.format(Url.BASEURL+"/dataList?userFlow=%s&deptFlow=%s&dataType=%s&cataFlow=%s&pageIndex=1&pageSize=100", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType, cataFlow1)).type(DataListListData.class).method(0).timeout(10000);
							query.transformer(t).sync(app.createNoHead(callback));
							DataListListData dataListListData = callback.getResult();
							
							if (dataListListData != null) {
								if (callback.getStatus().getCode() == 200) {
									if (dataListListData.getResultId() == 200) {
										result = true;
										head = dataListListData.getHead();
										// An empty datas list still counts as success but leaves
										// dataListEntity null, which makes the add button appear.
										if (dataListListData.getDatas().size()>0) {
											dataListEntity = dataListListData.getDatas().get(0);
										}
									} 
								} 
							} 
						}
					} 
				} 
			} 
			
			return result;
		}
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
		// Clearing activityQuery is what lets a task still running detect, in onPostExecute, that
		// the activity is gone.
		activityQuery = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both InputActivity and EditActivity report RESULT_OK to trigger this reload; other
		// result codes leave the screen as it is.
		if (resultCode==RESULT_OK) {
			getData();
		}
	}
}
