/*
 * Shows the full record for one list entry and lets non-Head users pass it with a single audit.
 * onCreate reads the entry and its type from the intent and fetches the details. The pass button
 * posts the audit, while return and cancel just close the screen. The audit bar is made visible
 * only when the loaded record is not marked audited, and it is always hidden for Head users.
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
import com.pelvilia.TeacherClient.entity.CzCommonEntity;
import com.pelvilia.TeacherClient.entity.CzCommondetailData;
import com.pelvilia.TeacherClient.entity.Czcommondetailentity;

import java.util.HashMap;
import java.util.Map;

public class CzCommonDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView vCancel;
    private TextView vSure;
    private RelativeLayout vReview;
    /**
     * Detail values from the last successful load, replaced on each load.
     */
    private Czcommondetailentity entity = new Czcommondetailentity();
    private AQuery aquery;
    /**
     * List entry passed in as flow. Its dataFlow identifies the record for both requests, and its
     * cataFlow and deptFlow also scope the detail request.
     */
    private CzCommonEntity rectflow;
    private String type;
    private Intent intent;
    private TextView vPerson;
    private TextView vNum;
    private TextView vSkillName;
    private TextView vIsSuc;
    private TextView vReasion;
    private TextView vTitle;
    private ImageView vReturn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_czcommon_detail);
        aquery = new AQuery(this);
        initView();
        getData();
    }

    private void initView() {
        vTitle=(TextView) findViewById(R.id.title_txt);
        vReturn=(ImageView) findViewById(R.id.iv_icon);
        vCancel = (TextView) findViewById(R.id.cancel_tv);
        vSure = (TextView) findViewById(R.id.tongguo_tv);
        vPerson = (TextView) findViewById(R.id.personname_tv);
        vNum = (TextView) findViewById(R.id.personnum_tv);
        vSkillName = (TextView) findViewById(R.id.skillname_tv);
        vIsSuc = (TextView) findViewById(R.id.IsSuc);
        vReasion = (TextView) findViewById(R.id.failRes);
        vReview = (RelativeLayout) findViewById(R.id.group);


        // The title text stays hidden on this screen.
        vTitle.setVisibility(View.INVISIBLE);

        intent = getIntent();
        rectflow = (CzCommonEntity) intent.getSerializableExtra("flow");
        type = intent.getStringExtra("type");


        vReturn.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        vSure.setOnClickListener(this);
    }

    private void getData() {
        String url="";
        // Head users read from kzr/resRecDeatil without roleId. Others use the teacher endpoint
        // and send their role.
        if("Head".equals(app.getUserInfoEntity().getRoleId())){
            url = String.format(Url.BASEURL
                            + "/kzr/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&deptFlow=%s",
                    app.getUserInfoEntity().getUserFlow(), type, rectflow.getDataFlow(),
                    rectflow.getCataFlow(), rectflow.getDeptFlow());
        }else {
            url = String.format(Url.BASEURL
                            + "/teacher/resRecDeatil?userFlow=%s&roleId=%s&recType=%s&recFlow=%s&cataFlow=%s&deptFlow=%s",
                    app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(), type, rectflow.getDataFlow(),
                    rectflow.getCataFlow(), rectflow.getDeptFlow());
        }



        AjaxCallback<CzCommondetailData> callback = new AjaxCallback<CzCommondetailData>() {
            @Override
            public void callback(String url, CzCommondetailData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // Success needs a parsed body, HTTP 200, and an in-body result id of 200.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    entity = responseData.getValues();

                    vPerson.setText(entity.getSkill_pName());
                    vNum.setText(entity.getSkill_mrNo());
                    vSkillName.setText(entity.getSkill_operName());
                    vIsSuc.setText(entity.getSkill_result());
                    vReasion.setText(entity.getFail_reason());
                    // Any audit id other than isAudit marks the record as still pending, so the
                    // bar is shown. An audited record leaves the bar as the layout set it.
                    if (!responseData.getAuditId().equals("isAudit")) {
                        vReview.setVisibility(View.VISIBLE);
                    }

                    // Runs after the audit check, so Head users never see the bar, whatever the
                    // audit id.
                    if("Head".equals(app.getUserInfoEntity().getRoleId())){
                        vReview.setVisibility(View.GONE);
                    }



                } else {
                    if (responseData != null) {
                        Toast.makeText(CzCommonDetailActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CzCommonDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        callback.url(url).type(CzCommondetailData.class).timeout(1000 * 10);
        aquery.transformer(t).ajax(app.createNoHead(callback));
    }

    /**
     * Posts the audit for this record only, keyed by its dataFlow. The screen closes on any
     * successful reply, but the toast appears only when the result text matches the expected
     * success text.
     */
    private void reviewData() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
        parms.put("roleId", app.getUserInfoEntity().getRoleId());
        parms.put("recFlow", rectflow.getDataFlow());


        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    if (responseData.getResultType().equals("交易成功")) {
                        Toast.makeText(CzCommonDetailActivity.this, "审核通过!", Toast.LENGTH_LONG).show();
                    }
                    // Closing returns to the list, whose restart reload then shows the new audit
                    // state.
                    finish();
                } else {
                    // A failure keeps the screen open, so the user can press pass again.
                    Toast.makeText(CzCommonDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        callback.url(Url.BASEURL + "/teacher/oneAudit").type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(1000 * 10);
        aquery.transformer(t).ajax(callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                finish();
                break;
            case R.id.tongguo_tv:
                // The screen closes once the audit is answered, with a toast from the callback.
                reviewData();
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.aquery = null;
    }
}
