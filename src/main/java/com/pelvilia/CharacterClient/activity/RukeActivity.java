/*
 * Lists the current user's departments for the entry-education screen, fetched page by page from
 * BASEURL/inProcessInfoList. pageIndex and rkdeptList are shared between getData, its response
 * callback and the adapter. getData(-1) reloads page one and replaces the list, while getData(1)
 * fetches the next page and appends it. Loads run from onCreate, onResume and both pull gestures.
 * Tapping a row opens RukeJiaoYuActivity for that department, unless the row is flagged as having
 * no information yet.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.GlobalProgressEntity;
import com.pelvilia.CharacterClient.entity.SubDeptEntity;
import com.pelvilia.HeadClient.activity.RukeJiaoYuActivity;
import com.pelvilia.HeadClient.entity.RukeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @功 能：入科教育科室列表
 */
public class RukeActivity extends BaseFragmentActivity {
	private PullToRefreshListView listView;
	private FragmentAdapter fragmentAdapter;
	private AQuery fragmentQuery;
	private ImageView vReturn;
	private TextView vTitle;
	/**
	 * Rows requested per page; it is also used with pageIndex to decide whether more pages remain.
	 */
	private Integer pageSize = 10;
	/**
	 * A 1-based number for the most recently requested page.
	 */
	private Integer pageIndex = 1;
	private String deptFlow;
	private String isChargeOrg;
	private String title;
	private String dataType;
	private String url;
	private List<SubDeptEntity> deptList = new ArrayList<SubDeptEntity>();
	/**
	 * Backs the adapter. A first-page load replaces this reference, and a next-page load appends
	 * to it.
	 */
	private List<RukeData.DeptsBean> rkdeptList=new ArrayList<>();
	private List<GlobalProgressEntity> progresses;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subdept);
		fragmentQuery = new AQuery(this);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 退出当前Activity
				RukeActivity.this.finish();
			}
		});

		deptFlow = getIntent().getStringExtra("deptFlow");
		dataType = getIntent().getStringExtra("dataType");
		title = getIntent().getStringExtra("title");
		vTitle.setText("科室列表");
		initView();
		// The first page is requested here, and again by onResume, which runs after onCreate and
		// on every return to this screen.
		getData(-1);
	}

	// define actions on action bar items
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rc = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			break;
		default:
			rc = super.onOptionsItemSelected(item);
		}
		return rc;
	}

	@Override
	public void onResume() {
		super.onResume();
		getData(-1);
	}

	private void initView() {
		listView = (PullToRefreshListView) fragmentQuery.id(R.id.listView).getView();
		ListView actualListView = listView.getRefreshableView();
		// The add button is hidden when dataType is "inProcessInfoList" and also when dataType is
		// empty. In the empty case the click listener is still attached. The listener opens
		// ChargeActivity when isChargeOrg is "true", and SubDeptDetailActivity otherwise, passing
		// deptFlow.
		if (!TextUtils.isEmpty(dataType) && dataType.equals("inProcessInfoList")) {
			fragmentQuery.id(R.id.add_btn).visibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(dataType)) {
				fragmentQuery.id(R.id.add_btn).visibility(View.GONE);
			}
			fragmentQuery.id(R.id.add_btn).clicked(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					if ("true".equals(isChargeOrg)) {
						intent = new Intent (RukeActivity.this, ChargeActivity.class);
					} else {
						intent = new Intent(RukeActivity.this, SubDeptDetailActivity.class);
					}
					intent.putExtra("deptFlow", deptFlow);
					startActivity(intent);
				}
			});
		}

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// Pulling down resets to page one, and pulling up requests the next page; the mode set
			// in the callback decides which gestures are offered.
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(-1);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(1);
			}
		});

		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// With no dataType, row taps do nothing.
				if (TextUtils.isEmpty(dataType)) {
					return;
				}
				Log.d(TAG, "listView.onItemClick()");
				// The pull-to-refresh list puts a header at position 0, so the list index is i -
				// 1. For example, tapping the first department gives i = 1, which reads
				// rkdeptList[0]. A canShowInfo of "N" only shows a toast.
				if (rkdeptList.get(i - 1).getCanShowInfo().equals("N")) {
					Toast.makeText(RukeActivity.this, "科室暂未添加入科教育信息", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(RukeActivity.this, RukeJiaoYuActivity.class);
					intent.putExtra("SchdeptFlow", rkdeptList.get(i-1).getSchDeptFlow());
					startActivity(intent);
				}
			}
		});

		fragmentAdapter = new FragmentAdapter(this);
		actualListView.setAdapter(fragmentAdapter);
	}

	private void getData(final int mode) {
		// Example: mode -1 sets pageIndex to 1, while mode 1 after page 2 moves it to 3 before the
		// request is built.
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("deptFlow", deptFlow);
		params.put("pageIndex", "" + pageIndex);
		params.put("pageSize", "" + pageSize);

		// The endpoint is the same for every mode; only pageIndex in the parameters changes
		// between pages.
		url = Url.BASEURL + "/inProcessInfoList";

		AjaxCallback<RukeData> globalProgressListDataAjaxCallback = new AjaxCallback<RukeData>() {
			@Override
			public void callback(String url, RukeData responseData, AjaxStatus status) {
                // Called before any result checks, so the refresh indicator stops on success and
                // on failure alike.
                listView.onRefreshComplete();
				if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    // 开始判断是否是第一次加载
					if (mode < 0) {
						// A refresh swaps in the server's list; the adapter reads the field on
						// each call, so it sees the new reference.
						rkdeptList = responseData.getDepts();
					} else {
						rkdeptList.addAll(responseData.getDepts());
					}

					// Pull-up stays enabled only while more rows remain. For example, with
					// dataCount 25 and pageSize 10, pageIndex 2 gives 25 > 20, so BOTH is set.
					// pageIndex 3 gives 25 > 30, which is false, so only pull-down remains.
					if (responseData.getDataCount() > (pageSize * pageIndex)) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}

					fragmentAdapter.notifyDataSetChanged();
				} else if (responseData != null) {
					// A failed next-page load rolls pageIndex back, so the next pull-up asks for
					// the same page again. A refresh needs no rollback, because it always uses
					// page one.
					if (mode >= 0) {
						pageIndex--;
					}
					Toast.makeText(RukeActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
				} else {
					if (mode >= 0) {
						pageIndex--;
					}
					Toast.makeText(RukeActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
		};
		// Sends the parameters with method 1, a RukeData reply type and a 10 second timeout.
		globalProgressListDataAjaxCallback.url(url).type(RukeData.class).method(1)
				.params(params).timeout(10000);
		fragmentQuery.transformer(t).ajax(app.createNoHead(globalProgressListDataAjaxCallback));
	}


	/**
	 * Reads rkdeptList directly rather than keeping its own copy, so new data appears once
	 * notifyDataSetChanged is called.
	 */
	private class FragmentAdapter extends BaseAdapter {

		Context mContext;

		public FragmentAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return rkdeptList.size();
		}

		@Override
		public Object getItem(int position) {
			return rkdeptList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and every field is set again below, so no text from an
			// earlier department is left in a row.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_dept_item2, null);
			}
			AQuery listViewQuery = new AQuery(convertView);
			RukeData.DeptsBean deptEntity = rkdeptList.get(position);
			// The progress section of the shared row layout is hidden for every department.
			listViewQuery.id(R.id.rl_progress).visibility(View.GONE);
			listViewQuery.id(R.id.tv_dept).text(deptEntity.getSchDeptName());
			listViewQuery.id(R.id.startDate_txt).text(deptEntity.getSchStartDate());
			listViewQuery.id(R.id.endDate_txt).text(deptEntity.getSchEndDate());
			listViewQuery.id(R.id.tv_teacher).text(deptEntity.getTeacherName());
			listViewQuery.id(R.id.tv_header).text(deptEntity.getHeadName());
			return convertView;
		}
	}
}
