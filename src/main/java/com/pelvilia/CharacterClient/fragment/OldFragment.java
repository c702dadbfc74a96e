/*
 * Shows a paged, pull-to-refresh list of past lectures fetched by POST from getHistoryLectures,
 * with a per-row button that opens either the screen for viewing an evaluation or the one for
 * writing it. onCreateView inflates and caches the view once and requests page 1; pull-down
 * reloads page 1, pull-up requests the next page, and onResume reloads page 1 again. The list and
 * pageIndex fields are the shared state: the response callback replaces or extends list, and the
 * adapter reads that field on every call. Whether pull-up stays enabled is decided from the total
 * count the server reports.
 */
package com.pelvilia.CharacterClient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.EvalutionActivity;
import com.pelvilia.CharacterClient.activity.SeeEvalutionActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.HistoryJiangZuoData;
import com.pelvilia.CharacterClient.entity.HistoryJiangZuoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史讲座
 */
public class OldFragment extends BaseFragment {

	/**
	 * Cached root view, reused across onCreateView calls so the adapter, the list and the pages
	 * already loaded outlive the fragment's view being rebuilt.
	 */
	private View view;
	private Myadapter myAdapter;

	private List<HistoryJiangZuoEntity> list = new ArrayList<HistoryJiangZuoEntity>();
	/**
	 * One-based page number. It is raised before a load-more request and lowered again if that
	 * request fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private AQuery ac;
	private PullToRefreshListView lv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_jiangzuoold, container,
					false);
			ac = new AQuery(view);
			// The response callback uses lv and myAdapter, which initView assigns right after this
			// call.
			initdata(-1);
			initView(view);
		}
		// A cached view can still be attached to the previous container, and Android refuses to
		// add a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	/**
	 * A negative mode restarts from page 1; any other value loads the next page. With two pages
	 * loaded (pageIndex 2), a pull-up sets 3 and sends pageIndex=3.
	 */
	private void initdata(final int mode) {
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		HashMap<String, Object> parm = new HashMap<>();
		parm.put("userFlow", app.getUserInfoEntity().getUserFlow());
		parm.put("pageIndex", String.valueOf(pageIndex));
		parm.put("pageSize", String.valueOf(pageSize));
		AjaxCallback<HistoryJiangZuoData> cb = new AjaxCallback<HistoryJiangZuoData>() {
			@Override
			public void callback(String url, HistoryJiangZuoData object,
					AjaxStatus status) {
				lv.onRefreshComplete();
				// The refresh indicator is stopped first; a response arriving after the fragment
				// has left its activity is then dropped, since the toasts need an activity.
				if (getActivity() == null) return;
				if ((object != null) && (object.getResultId() == 200)
						&& (status.getCode() == 200)) {
					if (mode < 0) {
						// Swaps the list reference. The adapter reads the field, so it shows the
						// new list without being rebuilt.
						list = object.getDatas();
					} else {
						list.addAll(object.getDatas());
					}
					// With dataCount 25 and pageSize 10, after page 2 (20 < 25) both directions
					// stay on; after page 3 (30 ≥ 25) only pull-down remains.
					if (object.getDataCount() > pageSize * pageIndex) {
						lv.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					myAdapter.notifyDataSetChanged();
				} else {
					if (mode >= 0) {
						// Undoes the increment so the next pull-up asks for the same page again.
						pageIndex--;
					}
					if ((object != null)) {
						Toast.makeText(getActivity(), object.getResultType(),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		// All parameters are sent as strings in a POST with a 10-second timeout; the JSON is
		// mapped onto HistoryJiangZuoData.
		cb.url(Url.BASEURL + "/getHistoryLectures").type(HistoryJiangZuoData.class)
				.method(AQuery.METHOD_POST).params(parm).timeout(10000);
		((AQuery)ac.transformer(t)).ajax(cb);
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		lv = (PullToRefreshListView) view.findViewById(R.id.advice_list);
		myAdapter = new Myadapter();
		// The adapter goes on the inner ListView that the pull-to-refresh wrapper holds.
		lv.getRefreshableView().setAdapter(myAdapter);
		lv.setEmptyView(View.inflate(getContext(), R.layout.empty_view, null));
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initdata(-1);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initdata(1);

			}
		});
	}

	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vH;
			// Row views are recycled: the child lookups run only for a new row, and the holder is
			// kept in the view's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.jiangzuo_item2, null);
				vH = new ViewHolder();
				vH.tvProgram = (TextView) convertView
						.findViewById(R.id.program_tv);
				vH.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				vH.tvName = (TextView) convertView.findViewById(R.id.name_tv);
				vH.tvTime = (TextView) convertView.findViewById(R.id.time_tv);
				vH.tvAddress = (TextView) convertView
						.findViewById(R.id.palace_tv);
				vH.tvBeiZhu = (TextView) convertView.findViewById(R.id.tip_tv);
				vH.btn = (TextView) convertView.findViewById(R.id.btn);
				convertView.setTag(vH);
			} else {
				vH = (ViewHolder) convertView.getTag();
			}
			final HistoryJiangZuoEntity historyJiangZuoEntity = list
					.get(position);
			// 是否为查看评价，是否为评价
			if ("ShowLecture".equals(historyJiangZuoEntity.getOperId())) {
				vH.btn.setText("查看评价");
				vH.btn.setVisibility(View.VISIBLE);
				vH.btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("test", "chakanpingjia");
						// 查看评价按钮
						Intent i = new Intent(getActivity(),
								SeeEvalutionActivity.class);
						i.putExtra("lectureFlow",
								historyJiangZuoEntity.getLectureFlow());
						startActivity(i);
					}
				});
				// NoScan、IsClosed不显示按钮，Evaluate显示评价按钮
			} else if ("NoScan".equals(historyJiangZuoEntity.getOperId())
					|| "IsClosed".equals(historyJiangZuoEntity.getOperId())) {
				vH.btn.setVisibility(View.GONE);
			} else if ("Evaluate".equals(historyJiangZuoEntity.getOperId())) {
				vH.btn.setText("评价");
				vH.btn.setVisibility(View.VISIBLE);
				vH.btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("test", "pingjia");
						// 评价按钮
						Intent i = new Intent(getActivity(),
								EvalutionActivity.class);
						i.putExtra("lectureFlow",
								historyJiangZuoEntity.getLectureFlow());
						startActivity(i);
					}
				});
			}

			vH.tvType.setText(historyJiangZuoEntity.getLectureTypeName());
			vH.tvProgram.setText(historyJiangZuoEntity.getLectureContent());
			vH.tvName.setText("主讲人: "
					+ historyJiangZuoEntity.getLectureTeacherName());
			vH.tvTime.setText("时间： "
					+ historyJiangZuoEntity.getLectureTrainDate() + "   "
					+ historyJiangZuoEntity.getLectureStartTime() + "~"
					+ historyJiangZuoEntity.getLectureEndTime());
			vH.tvAddress.setText("地址： "
					+ historyJiangZuoEntity.getLectureTrainPlace());
			vH.tvBeiZhu.setText("备注： "
					+ historyJiangZuoEntity.getLectureDesc());
			return convertView;
		}

	}

	public static class ViewHolder {
		TextView tvProgram;// 讲座内容
		TextView tvType;// 类型
		TextView tvName;// 主讲人
		TextView tvTime; //  开课时间
		TextView tvAddress;// 地址
		TextView tvBeiZhu;// 备注
		TextView btn;
	}

	@Override
	protected void lazyLoad() {

	}

	/** 强制更新 */
	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 each time the fragment resumes, so a lecture's state is current after
		// returning from an evaluation screen. On first display this follows the request already
		// made in onCreateView.
		initdata(-1);
	}

}
