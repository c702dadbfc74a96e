/*
 * Binds each plan row's planned count, actual count, education, graduate major and major name into
 * item_enroll_desc. It also registers the detail and sign buttons so that their clicks reach the
 * activity's onItemChildClick.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SignDescEntity;

import java.util.List;

public class EnrollDescAdapter extends BaseQuickAdapter<SignDescEntity.DatasBean, BaseViewHolder> {

    public EnrollDescAdapter(@Nullable List<SignDescEntity.DatasBean> data) {
        super(R.layout.item_enroll_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDescEntity.DatasBean item) {
        helper.setText(R.id.tv_assignPlan, item.assignPlan)
                .setText(R.id.tv_assignReal, item.assignReal)
                .setText(R.id.tv_education, item.education)
                .setText(R.id.tv_graduateSpe, item.graduateSpe)
                .setText(R.id.tv_speName, item.speName)
                .addOnClickListener(R.id.bt_desc)
                .addOnClickListener(R.id.bt_sign);

        Button btSign = helper.getView(R.id.bt_sign);
        // equals is called on the literal, so a null flag hides the button instead of throwing.
        // Both branches set visibility because rows are recycled, and a reused row could otherwise
        // keep a shown button.
        if ("Y".equals(item.button)) {
            btSign.setVisibility(View.VISIBLE);
        } else btSign.setVisibility(View.GONE);
    }
}
