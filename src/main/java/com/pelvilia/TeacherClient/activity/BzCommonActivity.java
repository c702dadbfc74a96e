/*
 * Shows one student's records of a single record type as a paged pull-to-refresh list, and lets a
 * non-Head user audit all of them at once. The title and StudentEntity extras come from the
 * starting intent. initData builds the list URL from them and from the logged-in user, and its
 * callback fills dataList, dataexList and the counts that MyAdapter and the audit button read.
 * Pull-down and onRestart reload page 1, while pull-up appends the next page. Tapping a row opens
 * BzCommonDetailActivity with that row's entity, and the list reloads in onRestart after that
 * screen closes.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.TeacherClient.entity.BzCommonData;
import com.pelvilia.TeacherClient.entity.BzCommonEntity;
import com.pelvilia.TeacherClient.entity.CommonExEntity;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BzCommonActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ImageView vReturn;
	private TextView vReview, vReqNum, tips, vFinishNum, vTitle;
	private PullToRefreshListView vlistView;
	private Intent intent;
	private StudentEntity entity;
    private MyAdapter adapter;
    private AQuery aQuery;
    /**
     * title is the record type passed as the intent's title extra and sent as recType; biaoji is
     * recomputed on every initData call.
     */
    private String title, biaoji;
    private RelativeLayout rl_audit;
    /**
     * pageIndex is 1-based and holds the last page requested, going back to the previous value
     * if that request fails. The "more pages" test in initData depends on this.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * dataList holds the rows MyAdapter shows, and dataexList holds header entries whose first two
     * labels prefix each row's name and number lines. A reload replaces both with the response's
     * lists, and a page load appends to them.
     */
    private List<BzCommonEntity> dataList = new ArrayList<BzCommonEntity>();
    private List<CommonExEntity> dataexList = new ArrayList<CommonExEntity>();
    /**
     * Starts as an empty BzCommonData so the audit button works before any response arrives: the
     * not-audited count is then null and the button only shows a toast. Each successful response
     * replaces it.
     */
    private BzCommonData data = new BzCommonData();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bz_common);
		aQuery = new AQuery(this);
		initView();
		initData(-1);
	}
	private void initView(){
		rl_audit = (RelativeLayout) this.findViewById(R.id.rl_audit);
		vReturn = (ImageView) this.findViewById(R.id.iv_icon);
		vReview = (TextView) this.findViewById(R.id.shenhe_tv);
		vReqNum = (TextView) this.findViewById(R.id.num_tv);
		tips = (TextView) this.findViewById(R.id.tips_id);
		vFinishNum = (TextView) this.findViewById(R.id.finish_num_tv);
		intent = this.getIntent();
		title = intent.getStringExtra("title");
		entity = (StudentEntity) intent.getSerializableExtra("user");
		vTitle = (TextView) this.findViewById(R.id.title_txt);
		vTitle.setText("病种");
		vlistView = (PullToRefreshListView) this.findViewById(R.id.listView);
		vReturn.setOnClickListener(this);
		vReview.setOnClickListener(this);
		// Head users get no audit bar, and initData also sends them to the /kzr endpoint instead
		// of /teacher.
		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
			rl_audit.setVisibility(View.GONE);
		}
		adapter = new MyAdapter();
		vlistView.getRefreshableView().setAdapter(adapter);
		View v = View.inflate(this, R.layout.empt_view, null);
		TextView txt = (TextView) v.findViewById(R.id.wu1);
		txt.setText("暂无数据...");
		vlistView.setEmptyView(v);
		// Pull-down reloads from page 1 and pull-up asks for the next page; initData's callback
		// decides which pulls are enabled.
		vlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initData(-1);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initData(1);
			}
		});
	}
	private void initData(final int mode) {
		// A flag value of 11 on the starting intent sends biaoJi=y on the teacher list request,
		// and any other value sends it empty. The Head request does not carry biaoJi.
		if (intent.getFlags()==11) {
			biaoji="y";
		}else {
			biaoji="";
		}
		// Saved so a failed request can restore it. For example, at pageIndex 2 a pull-up sets 3,
		// and a failure puts back 2 so the next pull-up asks for page 3 again.
		final int prevPageIndex = pageIndex;
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		String url;
		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
			url = String.format(Url.BASEURL + "/kzr/resRecList?userFlow=%s&recType=%s" +
					"&doctorFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(),
					title, entity.getDocFlow(), entity.getProcessFlow(), pageIndex, pageSize);
		} else {
			url = String.format(Url.BASEURL + "/teacher/resRecList?userFlow=%s&roleId=%s&recType=%s" +
							"&biaoJi=%s&docFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s",
					app.getUserInfoEntity().getUserFlow(),
					app.getUserInfoEntity().getRoleId(),
					title, biaoji, entity.getDocFlow(), entity.getProcessFlow(), pageIndex, pageSize);
		}
		final AjaxCallback<BzCommonData> callback = new AjaxCallback<BzCommonData>() {
			@Override
			public void callback(String url, BzCommonData responseData, AjaxStatus status) {
				super.callback(url, responseData, status);
				// Ends the pull animation on success and on failure alike.
				vlistView.onRefreshComplete();
				if (responseData != null
						&& status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (data != null) {
						data = null;
					}
					data = responseData;
					// Missing or empty counts are shown as 0.
					if (!TextUtils.isEmpty(data.getReqNum())) {
						vReqNum.setText("要求例数："+data.getReqNum());
					} else {
						vReqNum.setText("要求例数："+"0");
					}
					if (!TextUtils.isEmpty(data.getFinishNum())) {
						vFinishNum.setText("完成例数："+data.getFinishNum());
					} else {
						vFinishNum.setText("完成例数："+"0");
					}
					// A reload takes over the response's own list objects, so later page loads
					// append into those.
					if (mode < 0) {
						dataList = responseData.getDatas();
						dataexList = responseData.getHead();
					} else {
						dataList.addAll(responseData.getDatas());
						dataexList.addAll(responseData.getHead());
					}
					// More pages exist while the total is larger than the rows fetched so far.
					// With dataCount 25 and pageSize 10, page 2 gives 25 > 20, so pull-up stays
					// enabled; page 3 gives 25 > 30, which is false, so only pull-down remains.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						vlistView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						vlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else {
					pageIndex = prevPageIndex;
					if (responseData != null) {
						Toast.makeText(BzCommonActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(BzCommonActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback.url(url).type(BzCommonData.class).timeout(10000);
		aQuery.transformer(t).ajax(app.createNoHead(callback));
	}
	/**
	 * Posts the user, role, record type and the student's doc and process flows to batchAudit. The
	 * screen closes only when resultType matches the success text. Any other resultType on a 200
	 * result shows nothing, and a failed request shows the generic failure toast.
	 */
	private void auditAllData() {
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
		parms.put("roleId", app.getUserInfoEntity().getRoleId());
		parms.put("recType", title);
		parms.put("docFlow", entity.getDocFlow());
		parms.put("processFlow", entity.getProcessFlow());
		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData responseData, AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null
						&& status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (responseData.getResultType().equals("审核成功")) {
						Toast.makeText(BzCommonActivity.this, "审核通过", Toast.LENGTH_LONG).show();
						finish();
					}
				} else {
					Toast.makeText(BzCommonActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
		};
		callback.url(Url.BASEURL + "/teacher/batchAudit").type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(10000);
		aQuery.transformer(t).ajax(callback);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();
			break;
		case R.id.shenhe_tv:
			// The batch audit is only requested when the last loaded data reports a non-zero
			// not-audited count. Before the first response, data is empty, so this branch shows
			// the toast.
			if ( data.getNotAuditNum() == null || data.getNotAuditNum() == 0 ) {
				Toast.makeText(this, "无数据需要审核", Toast.LENGTH_SHORT).show();
			} else {
				auditAllData();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Binds dataList rows, taking the labels for the name and record-number lines from the first
	 * two dataexList entries, so every bind needs at least two head entries.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataList.size();
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(BzCommonActivity.this).inflate(R.layout.common_item, null);
				holder.vName = (TextView)convertView.findViewById(R.id.name_tv);
				holder.vHuodong = (TextView)convertView.findViewById(R.id.huodong_tv);
				holder.vTime = (TextView)convertView.findViewById(R.id.date_tv);
				holder.vGroup = (LinearLayout)convertView.findViewById(R.id.group);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.vName.setText(dataexList.get(0).getLabel() + " : " + dataList.get(position).getDisease_pName());
			holder.vHuodong.setText(dataexList.get(1).getLabel() + " : " + dataList.get(position).getDisease_mrNo());
			holder.vTime.setText("填写日期 ：" + dataList.get(position).getDisease_pDate());
			// The listener is reattached on every bind so that a recycled row opens the entity at
			// its current position.
			holder.vGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BzCommonActivity.this, BzCommonDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", title);
					// The row entity goes out as the flow extra, and the detail screen reads its
					// data, cata and dept flows from it.
					bundle.putSerializable("flow", (Serializable) dataList.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
	/**
	 * Caches one row's views on its tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder{
		private TextView vName, vHuodong ,vTime;
		private LinearLayout vGroup;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		aQuery = null;
	}
    @Override
	public void onRestart() {
    	super.onRestart();
    	// Runs when the user returns from the detail screen and reloads page 1, so audited records
    	// and counts are refreshed.
    	initData(-1);
    }
}
