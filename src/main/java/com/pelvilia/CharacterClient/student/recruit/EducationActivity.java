/*
 * Shows the education fields for the current user and saves them. It loads the education list from
 * the same DOCTOR_INFO response that DoctorInfoActivity reads, and it posts to the same
 * save-activity endpoint with the same footers. The difference lies in checkData. It walks each
 * row and its nested oldList children to a depth of four, logs every id and value pair, collects
 * them into the shared params map and never blocks the save. submit reads that map, so checkData
 * has to run first on every tap.
 */
package com.pelvilia.CharacterClient.student.recruit;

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
import com.pelvilia.CharacterClient.student.model.BasicMsgEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.teacher.exercise.activity.AddTeacherExerciseImgActivity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EducationActivity extends BaseRecyclerViewActivity {

    public static final String TAG = EducationActivity.class.getSimpleName();

    private RecruitMsgAdapter recruitMsgAdapter;
    /**
     * Holds the flattened id-to-value pairs from checkData. A later key replaces an earlier one
     * that has the same inputId.
     */
    Map<String, String> params;
    List<InputEntity> showentitys;
    List<InputEntity> hiddenentitys;

    private View footerview;
    private View footerview_audit;
    private boolean canEdit = true;
    /**
     * Null or empty picks the add title and leaves submitRole out of the post. A non-empty value
     * is sent as activityFlow and passed to the image screen.
     */
    private String activityFlows;
    private int requestFlag;
    private String activityStatus = "";
    private String submitRole = "";

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return TextUtils.isEmpty(activityFlows) ? R.string.add_teacher_exercise : R.string.show_teacher_exercise;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onresume");
    }

    @Override
    protected void init() {
        // getStringExtra gives null for a missing extra, overriding the "" default of
        // activityStatus; requestFlag falls back to 0.
        activityFlows = getIntent().getStringExtra("activityFlow");
        requestFlag = getIntent().getIntExtra("requestFlag", 0);
        activityStatus = getIntent().getStringExtra("activityStatus");

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with a null list, so rows appear only after requestData returns.
        recruitMsgAdapter = new RecruitMsgAdapter(null, this);

        footerview = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        footerview.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkData here always returns true, so every tap on submit posts the form.
                if (checkData()) {
                    submit();
                }
            }
        });
        // Pass and no-pass add activityStatus "pass" or "unpass" to the freshly built params,
        // after checkData and before submit.
        footerview_audit = getLayoutInflater().inflate(R.layout.footer_audit, null, false);
        footerview_audit.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkData()) {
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
        recruitMsgAdapter.addFooterView(footerview);
        return recruitMsgAdapter;
    }

    @Override
    public void requestData(int pageindex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {

        // Only userFlow is sent; pageindex is used by the callback alone.
        OkGo.<BasicMsgEntity>get(HttpConfig.DOCTOR_INFO)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new RecycleViewCallBack<BasicMsgEntity>(swipeRefreshLayout, adapter, pageindex, this) {
                    @Override
                    protected List getSuccessList(Response<BasicMsgEntity> response) {
                        // Only the education part of the response becomes the rows.
                        return response.body().education;
                    }
                });

    }

    private void submit() {
        if (!TextUtils.isEmpty(activityFlows)) {//说明是查看
            params.put("submitRole", submitRole);
        }
        // Sends userFlow and roleId from preferences, the intent's activityFlow and then every
        // collected pair.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/saveActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlows)
                .params(params)
                .execute(new DialogJsonCallback<BaseEntity>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("保存成功");
                        // Returns result code 0 with an empty intent to the caller, then closes
                        // the screen.
                        setResult(0, new Intent());
                        finish();
                    }
                });
    }

    //逐层输出各项及其子项（最多四层）的 id 和值
    private boolean checkData() {
        // Each item's value, on every level, is put into params under its inputId.
        params = new HashMap<>();
        final List<RecruitMsgBean> list = getAdapter().getData();
        // Pairs are collected depth first. Example: row A with child B, whose child is C, is
        // stored in the order A, B, C. If C shares A's inputId, C's value wins because HashMap
        // keeps the last put.
        for (RecruitMsgBean item : list) {
            LogUtil.d(TAG, "第一层:id = " + item.inputId + "  " + "value =" + item.value);
            // Unlike DoctorInfoActivity there is no required-field check, so empty or null values
            // are stored as they are.
            params.put(item.inputId, item.value);
            // A null or empty oldList ends that branch. Children below the fourth level are
            // neither logged nor sent.
            if (item.oldList != null && item.oldList.size() > 0) {
                for (RecruitMsgBean child : item.oldList) {
                    LogUtil.d(TAG, "第二层:id = " + child.inputId + "  " + "value =" + child.value);
                    params.put(child.inputId, child.value);
                    if (child.oldList != null && child.oldList.size() > 0) {
                        for (RecruitMsgBean child2 : child.oldList) {
                            LogUtil.d(TAG, "第三层:id = " + child2.inputId + "  " + "value =" + child2.value);
                            params.put(child2.inputId, child2.value);
                            if (child2.oldList != null && child2.oldList.size() > 0) {
                                for (RecruitMsgBean child3 : child2.oldList) {
                                    LogUtil.d(TAG, "第四层:id = " + child3.inputId + "  " + "value =" + child3.value);
                                    params.put(child3.inputId, child3.value);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Always true, so the caller's check never stops a submit.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only an "imageList" row reacts to a tap; every row is cast to RecruitMsgBean.
        if ("imageList".equals(((RecruitMsgBean) adapter.getData().get(position)).inputType)) {

            AddTeacherExerciseImgActivity.startActivity(EducationActivity.this, activityFlows);
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The tv_see child opens SeeImageActivity with the row's value string as the "value"
        // extra.
        if (view.getId() == R.id.tv_see) {
            RecruitMsgBean recruitMsgBean = (RecruitMsgBean) getAdapter().getData().get(position);

            Intent intent = new Intent(EducationActivity.this, SeeImageActivity.class);
            intent.putExtra("value", recruitMsgBean.value);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when request code 2 comes back with Constant.Result_IMG.
        if (requestCode == 2 && resultCode == Constant.Result_IMG) {
            onRefresh();
        }
    }
}
