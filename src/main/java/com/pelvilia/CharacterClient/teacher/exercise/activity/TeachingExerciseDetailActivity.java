/*
 * Shows a teacher exercise as a list of form inputs and posts the entered values back to the
 * server. The exercise is either a new one, when no flow id is given, or an existing one loaded by
 * its flow id. requestData picks the add or show endpoint by whether activityFlows is empty,
 * splits the returned inputs into hidden and shown lists, and attaches a submit footer, a
 * pass/fail footer, or none, plus a camera icon, based on requestFlag and the server's action
 * flags. A footer click runs checkData, which rebuilds params from both lists, then submit, which
 * posts params and closes the screen with a result on success.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.TeacherExerciseDetailAdapter;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingExerciseDetailActivity extends BaseRecyclerViewActivity {

    public static final String TAG = TeachingExerciseDetailActivity.class.getSimpleName();
    /**
     * Flow id from the intent. When it is null or empty the exercise is new, which changes the
     * endpoint, the page title, and whether submitRole is sent.
     */
    private String activityFlows;
    private boolean canEdit = true;
    /**
     * Form values keyed by inputId. Every checkData call replaces this map and submit reads it, so
     * the pass/unpass handlers add activityStatus only after checkData has rebuilt it.
     */
    Map<String, String> params;

    private String activityStatus = "";

    /**
     * A value of 2 puts the screen in audit mode, with a read-only adapter and the pass/fail
     * footer. It stays 0 when the screen is launched through the overload that passes
     * activityStatus.
     */
    private int requestFlag;

    /**
     * Passes requestFlag but puts no activityStatus in the intent, so init reads activityStatus as
     * null.
     */
    public static void startActivityForResult(Activity activity, String activityFlow,  int requestCode,int requestFlag) {
        Intent intent = new Intent(activity, TeachingExerciseDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        intent.putExtra("requestFlag", requestFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes no requestFlag, so init reads it as 0 and the screen is never in audit mode.
     */
    public static void startActivityForResult(Activity activity, String activityFlow, int requestCode, String activityStatus) {
        Intent intent = new Intent(activity, TeachingExerciseDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        intent.putExtra("activityStatus", activityStatus);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Inputs marked isHidden never become rows, but checkData still copies their values into the
     * submitted params. showentitys becomes the adapter data.
     */
    List<InputEntity> hiddenentitys;
    List<InputEntity> showentitys;
    /**
     * Taken from the latest load response and sent back on submit, but only for an existing
     * exercise.
     */
    private String submitRole = "";

    @Override
    protected void init() {
        // Each launcher leaves one extra unset: one leaves activityStatus null, the other leaves
        // requestFlag at its default of 0.
        activityFlows = getIntent().getStringExtra("activityFlow");
        requestFlag = getIntent().getIntExtra("requestFlag",0);
        activityStatus = getIntent().getStringExtra("activityStatus");
    }

    private TeacherExerciseDetailAdapter teacherExerciseDetailAdapter;

    /**
     * Builds both footers once and keeps them in fields; requestData decides after each load which
     * one, if any, is attached. This method reads requestFlag and activityStatus, so it relies on
     * init having set them first.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        teacherExerciseDetailAdapter = new TeacherExerciseDetailAdapter(null, this);
        footerview = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        footerview.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when every required shown input has a value.
                if (checkData())
                    submit();
            }
        });
        footerview_audit = getLayoutInflater().inflate(R.layout.footer_audit, null, false);

        footerview_audit.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkData()) {
                    // The status is put after checkData returns, because checkData swaps in a new
                    // map and would drop any key added before it.
                    params.put("activityStatus", "pass");
                    submit();
                }
            }
        });
        footerview_audit.findViewById(R.id.tv_nopass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkData()) {
                    params.put("activityStatus", "unpass");
                    submit();
                }
            }
        });
        // In audit mode (requestFlag 2) the adapter shows the fields read-only.
        if(requestFlag==2)
            teacherExerciseDetailAdapter.setReadOnly(true,activityStatus);
        else
            teacherExerciseDetailAdapter.setReadOnly(false,activityStatus);


        return teacherExerciseDetailAdapter;
    }

    @Override
    protected boolean canRefresh() {
        // Pull-to-refresh is turned off; here the form reloads through onRefresh, which
        // onActivityResult calls.
        return false;
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {

        // For a new exercise, addActivity is called without an activityFlow param.
        if (TextUtils.isEmpty(activityFlows)) {

            OkGo.<EditEntity>post(HttpConfig.BASEURL + "/teacher/addActivity")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())

                    .execute(new RecycleViewCallBack<EditEntity>(refreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            List<InputEntity> inputs = response.body().inputs;
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();

                            submitRole = response.body().submitRole;
                            // Example: inputs A (hidden), B and C give hiddenentitys [A] and
                            // showentitys [B, C]. Only B and C become rows, yet checkData still
                            // sends A's value.
                            for (InputEntity entity : inputs) {
                                if (entity.isHidden)
                                    hiddenentitys.add(entity);
                                else
                                    showentitys.add(entity);
                            }
                            // Clears any footer first, so a reload starts with none and adds one
                            // again only if the new response allows it.
                            teacherExerciseDetailAdapter.removeAllFooterView();
                            final MonthlyEvaluationDetailEntity.ActionBean action = response.body().action;
                            // With no action object, no footer is added and the camera icon is
                            // left in its current state.
                            if (action != null) {
                                if (!TextUtils.isEmpty(action.upload)) {
                                    ivRightIcon.setVisibility(View.VISIBLE);
                                    ivRightIcon.setImageResource(R.drawable.ic_camera);
                                    ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AddTeacherExerciseImgActivity.startActivity(TeachingExerciseDetailActivity.this,activityFlows);
                                        }
                                    });
                                } else {
                                    ivRightIcon.setVisibility(View.GONE);

                                }
                                // The submit footer appears only when the action's save field is
                                // non-empty.
                                if (!TextUtils.isEmpty(action.save)) {
                                    teacherExerciseDetailAdapter.setFooterView(footerview);
                                }
                            }
                            return showentitys;
                        }
                    });

        } else {


            // For an existing exercise, the flow id is sent so the server returns that exercise's
            // inputs.
            OkGo.<EditEntity>post(HttpConfig.BASEURL + "/teacher/showActivity")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("activityFlow", this.activityFlows)

                    .execute(new RecycleViewCallBack<EditEntity>(refreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            List<InputEntity> inputs = response.body().inputs;
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();
                            submitRole = response.body().submitRole;
                            for (InputEntity entity : inputs) {
                                if (entity.isHidden)
                                    hiddenentitys.add(entity);
                                else
                                    showentitys.add(entity);
                            }
                            teacherExerciseDetailAdapter.removeAllFooterView();
                            // Audit mode ignores the action flags: the camera icon is hidden and
                            // the pass/fail footer is always shown.
                            if(requestFlag==2){
                                ivRightIcon.setVisibility(View.GONE);
                                teacherExerciseDetailAdapter.setFooterView(footerview_audit);
                            }else {

                                // Uses the same action rules as the add branch, but the null check
                                // sits inside each condition. So a missing action here hides the
                                // camera icon instead of leaving it unchanged.
                                MonthlyEvaluationDetailEntity.ActionBean action = response.body().action;
                                if (action != null && !TextUtils.isEmpty(action.upload)) {
                                    ivRightIcon.setVisibility(View.VISIBLE);
                                    ivRightIcon.setImageResource(R.drawable.ic_camera);
                                    ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AddTeacherExerciseImgActivity.startActivity(TeachingExerciseDetailActivity.this,activityFlows);
                                        }
                                    });
                                } else {
                                    ivRightIcon.setVisibility(View.GONE);

                                }
                                if (action != null && !TextUtils.isEmpty(action.save)) {
                                    teacherExerciseDetailAdapter.setFooterView(footerview);

                                }

                            }
                            return showentitys;
                        }
                    });
        }
    }

    @Override
    public int setPageTitle() {
        // An empty flow id selects the "add" title; otherwise the "show" title is used.
        if (TextUtils.isEmpty(activityFlows))
            return R.string.add_teacher_exercise;
        else
            return R.string.show_teacher_exercise;
    }

    private View footerview;

    private View footerview_audit;

    private void submit() {
        // For a new exercise activityFlows is empty, so the submitRole key is left out.
        if (!TextUtils.isEmpty(activityFlows))
            params.put("submitRole", submitRole);
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/saveActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", this.activityFlows)
                .params(params)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("保存成功");
                        // Sends result code 0 with an empty intent to the launching activity, then
                        // closes this screen.
                        setResult(0, new Intent());
                        finish();
                    }
                });
    }

    private boolean checkData() {
        // A new map on each call, so nothing carries over from an earlier failed check. Hidden
        // values go in first; a shown input with the same inputId overwrites its hidden value.
        params = new HashMap<>();
        for (InputEntity entity : hiddenentitys) {
            params.put(entity.inputId, entity.value);
        }
        // Reads the rows currently held by the adapter, which are the shown entities.
        List<InputEntity> data = getAdapter().getData();
        for (InputEntity entity : data) {


            // The value is stored before the required check, so the map is partly filled when a
            // check fails. The loop stops at the first required input with an empty value, shows a
            // toast naming its label, and returns false. Example: if a required field labelled
            // Name is empty, a toast names Name and nothing is submitted.
            params.put(entity.inputId, entity.value);
            if (entity.required && TextUtils.isEmpty(entity.value)) {
                ToastUtil.showToast("请输入" + entity.label);
                return false;
            }
        }
        String realName = params.get("");
        String tel = params.get("");
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onresume");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only rows of inputType imageList respond here, by opening the image screen for this
        // exercise's flow id.
        InputEntity inputEntity = (InputEntity) getAdapter().getData().get(position);
        if ("imageList".equals(inputEntity.inputType)) {
            AddTeacherExerciseImgActivity.startActivity(this,activityFlows);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the form only when request code 2 comes back with Constant.Result_IMG, so the
        // list shows the server's current state.
        if (requestCode == 2 && resultCode == Constant.Result_IMG)
            onRefresh();
    }
}
