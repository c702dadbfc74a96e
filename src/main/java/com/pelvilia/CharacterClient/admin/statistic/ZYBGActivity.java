/*
 * Lists the students of one session from the admin speChangeList endpoint, one page per request.
 * startActivity puts the session number into the Intent, init reads it into a field, and
 * requestData posts it with the user's flow, the page index and the inherited page size. Each
 * ZYBGEntity response's datas list goes to a RecycleViewCallBack built with the refresh layout,
 * adapter and page, and ZYBGAdapter renders the rows. The page title never changes.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.ZYBGEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.ZYBGAdapter;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @描述：专业变更
 */
public class ZYBGActivity extends BaseRecyclerViewActivity {
    /**
     * Set in init from the Intent and sent with every page request; null when the extra was not
     * supplied.
     */
    private String sessionNumber;

    /**
     * The "sessionNumber" key must match the one init reads.
     */
    public static void startActivity(Activity activity, String sessionNumber) {
        Intent intent = new Intent(activity, ZYBGActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        sessionNumber = getIntent().getStringExtra("sessionNumber");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no rows until requestData delivers them.
        return new ZYBGAdapter(null);
    }

    @Override
    public void requestData(int page, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Tagged with the activity so the request can be cancelled by tag with OkGo.
        OkGo.<ZYBGEntity>post(HttpConfig.BASEURL + "/admin/speChangeList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ZYBGEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<ZYBGEntity> response) {
                        // The callback receives only the datas list from the parsed body.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.ZYBG;
    }
}
