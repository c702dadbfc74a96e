/*
 * Lists the records of one data type for a department, loaded in pages with pull-to-refresh. On
 * start it asks the categoryProgress endpoint for categories and keeps the first one. Only when
 * that reply arrives does getPageData fetch pages from dataList, so every list request depends on
 * categoryProgressEntity being set. Pulling down reloads page 1 and pulling up appends the next
 * page. The head list in each reply decides which fields a row shows and in what order. Tapping a
 * row opens EditActivity and the add button opens InputActivity, both waiting for a result; a
 * RESULT_OK return reruns the whole chain from getData.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.CategoryProgressEntity;
import com.pelvilia.CharacterClient.entity.CategoryProgressListData;
import com.pelvilia.CharacterClient.entity.DataListListData;
import com.pelvilia.CharacterClient.entity.HeadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityActivity extends BaseFragmentActivity  {

	private ImageView vReturn;
	private TextView vTitle;
	private AQuery activityQuery;
	private PullToRefreshListView listView;

	private ActivityAdapter activityAdapter;

	private Integer pageSize = 10;
	/**
	 * One-based number of the last page loaded. getPageData resets or advances it before each
	 * request and steps it back if an append fails.
	 */
	private Integer pageIndex = 1;

	private CategoryProgressEntity categoryProgressEntity;
	/**
	 * Each row maps a field id to its text. A full reload replaces the list and a pull-up appends
	 * to it, and the adapter reads it directly.
	 */
	private List<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
	/**
	 * Column definitions from the last page reply, each giving a label and the key of its value in
	 * a row map.
	 */
	private List<HeadEntity> headList = new ArrayList<HeadEntity>();
	
	/**
	 * These three intent extras go into the request URLs and are passed on unchanged to the edit
	 * and input screens.
	 */
	private String deptFlow;
	private String dataType;
	private String title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_activity);
		
		activityQuery = new AQuery(this);
		// Created before initView, which attaches it to the list.
		activityAdapter = new ActivityAdapter(this);
		
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		
		vReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// initView must run first because it reads the extras that getData puts in its URL.
		initView();
		getData();
	}

	private void initView(){
		Intent intent = getIntent();
		deptFlow = intent.getStringExtra("deptFlow");
		dataType = intent.getStringExtra("dataType");
		title = intent.getStringExtra("title");
		//设置标题栏
		vTitle.setText(app.getDeptName() + "-" + title);

		listView = (PullToRefreshListView)activityQuery.id(R.id.listView).getView();
		ListView actualListView = listView.getRefreshableView();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getPageData(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getPageData(1);
			}
		});
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Log.d(TAG, "listView.onItemClick()");
				// The clicked position is one above the data index, so the row at position 1 reads
				// dataList entry 0.
				Map<String, String> listEntity = dataList.get(position - 1);
				String status = listEntity.get("statusId");
					Intent intent = new Intent(ActivityActivity.this, EditActivity.class);
					intent.putExtra("dataType", dataType);
					intent.putExtra("deptFlow", deptFlow);
					intent.putExtra("title", title);
					intent.putExtra("dataFlow", listEntity.get("dataFlow"));
					// Rows exist only after a category has loaded, since getPageData requests
					// nothing without one.
					intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
					startActivityForResult(intent, 0);
			}
		});
		actualListView.setAdapter(activityAdapter);
		activityQuery.id(R.id.add_btn).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a category there is no cataFlow to pass, so adding is refused with a
				// message.
				if(categoryProgressEntity == null) {
					Toast.makeText(ActivityActivity.this, "没有分类,不能添加!", Toast.LENGTH_LONG).show();
				}else {
					Intent intent = new Intent(ActivityActivity.this, InputActivity.class);
					intent.putExtra("dataType", dataType);
					intent.putExtra("deptFlow", deptFlow);
					intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
					intent.putExtra("title", title);
					startActivityForResult(intent, 0);
				}
			}
		});
	}
	
	private void getData() {
		// Asks for up to 100 categories in a single page, though only the first is used.
		String htmlUrl = String.format(Url.BASEURL + "/categoryProgress?userFlow=%s&deptFlow=%s&dataType=%s&pageIndex=1&pageSize=100", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType);
		AjaxCallback<CategoryProgressListData> cb = new AjaxCallback<CategoryProgressListData>() {
			@Override
			public void callback(String url, CategoryProgressListData listEntity, AjaxStatus status) {
				if(listEntity!=null && status.getCode() == 200 && listEntity.getResultId() == 200) {
					// If the list is empty, no page is loaded, any earlier category is kept, and
					// no message is shown.
					if(listEntity.getCatagories().size()>0) {
						categoryProgressEntity = listEntity.getCatagories().get(0);
						getPageData(-1);
					}
				}else {
					if(listEntity != null)
						Toast.makeText(ActivityActivity.this, listEntity.getResultType(), Toast.LENGTH_LONG).show();
					else 
						Toast.makeText(ActivityActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
		};
		cb.url(htmlUrl).type(CategoryProgressListData.class).timeout(10*1000);		
		// A progress dialog covers this first request; the page requests made later run without
		// one.
		activityQuery.progress(Utils.createDialog(this, "获取数据中...", R.style.dialog)).transformer(t).ajax(cb);
	}
	
	private void getPageData(final int mode){
		// With no category there is nothing to request, but the refresh indicator is still closed
		// so a pull does not stay in its loading state.
		if(categoryProgressEntity == null) {
			listView.onRefreshComplete();
		}else {
			// A negative mode means a full reload from page 1, and any other value appends the
			// next page.
			if(mode < 0) {
				pageIndex = 1;
			}else {
				pageIndex++;
			}
			String htmlUrl = String.format(Url.BASEURL + "/dataList?userFlow=%s&deptFlow=%s&dataType=%s&cataFlow=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType, categoryProgressEntity.getCataFlow(), String.valueOf(pageIndex), String.valueOf(pageSize));
			AjaxCallback<DataListListData> cb = new AjaxCallback<DataListListData>() {
				@Override
				public void callback(String url, DataListListData pageEntity, AjaxStatus status) {
					// The indicator is closed before the checks, so it ends on both success and
					// failure.
					listView.onRefreshComplete();
					if(pageEntity!=null && status.getCode() == 200 && pageEntity.getResultId() == 200) {
						headList = pageEntity.getHead();
						if(mode < 0) {
							dataList = pageEntity.getDatas();
						}else {
							dataList.addAll(pageEntity.getDatas());
						}
						// Pull-up stays enabled while the total exceeds what has been loaded. With
						// dataCount 25 and pageSize 10, page 2 gives 25 > 20, so the mode is BOTH;
						// page 3 gives 25 > 30, which is false, so only pull-down is left.
						if(pageEntity.getDataCount() > pageSize * pageIndex) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						activityAdapter.notifyDataSetChanged();
					}else {
						// A failed append steps pageIndex back, so the next pull-up asks for the
						// same page again.
						if(mode >= 0)
							pageIndex--;
						if(pageEntity != null)
							Toast.makeText(ActivityActivity.this, pageEntity.getResultType(), Toast.LENGTH_LONG).show();
						else 
							Toast.makeText(ActivityActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			};
			cb.url(htmlUrl).type(DataListListData.class).timeout(10*1000);
			activityQuery.transformer(t).ajax(cb);
		}
	}
	
	/**
	 * These lifecycle overrides only log and then defer to the base class.
	 */
	public void onRestart() {
		Log.d(TAG, "onRestart()");
		super.onRestart();
	}
	
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
	}
	
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	public void onStop() {		
		Log.d(TAG, "onStop()");
		super.onStop();
	}
	
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		activityAdapter = null;
		activityQuery = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean myFlag = true;
		switch (item.getItemId()) {
		// The action bar home button behaves like the back key.
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			myFlag = true;
			this.onBackPressed();
			return myFlag;
		}

		return super.onOptionsItemSelected(item);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload. It fetches the categories again, which in turn reloads
		// page 1.
		if(resultCode == RESULT_OK){
			getData();
		}
	}

	private class ActivityAdapter extends BaseAdapter {

		Context mContext;

		public ActivityAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Every row is rebuilt from scratch because convertView may be a recycled row still
		 * holding another record's views. The four status images are hidden and the field
		 * container is emptied. Then one child is inflated per head entry, labelled with its label
		 * and filled from the row map using its headId.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_datalist_item, null);
			}
			AQuery listViewQuery = new AQuery(convertView);
			listViewQuery.id(R.id.fj_image).visibility(View.GONE);
			listViewQuery.id(R.id.thxg_image).visibility(View.GONE);
			listViewQuery.id(R.id.wsh_image).visibility(View.GONE);
			listViewQuery.id(R.id.ysh_image).visibility(View.GONE);
			Map<String, String> listEntity = dataList.get(position);
			String status = listEntity.get("statusId");
			LinearLayout layer = (LinearLayout)listViewQuery.id(R.id.item_layer).getView();
			layer.removeAllViews();
			for(HeadEntity entity : headList) {
				View child = LayoutInflater.from(mContext).inflate(R.layout.datalist_item, null);
				TextView itemTitle = (TextView)child.findViewById(R.id.item_title);
				TextView itemValue = (TextView)child.findViewById(R.id.item_value);
				itemTitle.setText(entity.getLabel());
				itemValue.setText(listEntity.get(entity.getHeadId()));
				layer.addView(child);
			}
			return convertView;
		}
	}

}
