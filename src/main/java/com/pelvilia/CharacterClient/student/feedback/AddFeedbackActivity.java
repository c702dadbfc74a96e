/*
 * Lets the user write a new feedback entry or edit an existing one, then posts it to the server.
 * It is started for a result with a record key and the current text as intent extras. init reads
 * both, and initViews needs them already set to prefill the field. The save icon is shown only
 * while the field has text: initViews sets it first, and the text watcher keeps it in step after
 * each edit. A successful save returns a result code to the caller and closes the screen, while
 * both back routes go through showConfirmDialog.
 */
package com.pelvilia.CharacterClient.student.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AddFeedbackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Key of the feedback record being edited, sent as trainingOpinionFlow on save;
     * FeedBackActivity passes an empty string when adding a new entry.
     */
    private String traingFlows;

    /**
     * Existing feedback text used to prefill the field; empty for a new entry.
     */
    private String fankui;

    /**
     * Uses startActivityForResult so the caller's onActivityResult receives the result code set
     * after a save; the extra keys must match the ones read in init.
     */
    public static void startActivity(Activity activity, String traingFlow, String fankui, int requeseCode) {
        Intent intent = new Intent(activity, AddFeedbackActivity.class);
        intent.putExtra("traingFlow", traingFlow);
        intent.putExtra("fankui", fankui);
        activity.startActivityForResult(intent, requeseCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_addfeedback;
    }

    @Override
    protected void init() {
        traingFlows = getIntent().getStringExtra("traingFlow");
        fankui = getIntent().getStringExtra("fankui");
    }

    @Override
    protected void initViews() {
        etFeedback.setText(fankui);
        EtUtil.setEtSelection(etFeedback);
        tvTitle.setText(R.string.feedback);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        // A new entry opens with empty text, so the save icon starts hidden until the user types.
        // An entry opened for editing already has text, so the icon starts visible.
        if (TextUtils.isEmpty(fankui)) {
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule as initViews after every edit, so clearing the field hides
                // save again. Whitespace-only text is not empty and still shows the icon.
                if (TextUtils.isEmpty(s.toString())) {
                    ivRightIcon.setVisibility(View.GONE);
                } else {
                    ivRightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_right_icon, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_icon:
                String etStr = EtUtil.getETStr(etFeedback);
                // Sends the user key, the edited text and the record key; an empty record key
                // comes from the add path. The request is tagged with this activity.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveOpinions")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("opinionUserContent", etStr)
                        .params("trainingOpinionFlow", traingFlows)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("保存成功");
                                // FeedBackActivity reloads its list only when it sees this result
                                // code.
                                setResult(Constant.RESULT_CODE_FEEDBACK);
                                finish();
                            }
                        });
                break;
            // The back arrow and the system back button both call showConfirmDialog, so leaving
            // without saving follows one path.
            case R.id.iv_back:
                showConfirmDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }
}
