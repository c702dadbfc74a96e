/*
 * Binds leave-request entities to item_qingjia rows through BaseQuickAdapter, which owns the data
 * list and calls convert for each visible row. Convert fills the text fields with labelled values
 * from the entity and colours the audit-status view by its status id. The stored context is used
 * only to look up colour resources.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class QingJiaItemAdapter extends BaseQuickAdapter<QingjiaEntity, BaseViewHolder> {
    private Context mContext;
    private List<QingjiaEntity> list;

    /**
     * The data list goes to the base adapter, which supplies the item passed to convert for each
     * row.
     */
    public QingJiaItemAdapter(Context mContext, List<QingjiaEntity> data) {
        super(R.layout.item_qingjia, data);
        this.mContext = mContext;
    }


    public void setList(List<QingjiaEntity> list) {
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, QingjiaEntity item) {
        helper.setText(R.id.qingjia_icon_name, item.getSubName())
                .setText(R.id.qingjia_title,item.getDoctorName()+"的请假")
                .setText(R.id.qingjia_time,item.getSubmitTime())
                .setText(R.id.qingjia_type, "请假类型:" + item.getTypeName())
                .setText(R.id.qingjia_start_date, "请假开始日期:" + item.getStartDate())
                .setText(R.id.qingjia_end_date, "请假结束日期:" + item.getEndDate())
                .setText(R.id.qingjia_days, "请假时长:" + item.getIntervalDays() + "天")
                .setText(R.id.qingjia_reason, "请假事由:" + item.getDoctorRemarks());


        // Only this view's text colour is set here; its text is not set in convert.
        TextView tv = helper.getView(R.id.huodong_shenhe);

        // Colour the audit status by its result
        switch (item.getAuditStatusId()) {
            case "HeadPass":
            case "TeacherPass":
            case "TutorPass":
            case "ManagerPass":
                tv.setTextColor(mContext.getResources().getColor(R.color.shenhe_pass));
                break;
            case "Auditing":
                tv.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                break;
            case "TeacherUnPass":
            case "HeadUnPass":
            case "TutorUnPass":
            case "ManagerUnPass":
                tv.setTextColor(mContext.getResources().getColor(R.color.red_txt));
                break;
            case "Revoke":
                tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
                break;
        }
    }

}
