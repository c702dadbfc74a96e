/*
 * Loads one evaluation form for a department, either a teacher or a department assessment, lets
 * the student fill it in, and saves it. requestData fetches the fields from /viewGrade, copies any
 * saved answers onto them, records cfgFlow and reveals the save icon. The save icon runs
 * checkData, which gathers each field's value into params and stops at the first empty required
 * field. submit then posts everything to /saveGrade and closes the screen on success.
 */
package com.pelvilia.CharacterClient.student.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.ValueEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EditAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 评价详情（老师、科室）
 */
public class EvaluateDetailActivity extends BaseRecyclerViewActivity {

    private String deptFlow;
    private String assessType;
    private String subDeptFlow;
    /**
     * Form configuration id taken from the /viewGrade response; it stays null until that load
     * succeeds, which is also the moment the save icon becomes visible.
     */
    private String cfgFlow;

    /**
     * Field answers keyed by inputId, filled by checkData and added as extra form parameters in
     * submit; entries persist across save attempts, so each new check overwrites them by key.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * initViews sets a title only when assessType is TeacherAssess or DeptAssess; any other value
     * leaves tvTitle as the base class set it.
     */
    public static void startActivity(Activity activity, String deptFlow, String assessType, String subDeptFlow) {
        Intent intent = new Intent(activity, EvaluateDetailActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("assessType", assessType);
        intent.putExtra("subDeptFlow", subDeptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // initViews reads assessType, so these extras must be stored before the views are set up.
        deptFlow = getIntent().getStringExtra("deptFlow");
        assessType = getIntent().getStringExtra("assessType");
        subDeptFlow = getIntent().getStringExtra("subDeptFlow");
    }

    @Override
    public int setPageTitle() {
        return R.string.evaluate;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The save icon stays hidden until the form data has loaded; onError hides it again.
        ivRightIcon.setVisibility(View.GONE);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        if ("TeacherAssess".equals(assessType)) {
            tvTitle.setText("评价老师");
        }
        if ("DeptAssess".equals(assessType)) {
            tvTitle.setText("评价科室");
        }
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every required field has a value.
                if (checkData())
                    submit();
            }
        });
    }

    private void submit() {
        // Sends the ids that opened the screen, the cfgFlow from the last load and the params map.
        // On success it shows a saved toast and finishes, which returns to EvaluateActivity, and
        // that screen refreshes in onRestart.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveGrade")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("subDeptFlow", subDeptFlow)
                .params("assessType", assessType)
                .params("cfgFlow", cfgFlow)
                .params(params)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("保存成功");
                        finish();
                    }
                });
    }

    /**
     * Walks the fields in list order and copies each value into params before testing it. It
     * returns false at the first required field whose value is null or empty, with a toast naming
     * its label. Example: optional empty field A followed by required empty field B puts both into
     * params, then stops at B with a prompt for B's label.
     */
    private boolean checkData() {
        List<InputEntity> datas = getAdapter().getData();
        for (InputEntity entity : datas) {
            params.put(entity.inputId, entity.value);
            if (entity.required && TextUtils.isEmpty(entity.value)) {
                ToastUtil.showToast("请输入" + entity.label);
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new EditAdapter(null, this, true);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<EditEntity>get(HttpConfig.BASEURL + "/viewGrade")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("subDeptFlow", subDeptFlow)
                .params("assessType", assessType)
                .execute(new RecycleViewCallBack<EditEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<EditEntity> response) {
                        // cfgFlow is kept here because submit must send it back, and the icon is
                        // shown only here, so saving stays unavailable until a load has succeeded.
                        EvaluateDetailActivity.this.cfgFlow = response.body().cfgFlow;
                        ivRightIcon.setVisibility(View.VISIBLE);
                        List<InputEntity> inputs = response.body().inputs;
                        List<ValueEntity> values = response.body().values;
                        // Copies saved answers onto the fields with the same inputId. Example:
                        // values [{q1, "5"}] with inputs q1 and q2 sets q1.value to "5" and leaves
                        // q2 unchanged; if values holds q1 twice, the later entry wins. With no
                        // values, the fields keep what the server sent.
                        if (values != null) {
                            for (ValueEntity entity : values) {
                                for (InputEntity inputEntity : inputs) {
                                    if (entity.inputId.equals(inputEntity.inputId)) {
                                        inputEntity.value = entity.value;
                                    }
                                }
                            }
                        }
                        return inputs;
                    }

                    @Override
                    public void onError(Response<EditEntity> response) {
                        super.onError(response);
                        ivRightIcon.setVisibility(View.GONE);
                    }
                });
    }
}
