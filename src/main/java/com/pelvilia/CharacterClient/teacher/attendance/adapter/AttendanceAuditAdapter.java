/*
 * Binds each attendance audit record to one list row, filling the row's location, day and time
 * text views from the record's fields.
 */
package com.pelvilia.CharacterClient.teacher.attendance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.AttendanceAuditEntity;

import java.util.List;

public class AttendanceAuditAdapter extends BaseQuickAdapter<AttendanceAuditEntity.DatasBean, BaseViewHolder> {
    public AttendanceAuditAdapter(List<AttendanceAuditEntity.DatasBean> data) {
        // The fragment passes null here, and rows arrive later through its paging callback.
        super(R.layout.item_attendance_audit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceAuditEntity.DatasBean item) {
        // Each setText returns the holder, so all three texts are set in one chained call.
        helper
                .setText(R.id.tv_address, item.attendLocal)
                .setText(R.id.tv_time_day, item.dateDay)
                .setText(R.id.tv_time_minute, item.attendTime);
    }
}
