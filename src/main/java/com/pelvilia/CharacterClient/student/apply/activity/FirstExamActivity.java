/*
 * Shows the signed-in user's first-exam application form and sends it back to the server. init
 * reads the application year from the launch intent and registers for bus events. initData then
 * fetches the form, fills four of the six lists, and keeps its flags, IDs and lists in fields that
 * the click handlers use later. Edits from the list adapters build up in one shared HttpParams,
 * which submit or againSubmit posts together with identity fields. A bus event can overwrite one
 * material entry before that list is passed to RotationMaterialActivity.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.apply.adapter.GraduationApplyAdapter;
import com.pelvilia.CharacterClient.student.model.GraduationApplyEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.MsgEvent;
import com.pelvilia.CharacterClient.util.CommProgressDialog;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Layout fields are filled by ButterKnife.bind in onCreate; every other field stays null until
 * initData or its onSuccess callback sets it.
 */
public class FirstExamActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view_person)
    RecyclerView recycleViewPerson;
    @BindView(R.id.recycle_view_apply)
    RecyclerView recycleViewApply;
    @BindView(R.id.recycle_view_common)
    RecyclerView recycleViewCommon;
    @BindView(R.id.recycle_view_material)
    RecyclerView recycleViewMaterial;
    @BindView(R.id.recycle_view_rotation)
    RecyclerView recycleViewRotation;
    @BindView(R.id.recycle_view_examine)
    RecyclerView recycleViewExamine;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.exam_title)
    TextView examineTitle;
    /**
     * Created and shown in initData, then dismissed by whichever callback of the form request
     * runs.
     */
    private CommProgressDialog dialog;
    /**
     * Both come from the form response; recruitFlow goes with every later request, doctorFlow only
     * with a resubmission.
     */
    private String recruitFlow, doctorFlow;
    /**
     * Shared accumulator: initData seeds it, adapter edit callbacks write to it, and submit or
     * againSubmit add identity fields and post the whole set.
     */
    private HttpParams mHttpParams;
    /**
     * Material entries from the response; getMsg changes one of them in place, and the
     * apply_material click hands the list to RotationMaterialActivity.
     */
    private ArrayList<GraduationApplyEntity.CommonBean> materialBean;
    /**
     * Rotation entries from the response, passed as a Parcelable list on the rotation_desc click.
     */
    private List<GraduationApplyEntity.DataListBean> dataList;
    /**
     * Each is "Y" when that kind of submit is allowed; onViewClicked tests them separately, and
     * the button is hidden only when both are null.
     */
    private String newSubmitButton, submitButton;
    /**
     * Replaced once per section in onSuccess, so afterwards it points to whichever section adapter
     * was created last.
     */
    GraduationApplyAdapter applyAdapter;
    /**
     * Sent as "applyYear" on either submit; it is null when the launch intent has no "currYear"
     * extra.
     */
    private String applyYear;

    /**
     * The intent built here carries no "currYear" extra, so applyYear will be null for screens
     * opened this way.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FirstExamActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_graduation_apply;
    }

    @Override
    protected void init() {
        // The key matches the extra that GraduationApplyActivity puts before it starts this
        // screen.
        applyYear = getIntent().getStringExtra("currYear");
        // Needed so getMsg receives MsgEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        // Each of the six lists gets a vertical layout manager and a thin divider, but only
        // person, apply, common and examine get an adapter in this class.
        tvTitle.setText("首考申请");
        recycleViewPerson.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPerson.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewApply.setLayoutManager(new LinearLayoutManager(this));
        recycleViewApply.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewCommon.setLayoutManager(new LinearLayoutManager(this));
        recycleViewCommon.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        recycleViewMaterial.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewRotation.setLayoutManager(new LinearLayoutManager(this));
        recycleViewRotation.addItemDecoration(DividerUtil.getThinDivider(this));
        recycleViewExamine.setLayoutManager(new LinearLayoutManager(this));
        recycleViewExamine.addItemDecoration(DividerUtil.getThinDivider(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The dialog is dismissed in onSuccess and in onError.
        dialog = UiUtils.createMyDialog(this, "加载中");
        dialog.show();
        // A fresh set on every load, so values seeded or edited before a reload are dropped.
        mHttpParams = new HttpParams();
        // Tagging with this activity groups the request under it; the two submits and the
        // registration calls use the same tag.
        OkGo.<GraduationApplyEntity>get(HttpConfig.ASSE_APPLICATION_MAIN)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<GraduationApplyEntity>() {
                    @Override
                    public void onSuccess(final Response<GraduationApplyEntity> response) {
                        dialog.dismiss();
                        GraduationApplyEntity entity = response.body();
                        recruitFlow = entity.recruitFlow;
                        newSubmitButton = entity.newSubmitButton;
                        submitButton = entity.submitButton;
                        // If either flag is present, even with a value other than "Y", the button
                        // stays visible.
                        if (submitButton == null && newSubmitButton == null){
                            btnSubmit.setVisibility(View.GONE);
                        }
                        //个人信息
                        applyAdapter = new GraduationApplyAdapter(entity.doctorInfo, FirstExamActivity.this);
                        recycleViewPerson.setAdapter(applyAdapter);
                        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GraduationApplyEntity.CommonBean dataBean = (GraduationApplyEntity.CommonBean) adapter.getData().get(position);
                                DialogUtil.CostumerDialog(FirstExamActivity.this, dataBean.value);
                            }
                        });
                        //申请信息
                        applyAdapter = new GraduationApplyAdapter(entity.examinationInfo, FirstExamActivity.this);
                        // The spinner picks the registration mode: position 1 sends "1", position
                        // 2 sends "0", and any other position (for example 0) sends nothing.
                        applyAdapter.setSpinnerSelect(new GraduationApplyAdapter.SpinnerSelect() {
                            @Override
                            public void spinnerPosition(int position) {
                                LogUtil.d(TAG, "position-" + position);
                                if (position==1){
                                    TrainingRegistrationManual("1");
                                }else if (position==2){
                                    TrainingRegistrationManual("0");
                                }
                            }
                        });
                        recycleViewApply.setAdapter(applyAdapter);
                        // Each edit is stored under the key the adapter reports, so a later edit
                        // to the same field is what gets submitted.
                        applyAdapter.setEditContent(new GraduationApplyAdapter.EditContent() {
                            @Override
                            public void edit(String key, String value) {
                                mHttpParams.put(key, value);
                            }
                        });
                        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                GraduationApplyEntity.CommonBean dataBean = (GraduationApplyEntity.CommonBean) adapter.getData().get(position);
                                DialogUtil.CostumerDialog(FirstExamActivity.this, dataBean.value);
                            }
                        });
                        //公共课成绩
                        applyAdapter = new GraduationApplyAdapter(entity.publicCourseScore, FirstExamActivity.this);
                        recycleViewCommon.setAdapter(applyAdapter);
                        applyAdapter.setEditContent(new GraduationApplyAdapter.EditContent() {
                            @Override
                            public void edit(String key, String value) {
                                mHttpParams.put(key, value);
                            }
                        });
                        //申请材料
                        materialBean = (ArrayList<GraduationApplyEntity.CommonBean>) entity.examinationMaterials;
                        //审核意见
                        if (entity.auditOpinion != null) {
                            applyAdapter = new GraduationApplyAdapter(entity.auditOpinion, FirstExamActivity.this);
                            recycleViewExamine.setAdapter(applyAdapter);
                        } else {
                            examineTitle.setVisibility(View.GONE);
                        }
                        dataList = entity.dataList;
                        doctorFlow = entity.doctorFlow;
                        // The last examination-info entry is treated as the manual-registration
                        // field and seeded with its current value, so it is sent even if never
                        // touched.
                        GraduationApplyEntity.CommonBean manual = entity.examinationInfo.get(entity.examinationInfo.size() - 1);
                        mHttpParams.put(manual.inputId, manual.value);
                        // Every score is seeded, so one never edited is still sent. An empty list
                        // runs zero times.
                        for (int i = 0; i < entity.publicCourseScore.size(); i++) {
                            mHttpParams.put(entity.publicCourseScore.get(i).inputId, entity.publicCourseScore.get(i).value);
                        }
                    }

                    @Override
                    public void onError(Response<GraduationApplyEntity> response) {
                        // The base callback runs first, then the loading dialog is closed; no form
                        // fields are filled on failure.
                        super.onError(response);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread and writes into the second-to-last material entry; with four
     * entries, index 2 gets msgEvent.msg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MsgEvent msgEvent) {
        materialBean.get(materialBean.size() - 2).value = msgEvent.msg;
    }

    /**
     * Clicks that need response data (rotation, material, submit) read fields that only the form
     * request's onSuccess fills.
     */
    @OnClick({R.id.iv_back,R.id.apply_material, R.id.btnSubmit, R.id.rotation_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rotation_desc:
                Intent intent = new Intent(this, RotationActivity.class);
                // The cast relies on the list being an ArrayList of Parcelable entries at runtime.
                intent.putParcelableArrayListExtra("dataList", (ArrayList<? extends Parcelable>) dataList);
                startActivity(intent);
                break;
            case R.id.apply_material:
                Intent intent1 = new Intent(this, RotationMaterialActivity.class);
                intent1.putParcelableArrayListExtra("materialBean", materialBean);
                intent1.putExtra("recruitFlow", recruitFlow);
                startActivity(intent1);
                break;
            case R.id.btnSubmit:
                // The two checks are independent: if both flags are "Y", submit and againSubmit
                // both run and both post the same shared params.
                if ("Y".equals(submitButton)) {
                    submit();
                }
                if ("Y".equals(newSubmitButton)) {
                    againSubmit();
                }
                break;
        }
    }

    /*操作培训登记方式*/
    private void TrainingRegistrationManual(final String registeManua){
        OkGo.<BaseEntity>get(HttpConfig.SAVE_DOC_REGISTE_MANUA)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("recruitFlow",recruitFlow)
                .params("registeManua",registeManua)
                .execute(new SimpleJsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        OkGo.<BaseEntity>get(HttpConfig.SAVE_TEM_REGISTE_MANUA)
                                .tag(FirstExamActivity.this)
                                .params("userFlow",SPUtil.getUserFlow())
                                .params("recruitFlow",recruitFlow)
                                .params("registeManua",registeManua)
                                .execute(new SimpleJsonCallBack<BaseEntity>() {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        ToastUtil.showToast("操作成功");
                                    }
                                });
                    }
                });
    }

    private void submit() {
        // Identity fields are added just before posting, so they go with whatever the adapters
        // have collected; the server's resultType text is shown, then the screen closes.
        mHttpParams.put("userFlow", SPUtil.getUserFlow());
        mHttpParams.put("recruitFlow", recruitFlow);
        mHttpParams.put("applyYear", applyYear);
        OkGo.<BaseEntity>post(HttpConfig.ASSE_APPLY)
                .tag(this)
                .params(mHttpParams)
                .execute(new SimpleJsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(response.body().resultType);
                        onBackPressed();
                    }
                });
    }

    private void againSubmit() {
        // Same as submit, except it posts to the resubmission endpoint and also adds doctorFlow
        // from the form response.
        mHttpParams.put("doctorFlow", doctorFlow);
        mHttpParams.put("userFlow", SPUtil.getUserFlow());
        mHttpParams.put("recruitFlow", recruitFlow);
        mHttpParams.put("applyYear", applyYear);
        OkGo.<BaseEntity>post(HttpConfig.RE_ASSE_APPLY)
                .tag(this)
                .params(mHttpParams)
                .execute(new SimpleJsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(response.body().resultType);
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
