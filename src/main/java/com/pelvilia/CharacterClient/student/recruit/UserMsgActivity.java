/*
 * Shows a list of RecruitMsgBean form fields in a RecyclerView, taken from the application's
 * shared user info. It checks the required values and either hands the edited list back to the app
 * or posts the collected values to the server. initViews builds the adapter and attaches a save
 * footer. checkData walks the fields and their nested oldList children up to four levels deep,
 * collecting inputId to value pairs into params. saveData stores the adapter's list back into app
 * and finishes with result 101. When an image screen returns a result, setImgData writes the value
 * into the field whose inputId matches.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.teacher.exercise.activity.AddTeacherExerciseImgActivity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UserMsgActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = UserMsgActivity.class.getSimpleName();

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private RecruitMsgAdapter recruitMsgAdapter;
    public List<RecruitMsgBean> userInfo;
    public List<RecruitMsgBean> doctorInfo;
    public List<RecruitMsgBean> education;
    public List<RecruitMsgBean> westSupportInfo;
    /**
     * Rebuilt from scratch by every checkData call, so it only holds inputId to value pairs for
     * required, non-empty fields from the latest check, plus whatever is added after that check.
     */
    Map<String, String> params;


    /**
     * Adapter position of the row whose tv_see child view was last tapped.
     */
    public int childPosition;
    private int requestFlag;
    private boolean canEdit = true;
    private String activityStatus = "";
    private String submitRole = "";
    private String activityFlows;
    private String title;
    private View footerview;
    private View footerview_audit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onresume");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        // userInfo must be loaded before getAdapter runs, because the adapter is created over this
        // list and edits made in the rows change these same bean objects.
        userInfo = app.getUserInfo();
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        recruitMsgAdapter = getAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recruitMsgAdapter.bindToRecyclerView(recycleView);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        recruitMsgAdapter.setOnItemChildClickListener(this);
        recruitMsgAdapter.setOnItemClickListener(this);
    }

    /**
     * Only footerview is added to the adapter, so the save button appears under the list. The pass
     * and unpass buttons are wired on footerview_audit here but are not attached in this method.
     */
    public RecruitMsgAdapter getAdapter() {
        recruitMsgAdapter = new RecruitMsgAdapter(userInfo, this);
        footerview = getLayoutInflater().inflate(R.layout.footer_save_msg, null, false);
        View view = footerview.findViewById(R.id.tv_submit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save footer validates first, while the back arrow saves without any check.
                if (checkData()) {
                    saveData();
                }
            }
        });
        footerview_audit = getLayoutInflater().inflate(R.layout.footer_audit, null, false);
        View tvPass = footerview_audit.findViewById(R.id.tv_pass);
        tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkData runs before activityStatus is added because it replaces params with a
                // new map. Putting the status first would lose it, and on the first click params
                // would still be null.
                if (checkData()) {
                    params.put("activityStatus", "pass");
                    submit();
                }

            }
        });
        View tvNopass = footerview_audit.findViewById(R.id.tv_nopass);
        tvNopass.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Sends the user flow and role id from SPUtil, activityFlows and every entry in params as form
     * fields. submitRole is only added when activityFlows is non-empty. On success it shows a
     * toast and closes with result code 0.
     */
    private void submit() {

        if (!TextUtils.isEmpty(activityFlows)) {
            params.put("submitRole", submitRole);
        }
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
                        setResult(0, new Intent());
                        finish();
                    }
                });

    }


    /**
     * Returns false at the first required field with an empty value, showing a toast with that
     * field's label. Fields that are not required are never validated and never put into params.
     * Children are visited depth first through oldList, four levels in all; any oldList below the
     * fourth level is ignored. If two fields share an inputId, the one visited later overwrites
     * the earlier value.
     */
    private boolean checkData() {
        params = new HashMap<>();
        for (RecruitMsgBean data : recruitMsgAdapter.getData()) {
            LogUtil.d(TAG, "第一层:id = " + data.inputId + "  value =" + data.value);
            if (data.required) {
                if (TextUtils.isEmpty(data.value)) {
                    ToastUtil.showToast("请输入" + data.label);
                    return false;
                } else {
                    if ("user.idNo".equals(data.inputId)) {
                        // The ID number check only runs when "user.cretTypeId" is already in
                        // params. That happens only when that field is required and comes earlier
                        // in the walk than the ID field, and its value is "01".
                        if ("01".equals(params.get("user.cretTypeId"))) {
                            // Accepts 15 or 18 characters: 14 or 17 digits followed by one digit
                            // or x/X. For example, 17 digits plus "X" passes, while 16 digits
                            // fails.
                            if (!Pattern.matches("^(\\d{14}|\\d{17})(\\d|[xX])$", data.value)) {
                                ToastUtil.showToast("请输入正确的身份证号码");
                                return false;
                            }
                        }
                    } else if ("user.userEmail".equals(data.inputId)) {
                        if (!Pattern.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$", data.value)) {
                            ToastUtil.showToast("请输入正确的邮箱");
                            return false;
                        }
                    }
                    params.put(data.inputId, data.value);
                }

            }
            if (data.oldList != null && data.oldList.size() > 0) {
                for (RecruitMsgBean childDate : data.oldList) {
                    LogUtil.d(TAG, "第二层:id = " + childDate.inputId + "  value =" + childDate.value);

                    if (childDate.required) {
                        if (TextUtils.isEmpty(childDate.value)) {
                            ToastUtil.showToast("请输入" + childDate.label);
                            return false;
                        } else {
                            if ("userResumeExt.doctorQualificationCertificateCode".equals(childDate.inputId)) {
                                // The certificate code must be exactly 27 digits, so 26 digits or
                                // any letter fails.
                                if (!childDate.value.matches("^(\\d{27})$")) {
                                    ToastUtil.showToast("请输入正确的" + childDate.label);
                                    return false;
                                }
                            }
                            params.put(childDate.inputId, childDate.value);
                        }

                    }

                    if (childDate.oldList != null && childDate.oldList.size() > 0) {
                        for (RecruitMsgBean recruitMsgBeanChild : childDate.oldList) {
                            LogUtil.d(TAG, "第三层:id = " + recruitMsgBeanChild.inputId + "  value =" + recruitMsgBeanChild.value);
                            if (recruitMsgBeanChild.required) {
                                if (TextUtils.isEmpty(recruitMsgBeanChild.value)) {
                                    ToastUtil.showToast("请输入" + recruitMsgBeanChild.label);
                                    return false;
                                } else
                                    params.put(recruitMsgBeanChild.inputId, recruitMsgBeanChild.value);
                            }
                            if (recruitMsgBeanChild.oldList != null && recruitMsgBeanChild.oldList.size() > 0) {
                                for (RecruitMsgBean recruitMsgBeanChild2 : recruitMsgBeanChild.oldList) {
                                    LogUtil.d(TAG, "第四层:id = " + recruitMsgBeanChild2.inputId + "  value =" + recruitMsgBeanChild2.value);
                                    if (recruitMsgBeanChild2.required) {
                                        if (TextUtils.isEmpty(recruitMsgBeanChild2.value)) {
                                            ToastUtil.showToast("请输入" + recruitMsgBeanChild2.label);
                                            return false;
                                        } else
                                            params.put(recruitMsgBeanChild2.inputId, recruitMsgBeanChild2.value);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return true;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean comes from the adapter's data list. A position that counted the footer would
        // point past the end of that list.
        RecruitMsgBean bean = (RecruitMsgBean) adapter.getData().get(position);
        if ("imageList".equals(bean.inputType)) {
            // Only rows of input type "imageList" react to a row click; this opens the image
            // screen for activityFlows.
            AddTeacherExerciseImgActivity.startActivity(this, activityFlows);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.tv_see:
                childPosition = position;//获取当前子项子项
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 2 that returns Constant.Result_IMG is used. The returned
        // Intent must carry "value" and "inputId" extras.
        if (requestCode == 2 && resultCode == Constant.Result_IMG) {
            String value = data.getStringExtra("value");
            String inputId = data.getStringExtra("inputId");
            setImgData(inputId, value);
            // A full refresh is used because the updated field may be a nested child inside a row
            // rather than a top-level item.
            recruitMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Searches depth first across the same four levels that checkData walks, and only the first
     * field whose inputId matches is updated before returning. Every inputId visited before the
     * match must be non-null, because equals is called on the field's id. If nothing matches, the
     * value is silently dropped.
     */
    private void setImgData(String inputId, String value) {
        for (RecruitMsgBean data : recruitMsgAdapter.getData()) {
            LogUtil.d(TAG, "第一层:id = " + data.inputId + "  value =" + data.value);
            if (data.inputId.equals(inputId)) {
                data.value = value;
                return;
            } else {
                if (data.oldList != null && data.oldList.size() > 0) {
                    for (RecruitMsgBean childDate : data.oldList) {
                        LogUtil.d(TAG, "第二层:id = " + childDate.inputId + "  value =" + childDate.value);

                        if (childDate.inputId.equals(inputId)) {
                            childDate.value = value;
                            return;
                        } else {

                            if (childDate.oldList != null && childDate.oldList.size() > 0) {
                                for (RecruitMsgBean recruitMsgBeanChild : childDate.oldList) {
                                    LogUtil.d(TAG, "第三层:id = " + recruitMsgBeanChild.inputId + "  value =" + recruitMsgBeanChild.value);
                                    if (recruitMsgBeanChild.inputId.equals(inputId)) {
                                        recruitMsgBeanChild.value = value;
                                        return;
                                    } else {

                                        if (recruitMsgBeanChild.oldList != null && recruitMsgBeanChild.oldList.size() > 0) {
                                            for (RecruitMsgBean recruitMsgBeanChild1 : recruitMsgBeanChild.oldList) {
                                                LogUtil.d(TAG, "第四层:id = " + recruitMsgBeanChild1.inputId + "  value =" + recruitMsgBeanChild1.value);
                                                if (recruitMsgBeanChild1.inputId.equals(inputId)) {
                                                    recruitMsgBeanChild1.value = value;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views in this activity's layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        // The back arrow keeps the current edits in app even when required fields are empty.
        saveData();
    }

    private void saveData() {

        Intent intent = new Intent();

        // Reads the adapter's current list, which holds the edited bean objects, before handing it
        // to the application.
        userInfo=recruitMsgAdapter.getData();

        app.setUserInfo(userInfo);
        // Result code 101 with an empty Intent tells the caller that the edited data is in app
        // rather than in the Intent.
        setResult(101, intent);
        finish();

    }
}
