/*
 * Shows the current user's department rotation list, loaded page by page from the server and drawn
 * by an inner adapter over the shared deptList. Once the activity exists, onActivityCreated builds
 * an AQuery on the fragment's view, wires the pull-to-refresh list and loads page one. Pulling
 * down reloads from page one, and pulling up asks for the next page. The response callback
 * replaces or appends to deptList and decides whether pull-up stays enabled. Tapping a row opens
 * the progress screen, and each row's detail button opens the sub-department screen.
 */
package com.pelvilia.CharacterClient.fragment;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.GlobalProgressActivity;
import com.pelvilia.CharacterClient.activity.SubDeptActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.DeptData;
import com.pelvilia.CharacterClient.entity.DeptEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 轮转情况
 */
public class DeptFragment extends BaseFragment {
	/**
	 * Built on the fragment's root view in onActivityCreated and released in onDestroyView; it
	 * finds the list and sends every request.
	 */
	private AQuery fragmentQuery;
	private PullToRefreshListView listView;
	private FragmentAdapter fragmentAdapter;
	/**
	 * Sent with every request and multiplied by pageIndex to decide whether more pages remain on
	 * the server.
	 */
	private Integer pageSize = 10; // 页大小
	/**
	 * 1-based page number: set back to 1 on refresh, raised before a load-more request and lowered
	 * again if that request fails.
	 */
	private Integer pageIndex = 1;// 页索引
	/**
	 * Shared by the adapter and the click handler; a refresh replaces the reference with the
	 * server's list, while load-more appends to it.
	 */
	private List<DeptEntity> deptList = new ArrayList<DeptEntity>();; // 存放轮转信息

	/**
	 * Attaches the bundle only when it is non-null, so getArguments() stays null otherwise.
	 */
	public static DeptFragment newInstance(Bundle bundle) {
		DeptFragment fragment = new DeptFragment();
		if (null != bundle) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		// fragment页面传值
		if (null != getArguments()) {

		}
		// Created before any view exists, so initView can hand it to the list and response
		// callbacks can notify it.
		fragmentAdapter = new FragmentAdapter(getActivity());
	}

	/**
	 * 加载fragment对应的layout
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		return inflater.inflate(R.layout.fragment_dept, container, false);
	}

	/**
	 * 当fragment的activity被创建后执行
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(TAG, "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
		// Aquery fragment中的实例
		fragmentQuery = new AQuery(getView());
		// Order matters: initView needs fragmentQuery, and getData's callback needs listView; mode
		// -1 then loads page one.
		initView();
		getData(-1);
	}

	/**
	 * 初始化列表，PullToRefreshListView 支持下拉刷新和上拉加载
	 */
	private void initView() {
		// listVIew
		listView = (PullToRefreshListView) fragmentQuery.id(R.id.listView).getView();
		// Click listener and adapter go on the inner ListView, while refresh events come from the
		// pull-to-refresh wrapper.
		ListView listViewItem = listView.getRefreshableView();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getData(-1);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getData(1);
			}

		});
		// ListView 点击事件
		listViewItem
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Log.d(TAG, "listView.onItemClick()...." + position);
						DeptEntity deptEntity = deptList.get(position - 1); // 重要：由于添加了一个listViewHeader，所以第N项是从1开始的，所以这里处理-1

						// 选择了科室后。设置全局变量的科室描述
						app.setDeptName(deptEntity.getDeptName());
						// 进度条界面
						Intent intent = new Intent(getSherlockActivity(),
								GlobalProgressActivity.class);
						intent.putExtra("deptFlow", deptEntity.getDeptFlow()); // 传递过去科室信息
						startActivityForResult(intent, 0);
					}
				});

		listViewItem.setAdapter(fragmentAdapter);
	}

	/**
	 * 异步读取数据
	 */
	private void getData(final int mode) {
		// 0、重置变量
		if (mode < 0) {
			this.pageIndex = 1; // 重置读取页数
		} else {
			// Any non-negative mode means load more; for example, page 2 becomes 3 before the URL
			// is built.
			this.pageIndex++;
		}

		// GET URL carrying the current user's userFlow with the page index and size as query
		// parameters.
		String url = String.format(Url.BASEURL + "/deptList?userFlow=%s&pageIndex=%s&pageSize=%s",
				app.getUserInfoEntity().getUserFlow(),String.valueOf(pageIndex),String.valueOf(pageSize));
		AjaxCallback<DeptData> callback = new AjaxCallback<DeptData>() {
			@Override
			public void callback(String url, DeptData responseData,
								 AjaxStatus status) {
				// listView is nulled in onDestroy, so a response that arrives after that is
				// dropped.
				if (null == listView) {
					return;
				}
				// Stops the refresh spinner whether the request succeeded or not.
				listView.onRefreshComplete();
				// Success needs all three at once: a parsed body, HTTP 200 and a resultId of 200.
				if (null != responseData
						&& status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (mode < 0) {
						// Refresh swaps in the returned list object, so rows from earlier pages
						// are discarded.
						deptList = responseData.getDepts();
					} else {
						deptList.addAll(responseData.getDepts());
					}

					/**
					 * 分页功能如果读取的页数 乘以 页大小 小于 服务器返回的总记录数 说明还有数据可以加载
					 */
					if (responseData.getDataCount() > pageSize * pageIndex) {
						// With dataCount 25 and pageSize 10, page 2 gives 25 > 20, so pull-up
						// stays on; page 3 gives 25 > 30 false, so only pull-down remains.
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					fragmentAdapter.notifyDataSetChanged();
				} else {
					// A failed load-more undoes its increment so the next pull-up asks for the
					// same page again; for example, 3 goes back to 2.
					if (mode >= 0) {
						pageIndex--;
					}
					// Shows the server's resultType text when a body came back, and a generic
					// failure text otherwise.
					if (null != responseData) {
						Toast.makeText(getSherlockActivity(),
								responseData.getResultType(), Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(getSherlockActivity(), "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		// The response JSON is mapped to DeptData, with a timeout of 30000 ms.
		callback.url(url).type(DeptData.class).timeout(30000);
		fragmentQuery.transformer(t).ajax(callback);
	}

	@Override
	public void onTabChange() {

	}

	@Override
	public void refreshData(Intent data) {
		// Any refresh request reloads from the first page.
		this.getData(-1);
	}

	/**
	 * 数据适配器
	 */
	private class FragmentAdapter extends BaseAdapter {
		Context mContext;

		public FragmentAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// Counts only deptList entries, which is why the click handler subtracts 1 from the
			// list position.
			return deptList.size();
		}

		@Override
		public Object getItem(int position) {
			return deptList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as given; every field below is rewritten on each bind so no
			// values from another department remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_dept_item, null);
			}

			AQuery listViewQuery = new AQuery(convertView);
			final DeptEntity deptEntity = deptList.get(position);

			listViewQuery.id(R.id.tv_dept).text(deptEntity.getDeptName()); // 科室名称
			listViewQuery.id(R.id.startDate_txt).text(
					deptEntity.getSchMonth() + "月");
			listViewQuery.id(R.id.endDate_txt).text(
					deptEntity.getRealMonth() + "天");
			listViewQuery.id(R.id.statusDesc_txt).text(
					deptEntity.getStageName());

			// Each bind installs a fresh listener capturing this row's entity, so a recycled view
			// opens the right department.
			listViewQuery.id(R.id.btn_detail).clicked(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							SubDeptActivity.class);
					intent.putExtra("deptFlow", deptEntity.getDeptFlow());
					intent.putExtra("title", "轮转详情");
					startActivity(intent);
				}
			});

			listViewQuery.id(R.id.tv_percent).text(
					"完成比例：" + deptEntity.getProgress() + "%");
			listViewQuery.id(R.id.tv_note).text(deptEntity.getDeptNote());
			// id()来查找View
			if (!TextUtils.isEmpty(deptEntity.getIsCurrent())) { // 判断是否在当前
				// Any non-empty isCurrent value shows the marker; INVISIBLE keeps its space so the
				// row layout does not shift.
				listViewQuery.id(R.id.tv_entering).visibility(View.VISIBLE);// visibility来设置view的属性
			} else {
				listViewQuery.id(R.id.tv_entering).visibility(View.INVISIBLE);
			}

			ProgressBar progressBar = listViewQuery.id(R.id.progress_bar_dept)
					.getProgressBar();// 转换为进度条
			// The bar reads the same progress value as the percent label, so that value must parse
			// as an integer.
			progressBar.setProgress(Integer.parseInt(deptEntity.getProgress()));

			return convertView;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach()");
		super.onAttach(activity);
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

	/**
	 * 当FragmentManager销毁此fragment的VIEW后回调
	 */
	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView()");
		super.onDestroyView();
		fragmentQuery = null;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		fragmentAdapter = null;
		// With listView null, pending request callbacks return early instead of touching the list.
		listView = null;
	}

	/**
	 * 将fragment从他的activity分离回调
	 */
	@Override
	public void onDetach() {
		Log.d(TAG, "onDetach()");
		super.onDetach();
	}

	/**
	 * 懒加载
	 */
	@Override
	protected void lazyLoad() {

	}
}
