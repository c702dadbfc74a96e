package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.home.adapter.MessageCenterAdapter;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 消息中心（学员端）：/resErrorNotices 的消息，未读的带红点
 */
public class MessageCenterActivity extends BaseRecyclerViewActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new MessageCenterAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<ErrorNoticeEntity>post(HttpConfig.BASEURL + "/resErrorNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<ErrorNoticeEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ErrorNoticeEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_message_center;
    }
}
