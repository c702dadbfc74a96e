/*
 * Shows the student's departments with their exit exams as a paged list from /allAfterDept. Each
 * row can start the exam or view its wrong answers. Starting is allowed only when canJoinExam is
 * Y; it posts to /joinExam and opens the returned test URL in X5WebActivity. Viewing wrong answers
 * opens ErrorListActivity. The right-hand icon shows a dialog with the exam rules, and the list
 * refreshes every time the screen resumes.
 */
package com.pelvilia.CharacterClient.student.examine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.adapter.ExamineAdapter;
import com.pelvilia.CharacterClient.student.model.ExamineEntity;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class ExamineActivity extends BaseRecyclerViewActivity implements View.OnClickListener {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ExamineActivity.class));
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header icon serves as a help button; this activity is its click listener, handled in
        // onClick.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_ask);
        ivRightIcon.setOnClickListener(this);
    }

    /**
     * Left empty because loading is driven by onRefresh in onResume, which also runs when the
     * screen first appears.
     */
    @Override
    protected void initData() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_examine;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ExamineAdapter(this, null);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Pages with the user's flow, the page index and the inherited pageSize, and only the
        // depts list of the body goes to RecycleViewCallBack.
        OkGo.<ExamineEntity>post(HttpConfig.BASEURL + "/allAfterDept")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<ExamineEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineEntity> response) {
                        return response.body().depts;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExamineEntity.DeptsBean bean = (ExamineEntity.DeptsBean) ((ExamineAdapter) adapter).getData().get(position);
        switch (view.getId()) {
            case R.id.tv_examine:   //开始考试
                // The literal Y comes first in the comparison, so a null canJoinExam counts as not
                // allowed and shows the dept_not_rotate toast instead.
                if ("Y".equals(bean.canJoinExam)) {
                    loadExamWebUrl(bean);
                } else {
                    ToastUtil.showToast(R.string.dept_not_rotate);
                }
                break;
            case R.id.tv_error: //查看错题
                // Hands the row's processFlow and department name to the wrong-answer list, which
                // uses them for its requests and title.
                ErrorListActivity.startActivity(this, bean.processFlow, bean.schDeptName);
                break;
        }
    }

    private void loadExamWebUrl(ExamineEntity.DeptsBean bean) {
        // Sends the user together with the row's department, result and process ids. The
        // response's testUrl opens in a web view titled 开始考试 (start exam).
        OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + "/joinExam")
                .params("userFlow", SPUtil.getUserFlow())
                .params("schDeptFlow", bean.schDeptFlow)
                .params("resultFlow", bean.resultFlow)  //结果ID
                .params("processFlow", bean.processFlow)    //过程ID
                .execute(new DialogJsonCallback<JoinExamEntity>(this) {
                    @Override
                    public void onSuccess(Response<JoinExamEntity> response) {
                        String url = response.body().testUrl;
                        X5WebActivity.startActivity(ExamineActivity.this, url, "开始考试");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the scores current after the user returns from the exam
        // web page or the wrong-answer list.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Lists the rules: only the highest exit-exam score is shown, scores stop updating once
        // the teacher has reviewed the exit assessment form, and the wrong-answer view covers all
        // exams. The OK button only dismisses the dialog.
        DialogUtil.shoTipDialog(this, "提示", "1.出科考成绩只展示最高分\n" +
                "2.若出科考核表被带教审核后成绩将不再更新\n" +
                "3.查看错题能查看全部考试错题", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
