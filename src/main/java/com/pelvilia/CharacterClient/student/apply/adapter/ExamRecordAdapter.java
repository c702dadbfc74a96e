/*
 * Binds each sign-up record of an exam record response to the item_exam_record layout, copying
 * eight text fields into the matching views: order, creation time, audit status, test id, training
 * type, and the city, local and global reasons.
 */
package com.pelvilia.CharacterClient.student.apply.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExamRecordEntity;

import java.util.List;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecordEntity.DatasBean.SignupsBean, BaseViewHolder> {
    public ExamRecordAdapter(List<ExamRecordEntity.DatasBean.SignupsBean> data) {
        super(R.layout.item_exam_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordEntity.DatasBean.SignupsBean item) {
        // Each field goes to the view whose id has the same name, and the value is set as given,
        // with no formatting.
        helper.setText(R.id.order,item.order)
                .setText(R.id.createTime,item.createTime)
                .setText(R.id.auditStatusName,item.auditStatusName)
                .setText(R.id.cityReason,item.cityReason)
                .setText(R.id.testId,item.testId)
                .setText(R.id.trainingTypeName,item.trainingTypeName)
                .setText(R.id.localReason,item.localReason)
                .setText(R.id.globalReason,item.globalReason);
    }
}
