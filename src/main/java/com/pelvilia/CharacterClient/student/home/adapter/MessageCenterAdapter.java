/*
 * Binds notices to message-center rows, each showing the notice time, its content and an unread
 * marker.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<ErrorNoticeEntity.Notice, BaseViewHolder> {

    public MessageCenterAdapter(List<ErrorNoticeEntity.Notice> list) {
        super(R.layout.item_message_center, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorNoticeEntity.Notice item) {
        // The constant is compared first so a null statusId counts as read: only the exact value
        // "NoRead" shows the tip, and every other value hides it, which also clears a stale marker
        // on a recycled row.
        boolean isNoRead = "NoRead".equals(item.statusId);
        helper.setText(R.id.tv_time, item.noticeTime)
                .setText(R.id.tv_title, item.noticeContent)
                .setVisible(R.id.iv_unread_message_tip, isNoRead);
    }
}
