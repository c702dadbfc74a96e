/*
 * Fills one item_enroll_record row per exam record, copying nine text fields of the record into
 * their matching TextViews in convert.
 */
package com.pelvilia.CharacterClient.student.recruit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExamEntity;

import java.util.List;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamEntity.DatasBean, BaseViewHolder> {
    public ExamRecordAdapter(List<ExamEntity.DatasBean> data) {
        // The row layout is fixed here. A null list starts the adapter empty.
        super(R.layout.item_enroll_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamEntity.DatasBean item) {
        // setText returns the same helper, so all nine fields are set in one chain.
        helper.setText(R.id.tv_auditionResult, item.auditionResult)
                .setText(R.id.tv_auditStatusName, item.auditStatusName)
                .setText(R.id.tv_confirmFlag, item.confirmFlag)
                .setText(R.id.tv_examResult, item.examResult)
                .setText(R.id.tv_operResult, item.operResult)
                .setText(R.id.tv_orgName, item.orgName)
                .setText(R.id.tv_recruitYear, item.recruitYear)
                .setText(R.id.tv_speName, item.speName)
                .setText(R.id.tv_userName, item.userName)
        ;

    }
}
