/*
 * Lets the user pick a teacher from a paged, searchable list for one department and returns the
 * choice to the caller. getData builds the teacherList request from the current pageIndex and
 * teacherName. Its callback either replaces teacherList (on refresh) or appends to it (on next
 * page), then switches pull-up paging on or off from the server's total count. ActivityAdapter
 * reads teacherList directly. A tap puts the teacher's flow and name into the result intent and
 * finishes.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelvilia.CharacterClient.entity.TeacherData;
import com.pelvilia.CharacterClient.entity.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

public class TeacherActivity extends BaseFragmentActivity {

	/* fields */
	private AQuery activityQuery; // aquery操作类
	private ActivityAdapter activityAdapter; // ListView适配器
	private PullToRefreshListView listView; // 下拉刷新类
	private ImageView vReturn; // 后退
	private TextView vTitle;
	
	/**
	 * A page holds 20 teachers; pageIndex is the page last requested, starting at 1.
	 */
	private Integer pageSize = 20;
	private Integer pageIndex = 1;
	/**
	 * Shared with the adapter: replaced on page 1 and extended on later pages, so
	 * notifyDataSetChanged must follow every change.
	 */
	private List<TeacherEntity> teacherList = new ArrayList<>();
	private String deptFlow;
	/**
	 * Search filter sent URL-encoded with each request; an empty value is sent as an empty
	 * parameter.
	 */
	private String teacherName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher);
		activityQuery = new AQuery(this);
		activityAdapter = new ActivityAdapter(this);
		
		vTitle = (TextView) findViewById(R.id.title_txt);
		vTitle.setText(app.getDeptName()+"-选择带教老师");
		
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initView();
		getData(-1);
	}

	private void initView() {
		Intent intent = getIntent();
		deptFlow = intent.getStringExtra("deptFlow");
		
		listView = (PullToRefreshListView) activityQuery.id(R.id.listView).getView();
		ListView actualListView = listView.getRefreshableView();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(-1);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(1);
			}
		});
		
		actualListView
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					Log.d(TAG, "listView.onItemClick()");
					// The list's positions count one leading row before the first teacher, so
					// position 1 maps to teacherList index 0.
					TeacherEntity teacherEntity = teacherList.get(position - 1);
					Intent mIntent = new Intent();
			        mIntent.putExtra("teacherFlow", teacherEntity.getTeacherFlow());
			        mIntent.putExtra("teacherName", teacherEntity.getTeacherName());
			        // The caller receives teacherFlow and teacherName through the result intent
			        // with RESULT_OK.
			        setResult(RESULT_OK, mIntent);
			        finish();
				}
				
			});
		actualListView.setAdapter(activityAdapter);
		
		activityQuery.id(R.id.search_btn).clicked(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A new search trims the input and starts again from page 1, replacing the
						// current list.
						teacherName = activityQuery.id(R.id.filter_edit).getText().toString().trim();
						getData(-1);
					}
				});
	}

	/**
	 * A negative mode resets to page 1 and replaces the list; any other mode moves to the next
	 * page and appends.
	 */
	private void getData(int mode) {
		if (mode<0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		// Uri.encode keeps a name containing spaces or '&' from breaking the query string.
		String url = String.format(Url.BASEURL+"/teacherList?userFlow=%s&deptFlow=%s&teacherName=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, Uri.encode(teacherName), String.valueOf(pageIndex), String.valueOf(pageSize));
		AjaxCallback<TeacherData> callback = new AjaxCallback<TeacherData>() {
			@Override
			public void callback(String url, TeacherData responseData, AjaxStatus status) {
				listView.onRefreshComplete();
				if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
					// mode is read inside the callback, so each request remembers whether it was a
					// refresh or a next page.
					if (mode<0) {
						teacherList = responseData.getTeachers();
					} else {
						teacherList.addAll(responseData.getTeachers());
					}
					// 设置刷新
					if (responseData.getDataCount() > (pageSize * pageIndex)) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					activityAdapter.notifyDataSetChanged();
				} else if (responseData != null) {
					// A failed next-page request undoes the increment, so the next pull-up asks
					// for the same page again.
					if (mode >= 0) pageIndex--;
					Toast.makeText(TeacherActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
				} else {
					if (mode >= 0) pageIndex--;
					Toast.makeText(TeacherActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
		};
		callback.url(url).type(TeacherData.class).timeout(10000);
		activityQuery.transformer(t).ajax(app.createNoHead(callback));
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
		// The list is reloaded from page 1 on every resume, including the first, right after
		// onCreate's own load.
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
		// The adapter and query are dropped with the activity.
		activityAdapter = null;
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

	// ListView适用器
	private class ActivityAdapter extends BaseAdapter {
		/**
		 * Context used only to inflate list_teacher_item rows.
		 */
		Context mContext;

		public ActivityAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return teacherList.size();
		}

		public Object getItem(int position) {
			return teacherList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_teacher_item, null);
			}
			
			// A recycled row is reused as is; its name and sex texts are overwritten for the new
			// position, so no stale values remain.
			AQuery listViewQuery = new AQuery(convertView);
			TeacherEntity teacherEntity = teacherList.get(position);
			listViewQuery.id(R.id.name_txt).text(teacherEntity.getTeacherName());
			listViewQuery.id(R.id.sex_txt).text(teacherEntity.getTeacherSex());

			return convertView;
		}
	}
}
