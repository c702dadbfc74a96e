/*
 * Shows one surgery record's details and lets a non-Head user approve it. initView reads the
 * record ("flow") and record type ("type") passed by SsCommonActivity. getData then uses the
 * record's dataFlow, cataFlow and deptFlow to fetch and fill in the details. The approve button
 * runs reviewData for the same dataFlow; a successful reply closes the screen, and the list screen
 * reloads when it restarts. Head users query the kzr detail endpoint and always have the audit bar
 * hidden.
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
import com.pelvilia.TeacherClient.entity.SsCommonEntity;
import com.pelvilia.TeacherClient.entity.SsCommondetailData;
import com.pelvilia.TeacherClient.entity.Sscommondetailentity;

import java.util.HashMap;
import java.util.Map;

public class SsCommonDetailActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageView vReturn;
    private TextView vPersonName;
    private TextView vPersonNum;
    private TextView vOpertion;
    private TextView vZhiwu;
    private TextView vTips;
    private RelativeLayout vReview;
    private TextView vSure;
    private TextView vCancel;
    private TextView vTitle;
    /**
     * Detail values from the last successful response; it stays an empty object until then.
     */
    private Sscommondetailentity entity = new Sscommondetailentity();
    /**
     * Record passed from the list. Its dataFlow is sent as recFlow for both the detail request and
     * the audit.
     */
    private SsCommonEntity rectflow;
    private Intent intent;
    private AQuery aquery;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sscommon_detail);
        aquery = new AQuery(this);
        // initView must run before getData, which needs rectflow and type from the intent.
        initView();
        getData();
    }

    /**初始化ui*/
    private void initView() {
        vTitle = (TextView) findViewById(R.id.title_txt);
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vCancel = (TextView) findViewById(R.id.cancel_tv);
        vSure = (TextView) findViewById(R.id.tongguo_tv);
        vPersonName = (TextView) findViewById(R.id.personname_tv);
        vPersonNum = (TextView) findViewById(R.id.personnum_tv);
        vOpertion = (TextView) findViewById(R.id.opertionname_tv);
        vZhiwu = (TextView) findViewById(R.id.zhiwu_tv);
        vTips = (TextView) findViewById(R.id.tips_tv);
        vReview = (RelativeLayout) findViewById(R.id.group);

        vTitle.setVisibility(View.INVISIBLE);
        /**
         * 数据传递
         * */
        intent = getIntent();
        rectflow = (SsCommonEntity) intent.getSerializableExtra("flow");
        type = intent.getStringExtra("type");

        vReturn.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        vSure.setOnClickListener(this);

    }

    /**
     * 获取详情数据
     * */
    private void getData(){
        String url ;
        // Head uses the kzr endpoint without a roleId, while other roles send roleId to the
        // teacher endpoint.
        if ("Head".equals(app.getUserInfoEntity().getRoleId())){
            url = String.format(Url.BASEURL + "/kzr/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&deptFlow=%s",
                    app.getUserInfoEntity().getUserFlow(),type,rectflow.getDataFlow(),rectflow.getCataFlow(),rectflow.getDeptFlow());
        }else {
            url = String.format(Url.BASEURL + "/teacher/resRecDeatil?userFlow=%s&roleId=%s&recType=%s&recFlow=%s&cataFlow=%s&deptFlow=%s",
                    app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),type,rectflow.getDataFlow(),rectflow.getCataFlow(),rectflow.getDeptFlow());
        }

        AjaxCallback<SsCommondetailData> callback = new AjaxCallback<SsCommondetailData>(){
            @Override
            public void callback(String url, SsCommondetailData object,  AjaxStatus status) {
                super.callback(url, object, status);

                // Success needs a parsed body, HTTP 200 and a resultId of 200.
                if (object != null && status.getCode() == 200 && object.getResultId() == 200){
                    entity = object.getValues();
                    vPersonName.setText(entity.getOperation_pName());
                    vPersonNum.setText(entity.getOperation_mrNo());
                    vOpertion.setText(entity.getOperation_operName());
                    vZhiwu.setText(entity.getOperation_operRole());
                    vTips.setText(entity.getOperation_memo());
                    // The audit bar is shown for records whose auditId isn't "isAudit", then
                    // hidden again for Head users. The Head check runs last, so it always wins.
                    if (!object.getAuditId().equals("isAudit")){
                        vReview.setVisibility(View.VISIBLE);
                    }


                    if ("Head".equals(app.getUserInfoEntity().getRoleId())){
                        vReview.setVisibility(View.GONE);
                    }



                }else if (object != null){
                    // A parsed body with a non-success result shows the server's resultType text
                    // as the message.
                    Toast.makeText(SsCommonDetailActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(SsCommonDetailActivity.this,
                            "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        callback.url(url)
                .type(SsCommondetailData.class).timeout(10000);
        aquery.transformer(t).ajax(app.createNoHead(callback));

    }

    /**
     *  单条审核
     *  参数： userFlow 用户id
     *  roleId  角色id
     *  recFlow 记录id
     * */
    private void reviewData() {
        // Approves only this record, identified by its dataFlow sent as recFlow.
        Map<String, Object> parms = new HashMap<>();

        parms.put("userFlow", app.getUserInfoEntity().getUserFlow());
        parms.put("roleId", app.getUserInfoEntity().getRoleId());
        parms.put("recFlow", rectflow.getDataFlow());

        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>(){
            @Override
            public void callback(String url, BaseData object,  AjaxStatus status) {
                super.callback(url, object, status);

                if (object != null && status.getCode() == 200 && object.getResultId() == 200){

                    // Any successful reply closes the screen, but the approval toast appears only
                    // when resultType is "交易成功". A failed reply keeps the screen open and shows an
                    // error toast.
                    if (object.getResultType().equals("交易成功")){
                        Toast.makeText(SsCommonDetailActivity.this, "审核通过!", Toast.LENGTH_LONG).show();
                    }
                    finish();
                }else {
                    Toast.makeText(SsCommonDetailActivity.this,
                            "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        callback.url(Url.BASEURL + "/teacher/oneAudit")
                .type(BaseData.class).method(AQuery.METHOD_POST).params(parms).timeout(10000);
        aquery.transformer(t).ajax(callback);
    }

    /**
     * 点击事件监听
     * */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                finish();
                break;
            case R.id.tongguo_tv:
                // The screen closes once the audit is answered.
                reviewData();
                break;
            // Cancel closes the screen without sending anything.
            case R.id.cancel_tv:
                finish();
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
