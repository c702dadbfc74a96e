/*
 * Shows one lecture's evaluation either as an editable form or read-only. The caller passes a
 * lecture flow and a canSubmit flag through startActivityForResult, and init reads them back.
 * initViews then enables or disables the comment box, star bar and submit button from the flag,
 * and initData fetches the saved evaluation from /evaluate only in read-only mode. In submit mode,
 * submit validates the comment and score, posts them to /saveEvaluate, then sets a result and
 * finishes.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.LectureDetailEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.StarBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import butterknife.BindView;
import butterknife.OnClick;

public class LectureDetailActivity extends CommonTitleActivity {
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.star_bar)
    StarBar starBar;

    /**
     * Identifies the lecture in both the /evaluate and /saveEvaluate requests.
     */
    private String lectureFlow;
    /**
     * True opens the form for a new evaluation; false shows an already saved one without allowing
     * edits.
     */
    private boolean canSubmit;

    /**
     * The extra keys must match those read in init, and the result is delivered to the given
     * fragment under requestCode.
     */
    public static void startActivityForResult(Fragment fragment, String lectureFlow, boolean canSubmit, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LectureDetailActivity.class);
        intent.putExtra("lectureFlow", lectureFlow);
        intent.putExtra("canSubmit", canSubmit);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        // Both fields must be set here because initViews and initData branch on canSubmit; a
        // missing canSubmit extra defaults to false, which gives the read-only view.
        Intent intent = getIntent();
        lectureFlow = intent.getStringExtra("lectureFlow");
        canSubmit = intent.getBooleanExtra("canSubmit", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (canSubmit) {
            etComment.setEnabled(true);
            tvSubmit.setVisibility(View.VISIBLE);
            starBar.setEnableTouch(true);
        } else {
            etComment.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            starBar.setEnableTouch(false);
        }
    }

    @Override
    protected void initData() {
        // In submit mode nothing is saved yet, so the form starts empty and no request is made.
        if (!canSubmit)
            loadData();
    }

    private void loadData() {
        OkGo.<LectureDetailEntity>post(HttpConfig.BASEURL + "/evaluate")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("lectureFlow", lectureFlow)
                .tag(this)
                .execute(new DialogJsonCallback<LectureDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<LectureDetailEntity> response) {
                        LectureDetailEntity entity = response.body();
                        // The saved comment is inserted into the title_lecture_evaluate format
                        // string rather than shown alone, and the score text is converted to a
                        // float for the star bar.
                        etComment.setText(getString(R.string.title_lecture_evaluate, entity.evaContent));
                        starBar.setStarMark(NumberUtil.getFloat(entity.evaScore));
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        String etStr = EtUtil.getETStr(etComment);
        // An empty comment stops the submission before the score is checked, so only one toast
        // appears.
        if (TextUtils.isEmpty(etStr)) {
            ToastUtil.showToast(R.string.hint_comment_empty);
            return;
        }
        // The star mark is truncated to an int, so 3.5 stars is sent as 3, and anything below 1,
        // such as 0.5, becomes 0 and is rejected as no score.
        int starMark = (int) starBar.getStarMark();
        if (starMark <= 0) {
            ToastUtil.showToast("请评价打分");
            return;
        }
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveEvaluate")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("lectureFlow", lectureFlow)
                .params("evaContent", etStr)
                .params("evaScore", starMark)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.comment_success);
                        // A result with an empty Intent is set before finishing, so the requesting
                        // fragment's onActivityResult runs with its request code.
                        setResult(RESULT_CANCELED, new Intent());
                        finish();
                    }
                });
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_lecture_detail;
    }
}
