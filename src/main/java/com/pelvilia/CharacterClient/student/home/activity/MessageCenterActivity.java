/*
 * Shows a paged list of notices for the user and marks a tapped unread notice as read on the
 * server. Items come from /resErrorNotices through RecycleViewCallBack. A tap on an unread item
 * posts /saveReadNotice with its recordFlow. Only after that succeeds does the item's status
 * change locally and its row redraw, so a failed request leaves the row unread.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.home.adapter.MessageCenterAdapter;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 消息中心（学员端）：/resErrorNotices 的消息，未读的带红点；点击未读消息即标为已读（/saveReadNotice）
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        final ErrorNoticeEntity.Notice notice = (ErrorNoticeEntity.Notice) adapter.getData().get(position);
        // Items whose statusId is anything other than NO_READ send no request, so tapping a read
        // message does nothing.
        if (!Constant.NO_READ.equals(notice.statusId)) {
            return;
        }
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveReadNotice")
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", notice.recordFlow)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // Changing the status on the held item lets the row redraw as read without
                        // reloading the list.
                        notice.statusId = "Read";
                        // Adapter positions count header views ahead of the data, so the header
                        // count is added; with one header, data position 0 is adapter item 1.
                        getAdapter().notifyItemChanged(position + getAdapter().getHeaderLayoutCount());
                    }
                });
    }
}
