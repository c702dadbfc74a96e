/*
 * Lists teacher names and highlights the one whose teacherFlow equals the currently selected flow.
 * setCurrentFlow stores the selection and redraws every row. convert compares each row against
 * that selection, which gives one highlighted row at most per matching flow.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptUserEntity;

import java.util.List;

/**
 * 主任 教学老师
 */
public class TeacherAdapter extends BaseQuickAdapter<DeptUserEntity.DatasBean, BaseViewHolder> {
    private Context context;

    public void setCurrentFlow(String currentFlow) {
        this.currentFlow = currentFlow;
        // Rebinding every row clears the old highlight and draws the new one in a single pass.
        notifyDataSetChanged();
    }

    /**
     * Starts empty, so no row is highlighted until setCurrentFlow is called. A null passed there
     * would make convert's equals call throw.
     */
    private String currentFlow = "";
    public TeacherAdapter(Context context,List<DeptUserEntity.DatasBean> data) {
        super(R.layout.item_dept_teacher, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, DeptUserEntity.DatasBean item) {
         boolean isSelect=currentFlow.equals(item.teacherFlow);
         TextView tv_name = helper.getView(R.id.tv_name);
         tv_name.setText(item.userName);
         if(isSelect){
             tv_name.setBackgroundResource(R.drawable.bg_dept_teacher);
             tv_name.setTextColor(ContextCompat.getColor(context,R.color.white));
         }else {
             // Rows are recycled, so the background and text color must be reset here, or a reused
             // row would keep the selected look.
             tv_name.setBackground(null);
             tv_name.setTextColor(ContextCompat.getColor(context,R.color.txt_6));
         }

    }
}
