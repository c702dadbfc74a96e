/*
 * Renders one leave-request card per QingjiaEntity. It builds labelled Chinese strings from the
 * entity's fields, then colours the audit-status text by the status id. Revoked requests get grey
 * text, pending requests get blue, any role's pass gets the pass colour, and any role's rejection
 * gets red.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;

import java.util.List;

public class QingJiaItemAdapter extends BaseQuickAdapter<QingjiaEntity, BaseViewHolder> {

    /**
     * Kept to resolve colour resources during binding, since the switch below looks up colours per
     * item.
     */
    private Context mContext;

    public QingJiaItemAdapter(List<QingjiaEntity> data, Context context) {
        super(R.layout.item_qingjia, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QingjiaEntity item) {
        helper
                .setText(R.id.qingjia_icon_name,item.getSubName())
                .setText(R.id.qingjia_title,item.getDoctorName()+"的请假")
                .setText(R.id.qingjia_time,item.getSubmitTime())
                .setText(R.id.qingjia_type,"请假类型:"+item.getTypeName())
                .setText(R.id.qingjia_start_date,"请假开始日期:"+item.getStartDate())
                .setText(R.id.qingjia_end_date,"请假结束日期:"+item.getEndDate())
                .setText(R.id.qingjia_days,"请假时长:"+item.getIntervalDays()+"天")
                .setText(R.id.qingjia_reason,"请假事由:"+item.getDoctorRemarks())
        .setText(R.id.huodong_shenhe, item.getAuditStatusName());
        // The status text is set in the chain above, and only its colour depends on the id. Ids
        // not listed in the switch leave the colour as it already is.
        TextView shenheTv = helper.getView(R.id.huodong_shenhe);
        switch (item.getAuditStatusId()) {
            case "Revoke":
                shenheTv.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
                break;
            case "Auditing":
                shenheTv.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                break;
            // Four approval ids share the pass colour. For example, "TutorPass" and "HeadPass"
            // render identically.
            case "ManagerPass":
            case "TutorPass":
            case "TeacherPass":
            case "HeadPass":
                shenheTv.setTextColor(mContext.getResources().getColor(R.color.shenhe_pass));
                break;
            case "ManagerUnPass":
            case "TutorUnPass":
            case "TeacherUnPass":
            case "HeadUnPass":
                shenheTv.setTextColor(mContext.getResources().getColor(R.color.red_txt));
                break;

        }
    }
}
