/*
 * Binds common examine records into item_examinedatasublist, a three-row label/value layout. The
 * labels and source fields are chosen by the record type fixed at construction. One CommonEntity
 * class carries fields for every type. convert picks the mr_, disease_, skill_, operation_ or
 * activity_ fields that match recType, so one adapter instance shows a single kind of record.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;

import java.util.List;

public class ExamineDataSubListAdapter extends BaseQuickAdapter<ExamineCommonData.CommonEntity, BaseViewHolder> {

    /**
     * Public and read on every bind, so a changed value affects rows only when they are next
     * bound.
     */
    public String recType;

    public ExamineDataSubListAdapter(List<ExamineCommonData.CommonEntity> data,String recType) {
        super(R.layout.item_examinedatasublist, data);
        this.recType = recType;

    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineCommonData.CommonEntity item) {
        // A recType outside the five cases sets no text. A recycled holder then keeps whatever the
        // last bind wrote into it.
        switch (recType) {
            case "mr":
                // The mr case takes its date from the shared operTime field rather than an mr_
                // field.
                helper.setText(R.id.tv_lable1, "病人姓名：")
                .setText(R.id.tv_value1, item.mr_pName)
                .setText(R.id.tv_lable2, "病历号：")
                        .setText(R.id.tv_value2, item.mr_no)
                        .setText(R.id.tv_lable3, "填写日期：")

                        .setText(R.id.tv_value3, item.operTime);
                break;

            // Disease rows read the patient name, record number and date all from disease_ fields.
            case "disease":
                helper.setText(R.id.tv_lable1, "病人姓名：")
                .setText(R.id.tv_value1, item.disease_pName)
                        .setText(R.id.tv_lable2, "病历号：")
                        .setText(R.id.tv_value2, item.disease_mrNo)
                        .setText(R.id.tv_lable3, "填写日期：")
                        .setText(R.id.tv_value3, item.disease_pDate);
                break;

            case "skill":
                helper.setText(R.id.tv_lable1, "病人姓名：")
                        .setText(R.id.tv_value1, item.skill_pName)
                        .setText(R.id.tv_lable2, "病历号：")
                        .setText(R.id.tv_value2, item.skill_mrNo)
                        .setText(R.id.tv_lable3, "填写日期：")
                        .setText(R.id.tv_value3, item.skill_operDate);
                break;

            // Operation rows use the same operTime date field as the mr case.
            case "operation":
                helper.setText(R.id.tv_lable1, "病人姓名：")
                        .setText(R.id.tv_value1, item.operation_pName)
                        .setText(R.id.tv_lable2, "病历号：")
                        .setText(R.id.tv_value2, item.operation_mrNo)
                        .setText(R.id.tv_lable3, "填写日期：")
                        .setText(R.id.tv_value3, item.operTime);
                break;

            // Activity is the only case with different labels: the speaker and the activity form
            // replace the patient name and record number.
            case "activity":
                helper.setText(R.id.tv_lable1, "主讲人：")
                        .setText(R.id.tv_value1, item.activity_speaker)
                        .setText(R.id.tv_lable2, "活动形式：")
                        .setText(R.id.tv_value2, item.activity_way)
                        .setText(R.id.tv_lable3, "填写日期：")
                        .setText(R.id.tv_value3, item.activity_date);
                break;

            default:
                break;
        }
        
    }
}
