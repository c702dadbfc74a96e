/*
 * Lists the records of one type for one student, a page at a time, and lets a non-Head user
 * approve every unaudited record with one request. onCreate reads the title, flags and user from
 * the intent, builds the views, then initData(-1) loads page 1. Pulling down reloads page 1 and
 * pulling up appends the next page. Each successful response is stored in data, fills dataList and
 * dataexList, and refreshes MyAdapter, which reads those fields on every call. Tapping a row opens
 * CommonDetailActivity, and onRestart reloads page 1 when the user comes back.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelvilia.TeacherClient.entity.CommonData;
import com.pelvilia.TeacherClient.entity.CommonEntity;
import com.pelvilia.TeacherClient.entity.CommonExEntity;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//普通信息列表／批量审核
public class CommonActivity extends BaseFragmentActivity implements View.OnClickListener{

	private PullToRefreshListView vlistView;
	private TextView vTitle,vReview,vReqNum,vFinishNum,tips;
	private ImageView vReturn;
	private RelativeLayout rl_audit;
	private AQuery aQuery;
	private MyAdapter adapter ;
	/**
	 * Replaced on a page-1 load and added to on later pages. MyAdapter reads this field directly,
	 * so reassigning it before notifyDataSetChanged is enough.
	 */
	private List<CommonEntity> dataList = new ArrayList<CommonEntity>(); 
	/**
	 * Header entries whose first two labels prefix the name line and the number line of every row.
	 * Any non-empty dataList therefore needs at least two entries here.
	 */
	private List<CommonExEntity> dataexList = new ArrayList<CommonExEntity>(); 
	private String title; //传递过来的类型
	/**
	 * Holds the last successful response, and onClick reads its not-audited count. Until the first
	 * load succeeds it is the empty object created here.
	 */
	private CommonData data = new CommonData(); //数据
	//分页信息
	private int pageIndex = 1; //页码
	private int pageSize = 10; //条数
	private String biaoji;
	private Intent intent;
	private StudentEntity entity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		aQuery = new AQuery(this);	
		initView();
		initData(-1);
	}


	private void initView() {
		//查找
		vTitle = (TextView) this.findViewById(R.id.title_txt);
		vReturn = (ImageView) this.findViewById(R.id.iv_icon);
		vReview = (TextView) this.findViewById(R.id.shenhe_tv);
		rl_audit = (RelativeLayout) this.findViewById(R.id.rl_audit);
		vReqNum = (TextView) this.findViewById(R.id.num_tv);
		vFinishNum = (TextView) this.findViewById(R.id.finish_num_tv);
		tips = (TextView) this.findViewById(R.id.tips_id);
		//接收数据
		intent = this.getIntent();
		title = intent.getStringExtra("title");
		// A flags value of exactly 10 sends biaoJi=y to the teacher list. Any other flags value
		// sends an empty biaoJi.
		if(intent.getFlags() == 10){
			biaoji = "y";
		}else{
			biaoji = "";
		}
		// Must be present, because initData and auditAllData read its doc and process flows.
		entity = (StudentEntity) intent.getSerializableExtra("user");
		//初始化
		vTitle.setText("大病历");
		vlistView = (PullToRefreshListView) this.findViewById(R.id.listView);
		//监听
		vReturn.setOnClickListener(this);
		vReview.setOnClickListener(this);
		//批量审核显示隐藏
		if("Head".equals(app.getUserInfoEntity().getRoleId())){
			rl_audit.setVisibility(View.GONE);
		}
		adapter = new MyAdapter();
		vlistView.getRefreshableView().setAdapter(adapter);
		View v = View.inflate(this, R.layout.empt_view, null);
		((TextView) v.findViewById(R.id.wu1)).setText("暂无数据...");
		vlistView.setEmptyView(v);
		//刷新
		vlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(1);
			}
		});
	}
	
	/**
	 * A negative mode means a fresh load of page 1, and zero or above means the next page.
	 * Example: with pageIndex 2, initData(1) requests page 3; if that fails, the callback sets
	 * pageIndex back to 2, so the next pull-up asks for page 3 again.
	 */
	private void initData(int mode) {
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex += 1;
		}
		String url;
		// The Head URL leaves out roleId and biaoJi. Both URLs pass the page number and size
		// through %s, which formats the ints as decimal text.
		if("Head".equals(app.getUserInfoEntity().getRoleId())){
			url = String.format(Url.BASEURL+ "/kzr/resRecList"+ "?userFlow=%s&recType=%s"+"&doctorFlow=%s&processFlow=%s"+"&pageIndex=%s&pageSize=%s", 
					app.getUserInfoEntity().getUserFlow(),title,entity.getDocFlow(), entity.getProcessFlow(),pageIndex,pageSize);
			
		}else{
			url = String.format(Url.BASEURL+ "/teacher/resRecList"+ "?userFlow=%s&roleId=%s&recType=%s"+"&biaoJi=%s&docFlow=%s&processFlow=%s&pageIndex=%s&pageSize=%s", 
					app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),title,biaoji,entity.getDocFlow(), entity.getProcessFlow(),pageIndex,pageSize);
		}
		
		AjaxCallback<CommonData> callback = new AjaxCallback<CommonData>() {
			@Override
			public void callback(String url, CommonData data_final, AjaxStatus status) {
				super.callback(url, data_final, status);
				// Runs before the success check, so the refresh spinner stops whether the request
				// succeeds or fails.
				vlistView.onRefreshComplete();
				// Success needs all three: a parsed body, HTTP status 200 and a resultId of 200.
				if (data_final != null && status.getCode() == 200 && data_final.getResultId().intValue() == 200) {
					if(data != null){
						data = null;
					}
					data = data_final;
					//赋值
					if(!TextUtils.isEmpty(data.getReqNum())){
						vReqNum.setText("要求例数："+data.getReqNum());
					}else{
						vReqNum.setText("要求例数："+"0");
					}
					if(!TextUtils.isEmpty(data.getFinishNum())){
						vFinishNum.setText("完成例数："+data.getFinishNum());
					}else{
						vFinishNum.setText("完成例数："+"0");
					}
					
					// mode is the captured argument, so a page-1 response replaces both lists and
					// any later page is appended to them.
					if (mode < 0) {
						dataList = data_final.getDatas();
						dataexList = data_final.getHead();
						
					} else {
						dataList.addAll(data_final.getDatas());
						dataexList.addAll(data_final.getHead());
					}
					// More pages exist while the server's total is larger than the rows requested
					// so far. Example: 25 records at size 10 give BOTH after page 2 (25 > 20) and
					// pull-from-start only after page 3 (25 > 30 is false).
					if (data_final.getDataCount() > pageSize * pageIndex) {
						vlistView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						vlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else {
					// Undoes the increment made for a failed pull-up so that the same page is
					// requested again.
					if (mode >= 0) pageIndex -= 1;
					if (data_final != null) {
						Toast.makeText(CommonActivity.this, data_final.getResultType() , Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CommonActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}

			}
		};
		callback.url(url).type(CommonData.class).timeout(10000);
		aQuery.transformer(t).ajax(app.createNoHead(callback));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();//返回
			break;
			
		case R.id.shenhe_tv://以上全部审核
			// Uses the count from the last loaded response. Null or zero means there is nothing to
			// approve, so no request is sent.
			if(data.getNotAuditNum() == null || data.getNotAuditNum() == 0){
				Toast.makeText(this, "无数据需要审核", Toast.LENGTH_SHORT).show();
			}else{
				auditAllData();
			}
			break;
			
		default:
			break;
		}
		
	}
	
	//全部审核
	private void auditAllData() {
		// Sends the same user, record type and student flows that the list query uses.
		Map<String,Object> parms = new HashMap<String,Object>();
		parms.put("userFlow", app.getUserInfoEntity().getUserFlow());//审核人
		parms.put("roleId", app.getUserInfoEntity().getRoleId());//角色
		parms.put("recType", title);//检查项目
		parms.put("docFlow", entity.getDocFlow());//审核病人
		parms.put("processFlow", entity.getProcessFlow());
		
		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>(){
			
			@Override
			public void callback(String url, BaseData data, AjaxStatus status) {
				super.callback(url, data, status);
				if(data != null && status.getCode() == 200 && data.getResultId() == 200){
					// Only this exact result text shows the toast and closes the screen. A 200
					// response with any other text shows nothing and leaves the screen open.
					if(data.getResultType().equals("审核成功")){
						Toast.makeText(CommonActivity.this, "审核通过", Toast.LENGTH_LONG).show();
						finish();
					}
				}else{
					Toast.makeText(CommonActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
			
		};
		callback.url(Url.BASEURL+"/teacher/batchAudit").type(BaseData.class)
		.method(AQuery.METHOD_POST).params(parms).timeout(10000);
		aQuery.transformer(t).ajax(callback);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		aQuery = null;
	}
	
	@Override
	public void onRestart(){
		// Reloads page 1 each time the activity returns to the front, for example after
		// CommonDetailActivity closes following an approval.
		super.onRestart();
		//刷新一下
		initData(-1);
	}

	private class MyAdapter extends BaseAdapter{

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
				convertView = View.inflate(CommonActivity.this, R.layout.common_item, null);
				holder.vName = (TextView) convertView.findViewById(R.id.name_tv);
				holder.vHuodong = (TextView) convertView.findViewById(R.id.huodong_tv);
				holder.vTime = (TextView) convertView.findViewById(R.id.date_tv);
				holder.vGroup = (LinearLayout) convertView.findViewById(R.id.group);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Labels come from the first two header entries, and values come from this row's
			// entity.
			holder.vName.setText(dataexList.get(0).getLabel()+ " : "+dataList.get(position).getMr_pName());
			holder.vHuodong.setText(dataexList.get(1).getLabel()+ " : "+ dataList.get(position).getMr_no());
			holder.vTime.setText("填写日期 ："+ dataList.get(position).getOperTime());
			//跳转详情
			holder.vGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CommonActivity.this,CommonDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", title);
					bundle.putSerializable("flow", dataList.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
	
	private static class ViewHolder{
		//普通信息可能显示3行
		private LinearLayout vGroup;
		private TextView vName;
		private TextView vHuodong;
		private TextView vTime;
	}
}
