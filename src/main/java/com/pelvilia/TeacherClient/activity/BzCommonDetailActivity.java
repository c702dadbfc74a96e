/*
 * Shows the detail of one record chosen on the list screen and lets a non-Head user audit that
 * single record. initView reads the type and flow extras. getData then fetches the record by its
 * data, cata and dept flows and fills the text views, and reviewData posts the single audit. The
 * audit bar is made visible only when the loaded record's auditId is not isAudit, and it is hidden
 * again for Head users.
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
import com.pelvilia.TeacherClient.entity.BzCommonEntity;
import com.pelvilia.TeacherClient.entity.BzCommondetailData;
import com.pelvilia.TeacherClient.entity.Bzcommondetailentity;

import java.util.HashMap;
import java.util.Map;

public class BzCommonDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ImageView vReturn;
	private TextView vTitle, vSure, vCancel;
	private TextView vPersonName, vPersonNum, vDiseaseName, vDiseaseType;
	private TextView vZhuguan, vQiangjiu, vDiseable;
	private RelativeLayout vReview;
	private Intent intent;
	private String type;
	private AQuery aquery;
	/**
	 * Starts empty and is replaced by the response's values on a successful load.
	 */
	private Bzcommondetailentity entity = new Bzcommondetailentity();
	/**
	 * The row entity from the list screen; its flows address both the detail request and the
	 * audit.
	 */
	private BzCommonEntity rectflow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bzcommon_detail);
		aquery = new AQuery(this);
		initView();
		getData();
	}
	private void initView(){
		vTitle = (TextView) this.findViewById(R.id.title_txt);
		vReturn = (ImageView) this.findViewById(R.id.iv_icon);
		vCancel = (TextView) this.findViewById(R.id.cancel_tv);
		vSure = (TextView) this.findViewById(R.id.tongguo_tv);
		
		vPersonName = (TextView) this.findViewById(R.id.personname_tv);
		vPersonNum = (TextView) this.findViewById(R.id.personnum_tv);
		vDiseaseName = (TextView) this.findViewById(R.id.diseasename_tv);
		vDiseaseType = (TextView) this.findViewById(R.id.disease_type);
		vZhuguan = (TextView) this.findViewById(R.id.iszhuguan_tv);
		vQiangjiu = (TextView) this.findViewById(R.id.isqiangjiu_tv);
		vDiseable = (TextView) this.findViewById(R.id.diseable_tv);
		vReview = (RelativeLayout) this.findViewById(R.id.group);
		vTitle.setVisibility(View.INVISIBLE);
		
		intent = this.getIntent();
		type = intent.getStringExtra("type");
		rectflow = (BzCommonEntity) intent.getSerializableExtra("flow");
		vReturn.setOnClickListener(this);
		vCancel.setOnClickListener(this);
		vSure.setOnClickListener(this);
	}
	private void getData() {
		String url;
		// Head users call the /kzr endpoint, which carries no roleId.
		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
			url = String.format(Url.BASEURL + "/kzr/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s" +
					"&cataFlow=%s&deptFlow=%s", app.getUserInfoEntity().getUserFlow(), type,
					rectflow.getDataFlow(),  rectflow.getCataFlow(), rectflow.getDeptFlow());
		} else {
			url = String.format(Url.BASEURL + "/teacher/resRecDeatil?userFlow=%s&roleId=%s&recType=%s" +
					"&recFlow=%s&cataFlow=%s&deptFlow=%s", app.getUserInfoEntity().getUserFlow(),
					app.getUserInfoEntity().getRoleId(), type,
					rectflow.getDataFlow(),  rectflow.getCataFlow(), rectflow.getDeptFlow());
		}
		AjaxCallback<BzCommondetailData> callback = new AjaxCallback<BzCommondetailData>() {
			@Override
			public void callback(String url, BzCommondetailData responseData, AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null
						&& status.getCode() == 200
						&& responseData.getResultId() == 200) {
					entity = responseData.getValues();
					vPersonName.setText(entity.getDisease_pName());
					vPersonNum.setText(entity.getDisease_mrNo());
					vDiseaseName.setText(entity.getDisease_diagName());
					vDiseaseType.setText(entity.getDisease_diagType());
					vZhuguan.setText(entity.getDisease_isCharge());
					vQiangjiu.setText(entity.getDisease_isRescue());
					vDiseable.setText(entity.getDisease_treatStep());
					// Unless auditId differs from isAudit, the bar keeps the layout's own
					// visibility. The Head check runs afterwards, so Head users end with the bar
					// hidden after a load.
					if (!responseData.getAuditId().equals("isAudit")) {
						vReview.setVisibility(View.VISIBLE);
					}
					if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
						vReview.setVisibility(View.GONE);
					}
				} else {
					if (responseData != null) {
						Toast.makeText(BzCommonDetailActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(BzCommonDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback.url(url).type(BzCommondetailData.class).timeout(10000);
		aquery.transformer(t).ajax(app.createNoHead(callback));
	}
	//单个审核
	private void reviewData() {
		// Posts the user, role and the record's data flow to oneAudit. Any 200 result closes the
		// screen, and the success toast appears only when resultType equals the expected text. A
		// failure keeps the screen open and shows the generic toast.
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
		parms.put("roleId", app.getUserInfoEntity().getRoleId());
		parms.put("recFlow", rectflow.getDataFlow());
		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData responseData, AjaxStatus status) {
				super.callback(url, responseData, status);
				if (responseData != null
						&& status.getCode() == 200
						&& responseData.getResultId() == 200) {
					if (responseData.getResultType().equals("交易成功")) {
						Toast.makeText(BzCommonDetailActivity.this, "审核通过!", Toast.LENGTH_LONG).show();
					}
					finish();
				} else {
					Toast.makeText(BzCommonDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
				}
			}
		};
		callback.url(Url.BASEURL + "/teacher/oneAudit").type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(10000);
		aquery.transformer(t).ajax(callback);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back icon and cancel both close the screen without auditing.
		case R.id.iv_icon:
			finish();
			break;
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.tongguo_tv://单个审核
			// The screen closes once the audit is answered, and the list screen reloads in its
			// onRestart.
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
