/*
 * Displays a server-defined form for a teaching activity and submits it, either to create a new
 * activity or to edit or audit an existing one. requestData asks the server for the input list,
 * using addActivity when no activity key was passed and showActivity otherwise. It splits the
 * inputs into hidden ones kept aside and visible ones handed to the list adapter, and it picks the
 * footer and the camera icon from the returned action flags. The footer buttons run checkData,
 * which rebuilds params from both input lists and checks required fields; submit then posts params
 * to saveActivity. The camera icon and image-list rows open AddHeadTeachActivityActivity, and its
 * Result_IMG answer triggers a reload.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.teach_activity.adapter.HeadTeacherExerciseDetailAdapter;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.Log;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadTeachActivityDetailActivity extends BaseRecyclerViewActivity {
    public static final String TAG = HeadTeachActivityDetailActivity.class.getSimpleName();

    private HeadTeacherExerciseDetailAdapter teacherExerciseDetailAdapter;
    private boolean canEdit = true;
    /**
     * Key of the activity shown; empty or null means a new activity is being created.
     */
    private String activityFlows;
    //提交按钮
    private View footerview;
    /**
     * Footer with pass and reject buttons, attached only in audit mode (requestFlag 2).
     */
    private View footerview_audit;
    /**
     * Inputs the server marks hidden; they are not displayed but are still sent back on submit.
     * Each load sets them and checkData reads them, so a submit needs a completed load first.
     */
    List<InputEntity> hiddenentitys;
    List<InputEntity> showentitys;
    /**
     * Form values built fresh by each checkData call; the audit buttons add activityStatus to the
     * map after that call.
     */
    Map<String, String> params;
    private String activityStatus = "";
    /**
     * 2 selects audit mode; it is 0 when the extra is missing.
     */
    private int requestFlag;
    /**
     * submitRole from the last showActivity response, sent back on submit when an existing
     * activity is edited.
     */
    private String submitRole = "";


    /**
     * Only launcher that passes activityStatus; the others leave it out, so init sets the field to
     * null.
     */
    public static void startActitity(Activity activity, String activityFlow,String activityStatus) {
        Intent intent = new Intent(activity, HeadTeachActivityDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        intent.putExtra("activityStatus", activityStatus);
        activity.startActivity(intent);
        Log.d(TAG, activityFlow);
    }

    /**
     * Both startActivityForResult overloads let the caller receive the result set after a
     * successful save.
     */
    public static void startActivityForResult(Activity activity, String activityFlow, int requestCode) {
        Intent intent = new Intent(activity, HeadTeachActivityDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        activity.startActivityForResult(intent, requestCode);
        Log.d(TAG, "-----" + activityFlow);
    }

    public static void startActivityForResult(Activity activity, String activityFlow, int requestCode, int requestFlag) {
        Intent intent = new Intent(activity, HeadTeachActivityDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        intent.putExtra("requestFlag", requestFlag);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void init() {
        Intent intent = getIntent();
        activityFlows = intent.getStringExtra("activityFlow");
        requestFlag = intent.getIntExtra("requestFlag", 0);
        // getStringExtra gives null when the extra is absent, which replaces the empty default.
        activityStatus = intent.getStringExtra("activityStatus");
    }

    @Override
    protected boolean canRefresh() {
        // Turns off pull-to-refresh in the base list screen; reloads here come from the onRefresh
        // call after an image result.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        teacherExerciseDetailAdapter = new HeadTeacherExerciseDetailAdapter(null, this);
        // Footers are inflated once here and attached later by requestData according to the
        // server's action flags.
        footerview = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        footerview.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (checkData()) {
                        submit();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        footerview_audit = getLayoutInflater().inflate(R.layout.footer_audit, null, false);
        footerview_audit.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (checkData()) {
                        // checkData creates a new params map, so activityStatus has to be added
                        // after it returns or the value would be lost.
                        params.put("activityStatus", "pass");
                        submit();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        footerview_audit.findViewById(R.id.tv_nopass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (checkData()) {
                        // Same order as the pass button, with the reject value.
                        params.put("activityStatus", "unpass");
                        submit();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Audit mode makes the adapter read-only; activityStatus is handed over in both cases.
        if (requestFlag == 2) {
            teacherExerciseDetailAdapter.setReadOnly(true, activityStatus);
        } else {
            teacherExerciseDetailAdapter.setReadOnly(false, activityStatus);
        }
        return teacherExerciseDetailAdapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {

        // Without a key a blank form for a new activity is fetched; with a key the saved form is
        // fetched, and that response also carries submitRole.
        if (TextUtils.isEmpty(activityFlows)) {
            OkGo.<EditEntity>post(HttpConfig.BASEURL + "/kzr/addActivity").tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .execute(new RecycleViewCallBack<EditEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            List<InputEntity> model_entitys = response.body().inputs;
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();
                            // Each input goes into exactly one of the two lists; only the visible
                            // list is returned to the adapter.
                            for (InputEntity entity : model_entitys) {
                                if (entity.isHidden) {
                                    hiddenentitys.add(entity);
                                } else {
                                    showentitys.add(entity);
                                }
                            }
                            // Clears the footers from a previous load so that a reload does not
                            // stack a second footer.
                            teacherExerciseDetailAdapter.removeAllFooterView();
                            MonthlyEvaluationDetailEntity.ActionBean action = response.body().action;
                            // A non-empty upload action shows the camera icon that opens the image
                            // page; otherwise the icon is hidden.
                            if (action != null && !TextUtils.isEmpty(action.upload)) {
                                ivRightIcon.setVisibility(View.VISIBLE);
                                ivRightIcon.setImageResource(R.drawable.ic_camera);
                                ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AddHeadTeachActivityActivity.startActivity(HeadTeachActivityDetailActivity.this, activityFlows);
                                    }
                                });
                            } else {
                                ivRightIcon.setVisibility(View.GONE);
                            }
                            // The submit footer is added only when the server allows saving;
                            // otherwise the form has no footer.
                            if (action != null && !TextUtils.isEmpty(action.save)) {
                                teacherExerciseDetailAdapter.setFooterView(footerview);
                            }
                            return showentitys;
                        }
                    });

        } else {
            Log.d(TAG, "post");
            OkGo.<EditEntity>post(HttpConfig.BASEURL + "/kzr/showActivity").tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("activityFlow", activityFlows)
                    .execute(new RecycleViewCallBack<EditEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            List<InputEntity> model_entitys = response.body().inputs;
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();

                            submitRole = response.body().submitRole;
                            for (InputEntity entity : model_entitys) {
                                if (entity.isHidden) {
                                    hiddenentitys.add(entity);
                                } else {
                                    showentitys.add(entity);
                                }
                            }
                            teacherExerciseDetailAdapter.removeAllFooterView();
                            //审核模式只显示审核按钮
                            if (requestFlag == 2) {

                                // Audit mode returns before the action flags are read, so upload
                                // and save permissions do not apply there.
                                ivRightIcon.setVisibility(View.GONE);
                                teacherExerciseDetailAdapter.setFooterView(footerview_audit);

                                return showentitys;
                            }


                            MonthlyEvaluationDetailEntity.ActionBean action = response.body().action;

                            // With no action object, the icon keeps whatever visibility it already
                            // had and no footer is added.
                            if (action != null) {
                                if (!TextUtils.isEmpty(action.upload)) {
                                    ivRightIcon.setVisibility(View.VISIBLE);
                                    ivRightIcon.setImageResource(R.drawable.ic_camera);
                                    ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Log.d(TAG, "ivRightIcon");
                                            AddHeadTeachActivityActivity.startActivity(HeadTeachActivityDetailActivity.this, activityFlows);
                                        }
                                    });
                                } else {
                                    ivRightIcon.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(action.save)) {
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
        // The title depends only on whether an activity key was passed.
        return TextUtils.isEmpty(activityFlows) ? R.string.add_teacher_exercise : R.string.show_teacher_exercise;
    }

    /**
     * Sends submitRole only for an existing activity; params must already have been built by
     * checkData.
     */
    private void submit() {
        if (!TextUtils.isEmpty(activityFlows)) {
            params.put("submitRole", submitRole);
        }

        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/saveActivity").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlows)
                .params(params)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // Success requires a body with resultId 200. Otherwise the server's
                        // resultType message is shown, or a generic message when the body is
                        // missing.
                        if (response.body() == null || response.body().resultId != 200) {
                            if (response.body() != null) {
                                Toast.makeText(HeadTeachActivityDetailActivity.this, response.body().resultType, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HeadTeachActivityDetailActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(App.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                            // Result code 0 with an empty intent tells a caller that used
                            // startActivityForResult that the save went through, and then the
                            // screen closes.
                            setResult(0, new Intent());
                            finish();
                        }

                    }
                });

    }

    /**
     * Hidden values go in first and visible values second, so a visible input with the same
     * inputId overwrites the hidden one. The loop stops at the first required visible input with
     * an empty value: a required field whose value is "" shows a prompt with its label and returns
     * false, leaving params partly filled and nothing sent.
     */
    private boolean checkData() throws ParseException {
        params = new HashMap<>();
        for (InputEntity entity : hiddenentitys) {
            params.put(entity.inputId, entity.value);
        }
        List<InputEntity> data = getAdapter().getData();
        for (InputEntity entity : data) {
            params.put(entity.inputId, entity.value);
            if (entity.required && TextUtils.isEmpty(entity.value)) {
                ToastUtil.showToast("请输入" + entity.label);
                return false;
            }

        }

        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only rows whose inputType is imageList react to taps; they open the image page the same
        // way the camera icon does.
        String inputType = ((InputEntity) getAdapter().getData().get(position)).inputType;
        if ("imageList".equals(inputType)) {
            Log.d(TAG, "点击了图片");
            AddHeadTeachActivityActivity.startActivity(this, activityFlows);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one AddHeadTeachActivityActivity.startActivity uses, and that
        // screen returns Result_IMG only after images changed, so visits with no change skip the
        // reload.
        if (requestCode == 2 && resultCode == Constant.Result_IMG) {
            onRefresh();
        }

    }
}
