/*
 * Shows the evaluation score items for one rotation record and, while the record is still awaiting
 * evaluation, lets the user fill them in and save. init reads the record's ids and status from the
 * Intent. requestData loads the items into EvaluationScoreAdapter and keeps the returned
 * resultFlow. The save icon runs checkData and then submit. The two radio buttons switch
 * assessType between first and second assessments for Teacher and Student roles and reload the
 * list. A successful save posts a MsgEvent and closes the screen.
 */
package com.pelvilia.CharacterClient.nurse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.MsgEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluationScoreActivity extends BaseRecyclerViewActivity {
    private String processFlow;
    /**
     * Starts from the Intent, is replaced by each load response, and is the value sent on save.
     */
    private String resultFlow;
    private String schDeptFlow;
    private String rotationFlow;
    private String recFlow;
    /**
     * True only for the two pending statuses. It controls whether the adapter allows editing and
     * whether the save icon is shown.
     */
    private boolean starBarEnable;
    private String deptFlow;

    /**
     * Sent with both the load and the save, and changed by onViewClicked.
     */
    private String assessType;


    @Override
    protected boolean canRefresh() {
        // Pull-to-refresh is off, so the list reloads only when a radio button calls onRefresh.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_score;
    }

    @Override
    public int setPageTitle() {
        return R.string.evaluation_score;
    }

    /**
     * Holds the score entries sent on save; cleared and refilled by each checkData call.
     */
    Map<String, String> params;


    // Bound by EvaluationScoreActivity_ViewBinding
    RadioGroup rg;
    RadioButton rb1;
    RadioButton rb2;
    /**
     * Decides which radio button starts checked for Teacher and Student roles.
     */
    private String typeId;

    public EvaluationScoreActivity() {
        params = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates EvaluationScoreActivity_ViewBinding, which fills rg, rb1 and rb2 and wires their
        // clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        processFlow = intent.getStringExtra("processFlow");
        resultFlow = intent.getStringExtra("resultFlow");
        schDeptFlow = intent.getStringExtra("schDeptFlow");
        rotationFlow = intent.getStringExtra("rotationFlow");
        recFlow = intent.getStringExtra("recFlow");
        deptFlow = intent.getStringExtra("deptFlow");
        assessType = intent.getStringExtra("assessType");
        typeId = intent.getStringExtra("typeId");
        String type = intent.getStringExtra("status");
        // Comparing constant-first means a missing status lands in the read-only branch.
        if ("待评价".equals(type)||"未评价".equals(type)) {
            starBarEnable = true;
        } else {
            starBarEnable = false;
            // In read-only mode the radio buttons are locked too, so the assessment cannot be
            // switched.
            rb1.setEnabled(false);
            rb2.setEnabled(false);
        }


    }

    @Override
    protected void initViews() {
        super.initViews();
        // The icon appears only in editable mode, though its click listener is attached either
        // way.
        if (starBarEnable) {
            ivRightIcon.setVisibility(View.VISIBLE);
        }
        ivRightIcon.setImageResource(R.drawable.ic_save);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) submit();
            }
        });

        // Nurses get no radio group. Roles other than these three leave both buttons unchecked.
        if ("Nurse".equals(SPUtil.getRoleId())) {
            rg.setVisibility(View.GONE);
        } else if ("Teacher".equals(SPUtil.getRoleId())) {
            if ("TeacherDoctorAssess".equals(typeId)) {
                rb1.setChecked(true);
            } else if ("TeacherDoctorAssessTwo".equals(typeId)) {
                rb2.setChecked(true);
            }
        } else if ("Student".equals(SPUtil.getRoleId())) {
            if ("TeacherAssess".equals(typeId)) {
                rb1.setChecked(true);
            } else if ("TeacherAssessTwo".equals(typeId)) {
                rb2.setChecked(true);
            }
        }
    }

    /**
     * Set from each load response.
     */
    private String cfgFlow;

    @Override
    public BaseQuickAdapter setAdapter() {
        // Editability is fixed when the adapter is created.
        return new EvaluationScoreAdapter(null, starBarEnable);

    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {

        // Loads the items for the current assessType, so each radio switch fetches a different
        // form.
        OkGo.<EvaluationScoreEntity>get(HttpConfig.GRADE)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleFlag", SPUtil.getRoleId())
                .params("processFlow", processFlow)
                .params("resultFlow", resultFlow)
                .params("schDeptFlow", schDeptFlow)
                .params("rotationFlow", rotationFlow)
                .params("recFlow", recFlow)
                .params("assessType", assessType)
                .tag(this)
                .execute(new RecycleViewCallBack<EvaluationScoreEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<EvaluationScoreEntity> response) {
                        cfgFlow = response.body().cfgFlow;
                        // Storing resultFlow here ties the next save to the result the server just
                        // returned.
                        resultFlow = response.body().resultFlow;
                        return response.body().items;
                    }

                    @Override
                    public void onError(Response<EvaluationScoreEntity> response) {
                        super.onError(response);
                        // Without loaded items there is nothing to save, so the save icon is
                        // hidden after a failed load.
                        ivRightIcon.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Rebuilds params from every adapter item. The key is inputId when type is null and inputId +
     * "_score" otherwise. For example, inputId "q1" with type set and score "4" gives q1_score=4.
     * The first empty score shows a toast and returns false, so submit is not called.
     */
    private boolean checkData() {
        params.clear();
        List<EvaluationScoreEntity.ItemsBean> data = getAdapter().getData();
        for (EvaluationScoreEntity.ItemsBean item : data) {
            if (item.type == null) {
                params.put(item.inputId, item.score);
            } else {
                params.put(item.inputId + "_score", item.score);
            }

            if (TextUtils.isEmpty(item.score)) {
                ToastUtil.showToast("填写不完整!");

                return false;
            }
        }
        return true;
    }

    private void submit() {


        // Adds the score entries in params to the fixed fields, so checkData must have just
        // returned true.
        OkGo.<BaseData>post(HttpConfig.SAVE_GRADE_TWO)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("resultFlow", resultFlow)
                .params("assessType", assessType)
                .params(params)
                .tag(this)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast("保存成功");
                        // Lets other screens listening for this event react to the saved score.
                        EventBus.getDefault().post(new MsgEvent("EvaluationScoreActivity"));
                        finish();
                    }
                });
    }

    /**
     * Called through the binding's click listeners. For example, a Student tapping rb_2 sets
     * TeacherAssessTwo and reloads. For a Nurse, assessType is left unchanged but the reload still
     * runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                if ("Student".equals(SPUtil.getRoleId())) {
                    assessType = "TeacherAssess";
                } else if ("Teacher".equals(SPUtil.getRoleId())) {
                    assessType = "TeacherDoctorAssess";
                }
                onRefresh();
                break;
            case R.id.rb_2:
                if ("Student".equals(SPUtil.getRoleId())) {
                    assessType = "TeacherAssessTwo";
                } else if ("Teacher".equals(SPUtil.getRoleId())) {
                    assessType = "TeacherDoctorAssessTwo";
                }
                onRefresh();
                break;
        }
    }
}
