/*
 * Shows one activity record and lets a teacher approve it. onCreate reads the record type and the
 * HdCommonEntity passed as "flow", then getData fetches the record from the head-role or the
 * teacher endpoint and fills four text fields. The approve row is made visible only for records
 * the server does not mark as audited, and it is hidden for a head-role user. Approving posts the
 * record's dataFlow and closes the screen on success. Back and cancel simply close the screen.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.TeacherClient.entity.HdCommonEntity;
import com.pelvilia.TeacherClient.entity.HdCommondetailData;
import com.pelvilia.TeacherClient.entity.Hdcommondetailentity;

import java.util.HashMap;
import java.util.Map;

public class HdCommonDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView vTitle, vCancel, vSure;
	private ImageView vReturn;
	private AQuery aquery;
	private Intent intent;
	private String type ;
	/**
	 * Row entity from the list screen; its dataFlow, cataFlow and deptFlow identify the record, so
	 * getData and reviewData need it non-null.
	 */
	private HdCommonEntity rectflow ;
	/**
	 * Replaced by the response values once they load, and read only inside that callback.
	 */
	private Hdcommondetailentity entity = new Hdcommondetailentity();
	private RelativeLayout vReview ;
	//活动名称，活动时间，活动主讲人，活动内容

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hdcommon_detail);
		aquery = new AQuery(this);
		initView();
		getData();
	}

	private TextView vHdName, vHdTime, vHdPerson, vHdNei ;
	private void initView() {
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vCancel = (TextView) findViewById(R.id.cancel_tv);
		vSure = (TextView) findViewById(R.id.tongguo_tv);
		vHdName = (TextView) findViewById(R.id.hdname_tv);
		vHdTime = (TextView) findViewById(R.id.hdtime_tv);
		vHdPerson = (TextView) findViewById(R.id.hdperson_tv);
		vHdNei = (TextView) findViewById(R.id.hdnr_tv);
		vReview = (RelativeLayout) findViewById(R.id.group) ;
		vTitle.setVisibility(View.INVISIBLE);
		
		intent = getIntent();
		type = intent.getStringExtra("type");
		rectflow = (HdCommonEntity) intent.getSerializableExtra("flow");
		
		
		vReturn.setOnClickListener(this);
		vCancel.setOnClickListener(this);
		vSure.setOnClickListener(this);
	}


	private void getData() {
		String url = "" ;
		// 判断是否是主任
		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
			// Head users query the /kzr path without a roleId, while teachers add theirs. Both
			// send dataFlow as recFlow, plus cataFlow and deptFlow.
			url = String.format(Url.BASEURL + "/kzr/resRecDeatil?userFlow=%s&recType=%s"
					+ "&recFlow=%s&cataFlow=%s&deptFlow=%s", app
					.getUserInfoEntity().getUserFlow(), type, rectflow.getDataFlow(),
					rectflow.getCataFlow(), rectflow.getDeptFlow());
		} else {
			url = String	
					.format(Url.BASEURL
							+ "/teacher/resRecDeatil?userFlow=%s&roleId=%s&recType=%s&recFlow=%s"
							+ "&cataFlow=%s&deptFlow=%s", app
							.getUserInfoEntity().getUserFlow(), app
							.getUserInfoEntity().getRoleId(),type,rectflow.getDataFlow(),
							rectflow.getCataFlow(),rectflow.getDeptFlow());
		}
		
		AjaxCallback<HdCommondetailData> callback = new AjaxCallback<HdCommondetailData>() {
			@Override
			public void callback(String url, HdCommondetailData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					entity = responseData.getValues() ;
					vHdName.setText(entity.getActivity_way());
					vHdTime.setText(entity.getActivity_period());
					vHdPerson.setText(entity.getActivity_speaker());
					vHdNei.setText(entity.getActivity_content());
					// This is the only place visibility is raised, so a record whose auditId is
					// "isAudit" keeps the layout's initial state.
					if (!responseData.getAuditId().equals("isAudit")) {
						vReview.setVisibility(View.VISIBLE);
					}
					
					// 如果是主任则不显示审核按钮
					
					if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
						// This check runs after the auditId check, so the head-role rule overrides
						// it.
						vReview.setVisibility(View.GONE);
					}
					
					
				} else {
					// A server-reported failure shows its resultType; a missing body shows a
					// generic load-failed message.
					if (responseData != null) {
						Toast.makeText(HdCommonDetailActivity.this,
								responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(HdCommonDetailActivity.this,
								"获取数据失败!", Toast.LENGTH_LONG).show();
					}
					
				}
			}
		};
		callback.url(url).type(HdCommondetailData.class).timeout(10000);
		aquery.transformer(t).ajax(app.createNoHead(callback));
	}
	
	
	//单个审核


	private void reviewData() {
		// Only the user, the role and the record's dataFlow as recFlow are posted, unlike the
		// batch audit, which sends the student and type.
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
		parms.put("roleId", app.getUserInfoEntity().getRoleId());
		parms.put("recFlow", rectflow.getDataFlow()) ;
		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					// Any successful response closes the screen, and the approval toast appears
					// only when resultType is exactly 交易成功. A failed response keeps the screen
					// open.
					if ( responseData.getResultType().equals("交易成功")) {
						Toast.makeText(HdCommonDetailActivity.this, "审核通过!", Toast.LENGTH_LONG).show();
					}
					finish();
				} else {
					Toast.makeText(HdCommonDetailActivity.this, "获取数据失败!",
							Toast.LENGTH_LONG).show();
				}
			}
		};
		// POST with a 10000 ms timeout, sent without app.createNoHead.
		callback.url(Url.BASEURL+"/teacher/oneAudit").type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(10000);
		aquery.transformer(t).ajax(callback);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();
			break;
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.tongguo_tv:
		
			// The screen closes once the audit is answered, so the list resumes after it.
			reviewData();
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		aquery = null;
	}
	

}
