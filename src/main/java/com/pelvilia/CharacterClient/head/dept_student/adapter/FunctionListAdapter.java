/*
 * Shows each function entry as a row with its type name and an icon looked up by its recType key.
 * The pending-count badge is hidden on every row. The key-to-icon map is filled once in the
 * constructor and read by convert for every row.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.FunctionListEntity;

import java.util.List;

/**
 * 功能列表
 */
public class FunctionListAdapter extends BaseQuickAdapter<FunctionListEntity.FuncListsBean, BaseViewHolder> {

    /**
     * Keys must equal recType exactly, case included, so "DOPS" matches but "dops" falls through
     * to the placeholder icon.
     */
    private ArrayMap<String,Integer> picmap=new ArrayMap();
    public FunctionListAdapter(List<FunctionListEntity.FuncListsBean> data) {
        super(R.layout.item_examinedatafunlist, data);
        picmap.put("mr",R.drawable.ic_teacher_dbl);
        picmap.put("disease",R.drawable.ic_teacher_disease);
        picmap.put("skill",R.drawable.ic_skill );
        picmap.put("operation",R.drawable.ic_operation);
        picmap.put("activity",R.drawable.ic_activity);
        picmap.put("DOPS",R.drawable.ic_teacher_clinical);
        picmap.put("MINI-CEX",R.drawable.ic_teacher_mini);
        picmap.put("viewImage",R.drawable.ic_teacher_ckkh);
        picmap.put("AfterEvaluation",R.drawable.ic_teacher_ckkh1);
    }


    @Override
    protected void convert(BaseViewHolder helper, FunctionListEntity.FuncListsBean item) {

        helper.setText(R.id.tv_type,item.typeName);
        ImageView ic_type = helper.getView(R.id.ic_type);
           Integer imgId =  picmap.get(item.recType);
           // An unmapped recType gets the layout's placeholder, so a recycled ImageView does not
           // keep whatever it showed before.
           if(imgId!=null){
               ic_type.setImageResource(imgId);
           } else {
               ic_type.setImageResource(R.drawable.ic_placeholder);
           }
        // setGone with false sets the badge to GONE for every row, so no count ever shows from
        // this adapter and the badge takes no space in the layout.
        helper.setGone(R.id.tv_not_audit_num,false);

    }
}
