/*
 * Shows one record's patient details and lets a non-Head user approve it. initView takes the
 * record type and the CommonEntity chosen in CommonActivity from the intent. initData then
 * requests the detail using that entity's data, cata and dept flows and fills the four text views.
 * Approving posts the record flow to oneAudit and closes the screen once the server accepts it;
 * the reject button only closes the screen.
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
import com.pelvilia.TeacherClient.entity.CommonEntity;
import com.pelvilia.TeacherClient.entity.CommondetailData;
import com.pelvilia.TeacherClient.entity.Commondetailentity;

import java.util.HashMap;
import java.util.Map;

//普通信息详情／单条审核
public class CommonDetailActivity extends BaseFragmentActivity implements View.OnClickListener{

	private TextView vTitle;
	private TextView vCancel;//不通过
	private TextView vSure;//通过
	private TextView vPersonName;//姓名
	private TextView vPersonNum;//住院号
	private TextView vDisaseName;//病名
	private TextView vType;
	private ImageView vReturn;
	/**
	 * Holds the approve and reject buttons. initData shows it only for records whose auditId is
	 * not isAudit, and always hides it for Head users.
	 */
	private RelativeLayout vReview;
	
	private AQuery aquery;

	private Intent intent;
	private String type;//项目
	private CommonEntity rectflow;//检查项目flow
	/**
	 * Placeholder until the detail response arrives; initData then replaces it with the response
	 * values.
	 */
	private Commondetailentity entity = new Commondetailentity();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_detail);
		aquery = new AQuery(this);	
		
		initView();
		initData();
	}

	private void initView() {
		//查找
		vTitle = (TextView) this.findViewById(R.id.title_txt);
		vReturn = (ImageView) this.findViewById(R.id.iv_icon);
		vCancel = (TextView) this.findViewById(R.id.cancel_tv);
		vSure = (TextView) this.findViewById(R.id.tongguo_tv);
		vPersonName = (TextView) this.findViewById(R.id.personname_tv);
		vPersonNum = (TextView) this.findViewById(R.id.personnum_tv);
		vDisaseName = (TextView) this.findViewById(R.id.sicknessname_tv);
		vType = (TextView) this.findViewById(R.id.sicktype_tv);
		vReview = (RelativeLayout) this.findViewById(R.id.group);
		vTitle.setVisibility(View.INVISIBLE);//标题隐藏
		//接收数据
		intent = this.getIntent();
		type = intent.getStringExtra("type");
		// Must be the Serializable CommonEntity that CommonActivity puts under flow, because
		// initData and reviewData both read its flows.
		rectflow = (CommonEntity) intent.getSerializableExtra("flow");
		//监听
		vReturn.setOnClickListener(this);
		vCancel.setOnClickListener(this);
		vSure.setOnClickListener(this);
		
	}
	
	private void initData() {
		String url;
		// Head users query the kzr endpoint without a roleId, while other roles send their roleId
		// to the teacher endpoint.
		if("Head".equals(app.getUserInfoEntity().getRoleId())){
			url = String.format(Url.BASEURL+ "/kzr/resRecDeatil"+ "?userFlow=%s&recType=%s"+"&recFlow=%s&cataFlow=%s&deptFlow=%s", 
					app.getUserInfoEntity().getUserFlow(),type,rectflow.getDataFlow(), rectflow.getCataFlow(),rectflow.getDeptFlow());
		}else{
			url = String.format(Url.BASEURL+ "/teacher/resRecDeatil"+ "?userFlow=%s&roleId=%s&recType=%s"+"&recFlow=%s&cataFlow=%s&deptFlow=%s", 
					app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),
					type,rectflow.getDataFlow(), rectflow.getCataFlow(),rectflow.getDeptFlow());
		}
		AjaxCallback<CommondetailData> callback = new AjaxCallback<CommondetailData>() {
				@Override
				public void callback(String url, CommondetailData data, AjaxStatus status) {
					super.callback(url, data, status);
					// Uses the same success test as the list screen: a parsed body, HTTP status
					// 200 and a resultId of 200.
					if (data != null && status.getCode() == 200 && data.getResultId().intValue() == 200) {
						entity = data.getValues();
						vPersonName.setText(entity.getMr_pName());
						vPersonNum.setText(entity.getMr_no());
						vDisaseName.setText(entity.getDisease_pName());
						vType.setText(entity.getMr_diagType());
						//按钮显示隐藏
						if(!data.getAuditId().equals("isAudit")){
							vReview.setVisibility(View.VISIBLE);
						}
						if("Head".equals(app.getUserInfoEntity().getRoleId())){
							vReview.setVisibility(View.GONE);
						}
						
					} else {
						if (data != null) {
							Toast.makeText(CommonDetailActivity.this, data.getResultType() , Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(CommonDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
						}
					}

				}
			};
			callback.url(url).type(CommondetailData.class).timeout(10000);
			aquery.transformer(t).ajax(app.createNoHead(callback));
	}
	
	
	//通过审核
	private void reviewData() {
		// Sends only the approver, the role and the record flow; the record type is not part of
		// the single-record request.
		Map<String,Object> parms = new HashMap<String, Object>();
		parms.put("userFlow", app.getUserInfoEntity().getUserFlow());//审核人
		parms.put("roleId", app.getUserInfoEntity().getRoleId());//角色
		parms.put("recFlow", rectflow.getDataFlow());//数据rec_flow
		
		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>(){
			
			@Override
			public void callback(String url, BaseData data,
					AjaxStatus status) {
				super.callback(url, data, status);
				if(data != null && status.getCode() == 200 && data.getResultId() == 200){
					// finish runs for any successful response, but the toast appears only for this
					// exact result text.
					if(data.getResultType().equals("交易成功")){
						Toast.makeText(CommonDetailActivity.this, "审核通过!", Toast.LENGTH_LONG).show();
					}
					finish();
				}else{
					// On failure the screen stays open, so the user can tap approve again.
					Toast.makeText(CommonDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
			
		};
		callback.url(Url.BASEURL+"/teacher/oneAudit").type(BaseData.class)
		.method(AQuery.METHOD_POST).params(parms).timeout(10000);
		aquery.transformer(t).ajax(callback);
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();//返回
			break;
			
		case R.id.tongguo_tv://通过审核
			// Closes once the audit is answered (see reviewData), so the list that reloads on
			// return through onRestart shows it.
			reviewData();
			break;
			
		case R.id.cancel_tv://不通过----目前只有返回
			finish();
			break;
			
		default:
			break;
		}
		
	}
	
	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		aquery = null;
	}
	
}
