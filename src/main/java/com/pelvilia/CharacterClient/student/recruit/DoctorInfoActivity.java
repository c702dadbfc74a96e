/*
 * Shows the logged-in user's doctor-info fields as a list that cannot be pulled to refresh, and
 * saves what the user enters. init reads the intent extras, setAdapter builds the adapter with a
 * submit footer, and requestData loads the doctorInfo list from the DOCTOR_INFO response for the
 * current userFlow. A footer tap runs checkData, which rebuilds the shared params map from the
 * adapter rows, and then submit posts that map to the save-activity endpoint and closes the screen
 * on success. Rows of type imageList open the image editor, and a matching result reloads the
 * list.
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
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorInfoActivity extends BaseRecyclerViewActivity {

    public static final String TAG = DoctorInfoActivity.class.getSimpleName();
    private RecruitMsgAdapter recruitMsgAdapter;
    /**
     * Rebuilt by checkData on every footer tap and then read by the audit listeners and by submit,
     * so checkData must run before either of them touches it.
     */
    Map<String, String> params;
    List<InputEntity> showentitys;
    List<InputEntity> hiddenentitys;

    private View footerview;//提交按钮
    private int requestFlag;
    /**
     * Null or empty means a new record: it picks the add title, and submit then leaves out
     * submitRole. A non-empty value picks the show title, is sent as activityFlow and is handed to
     * the image screen.
     */
    private String activityFlows;
    private View footerview_audit;
    private boolean canEdit = true;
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
        // getStringExtra returns null for a missing extra, which replaces the "" default of
        // activityStatus; a missing requestFlag reads as 0.
        activityFlows = getIntent().getStringExtra("activityFlow");
        requestFlag = getIntent().getIntExtra("requestFlag", 0);
        activityStatus = getIntent().getStringExtra("activityStatus");

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Created with a null list, so the list stays empty until requestData returns rows.
        recruitMsgAdapter = new RecruitMsgAdapter(null, this);

        footerview = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        footerview.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkData returns false it has already shown a toast naming the missing
                // field, so nothing is posted.
                if (checkData()) {
                    submit();
                }
            }
        });
        // Pass and no-pass run the same check and then add activityStatus "pass" or "unpass" to
        // the freshly built params before posting.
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

        // Only userFlow is sent; pageindex goes to the callback and not to the server.
        OkGo.<BasicMsgEntity>get(HttpConfig.DOCTOR_INFO)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new RecycleViewCallBack<BasicMsgEntity>(swipeRefreshLayout, adapter, pageindex, this) {
                    @Override
                    protected List getSuccessList(Response<BasicMsgEntity> response) {
                        // Only the doctorInfo list becomes the rows; EducationActivity reads the
                        // education list of the same response.
                        return response.body().doctorInfo;
                    }
                });

    }

    private void submit() {
        if (!TextUtils.isEmpty(activityFlows)) {//说明是查看
            params.put("submitRole", submitRole);
        }
        // Sends userFlow and roleId from stored preferences, activityFlow as it came in the
        // intent, and then every collected field.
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
                        // Hands result code 0 and an empty intent to the caller before the screen
                        // closes.
                        setResult(0, new Intent());
                        finish();
                    }
                });
    }

    //收集各项的值到参数里，必填项为空时提示并返回 false
    private boolean checkData() {
        // A new map on every call keeps values from an earlier, rejected attempt out of the next
        // post.
        params = new HashMap<>();
        final List<RecruitMsgBean> list = getAdapter().getData();
        for (RecruitMsgBean item : list) {
            // The value is stored before the required check. Example: rows A (filled), B
            // (required, empty) and C give a params map holding A and B, a toast asking for B's
            // label, and a false result; C is never read.
            params.put(item.inputId, item.value);
            if (item.required && TextUtils.isEmpty(item.value)) {
                ToastUtil.showToast("请输入" + item.label);
                return false;
            }
        }
        // An empty list also returns true, with an empty params map.
        return true;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows whose inputType is "imageList" react to a tap; the row is cast to
        // RecruitMsgBean.
        if ("imageList".equals(((RecruitMsgBean) adapter.getData().get(position)).inputType)) {

            AddTeacherExerciseImgActivity.startActivity(DoctorInfoActivity.this, activityFlows);
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The tv_see child passes the row's raw value string to SeeImageActivity as the "value"
        // extra.
        if (view.getId() == R.id.tv_see) {
            RecruitMsgBean recruitMsgBean = (RecruitMsgBean) getAdapter().getData().get(position);

            Intent intent = new Intent(DoctorInfoActivity.this, SeeImageActivity.class);
            intent.putExtra("value", recruitMsgBean.value);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 2 and Constant.Result_IMG must match before the list is refreshed.
        if (requestCode == 2 && resultCode == Constant.Result_IMG) {
            onRefresh();
        }
    }
}
