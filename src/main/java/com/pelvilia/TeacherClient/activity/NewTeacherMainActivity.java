/*
 * Shows the teacher's home screen: a greeting, the current department, counts of students in
 * rotation and already out, a paged pull-to-refresh list of students, and shortcut buttons that
 * open StudentsListActicvity with different DATATYPE extras. onCreate wires the views and then
 * loads page 1 of /teacher/userList. onResume fetches the /teacher/index summary on every resume;
 * that summary fills searchData for the search button and sets the app's two-roles flag. The list
 * state is shared by the loaders, the adapter and the item click handler: doctors holds the rows
 * and pageIndex the last page loaded. Pulling down reloads page 1 and replaces the rows, while
 * pulling up appends the next page.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.utils.SPUtil;
import com.pelvilia.TeacherClient.entity.AllStuEntity;
import com.pelvilia.TeacherClient.entity.ModuleEntity;
import com.pelvilia.TeacherClient.entity.SearchDataEntity;
import com.pelvilia.TeacherClient.entity.ShouYeData;
import com.pelvilia.widget.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewTeacherMainActivity extends BaseFragmentActivity implements View.OnClickListener {

	ImageView ivHeader;
	TextView tvCycleStudent;
	TextView tvOutStudent;
	RadioButton rbSjsh;
	RadioButton rbCkkhb;
	RadioButton rbXykp;
	RadioButton rbMiniCex;
	RadioButton rbDops;
	PullToRefreshListView listView;
	LinearLayout llLoading;
	private AbstractAQuery aQuery;
	private List<ModuleEntity> data;
	/**
	 * One-based page number of the last page loaded. A successful reload sets it to 1 and each
	 * successful pull-up adds 1.
	 */
	private int pageIndex = 1; // 默认页
	/**
	 * Rows requested per page; also multiplied by pageIndex in the callback to decide whether the
	 * server has more rows.
	 */
	private int pageSize = 10; // 默认每页大小
	/**
	 * Set to true on the first response, whether it succeeded or failed, so the empty view is
	 * inflated and attached to the list only once.
	 */
	private boolean isFirstLoad; // 首次加载判断
	private StuListAdapter adapter;
	TextView tvName;
	RadioGroup rg;
	private List<SearchDataEntity> searchData; // 搜索需要的数据
	LinearLayout llSelectDept; // 选择科室
	private ImageView ivCurrentDept; // 当前切换科室图标
	TextView tvCurrentDept; // 显示现在的科室

	/**
	 * Request code passed to startActivityForResult for the department picker and matched again in
	 * onActivityResult.
	 */
	private static final int DEPT_SELECT = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_teacher_main);
		initView();
		// A negative mode reloads from page 1, and false shows the full loading panel instead of
		// the pull header.
		initData(-1, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the student counts, searchData and the two-roles flag are
		// refreshed after returning from any other screen.
		loadBasicData();
	}

	/**
	 * Rows shown by StuListAdapter and indexed by the item click handler; null until the first
	 * successful load, replaced on reload and extended on pull-up.
	 */
	List<AllStuEntity.DoctorListBean> doctors;

	/**
	 * A negative mode requests page 1 and replaces doctors; any other value requests the page
	 * after pageIndex and appends it. isPullRefresh is true when the pull header is already
	 * animating, so the loading panel is skipped.
	 */
	private void initData(final int mode, boolean isPullRefresh) {
		if (!isPullRefresh) {
			setRefreshView(true);
		}
		final int requestPage;
		if (mode < 0) {
			requestPage = 1;
		} else {
			// For example, after pages 1 and 2 are loaded pageIndex is 2, so this requests page 3.
			// pageIndex changes only after a successful response, so a failed pull-up asks for the
			// same page again.
			requestPage = pageIndex + 1;
		}
		String url = Url.BASEURL + "/teacher/userList";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("deptFlow", app.getUserInfoEntity().getDeptFlow());
		// Filter parameters are sent empty; only the user, the department and the paging values
		// carry data.
		params.put("studentName", "");
		params.put("trainingTypeId", "");
		params.put("trainingSpeId", "");
		params.put("doctorTypeId", "");
		params.put("sessionNumber", "");
		params.put("pageIndex", "" + requestPage);
		params.put("pageSize", "" + pageSize);
		AjaxCallback<AllStuEntity> callback = new AjaxCallback<AllStuEntity>() {

			@Override
			public void callback(String url, AllStuEntity responseData,
								 AjaxStatus status) {
				super.callback(url, responseData, status);
				// Runs on every outcome, so the refresh animation stops and the list reappears
				// even when the request fails.
				listView.onRefreshComplete();
				setRefreshView(false);
				if (!isFirstLoad) {
					isFirstLoad = true;
					View emptyView = View.inflate(NewTeacherMainActivity.this,
							R.layout.empt_view, null);
					listView.setEmptyView(emptyView);
				}
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (mode < 0) {
						doctors = responseData.doctorList;
					} else {
						doctors.addAll(responseData.doctorList);
					}
					pageIndex = requestPage;
					// With dataCount 25 and pageSize 10: after page 2, 25 > 20 keeps pull-up
					// enabled (BOTH); after page 3, 25 > 30 is false, so only pull-down remains.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else { // 没有更多数据时去掉上拉刷新
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else if (responseData != null) {
					Toast.makeText(NewTeacherMainActivity.this,
							responseData.getResultType(), Toast.LENGTH_LONG)
							.show();
				}
			}
		};
		callback.url(url).params(params).type(AllStuEntity.class)
				.timeout(10000);
		aQuery.transformer(t).ajax(app.createNoHead(callback));
	}

	/**
	 * Shows exactly one of the loading panel and the list.
	 */
	public void setRefreshView(boolean isShowRefreshView) {
		if (isShowRefreshView) {
			llLoading.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			llLoading.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载基础数据
	 */
	private void loadBasicData() {
		String url = Url.BASEURL + "/teacher/index";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("roleId", app.getUserInfoEntity().getRoleId());
		params.put("deptFlow", app.getUserInfoEntity().getDeptFlow());

		AjaxCallback<ShouYeData> callback = new AjaxCallback<ShouYeData>() {

			@Override
			public void callback(String url, ShouYeData responseData,
								 AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					// PersonalInfoActivity reads this flag to decide whether to offer the role
					// switch.
					if (responseData.getRoles().size() > 1) {
						app.setTwoRoles(true);
					} else {
						app.setTwoRoles(false);
					}
					// Kept for the iv_search click; it stays null until the first successful
					// summary.
					searchData = responseData.searchData;
					tvCycleStudent.setText("轮转中学员:"
							+ responseData.getIsCurrent());
					tvOutStudent.setText("已出科学员:" + responseData.getIsSch());
					// Only the exact value "男" selects the male head image; any other value shows
					// the female one.
					if (responseData.getUserInfo().getUserSex().equals("男")) {
						ivHeader.setImageResource(R.drawable.head_man);
					} else {
						ivHeader.setImageResource(R.drawable.head_woman);
					}
				} else if (responseData != null) {
					Toast.makeText(NewTeacherMainActivity.this,
							responseData.getResultType(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		};
		callback.url(url).params(params).type(ShouYeData.class).timeout(10000);
		aQuery.transformer(t).ajax(app.createNoHead(callback));
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		aQuery = new AQuery(this);
		ivHeader = (ImageView) findViewById(R.id.iv_header);
		ivHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(NewTeacherMainActivity.this,PersonalInfoActivity.class);
				startActivity(intent);
			}
		});
		tvCycleStudent = (TextView) findViewById(R.id.tv_cycle_student);
		tvOutStudent = (TextView) findViewById(R.id.tv_out_student);
		rbSjsh = (RadioButton) findViewById(R.id.rb_sjsh);
		rbCkkhb = (RadioButton) findViewById(R.id.rb_ckkhb);
		rbXykp = (RadioButton) findViewById(R.id.rb_xykp);
		rbMiniCex = (RadioButton) findViewById(R.id.rb_mini_cex);
		rbDops = (RadioButton) findViewById(R.id.rb_dops);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// A null divider removes the lines between rows.
		listView.getRefreshableView().setDivider(null);
		llLoading = (LinearLayout) findViewById(R.id.ll_loading);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText("您好，" + app.getUserInfoEntity().getUserName() + "老师");
		llSelectDept = (LinearLayout) findViewById(R.id.ll_select_dept);
		tvCurrentDept = (TextView) findViewById(R.id.tv_current_dept);
		tvCurrentDept.setText(app.getUserInfoEntity().getDeptName());
		ivCurrentDept = (ImageView) findViewById(R.id.iv_current_dept);
		// The department switch is offered only when more than one department is stored. Otherwise
		// the arrow is hidden and the row is disabled, so tapping it does not open
		// DeptSelectActivity.
		List<UserInfoData.DeptsEntity> depts = SPUtil.getDepts(this);
		if (depts != null && depts.size() > 1) {
			ivCurrentDept.setVisibility(View.VISIBLE);
			llSelectDept.setEnabled(true);
		} else {
			ivCurrentDept.setVisibility(View.GONE);
			llSelectDept.setEnabled(false);
		}
		findViewById(R.id.iv_search).setOnClickListener(this);
		rbSjsh.setOnClickListener(this);
		rbCkkhb.setOnClickListener(this);
		rbXykp.setOnClickListener(this);
		rbMiniCex.setOnClickListener(this);
		rbDops.setOnClickListener(this);
		llSelectDept.setOnClickListener(this);
		adapter = new StuListAdapter();
		listView.setAdapter(adapter);
		// OnRefreshListener2 separates the two gestures: pulling down reloads page 1, and pulling
		// up passes 1, which is just a non-negative mode meaning "next page".
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initData(-1, true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(1, true);
			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(NewTeacherMainActivity.this,
						DetailStuListActivity.class);
				// 列表带有下拉刷新头部，位置需减一
				intent.putExtra("doctorFlow",
						doctors.get(position - 1).doctorFlow);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent is ignored.
		if (data != null) {
			if (requestCode == DEPT_SELECT) {
				String deptName = data.getStringExtra("deptName");
				if (!tvCurrentDept.getText().toString().trim()
						.equals(deptName)) {
					tvCurrentDept.setText(deptName);
					initData(-1, false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_select_dept:
				Intent intent = new Intent(this, DeptSelectActivity.class);
				startActivityForResult(intent, DEPT_SELECT);
				break;
			case R.id.rb_sjsh:
				intent = new Intent(this, StudentsListActicvity.class);
				intent.putExtra("DATATYPE", "fiveData");
				startActivity(intent);
				break;
			case R.id.rb_ckkhb: // 出科考核表
				intent = new Intent(this, StudentsListActicvity.class);
				intent.putExtra("DATATYPE", "after");
				startActivity(intent);
				break;

			case R.id.rb_xykp:
				// Only the exact value "N" blocks the feature with a toast; any other value,
				// including null, opens the list.
				if ("N".equals(app.getUserInfoEntity().getIsChargeOrg())) {
					Toast.makeText(this, "该功能需授权使用", Toast.LENGTH_SHORT).show();
					return;
				}
				intent = new Intent(this, StudentsListActicvity.class);
				intent.putExtra("DATATYPE", "docEval");
				startActivity(intent);
				break;
			case R.id.rb_mini_cex: // Mini-CEX评价
				intent = new Intent(this, StudentsListActicvity.class);
				intent.putExtra("DATATYPE", "miniCex");
				startActivity(intent);

				break;
			case R.id.rb_dops: // 操作评价
				intent = new Intent(this, StudentsListActicvity.class);
				intent.putExtra("DATATYPE", "dops");
				startActivity(intent);

				break;
			case R.id.iv_search:
				intent = new Intent(this, AllStuListActivity.class);
				// The filter data is attached only after the summary has loaded. The cast succeeds
				// only if the stored list object is an ArrayList.
				if (searchData != null) {
					intent.putParcelableArrayListExtra("searchData",
							(ArrayList<? extends Parcelable>) searchData);
				}
				startActivity(intent);
				break;
		}
	}

	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A second press within 2000 ms exits. For example, presses at t and t+1500 exit,
			// while a press at t+2500 shows the hint again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				app.exit();
			}
			// Consuming the back key stops the default handling from finishing only this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the activity's doctors list directly, so notifyDataSetChanged must be called after
	 * doctors is replaced or appended; the count is 0 while it is null.
	 */
	private class StuListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors == null ? null : doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row gets id 0, so the item click handler uses the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row is inflated and its children looked up only when no recycled view is passed
			// in; the holder cached in the tag is reused for later rows.
			if (convertView == null) {
				StuListHolder holder = new StuListHolder();
				convertView = LayoutInflater.from(NewTeacherMainActivity.this)
						.inflate(R.layout.item_all_stu_list, parent, false);
				holder.tvDoctorName = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tvPhone = (TextView) convertView
						.findViewById(R.id.tv_phone);
				holder.tvSessionNumber = (TextView) convertView
						.findViewById(R.id.tv_session_number);
				holder.tvTrainingSpeName = (TextView) convertView
						.findViewById(R.id.tv_training_spe_name);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(holder);
			}

			StuListHolder holder = (StuListHolder) convertView.getTag();
			AllStuEntity.DoctorListBean doctorListBean = doctors.get(position);
			holder.tvDoctorName.setText("姓名：" + doctorListBean.doctorName);
			holder.tvPhone.setText("联系电话：" + doctorListBean.phone);
			holder.tvSessionNumber.setText("年级：" + doctorListBean.sessionNumber);
			holder.tvTrainingSpeName.setText("专业："
					+ doctorListBean.trainingSpeName);

			ImageUtil.showHeadImage(holder.iv, doctorListBean.doctorImg);
			return convertView;
		}
	}

	/**
	 * Cached child views of one student row, stored as the row view's tag.
	 */
	private static class StuListHolder {
		ImageView iv;
		TextView tvDoctorName;
		TextView tvPhone;
		TextView tvSessionNumber;
		TextView tvTrainingSpeName;
	}


}
