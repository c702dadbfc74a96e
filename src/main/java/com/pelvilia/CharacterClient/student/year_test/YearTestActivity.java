/*
 * Lists the current user's yearly theory exams and opens a chosen exam in a web page. setAdapter
 * supplies a YearTestAdapter with no data, and requestData posts the user flow to
 * /theoreticalExam, letting RecycleViewCallBack fill the adapter from the response's datas list.
 * Tapping an item's action view reaches onItemChildClick, which checks the item's flags, asks
 * /toYearTest for the exam URL and hands it to X5WebActivity.
 */
package com.pelvilia.CharacterClient.student.year_test;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.student.model.YearTestEntity;
import com.pelvilia.CharacterClient.student.year_test.adapter.YearTestAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class YearTestActivity extends BaseRecyclerViewActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, YearTestActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setPageTitle() {
        return R.string.yeartest;
    }

    @Override
    protected void init() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Passing null leaves the adapter with an empty list; rows appear only after requestData's
        // callback delivers a page.
        return new YearTestAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout mSwipeLayout, BaseQuickAdapter adapter) {
        // Only the user flow is posted; pageIndex goes to the callback together with the swipe
        // layout and adapter, not to the server.
        OkGo.<YearTestEntity>post(HttpConfig.BASEURL + "/theoreticalExam")
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new RecycleViewCallBack<YearTestEntity>(mSwipeLayout, adapter, pageIndex, YearTestActivity.this) {
                    @Override
                    protected List getSuccessList(Response<YearTestEntity> response) {
                        // Only the datas list is handed back, and the callback places it into the
                        // adapter.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because setAdapter always returns a YearTestAdapter, and position indexes
        // that adapter's data list.
        YearTestEntity.YearTestBean bean = ((YearTestAdapter) adapter).getData().get(position);

        // The not-started flag is checked before the ended flag, so an item with both set shows
        // only the "not started yet" toast and sends no request.
        if ("Y".equals(bean.isNoStart)) {
            ToastUtil.showToast("该考核还未开始");
            return;
        }
        if ("Y".equals(bean.isEnd)) {
            ToastUtil.showToast("该考核已结束");
            return;
        }

        // The exam is identified by the item's arrangeFlow, and DialogJsonCallback is bound to
        // this activity while the request runs.
        OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + "/toYearTest")
                .params("userFlow", SPUtil.getUserFlow())
                .params("arrangeFlow", bean.arrangeFlow)

                .execute(new DialogJsonCallback<JoinExamEntity>(YearTestActivity.this) {
                    @Override
                    public void onSuccess(Response<JoinExamEntity> response) {
                        String testUrl = response.body().testUrl;
                        // The returned testUrl is opened in the web activity with the page title
                        // "开始考试" (start exam).
                        X5WebActivity.startActivity(YearTestActivity.this, testUrl, "开始考试");
                    }
                });
    }
}
