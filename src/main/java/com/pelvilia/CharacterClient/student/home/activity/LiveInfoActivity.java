/*
 * Shows a paged list of notices and opens the tapped notice in the web page screen. The base class
 * calls requestData with a page index and a refresh layout. RecycleViewCallBack then takes the
 * list that getSuccessList pulls out of the response and feeds it to the adapter. A tap makes a
 * second request for the notice's detail url, and only when that request succeeds does
 * X5WebActivity open with a fixed title.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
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
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 住培指南：首页通知的完整列表，点击打开通知详情页
 */
public class LiveInfoActivity extends BaseRecyclerViewActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new LiveInfoAdapter(this, null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Each page is requested with the stored user flow and role id, the page index passed in
        // and the base class's pageSize. Tagging the request with this activity links it to this
        // screen.
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<NoticeEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<NoticeEntity> response) {
                        // Only the datas list of the body reaches the adapter, so items are
                        // expected to be NoticeEntity.TipsListEntity for the cast in onItemClick.
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_live_info;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, so the item is taken from getData() directly.
        NoticeEntity.TipsListEntity bean = (NoticeEntity.TipsListEntity) adapter.getData().get(position);
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", bean.recordFlow)
                .execute(new DialogJsonCallback<NoticeDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        // The page opened is the androidDetailUrl from the detail response, not
                        // the list item.
                        X5WebActivity.startActivity(LiveInfoActivity.this, response.body().androidDetailUrl, "住培指南");
                    }
                });
    }
}
