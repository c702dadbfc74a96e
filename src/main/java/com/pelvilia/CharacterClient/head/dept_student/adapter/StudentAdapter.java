/*
 * Fills each student row with the doctor's name, session number and training specialty as plain
 * text, taken straight from the list item.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptStudentEntity;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<DeptStudentEntity.DatasBean, BaseViewHolder> {
    public StudentAdapter(List<DeptStudentEntity.DatasBean> data) {
        super(R.layout.item_dept_student, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeptStudentEntity.DatasBean item) {
        // Each setText returns the same helper, so the three fields are set in one chain with no
        // other logic or formatting.
        helper.setText(R.id.tv_name,item.doctorName)
                .setText(R.id.tv_grade,item.sessionNumber)
                .setText(R.id.tv_dept,item.trainingSpeName);



    }
}
