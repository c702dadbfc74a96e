/*
 * Shows one monthly evaluation record and lets it be saved once. init reads the doctor, record,
 * process and month keys from the launching intent, and initData posts them to a show endpoint
 * chosen by role. Its success callback builds the list header (attendance, leave, absence, total
 * score), the flattened scoring form and the footer (opinion, save button), then keeps haveForm
 * and configFlow for the save. The header must be built before the form, because the form hands
 * the header's total-score view to the adapter. Tapping save checks the three day counts and asks
 * for confirmation, then posts every field plus each form row's value, returns a result,
 * broadcasts a RefreshEvent and closes.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.adapter.MonthlyEvaluationDetailAdapter;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

/**
 * 月度考评
 */
public class MonthlyEvaluationDetailActivity extends CommonTitleActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private MonthlyEvaluationDetailAdapter adapter;
    /**
     * Flat form rows in display order: each section's title row (type 1) followed by its items. It
     * stays an empty list when the response has no form, so the save then adds no per-row keys.
     */
    private List<MonthlyEvaluationDetailEntity.ItemsBean> dataList = new ArrayList<>();
    private EditText etAttendanceDays;
    private EditText etLeaveDays;
    private EditText etAbsenceDays;
    private TextView tvTotalScore;
    private EditText etOpinion;
    /**
     * Request keys from the launching intent, sent unchanged to both the show and save endpoints;
     * a missing extra leaves the field null.
     */
    private String doctorFlow;
    private String recordFlow;
    private String evalMonth;
    private String processFlow;
    private TextView tvSave;
    private View layoutTotalScore;
    /**
     * Copied from the show response by saveSubmitParams; haveForm and configFlow are echoed back
     * in the save request.
     */
    private String haveForm;
    private String configFlow;
    private String evalScore;
    /**
     * Snapshot of the inputs taken when save is tapped, read later by the confirm dialog's
     * callback.
     */
    private String attendanceDays;
    private String leaveDays;
    private String absenceDays;
    private String opinion;
    ImageView ivBack;
    ImageView ivRightIcon;
    TextView tvTitle;


    /**
     * Uses request code 0; the four values become intent extras that init reads back under the
     * same keys.
     */
    public static void startActivityForResult(Activity activity, String doctorFlow, String recordFlow, String evalMonth, String processFlow) {
        Intent intent = new Intent(activity, MonthlyEvaluationDetailActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("recordFlow", recordFlow);
        intent.putExtra("evalMonth", evalMonth);
        intent.putExtra("processFlow", processFlow);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_evaluation_detail;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        recordFlow = intent.getStringExtra("recordFlow");
        processFlow = intent.getStringExtra("processFlow");
        evalMonth = intent.getStringExtra("evalMonth");
    }

    @Override
    protected void initViews() {
        super.initViews();
        initRecycleView();
    }

    @Override
    protected void initListener() {

    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
        // Starts with no rows. Rows arrive later through setNewData in handleFormView, and the
        // header and footer are added only after the response.
        adapter = new MonthlyEvaluationDetailAdapter(null);
        adapter.bindToRecyclerView(recycleView);
        // Keeps the header and footer visible even while the list has no rows, which is the case
        // when there is no form.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Role id "Teacher" selects the teacher path and any other role selects the kzr path,
        // while save always posts to the teacher path.
        String url = "Teacher".equals(SPUtil.getRoleId()) ?
                HttpConfig.BASEURL + "/teacher/showMonthEval" : HttpConfig.BASEURL + "/kzr/showMonthEval";
        OkGo.<MonthlyEvaluationDetailEntity>post(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", doctorFlow)
                .params("recordFlow", recordFlow)
                .params("processFlow", processFlow)
                .params("evalMonth", evalMonth)
                .execute(new DialogJsonCallback<MonthlyEvaluationDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<MonthlyEvaluationDetailEntity> response) {
                        MonthlyEvaluationDetailEntity entity = response.body();
                        // Order matters: handleHeaderView creates tvTotalScore, which
                        // handleFormView then passes to the adapter.
                        handleHeaderView(entity);
                        handleFormView(entity);
                        handleFooterView(entity);
                        saveSubmitParams(entity);
                    }
                });
    }

    /**
     * 保存提交的参数
     *
     * @param entity
     */
    private void saveSubmitParams(MonthlyEvaluationDetailEntity entity) {
        haveForm = entity.haveForm;
        configFlow = entity.configFlow;
        evalScore = entity.evalScore;
    }

    private void handleFormView(MonthlyEvaluationDetailEntity entity) {
        // Without a "Y" form flag or with no inputs, the list keeps its earlier rows and the
        // adapter never gets the total-score view.
        if (!"Y".equals(entity.haveForm)) return;
        List<MonthlyEvaluationDetailEntity.InputsBean> inputs = entity.inputs;
        if (inputs == null) return;
        dataList = new ArrayList<>();
        // Example: inputs A (items a1, a2) and B (item b1) become [A-title, a1, a2, B-title, b1].
        for (MonthlyEvaluationDetailEntity.InputsBean inputsBean : inputs) {
            //将大标题转为小标题
            dataList.add(copyBean(inputsBean));
            dataList.addAll(inputsBean.items);
        }
        List<MonthlyEvaluationDetailEntity.ValuesBean> values = entity.values;
        if (values == null) values = new ArrayList<>();
        // Each saved value goes to every row whose inputId matches, title rows included. Values
        // with an empty id are skipped, and rows with no match keep their own value.
        for (MonthlyEvaluationDetailEntity.ValuesBean valuesBean : values) {
            if (TextUtils.isEmpty(valuesBean.inputId)) continue;
            for (MonthlyEvaluationDetailEntity.ItemsBean dataEntity : dataList) {
                if (valuesBean.inputId.equals(dataEntity.inputId)) {
                    dataEntity.value = valuesBean.value;
                }
            }
        }
        adapter.setTvTotalScore(tvTotalScore);
        adapter.setNewData(dataList);
    }

    /**
     * 获取小标题对象
     *
     * @param inputsBean 大标题数据
     * @return
     */
    private MonthlyEvaluationDetailEntity.ItemsBean copyBean(MonthlyEvaluationDetailEntity.InputsBean inputsBean) {
        if (null == inputsBean) return null;
        // Only these fields are copied; the row's value stays unset unless a saved value later
        // matches this inputId.
        MonthlyEvaluationDetailEntity.ItemsBean entity = new MonthlyEvaluationDetailEntity.ItemsBean();
        entity.haveScore = inputsBean.haveScore;
        entity.inputId = inputsBean.inputId;
        entity.lable = inputsBean.lable;
        entity.readonly = inputsBean.readonly;
        entity.type = 1;//大标题的类型是1
        return entity;
    }

    private void handleHeaderView(MonthlyEvaluationDetailEntity entity) {
        View header = View.inflate(this, R.layout.header_monthly_evaluation_detail, null);
        etAttendanceDays = header.findViewById(R.id.et_attendance_days);
        etLeaveDays = header.findViewById(R.id.et_leave_days);
        etAbsenceDays = header.findViewById(R.id.et_absence_days);
        tvTotalScore = header.findViewById(R.id.tv_total_score);
        layoutTotalScore = header.findViewById(R.id.layout_total_score);
        // Pre-filled from the stored record, so a reopened evaluation shows what was saved before.
        etAttendanceDays.setText(entity.attendance);
        etLeaveDays.setText(entity.leave);
        etAbsenceDays.setText(entity.absenteeism);
        tvTotalScore.setText(entity.evalScore);
        //action为null时不可编辑
        if (null == entity.action) {
            etAttendanceDays.setEnabled(false);
            etLeaveDays.setEnabled(false);
            etAbsenceDays.setEnabled(false);
        }
        //没考核标准、表单，隐藏合计分
        if (!"Y".equals(entity.haveForm)) {
            layoutTotalScore.setVisibility(View.GONE);
        }
        // Added before the response's rows are set, so the header sits above the form.
        adapter.addHeaderView(header);
    }

    private void handleFooterView(MonthlyEvaluationDetailEntity entity) {
        View footerView = View.inflate(this, R.layout.footer_monthly_evaluation_detail, null);
        etOpinion = footerView.findViewById(R.id.et_opinion);
        tvSave = footerView.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        etOpinion.setText(entity.evalContent);
        //action为null时不可编辑
        if (null == entity.action) {
            etOpinion.setEnabled(false);
            // With save hidden, onClick cannot be reached from this footer, so a read-only record
            // is never resubmitted.
            tvSave.setVisibility(View.GONE);
        }
        adapter.addFooterView(footerView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tip icon opens a dialog showing the row's scoring-standard text, and its single
        // button only dismisses it.
        MonthlyEvaluationDetailEntity.ItemsBean dataEntity = ((MonthlyEvaluationDetailAdapter) adapter).getData().get(position);
        if (view.getId() == R.id.iv_tip) {
            DialogUtil.shoTipDialog(this, "评分标准", dataEntity.tip, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Read before the dialog opens, so the values that were checked are the ones sent.
                attendanceDays = EtUtil.getETStr(etAttendanceDays);
                leaveDays = EtUtil.getETStr(etLeaveDays);
                absenceDays = EtUtil.getETStr(etAbsenceDays);
                opinion = EtUtil.getETStr(etOpinion);
                // Only the three day counts are required and the opinion may be empty. Example:
                // attendance 20, leave 1 and an empty absence show the prompt and send nothing.
                if (TextUtils.isEmpty(attendanceDays) || TextUtils.isEmpty(leaveDays) || TextUtils.isEmpty(absenceDays)) {
                    ToastUtil.showToast("请补全信息！");
                    return;
                }
                DialogUtil.shoTipDialog(this, "提示", "一旦保存无法修改，确认后返回上一级", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Fixed keys go in first, then one entry per form row keyed by its
                        // inputId. A row whose inputId equals an earlier key replaces that value,
                        // and title rows are sent too with whatever value they hold.
                        Map<String, String> map = new HashMap<>();
                        map.put("userFlow", SPUtil.getUserFlow());
                        map.put("doctorFlow", doctorFlow);
                        map.put("recordFlow", recordFlow);
                        map.put("processFlow", processFlow);
                        map.put("evalMonth", evalMonth);
                        map.put("haveForm", haveForm);
                        map.put("configFlow", configFlow);
                        // The score sent is the text currently shown in the header total-score
                        // view, not the evalScore kept from the response.
                        map.put("evalScore", EtUtil.getETStr(tvTotalScore));
                        map.put("attendance", attendanceDays);
                        map.put("leave", leaveDays);
                        map.put("absenteeism", absenceDays);
                        map.put("evalContent", opinion);
                        for (MonthlyEvaluationDetailEntity.ItemsBean bean : dataList) {
                            map.put(bean.inputId, bean.value);
                        }
                        // The request is tagged with this activity, like the show request.
                        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/saveMonthEval")
                                .tag(MonthlyEvaluationDetailActivity.this)
                                .params(map)
                                .execute(new DialogJsonCallback<BaseEntity>(MonthlyEvaluationDetailActivity.this) {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        ToastUtil.showToast("提交成功！");
                                        // Runs only after a successful save: it sets a result for
                                        // the caller and posts RefreshEvent on the default
                                        // EventBus so listeners can reload, then closes.
                                        setResult(0, new Intent());
                                        EventBus.getDefault().post(new RefreshEvent());
                                        finish();
                                    }
                                });
                    }
                });
                break;
        }
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_monthly_evaluation_detail;
    }
}
