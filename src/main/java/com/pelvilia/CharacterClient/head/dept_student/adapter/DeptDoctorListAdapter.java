/*
 * Binds each rotation record into a list row: start and end dates, department, percent, score and
 * status text. The percent also drives a donut ring whose colors switch once it reaches 100. The
 * status label gets a background chosen by its exact status text. The library calls convert for
 * each row it shows, using the list passed to the constructor.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptDoctorEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

public class DeptDoctorListAdapter extends BaseQuickAdapter<DeptDoctorEntity.DatasBean, BaseViewHolder> {
    public DeptDoctorListAdapter(List<DeptDoctorEntity.DatasBean> data) {
        super(R.layout.item_dept_doctor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptDoctorEntity.DatasBean item) {
        helper.setText(R.id.tv_start_time,item.schStartDate+" 至 ")
                .setText(R.id.tv_end_time,item.schEndDate)
                .setText(R.id.tv_round_dept,item.schDeptName)
                .setText(R.id.tv_round_percent,item.per)
                .setText(R.id.tv_score,item.schScore)
                .setText(R.id.tv_sign,item.schStatus);
        DonutProgress donut_progress = helper.getView(R.id.donut_progress);
        // per must hold plain numeric text such as "75", because parseFloat throws on null or
        // non-numeric text. The same string is also shown as the percent label.
        float value = Float.parseFloat(item.per);
        donut_progress.setProgress(value);
        // For "75", 75 < 100 gives an orange arc on a pale track. For "100" both colors are the
        // same blue, so a finished ring reads as one solid circle.
        if(value<100){
            donut_progress.setFinishedStrokeColor(0xffffb844);
            donut_progress.setUnfinishedStrokeColor(0xffffeccc);
        }else {
            donut_progress.setFinishedStrokeColor(0xff5ba7ff);
            donut_progress.setUnfinishedStrokeColor(0xff5ba7ff);
        }
               TextView   tv_sign = helper.getView(R.id.tv_sign);
        // A switch on a String throws if schStatus is null. Any status other than the three listed
        // gets the same background as 已出科.
        switch (item.schStatus){
            case "已出科":
                tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                break;
            case "轮转中":
                tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_roungding));
                break;
            case "未入科":
                tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_notck));
                break;
            default:
                tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));

        }

    }
}
