/*
 * Lets the user pick a department head from a paged, searchable list and returns the chosen head's
 * flow and name to the caller as the activity result. getData(mode) handles every load: a negative
 * mode starts again at page 1 and replaces the list, and a positive mode requests the next page
 * and appends it. Pull-down, the search button and onResume reload, and pull-up fetches more. The
 * search text is kept in deptHeadName and sent URL-encoded with each request.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.pelvilia.CharacterClient.entity.DeptHeadData;
import com.pelvilia.CharacterClient.entity.DeptHeadEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DeptHeadActivity extends BaseFragmentActivity {
	
	private ImageView vReturn;
	private TextView vTitle;
	private PullToRefreshListView listView;
	
	private AQuery activityQuery;
	private ActivityAdapter activityAdapter;
	/**
	 * Rows per page, used in the request and in the check for whether more pages remain.
	 */
	private Integer pageSize = 20;
	private Integer pageIndex = 1;
	
	private String deptFlow;
	
	private List<DeptHeadEntity> depHeadtList = new ArrayList<DeptHeadEntity>();
	
	//科主任
	private String deptHeadName = "";
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	Log.d(TAG, "onCreate()");
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_depthead);
		activityQuery = new AQuery(this);
		activityAdapter = new ActivityAdapter(this);
		
		//界面始终不要弹起
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
		
		vTitle = (TextView)findViewById(R.id.title_txt);
		vReturn = (ImageView)findViewById(R.id.iv_icon);
		
		vTitle.setText(app.getDeptName()+"-"+"选择科主任");
		vReturn .setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Finishes without setting a result, so the caller does not receive a selection.
				DeptHeadActivity.this.finish();
			}
		});
			
		initView();
		// onResume also calls getData(-1), so a fresh start sends two page-1 requests.
		getData(-1);
	}
	

	private void initView(){
		Intent intent = getIntent();
		deptFlow = intent.getStringExtra("deptFlow");
		
		//listView
		listView = (PullToRefreshListView) activityQuery.id(R.id.listView).getView();
		final  ListView actualListView = listView.getRefreshableView();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						//刷新
						getData(-1);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						//更多
						getData(1);
						
					}
					
				});
				
				actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i,
							long l) {
						Log.d(TAG, "listView.onItemClick()");
						// The click position is one ahead of the list index, so 1 is subtracted
						// before the lookup.
						DeptHeadEntity deptHeadEntity = depHeadtList.get(i-1);
						
						Intent mIntent = new Intent();
						mIntent.putExtra("deptHeadFlow", deptHeadEntity.getDeptHeadFlow());
						mIntent.putExtra("deptHeadName", deptHeadEntity.getDeptHeadName());
						
						// Returns the selected head's flow and name to the caller, then closes the
						// screen.
						DeptHeadActivity.this.setResult(Activity.RESULT_OK, mIntent);
						finish();
					}
				});
				
				actualListView.setAdapter(activityAdapter);
				
				//filter_edit
				((AQuery) activityQuery.id(R.id.search_btn)).clicked(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Reads the trimmed filter text and reloads from page 1, so the results
						// match the new search.
						deptHeadName = ((AQuery) activityQuery.id(R.id.filter_edit)).getText().toString().trim();
						getData(-1);		
					}
				});
	}
	
	//mode:刷新或更多 -1刷新 1更多
	private void getData(final int mode){
		// Any negative mode resets to page 1, and any other mode moves one page forward.
		if(mode<0){
			pageIndex = 1;
		}else{
			pageIndex++;
		}
		
		// 搜索词由用户输入，编码后再放入查询参数
		String encodedDeptHeadName = deptHeadName;
		try {
			// Encodes the typed name so that spaces, ampersands and non-ASCII characters do not
			// break the query string. If UTF-8 is unavailable, the raw text is sent.
			encodedDeptHeadName = URLEncoder.encode(deptHeadName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.d(TAG, "UTF-8 not supported");
		}
		
		//科主任列表
		String url = String.format(Url.BASEURL+"/deptHeadList?userFlow=%s&deptFlow=%s&deptHeadName=%s&pageIndex=%s&pageSize=%s", 
				app.getUserInfoEntity().getUserFlow(), 
				deptFlow, 
				encodedDeptHeadName, 
				String.valueOf(pageIndex), 
				String.valueOf(pageSize));
		AjaxCallback<DeptHeadData> callback = new AjaxCallback<DeptHeadData>() {
			@Override
			public void callback(String url, DeptHeadData responseData,
					AjaxStatus status) {
				
				listView.onRefreshComplete();
				
				if (responseData!=null && status.getCode() == 200) {
					if(responseData.getResultId()==200){	
						
						// The callback captures mode, so a refresh replaces the list while a
						// "more" load appends to it.
						if(mode<0){
							depHeadtList = responseData.getDeptHeads();
						}else{
							depHeadtList.addAll(responseData.getDeptHeads());							
						}
						
						// For example, with 45 heads, page 2 covers 40 and keeps pull-up on, but
						// page 3 covers 60 and turns pull-up off.
						if(responseData.getDataCount()>(pageSize*pageIndex)){//还有数据不显示结尾显示
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}else{
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						
						activityAdapter.notifyDataSetChanged();
					}else {
						// Undoes the page increment for a failed "more" load, so the next pull-up
						// asks for the same page again.
						if(mode>0){ pageIndex--; }
						Toast.makeText(DeptHeadActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					}
					
				} else {
					if(mode>0){ pageIndex--; }
					if(responseData==null){
						Toast.makeText(DeptHeadActivity.this, "获取数据失败!",Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(DeptHeadActivity.this, responseData.getResultType(),Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Waits up to 10 seconds and passes the callback through app.createNoHead before sending.
		callback.url(url).type(DeptHeadData.class).timeout(10*1000);
		((AQuery) activityQuery.transformer(t)).ajax(app.createNoHead(callback));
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
		// Reloads page 1 every time the screen returns to the foreground, which drops any pages
		// appended earlier.
		getData(-1);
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

	
	/**
	 * Adapter over depHeadtList. Each row shows one head's name and sex.
	 */
	private class ActivityAdapter extends BaseAdapter {
		Context mContext;

		public ActivityAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return depHeadtList.size();
		}

		public Object getItem(int position) {
			return depHeadtList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates a row only when no recycled view is given, and sets both text fields on
				// every call.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_teacher_item, null);
			}
			AQuery listViewQuery =  new AQuery(convertView);
			DeptHeadEntity deptHeadEntity = depHeadtList.get(position);

			//科主任姓名
			listViewQuery.id(R.id.name_txt).text(deptHeadEntity.getDeptHeadName());
			//性别
			listViewQuery.id(R.id.sex_txt).text(deptHeadEntity.getDeptHeadSex());
			return convertView;
		}
	}
}
