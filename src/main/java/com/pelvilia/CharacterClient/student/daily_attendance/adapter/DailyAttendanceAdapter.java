/*
 * Binds each daily attendance record to one row of item_daily_attendance, filling in location,
 * remark and time. The context is kept only to format the remark through a string resource.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;

import java.util.List;

public class DailyAttendanceAdapter extends BaseQuickAdapter<DailyAttendanceEntity.DataBean, BaseViewHolder> {

    private Context context;

    public DailyAttendanceAdapter(Context context, List<DailyAttendanceEntity.DataBean> data) {
        super(R.layout.item_daily_attendance, data);
        this.context = context;
    }

    /**
     * Called by the base adapter for each row. selfRemarks goes in as the format argument of
     * R.string.remark, so the row shows it inside that template rather than on its own.
     */
    @Override
    protected void convert(BaseViewHolder helper, DailyAttendanceEntity.DataBean item) {
        helper.setText(R.id.tv_address, item.attendLocal)
                .setText(R.id.tv_remark, context.getResources().getString(R.string.remark, item.selfRemarks))
                .setText(R.id.tv_time, item.attendTime);
    }
}
