/*
 * Shows one record's detail, loaded from /teacher/resRecDeatil using recType and the flows in the
 * CommonEntity passed in, and lets the teacher audit it. Loading starts in initData and repeats on
 * pull-to-refresh. The audit button is hidden when the response's auditId equals "isAudit". The
 * audit posts /teacher/oneAudit, then leaves the screen and posts RefreshEvent so
 * ExamineDataFragment reloads the doctor's student rows. The image area opens AddCaseActivity with
 * the images from the last successful load.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.AddCaseActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class ExamineDataMrDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sr_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.textView5)
    TextView personnameTv;
    @BindView(R.id.textView6)
    TextView personnumTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textView7)
    TextView sicknessnameTv;
    @BindView(R.id.textView8)
    TextView sicktypeTv;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.ll_images)
    RelativeLayout llImages;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Read from the Intent in init; onRefresh and the audit both read its fields, so it must have
     * been supplied by startActivity.
     */
    private ExamineCommonData.CommonEntity commonentity;

    /**
     * Stays null until a detail load succeeds; the image click checks for null and empty before
     * using it.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;

    private String recType;

    /**
     * recType travels as a plain string extra and the entity as a Parcelable, under the keys init
     * reads back.
     */
    public static   void startActivity(Activity act, String recType, ExamineCommonData.CommonEntity commonEntity) {
        Intent intent = new Intent(act, ExamineDataMrDetailActivity.class);
        intent.putExtra("recType",recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", commonEntity);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mrdetail;
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("大病历详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The spinner is turned on by hand because this first onRefresh call does not come from a
        // swipe gesture.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        GetRequest<CommonDetailData> params = OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/teacher/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId",SPUtil.getRoleId())
                .params("recType",recType)
                .params("recFlow",commonentity.dataFlow)
                .params("cataFlow",commonentity.cataFlow)
                .params("deptFlow",commonentity.deptFlow);
        params.execute(new SimpleJsonCallBack<CommonDetailData>() {
            @Override
            public void onSuccess(Response<CommonDetailData> response) {
                // The four text views are filled from the values object of the body; images is
                // replaced on each successful load.
                CommonDetailData.Commondetailentity commondetailentity = response.body().values;
                personnameTv.setText(commondetailentity.mr_pName);
                personnumTv.setText(commondetailentity.mr_no);
                sicknessnameTv.setText(commondetailentity.disease_pName);
                sicktypeTv.setText(commondetailentity.mr_diagType);
                images = commondetailentity.images;
                // The constant is compared first, so a null auditId falls through to showing the
                // button.
                if ("isAudit".equals(response.body().auditId)){
                    bt.setVisibility(View.GONE);
                }else {
                    bt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs whether the request succeeded or failed, so the spinner always
                // stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt, R.id.ll_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt:
                //大病历审核
                PostRequest<BaseEntity> params = OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId",SPUtil.getRoleId())
                        .params("recFlow",commonentity.dataFlow);
                params.execute(new DialogJsonCallback<BaseEntity>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("审核成功");

                        // The screen is left before the event is posted. ExamineDataFragment
                        // handles RefreshEvent on the main thread and reloads its last clicked
                        // doctor.
                        ExamineDataMrDetailActivity.this.onBackPressed();
                        EventBus.getDefault().post(new RefreshEvent());
                    }

                });
                break;
            case R.id.ll_images:
                // With no images loaded, a toast is shown and no viewer is opened.
                if (images==null||images.size()==0){
                    ToastUtil.showToast("暂无图片");
                    return;
                }
                AddCaseActivity.startActivity(this,images,false);
                break;
        }
    }
}
