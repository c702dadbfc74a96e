/*
 * Shows a paged list of people for one session and one status, fetched from the admin orgDocList
 * endpoint. The static startActivity packs the session number and status id into the Intent, init
 * reads them back into fields, and requestData sends them with the logged-in user's flow and the
 * paging values on every page request. Each response's datas list goes to a RecycleViewCallBack
 * built with the refresh layout, adapter and page number, and StatisticStudentListAdapter draws
 * the rows. The status id also picks the page title.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.StatisticStudentListEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.StatisticStudentListAdapter;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

//统计人员列表
public class StatisticStudentListActivity extends BaseRecyclerViewActivity {

    /**
     * Both fields are set once in init from the launching Intent and reused for every page
     * request; either is null if the activity was started without that extra.
     */
    private String sessionNumber;
    private String statusId;

    /**
     * The extra keys written here must match the ones init reads back.
     */
    public static void startActivity(Activity activity, String sessionNumber, String statusId) {
        Intent intent = new Intent(activity, StatisticStudentListActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        intent.putExtra("statusId", statusId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        sessionNumber = getIntent().getStringExtra("sessionNumber");
        statusId = getIntent().getStringExtra("statusId");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Null data gives an adapter that starts with no rows; rows arrive through the callback in
        // requestData.
        return new StatisticStudentListAdapter(null);
    }

    @Override
    public void requestData(int page, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The request is tagged with this activity so OkGo can cancel it by tag; pageSize is
        // inherited from the base class.
        OkGo.<StatisticStudentListEntity>post(HttpConfig.BASEURL + "/admin/orgDocList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("statusId", statusId)
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StatisticStudentListEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<StatisticStudentListEntity> response) {
                        // Only the datas list is taken from the body, and the callback works with
                        // the page number it was built with.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // Comparing from the constant side keeps a null statusId from throwing: for example null
        // or "Other" falls to the last branch and gets the same training title as "Training".
        if ("Training".equals(statusId)) {
            return R.string.trainningstu;
        } else if ("Graduation".equals(statusId)) {
            return R.string.graduationstu;
        } else if ("WaitGraduation".equals(statusId)) {
            return R.string.waitstu;
        } else {
            return R.string.trainningstu;
        }
    }
}
