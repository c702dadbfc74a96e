/*
 * Binds each rotation department record to an item_rounddept row showing department, start and end
 * dates, teacher and head names. It registers tv_out_dept as a child click target, so the host
 * receives that button's taps through BaseQuickAdapter's child click listener.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;

import java.util.List;

public class RoundDeptAdapter extends BaseQuickAdapter<RoundDeptEntity.RoundDeptData, BaseViewHolder> {

    public RoundDeptAdapter(List<RoundDeptEntity.RoundDeptData> data) {
        super(R.layout.item_rounddept, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundDeptEntity.RoundDeptData item) {
        helper.setText(R.id.tv_dept, item.subDeptName)
                .setText(R.id.tv_start_time, item.startDate)
                .setText(R.id.tv_teacher, item.teacherName)
                .setText(R.id.tv_end_time, item.endDate)
                .setText(R.id.tv_head, item.headName)
                .addOnClickListener(R.id.tv_out_dept);

        TextView tvOutDept = helper.getView(R.id.tv_out_dept);
        // Two different flags are read here: temporaryOut "Y" hides the out button, while
        // isTemporaryOut "Y" shows the sign icon; any other value, including null, gives the
        // opposite state.
        if("Y".equals(item.temporaryOut)){
            tvOutDept.setVisibility(View.GONE);
        } else {
            tvOutDept.setVisibility(View.VISIBLE);
        }
        ImageView ivSign = helper.getView(R.id.iv_sign);
        if ("Y".equals(item.isTemporaryOut)) {
            ivSign.setVisibility(View.VISIBLE);
        } else {
            ivSign.setVisibility(View.GONE);
        }
    }
}
