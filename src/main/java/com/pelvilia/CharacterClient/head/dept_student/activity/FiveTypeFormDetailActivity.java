/*
 * Shows one record's detail and lets the user approve it. The starter puts recType, recFlow,
 * cataFlow and deptFlow into the Intent, and init reads them. initData starts the spinner and
 * calls onRefresh, which fetches the detail, fills four text views and keeps the returned images
 * list. Tapping the right icon posts recFlow to the one-item audit endpoint. On success it shows a
 * toast, leaves the screen and posts a RefreshEvent on EventBus. Tapping the image area opens
 * AddCaseActivity with the stored images, but only when a detail load has supplied a non-empty
 * list.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.AddCaseActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 病例(MR、病种、技能、手术)、教学活动数据详情
 */
public class FiveTypeFormDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    /**
     * This icon is the audit button; initViews swaps its image for the save drawable, and
     * onSuccess hides it once the record is marked audited.
     */
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    
    @BindView(R.id.sr_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    
    @BindView(R.id.textView5)
    TextView personnameTv;
    
    @BindView(R.id.textView6)
    TextView personnumTv;
    
    @BindView(R.id.textView7)
    TextView sicknessnameTv;
    
    @BindView(R.id.textView8)
    TextView sicktypeTv;
    
    /**
     * This tappable area opens the image viewer; onViewClicked checks the stored images before
     * opening it.
     */
    @BindView(R.id.ll_images)
    RelativeLayout llImages;
    
    private String recType;
    
    private String recFlow;
    
    private String cataFlow;
    
    private String deptFlow;
    
    /**
     * Set only by a successful onRefresh. The field is null before the first reply and is
     * reassigned on each later refresh.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, FiveTypeFormDetailActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }
    
    @Override
    protected void init() {
        recType = getIntent().getStringExtra("recType");
        recFlow = getIntent().getStringExtra("recFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        deptFlow = getIntent().getStringExtra("deptFlow");
    }
    
    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_save);
    }
    
    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }
    
    @Override
    protected void initData() {
        // The spinner is switched on by hand because a direct onRefresh call does not trigger the
        // SwipeRefreshLayout animation; onFinish clears it.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
    
    @OnClick({R.id.iv_back, R.id.iv_right_icon, R.id.ll_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                // The audit request sends only userFlow, roleId and recFlow; recType, cataFlow and
                // deptFlow play no part in it.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", recFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                onBackPressed();
                                // Closes this screen, then broadcasts a RefreshEvent on the
                                // default EventBus so registered screens can react; no result data
                                // is passed back through the Intent.
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });
                break;
            case R.id.ll_images:
                // Covers two states: null before any detail has loaded, and an empty list from the
                // server. Either one shows a toast and opens nothing.
                if (images == null || images.size() == 0) {
                    ToastUtil.showToast("暂无图片");
                    return;
                }
                // Hands over the list stored by the last successful onRefresh, passing it by
                // reference.
                AddCaseActivity.startActivity(this, images, false);
                break;
        }
    }
    
    @Override
    public void onRefresh() {
        // Unlike the request in DiseaseDetailActivity, no roleId is sent with this detail request.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/kzr/resRecDeatil")
             .tag(this)
             .params("userFlow", SPUtil.getUserFlow())
             .params("recType", recType)
             .params("recFlow", recFlow)
             .params("cataFlow", cataFlow)
             .params("deptFlow", deptFlow)
             .execute(new DialogJsonCallback<CommonDetailData>(this) {
                 @Override
                 public void onSuccess(Response<CommonDetailData> response) {
                     // The mr_ fields fill the name, number and diagnosis type views, while the
                     // third view takes disease_pName from the same model.
                     CommonDetailData.Commondetailentity entity = response.body().values;
                     personnameTv.setText(entity.mr_pName);
                     personnumTv.setText(entity.mr_no);
                     sicknessnameTv.setText(entity.disease_pName);
                     sicktypeTv.setText(entity.mr_diagType);
                     // Keeps the returned list for the image-area click; a reply without images
                     // leaves the field null, and the click guard catches that.
                     images = entity.images;
                     // Only an auditId of exactly "isAudit" hides the audit icon, so an audited
                     // record can no longer be submitted from this screen. Any other value leaves
                     // the icon shown.
                     if ("isAudit".equals(response.body().auditId)) {
                         ivRightIcon.setVisibility(View.GONE);
                     }
                 }
                 
                 @Override
                 public void onFinish() {
                     super.onFinish();
                     // Runs when the request ends, so the spinner stops even if onSuccess was not
                     // reached.
                     swipeRefreshLayout.setRefreshing(false);
                 }
             });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mrdetail;
    }
}
