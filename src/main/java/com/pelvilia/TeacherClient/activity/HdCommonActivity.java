/*
 * Lists a student's activity records of one record type in a paged pull-to-refresh list, with
 * required and finished counts and a batch audit button. onCreate sets up the views and loads page
 * one. Pull-down and onRestart reload page one, and pull-up appends the next page. Each load picks
 * the head-role or the teacher endpoint, and its callback replaces or extends dataList and
 * dataexList, which the adapter reads by position and by label index. The batch audit checks the
 * last response kept in data. Tapping a row opens HdCommonDetailActivity for that record.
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
import com.pelvilia.TeacherClient.entity.CommonExEntity;
import com.pelvilia.TeacherClient.entity.HdCommonData;
import com.pelvilia.TeacherClient.entity.HdCommonEntity;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HdCommonActivity extends BaseFragmentActivity implements View.OnClickListener {

	private AQuery aQuery;
	private TextView vTitle, vReview, vReqNum, vFinishNum ,tips;
	private ImageView vReturn;
	private Intent intent;
	private PullToRefreshListView vlistView;
	private String biaoji, title;
	/**
	 * pageIndex is 1-based and counts the pages already shown; pageSize is both the request size
	 * and the divisor used to decide whether more pages exist.
	 */
	private int pageIndex = 1, pageSize = 10;
	private MyAdapter adapter;
	private StudentEntity entity;
	/**
	 * Backing rows for the adapter: replaced on a refresh, appended on a load-more, and changed
	 * only in the load callback just before notifyDataSetChanged.
	 */
	private List<HdCommonEntity> dataList = new ArrayList<HdCommonEntity>();
	/**
	 * Header entries from the response; getView reads the labels at index 0 and 1, so any shown
	 * row needs at least two entries here.
	 */
	private List<CommonExEntity> dataexList = new ArrayList<CommonExEntity>();
	/**
	 * Last successful response; it starts as an empty object so the audit button can be checked
	 * before any load returns.
	 */
	private HdCommonData data = new HdCommonData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hd_common);
		aQuery = new AQuery(this);
		initView();
		initData(-1);
	}

	private RelativeLayout rl_audit;

	private void initView() {
		rl_audit = (RelativeLayout) findViewById(R.id.rl_audit);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vReview = (TextView) findViewById(R.id.shenhe_tv);
		vReqNum = (TextView) findViewById(R.id.num_tv);
		vFinishNum = (TextView) findViewById(R.id.finish_num_tv);
		tips = (TextView)findViewById(R.id.tips_id);
		vTitle.setText("活动");

		intent = getIntent();
		title = intent.getStringExtra("title");
		// Supplies docFlow and processFlow to both the list query and the batch audit, so callers
		// must pass it as "user".
		entity = (StudentEntity) intent.getSerializableExtra("user");

		vlistView = (PullToRefreshListView) findViewById(R.id.listView);

		vReturn.setOnClickListener(this);
		vReview.setOnClickListener(this);

		// 如果是主任则取消审核按钮

		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {

			rl_audit.setVisibility(View.GONE);
		}
		adapter = new MyAdapter();
		vlistView.getRefreshableView().setAdapter(adapter);
		View v = View.inflate(this, R.layout.empt_view, null);
		TextView tv = (TextView) v.findViewById(R.id.wu1);
		tv.setText("暂无数据...");
		vlistView.setEmptyView(v);
		// Pull-down reloads page one; pull-up fetches the next page and is offered only when
		// setMode allows it.
		vlistView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
		// biaoji is recomputed on every load: "y" only when the launching intent's flags equal 14
		// exactly, else empty; only the teacher query sends it.
		if (intent.getFlags() == 14 ) {
			biaoji = "y";
		} else {
			biaoji = "";
		}
		// Lets a failed request undo the page change, so a failed load-more can be retried for the
		// same page.
		final int prevIndex = pageIndex;
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		String url = "";
		// 判断是否为主任
		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
			// The head endpoint omits roleId and biaoJi and sends the student as doctorFlow rather
			// than docFlow.
			url = String
					.format(Url.BASEURL
							+ "/kzr/resRecList?userFlow=%s&recType=%s&doctorFlow=%s&processFlow=%s"
							+ "&pageIndex=%s&pageSize=%s", app
							.getUserInfoEntity().getUserFlow(), title, entity
							.getDocFlow(), entity.getProcessFlow(), pageIndex,
							pageSize);
		} else {
			url = String
					.format(Url.BASEURL
							+ "/teacher/resRecList?userFlow=%s&roleId=%s&recType=%s"
							+ "&biaoJi=%s&docFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s",
							app.getUserInfoEntity().getUserFlow(), app
									.getUserInfoEntity().getRoleId(), title,
							biaoji, entity.getDocFlow(), entity
									.getProcessFlow(), pageIndex, pageSize);
		}
		
		AjaxCallback<HdCommonData> callback = new AjaxCallback<HdCommonData>() {
			@Override
			public void callback(String url, HdCommonData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				vlistView.onRefreshComplete();
				// Success needs a parsed body, HTTP 200 and a resultId of 200 inside the body; a
				// null or empty count is then shown as 0.
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (data != null) {
						data = null;
					}
					data = responseData;
					if (!TextUtils.isEmpty(data.getReqNum())) {
						vReqNum.setText("要求例数：" + data.getReqNum());
					} else {
						vReqNum.setText("要求例数：" + "0");
					}
					if (!TextUtils.isEmpty(data.getFinishNum())) {
						vFinishNum.setText("完成例数：" + data.getFinishNum());
					} else {
						vFinishNum.setText("完成例数：" + "0");
					}
					// A refresh adopts the response lists as the new backing lists; a load-more
					// appends to them, so getDatas and getHead must be non-null then.
					if (mode < 0) {
						dataList = responseData.getDatas();
						dataexList = responseData.getHead();
					} else {
						dataList.addAll(responseData.getDatas());
						dataexList.addAll(responseData.getHead());
					}
					// Example: with dataCount 23 and pageSize 10, on page 2 23 > 20 keeps pull-up
					// on; on page 3 23 > 30 fails and only pull-down remains.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						vlistView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						vlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else {
					pageIndex = prevIndex;
					// A server-reported failure shows its resultType; a missing body shows a
					// generic load-failed message.
					if (responseData != null) {
						Toast.makeText(HdCommonActivity.this,
								responseData.getResultType(), Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(HdCommonActivity.this, "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}

				}
			}
		};
		callback.url(url).type(HdCommonData.class).timeout(10000);
		aQuery.transformer(t).ajax(app.createNoHead(callback));
	}
	
	//审核
	private void auditAllData(){
		// Posts the same user, role, type and student identifiers as the list query, without the
		// paging fields, and without app.createNoHead.
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
		parms.put("roleId", app.getUserInfoEntity().getRoleId());
		parms.put("recType", title);
		parms.put("docFlow", entity.getDocFlow());
		parms.put("processFlow", entity.getProcessFlow() );
		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					
					// The screen closes only when resultType is exactly 审核成功; any other success
					// text leaves it open with no message.
					if ( responseData.getResultType().equals("审核成功")) {
						Toast.makeText(HdCommonActivity.this, "审核通过", Toast.LENGTH_LONG).show();
						finish();
					}
					
				} else {
					Toast.makeText(HdCommonActivity.this, "获取数据失败!",
							Toast.LENGTH_LONG).show();
				}
			}
		};
		callback.url(Url.BASEURL+"/teacher/batchAudit").type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(10000);
		aQuery.transformer(t).ajax(callback);
		
	}
	
	

	private class MyAdapter extends BaseAdapter {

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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated once with their children cached in a ViewHolder tag; recycled rows
			// only rebind the text and the click listener.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(HdCommonActivity.this)
						.inflate(R.layout.common_item, null);
				holder.vName = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.vHuodong = (TextView) convertView
						.findViewById(R.id.huodong_tv);
				holder.vTime = (TextView) convertView
						.findViewById(R.id.date_tv);
				holder.vGroup = (LinearLayout) convertView
						.findViewById(R.id.group);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The first two labels come from the header entries; the date label is fixed text.
			holder.vName.setText(dataexList.get(0).getLabel()+" : "
					+ dataList.get(position).getActivity_speaker());
			holder.vHuodong.setText(dataexList.get(1).getLabel()+" : "
					+ dataList.get(position).getActivity_way());
			holder.vTime.setText("填写日期 ："
					+ dataList.get(position).getActivity_date());
			// The listener is set again on every bind, so a recycled row opens the record now at
			// its position.
			holder.vGroup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HdCommonActivity.this,
							HdCommonDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", title);
					// HdCommonDetailActivity reads this record back as "flow" and the record type
					// as "type".
					bundle.putSerializable("flow", (Serializable) dataList.get(position));
					intent.putExtras(bundle);
					startActivity(intent);

				}
			});

			return convertView;
		}

	}

	private static class ViewHolder {
		private TextView vName, vHuodong, vTime;
		private LinearLayout vGroup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();
			break;
		case R.id.shenhe_tv:
			// data is never null here, so only the count is checked: a null or zero number of
			// unaudited records sends no request.
			if (data.getNotAuditNum() == null || data.getNotAuditNum() == 0) {
				Toast.makeText(HdCommonActivity.this, "无数据需要审核", Toast.LENGTH_SHORT).show();
			} else {
				auditAllData();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		aQuery = null;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Coming back to this screen, for example after the detail screen closes, reloads page one
		// so that counts and audit states are refreshed.
		initData(-1);
	}

}
