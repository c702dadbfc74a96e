/*
 * Shows a paged, searchable pick list of department heads, teachers or departments, and returns
 * the chosen entry's name and flow to the caller. The intent extras fix the mode: a non-empty
 * headFlow wins, then teacherFlow, and otherwise departments are listed. Every method tests these
 * in that same order, so the hint, URL, adapter, stored list and result keys always agree. getData
 * posts a paged request, and its callback either replaces the mode's list on a refresh or appends
 * to it on a pull-up, then redraws the adapter. A request counter lets only the latest response
 * change this state.
 */
package com.pelvilia.CharacterClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.DeptData;
import com.pelvilia.CharacterClient.entity.DeptEntity;
import com.pelvilia.CharacterClient.entity.HeadSelEntity;
import com.pelvilia.CharacterClient.entity.TeacherSelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeListActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView vTitle;
	private ImageView vReturn;

	private PullToRefreshListView pullListView;
	private ListView listView;

	/**
	 * 1-based number of the last page requested; together with pageSize it decides whether more
	 * rows remain.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private AQuery aquery;
	private String sysDeptFlow;
	private String deptFlow;
	private String headFlow;
	private String teacherFlow;
	private String title;
	private String searchContent;

	private MyAdapter myAdapter;
	private View footerview_jiazai;
	private View footerview_finish;

	/**
	 * Only the list for the current mode is filled; a refresh replaces the reference with the
	 * response's list, and a pull-up appends to it.
	 */
	private List<DeptEntity> deptList = new ArrayList<DeptEntity>();
	private List<HeadSelEntity> heads = new ArrayList<HeadSelEntity>();
	private List<TeacherSelEntity> teachers = new ArrayList<TeacherSelEntity>();

	private ClearEditText et;
	private LinearLayout searchBar;
	private ImageView ivSearch;
	private Button searchButton;
	/**
	 * True while the search bar is shown; the search icon toggles it.
	 */
	private boolean flag;
	/**
	 * Incremented by every getData call; a callback whose captured number no longer matches is
	 * dropped, so when typing fires several requests only the last answer is shown.
	 */
	private int requestSeq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_activity);
		aquery = new AQuery(this);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);

		vReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// initView reads the mode extras, so it must run before the first load chooses its
		// endpoint.
		initView();
		getData(-1);
	}

	private void initView() {
		// Both footers are inflated once and reused; the callback removes both before adding one,
		// so at most one is attached at a time.
		footerview_jiazai = View
				.inflate(this, R.layout.footer_view_jiazai, null);
		footerview_finish = View
				.inflate(this, R.layout.footer_view_finish, null);

		ivSearch = (ImageView) findViewById(R.id.iv_iconr);
		ivSearch.setVisibility(View.VISIBLE);
		ivSearch.setImageResource(R.drawable.search);
		ivSearch.setOnClickListener(this);

		searchBar = (LinearLayout) findViewById(R.id.searchbar);
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);

		et = (ClearEditText) findViewById(R.id.filter_edit);

		Intent intent = getIntent();
		sysDeptFlow = intent.getStringExtra("sysDeptFlow");
		deptFlow = intent.getStringExtra("deptFlow");
		headFlow = intent.getStringExtra("headFlow");
		teacherFlow = intent.getStringExtra("teacherFlow");
		title = intent.getStringExtra("title");
		vTitle.setText(title);
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = pullListView.getRefreshableView();
		myAdapter = new MyAdapter();
		listView.setAdapter(myAdapter);
		if (!TextUtils.isEmpty(headFlow)) {
			et.setHint("请输入科主任姓名");
		} else if (!TextUtils.isEmpty(teacherFlow)) {
			et.setHint("请输入带教老师姓名");
		} else {
			et.setHint("请输入科室信息");
		}

		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.i("onTextChanged", s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.i("beforeTextChanged", s.toString() + "start = " + start
						+ "count = " + count + "after = " + after);
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i("afterTextChanged", s.toString());
				// Each edit reloads from page 1 with the untrimmed text, while the search button
				// trims.
				searchContent = s.toString();
				getData(-1);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				Intent intent = new Intent();
				if (!TextUtils.isEmpty(headFlow)) {
					// Entries are read at position - 1, so the first entry sits at position 1; a
					// click at size + 2 is ignored and no result is returned.
					if (position == heads.size() + 2) {
						return;
					}
					intent.putExtra("headName", heads.get(position - 1).getHeadName());
					intent.putExtra("headFlow", heads.get(position - 1).getHeadFlow());
				} else if (!TextUtils.isEmpty(teacherFlow)) {
					if (position == teachers.size() + 2) {
						return;
					}
					intent.putExtra("teacherName", teachers.get(position - 1).getTeacherName());
					intent.putExtra("teacherFlow", teachers.get(position - 1).getTeacherFlow());
				} else {
					if (position == deptList.size() + 2) {
						return;
					}
					intent.putExtra("sysDeptName", deptList.get(position - 1).getSysDeptName());
					intent.putExtra("sysDeptFlow", deptList.get(position - 1).getSysDeptFlow());
				}
				// The caller receives the name and flow under keys that depend on the mode, e.g.
				// headName and headFlow for heads.
				ChargeListActivity.this.setResult(RESULT_OK, intent);
				ChargeListActivity.this.finish();
			}
		});
		// Pull-down reloads page 1; pull-up fetches the next page, which the callback only enables
		// while more rows remain.
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(1);
			}
		});
	}

	/**
	 * A negative mode means a fresh load: page 1, and the list is replaced. Any other value loads
	 * the next page and appends. The page number moves before the request is sent, so a failed
	 * pull-up rolls it back in the callback.
	 */
	private void getData(final int mode) {
		final int seq = ++requestSeq;
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex += 1;
		}
		Map<String, Object> urlMap = new HashMap<String, Object>();
		urlMap.put("userFlow", app.getUserInfoEntity().getUserFlow());
		urlMap.put("deptFlow", deptFlow);
		urlMap.put("pageIndex", pageIndex);
		urlMap.put("pageSize", pageSize);
		urlMap.put("sysDeptFlow", sysDeptFlow);
		urlMap.put("searchStr", searchContent);

		String url = null;
		if (!TextUtils.isEmpty(headFlow)) { // 科室主任
			url = Url.BASEURL + "/subDeptHeadSel";
		} else if (!TextUtils.isEmpty(teacherFlow)) { // 带教老师
			url = Url.BASEURL + "/subDeptTeacherSel";
		} else { // 科室列表
			// Department mode overwrites the sysDeptFlow taken from the intent with an empty
			// value.
			urlMap.put("sysDeptFlow", "");
			url = Url.BASEURL + "/subDeptSel";
		}
		AjaxCallback<DeptData> callback = new AjaxCallback<DeptData>() {
			@Override
			public void callback(String url, DeptData responseData, AjaxStatus status) {
				// A newer request has started since this one, so this stale response is ignored.
				if (seq != requestSeq) {
					return;
				}
				((ListView) pullListView.getRefreshableView())
						.removeFooterView(footerview_finish);
				((ListView) pullListView.getRefreshableView())
						.removeFooterView(footerview_jiazai);
				// Ends the refresh animation on failure as well as on success.
				pullListView.onRefreshComplete();
				// Failure covers a missing body, a non-200 HTTP code or a non-200 result id; the
				// server's resultType is shown when a body exists.
				if (responseData == null || status.getCode() != 200 || responseData.getResultId() != 200) {
					if (mode >= 0) {
						pageIndex -= 1;
					}
					if (responseData != null) {
						Toast.makeText(ChargeListActivity.this, responseData.getResultType(),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ChargeListActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
					return;
				}
				if (!TextUtils.isEmpty(headFlow)) {
					if (mode < 0) {
						heads = responseData.getHeads();
					} else {
						heads.addAll(responseData.getHeads());
					}
				} else if (!TextUtils.isEmpty(teacherFlow)) {
					if (mode < 0) {
						teachers = responseData.getTeachers();
					} else {
						teachers.addAll(responseData.getTeachers());
					}
				} else {
					if (mode < 0) {
						deptList = responseData.getDepts();
					} else {
						deptList.addAll(responseData.getDepts());
					}
				}

				// More rows remain while the total exceeds the rows loaded so far. For example,
				// with total 45 and pageSize 20, page 2 covers 40, so pull-up stays on; page 3
				// covers 60, so only pull-down is left and the finished footer shows.
				if (responseData.getDataCount().intValue() > pageSize * pageIndex) {
					((ListView) pullListView.getRefreshableView())
							.addFooterView(footerview_jiazai);
					pullListView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					((ListView) pullListView.getRefreshableView())
							.addFooterView(footerview_finish);
					pullListView
							.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				myAdapter.notifyDataSetChanged();
			}
		};
		callback.url(url).type(DeptData.class).timeout(30 * 1000).params(urlMap)
				.method(AQuery.METHOD_POST);
		aquery.transformer(t).ajax(app.createNoHead(callback));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// The toolbar home button acts like the back key.
		case android.R.id.home:
			Log.d(TAG, "back clicked!");
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private class MyAdapter extends BaseAdapter {

		/**
		 * Counts only the list for the current mode, using the same flow test order as the rest of
		 * the activity.
		 */
		@Override
		public int getCount() {
			if (!TextUtils.isEmpty(headFlow)) {
				return heads.size();
			} else if (!TextUtils.isEmpty(teacherFlow)) {
				return teachers.size();
			} else {
				return deptList.size();
			}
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
			// Row views are recycled, so only a new row is inflated; its name is then set from the
			// mode's list at the same position.
			if (convertView == null) {
				convertView = View.inflate(
						ChargeListActivity.this.getApplicationContext(),
						R.layout.dept_item, null);
			}

			AQuery listViewQuery = new AQuery(convertView);
			if (!TextUtils.isEmpty(headFlow)) {
				((AQuery) listViewQuery.id(R.id.name_txt)).text(heads.get(position).getHeadName());
			} else if (!TextUtils.isEmpty(teacherFlow)) {
				((AQuery) listViewQuery.id(R.id.name_txt)).text(teachers.get(position).getTeacherName());
			} else {
				DeptEntity deptEntity = deptList.get(position);
				((AQuery) listViewQuery.id(R.id.name_txt)).text(deptEntity
						.getSysDeptName());
			}
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_iconr:
			// The search icon toggles the bar; hiding it keeps the current search text and
			// results.
			if (!flag) {
				searchBar.setVisibility(View.VISIBLE);
				flag = true;
			} else {
				searchBar.setVisibility(View.GONE);
				flag = false;
			}
			break;
		case R.id.search_btn:
			// Runs a fresh page-1 search with the trimmed text.
			searchContent = et.getText().toString().trim();
			getData(-1);
			break;
		}

	}

}
