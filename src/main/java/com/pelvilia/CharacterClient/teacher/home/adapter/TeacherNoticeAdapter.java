/*
 * Binds each system message to an item_teacher_notice row, showing resNoticeTitle and createTime.
 */
package com.pelvilia.CharacterClient.teacher.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;

import java.util.List;

/**
 * System messages: title, time, and a dot while the message is unread (isRead "N").
 */
public class TeacherNoticeAdapter extends BaseQuickAdapter<TeacherNoticeEntity.DatasBean, BaseViewHolder> {

    public TeacherNoticeAdapter(List<TeacherNoticeEntity.DatasBean> data) {
        super(R.layout.item_teacher_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherNoticeEntity.DatasBean item) {
        // setGone shows the dot only when isRead is "N"; null or any other value hides it. It is
        // set on every bind, so a recycled row never keeps a stale dot.
        helper.setText(R.id.tv_title, item.resNoticeTitle)
                .setText(R.id.tv_time, item.createTime)
                .setGone(R.id.iv_unread, "N".equals(item.isRead));
    }
}
