/*
 * Lists training notices one page at a time. The base activity supplies the list, the refresh
 * layout, paging and pageSize, and calls setAdapter and requestData. requestData posts the user
 * flow, role id, page index and page size. It passes the result to the shared RecycleViewCallBack,
 * which gets the notice list from getSuccessList. Tapping a row opens InfoDetailActivity with that
 * notice's content. loadWebUrl takes a different path: it fetches the notice detail by record flow
 * and opens its Android detail URL in the web activity.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class InfoActivity extends BaseRecyclerViewActivity {
    /**
     * Convenience launcher, so callers need not build the Intent themselves.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,InfoActivity.class));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive only through the page callback below.
        return new LiveInfoAdapter(this,null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Tagging the request with this activity lets OkGo cancel it by tag; the page index comes
        // from the base class for each load.
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL+"/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId",SPUtil.getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this).execute(new RecycleViewCallBack<NoticeEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
            @Override
            protected List getSuccessList(Response<NoticeEntity> response) {
                // Only the datas list from the body is handed to the shared callback, which
                // receives the refresh layout, adapter and page index.
                return response.body().datas;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The position indexes the adapter's loaded data, so the cast assumes each row item is a
        // TipsListEntity.
        NoticeEntity.TipsListEntity entity= (NoticeEntity.TipsListEntity) ((LiveInfoAdapter)adapter).getData().get(position);
        Intent intent=new Intent(this,InfoDetailActivity.class);

        // Only the content string is passed on, so the detail screen makes no request of its own.
        intent.putExtra("resNoticeContent",entity.resNoticeContent);
        startActivity(intent);
    }

    public void loadWebUrl(String recordFlow){
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL+"/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow",recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>(){

                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        // The page opens under a fixed title, whatever the notice is.
                        String androidDetailUrl=response.body().androidDetailUrl;
                        X5WebActivity.startActivity(InfoActivity.this,androidDetailUrl,"住培指南");
                    }


                });
    }

    @Override
    public int setPageTitle() {
        return R.string.title_live_info;
    }

    @Override
    protected void init() {

    }
}
