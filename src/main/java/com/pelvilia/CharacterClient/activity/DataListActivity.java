/*
 * Shows one department's records of a given data type as a paged pull-to-refresh list, and opens
 * screens to edit or add a record. onCreate reads the filter extras through initView and loads
 * page 1 with getData. Pull-down reloads page 1, and pull-up asks for the next page and appends
 * it. Returning from an edit refetches only the page that held the edited row through
 * getDataForIndex, while returning from an add reloads from page 1. dataList and headList are
 * shared with the adapter, which builds each row from the header definitions.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.Activity;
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
import com.pelvilia.CharacterClient.entity.DataListListData;
import com.pelvilia.CharacterClient.entity.HeadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataListActivity extends BaseFragmentActivity {
	
	private ImageView vReturn;
	private TextView vTitle;
	private PullToRefreshListView listView;
	
	private AQuery activityQuery;
	private ActivityAdapter activityAdapter;
	/**
	 * Rows per page; this value is sent in every request and used to work out which page a tapped
	 * row is on.
	 */
	private Integer pageSize = 10;
	/**
	 * Page last requested by getData; it goes up on pull-up, is reset to 1 on pull-down or add,
	 * and steps back when a load fails.
	 */
	private Integer pageIndex = 1;
	
	private String deptFlow;
	private String dataType;
	private String cataFlow;
	private String title;
	private String subtitle;
	
	/**
	 * One map per record, keyed by header id; page 1 replaces it and later pages are appended.
	 */
	private List<Map<String, String>>  dataList = new ArrayList<Map<String, String>>();
	/**
	 * Column definitions from the latest response; the adapter shows one label/value pair per
	 * entry for every row.
	 */
	private List<HeadEntity>  headList = new ArrayList<HeadEntity>();
	
	//index返回修改的当前哪一页的索引
	private int index;
	/**
	 * Page number of the row that was last tapped; onActivityResult uses it to refetch just that
	 * page after an edit.
	 */
	private int modIndex;
    

	/**
	 * Request code for the add screen; the edit screen is opened with request code 0.
	 */
	private static final int RESULT_ADD = 100;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	Log.d(TAG, "onCreate()");
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_datalist);
		activityQuery = new AQuery(this);
		activityAdapter = new ActivityAdapter(this);
		vTitle = (TextView)findViewById(R.id.title_txt);
		vReturn = (ImageView)findViewById(R.id.iv_icon);
		vReturn .setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Returns RESULT_OK so the calling screen can tell the user left through the back
				// icon.
				DataListActivity.this.setResult(Activity.RESULT_OK);
				finish();
			}
		});
			
		initView();
		pageIndex=1;
		// Both pageIndex and the argument are 1, so the callback replaces the list instead of
		// appending.
		getData(1);
	}
	

	private void initView(){
		Intent intent = getIntent();
		deptFlow = intent.getStringExtra("deptFlow");
		dataType = intent.getStringExtra("dataType");
		cataFlow = intent.getStringExtra("cataFlow");
		title = intent.getStringExtra("title");
		subtitle = intent.getStringExtra("subtitle");
		
		// Builds the heading as the department name, a dash, then the title extra.
		vTitle.setText(app.getDeptName()+"-"+title);
		//listView
				listView = (PullToRefreshListView) activityQuery.id(R.id.listView).getView();
				final  ListView actualListView = listView.getRefreshableView();
				listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pageIndex = 1;
						getData(pageIndex);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page counter is raised before the request, and the callback lowers
						// it again if the load fails.
						pageIndex++;
						getData(pageIndex);
						
					}
					
				});
				
				actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i,
							long l) {
						Log.d(TAG, "listView.onItemClick()");
						// The click position is one ahead of the dataList index, so 1 is
						// subtracted before the lookup.
						Map<String, String> dataListEntity = dataList.get(i-1);
						index =  1;
						
						// Works out which page holds the row. For example, position 25 is row 24,
						// and 24/10 = 2 gives page 3, while rows 0 to 9 stay on page 1.
						if((i-1)<pageSize){
							index=1;			
						}else{
							int k=(i-1)/pageSize;
							index = k+1;
						}
						String statusId = dataListEntity.get("statusId");
						
						Intent intent = new Intent(DataListActivity.this, EditActivity.class);
						intent.putExtra("dataType", dataType);
						intent.putExtra("deptFlow", deptFlow);
						intent.putExtra("title", title);
						intent.putExtra("subtitle", subtitle);
						intent.putExtra("dataFlow", dataListEntity.get("dataFlow"));
						intent.putExtra("cataFlow", cataFlow);
						
						// Request code 0 marks an edit, so onActivityResult refetches only the
						// page held in index.
						startActivityForResult(intent, 0);
						
					}
				});
				
				actualListView.setAdapter(activityAdapter);
				
				((AQuery) activityQuery.id(R.id.add_btn)).clicked(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//跳转到数据输入界面
						Intent intent = new Intent(DataListActivity.this, InputActivity.class);
						intent.putExtra("dataType", dataType);
						intent.putExtra("deptFlow", deptFlow);
						intent.putExtra("cataFlow", cataFlow);
						intent.putExtra("title", title);
						intent.putExtra("subtitle", subtitle);
						
						// RESULT_ADD marks an add, so onActivityResult reloads from page 1 on
						// return.
						startActivityForResult(intent, RESULT_ADD);		
					}
				});
	}
	
	/**
	 * The URL always uses the pageIndex field. The argument only decides whether the response
	 * replaces the list (1) or is appended to it.
	 */
	private void getData(int index){
		String url = String.format(Url.BASEURL+"/dataList?userFlow=%s&deptFlow=%s&dataType=%s&cataFlow=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType, cataFlow, String.valueOf(pageIndex), String.valueOf(pageSize));
		AjaxCallback<DataListListData> callback = new AjaxCallback<DataListListData>() {
			@Override
			public void callback(String url, DataListListData responseData,
					AjaxStatus status) {
				
				// The refresh indicator is stopped first, so it ends whether the load succeeds or
				// fails.
				listView.onRefreshComplete();
				
				if (responseData!=null && status.getCode() == 200) {
					if(responseData.getResultId()==200){
						headList = responseData.getHead();
						
						if(index==1){
							dataList = responseData.getDatas();
						}else{
							dataList.addAll(responseData.getDatas());							
						}
						
						
						// Pull-up stays on only while the server reports more rows than have been
						// requested. For example, with 25 rows, page 2 asks for 20 and shows BOTH,
						// but page 3 asks for 30 and allows pull-down only.
						if(responseData.getDataCount()>(pageSize*pageIndex)){//还有数据不显示结尾显示
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}else{
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						
						activityAdapter.notifyDataSetChanged();
					}else {
						// Puts the counter back for a failed later page, so the next pull-up asks
						// for the same page again.
						if(index>1){ pageIndex--; }
						Toast.makeText(DataListActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					}
					
				} else {
					if(index>1){ pageIndex--; }
					if(responseData==null){
						Toast.makeText(DataListActivity.this, "获取数据失败!",Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(DataListActivity.this, responseData.getResultType(),Toast.LENGTH_LONG).show();
					}
				}
				
			}
		};
		
		// Waits up to 30 seconds, then the callback gets a non-200 status.
		callback.url(url).type(DataListListData.class).timeout(30*1000);
		((AQuery) activityQuery.transformer(t)).ajax(callback);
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
		// Drops the adapter and query helper once the activity is destroyed.
		activityAdapter = null;
		activityQuery = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK.
		DataListActivity.this.setResult(Activity.RESULT_OK);
		super.onBackPressed();
		finish();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		if(resultCode == Activity.RESULT_OK){
			if(requestCode==0){//修改后返回列表
				 // The page of the edited row is reloaded rather than the whole list, which keeps
				 // the pages that were already appended.
				 getDataForIndex(index);//是index而不是0，
			}else{//添加后返回列表
				pageIndex=1;
				getData(pageIndex);
			}
		}
	}
	
	
	/**
	 * Fetches one page and writes its rows over the matching slots of dataList, leaving pageIndex
	 * and the pull mode as they are.
	 */
	private void getDataForIndex(int index){
		String url = String.format(Url.BASEURL+"/dataList?userFlow=%s&deptFlow=%s&dataType=%s&cataFlow=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType, cataFlow, String.valueOf(index), String.valueOf(pageSize));
		AjaxCallback<DataListListData> callback = new AjaxCallback<DataListListData>() {
			@Override
			public void callback(String url, DataListListData responseData,
					AjaxStatus status) {
				
				listView.onRefreshComplete();	
				
				if (responseData!=null && status.getCode() == 200) {
					if(responseData.getResultId()==200){
						headList = responseData.getHead();
						List<Map<String, String>> datas = responseData.getDatas();
						int datasindex=0;
						// Page index starts at row (index-1)*10. For example, page 3 overwrites
						// rows 20 to 20+n-1 for n returned rows.
						for(int i=(index-1)*10;i<((index-1)*10)+datas.size();i++){
							// Remove then add at the same position replaces the row and keeps the
							// list size unchanged. A row past the end of the list is added.
							if (i < dataList.size()) dataList.remove(i);
							dataList.add(i, datas.get(datasindex));
							datasindex++;
						}
						
						activityAdapter.notifyDataSetChanged();
					}else {
						Toast.makeText(DataListActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					}
					
				} else {
					if(responseData==null){
						Toast.makeText(DataListActivity.this, "获取数据失败!",Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(DataListActivity.this, responseData.getResultType(),Toast.LENGTH_LONG).show();
					}
				}
				
			}
		};
		
		callback.url(url).type(DataListListData.class).timeout(30*1000);
		((AQuery) activityQuery.transformer(t)).ajax(callback);
	}
	
	/**
	 * Adapter over dataList. The column layout of each row comes from headList, so a change to
	 * either needs notifyDataSetChanged.
	 */
	private class ActivityAdapter extends BaseAdapter {
		Context mContext;

		public ActivityAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A recycled view is reused, so every field below is reset on each call.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_datalist_item, null);
			}
			
			AQuery listViewQuery =  new AQuery(convertView);
			
			// The four status images are hidden on every call, and this code never shows them
			// again.
			listViewQuery.id(R.id.fj_image).visibility(View.GONE);
			listViewQuery.id(R.id.thxg_image).visibility(View.GONE);
			listViewQuery.id(R.id.wsh_image).visibility(View.GONE);
			listViewQuery.id(R.id.ysh_image).visibility(View.GONE);
			
			Map<String, String> dataListEntity = dataList.get(position);
			
			LinearLayout itemLayer = (LinearLayout) listViewQuery.id(R.id.item_layer).getView();
			// Clears the pairs added when this view last showed a different row.
			itemLayer.removeAllViews();
			
			for(HeadEntity headEntity : headList){
				
				View v = LayoutInflater.from(mContext).inflate(R.layout.datalist_item, null);
				
				TextView   titleView   = (TextView) v.findViewById(R.id.item_title);
				TextView   valueView   = (TextView) v.findViewById(R.id.item_value);
				
				titleView.setText(headEntity.getLabel());
				// Takes the value for this column from the row map, using the header id as the
				// key.
				valueView.setText(dataListEntity.get(headEntity.getHeadId()));
				
				itemLayer.addView(v);
			}
			
			
			
			return convertView;
		}
	}
}
