/*
 * Binds one attendance row per AttendanceEntity.DatasBean into item_attendance by copying its
 * fields straight into six text views.
 */
package com.pelvilia.CharacterClient.head.attendance;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.AttendanceEntity;

import java.util.List;

public class AttendanceAdapter extends BaseQuickAdapter<AttendanceEntity.DatasBean, BaseViewHolder> {
    public AttendanceAdapter(List<AttendanceEntity.DatasBean> data) {
        super(R.layout.item_attendance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceEntity.DatasBean item) {
        // The values are set as given, with no formatting, so the counts cq, qq and lx must
        // already be text.
        helper
                .setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_grade, item.sessionNumber)   //年级
                .setText(R.id.tv_train_spe, item.speName)
                .setText(R.id.tv_attendance, item.cq)
                .setText(R.id.tv_absence, item.qq)
                .setText(R.id.tv_rest, item.lx);
    }
}
