/*
 * Binds record-type entries into item_examinedatafunlist, showing each type's name, its count of
 * records not yet audited, and an icon looked up by the type id.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;

import java.util.List;

public class ExamineDataFunListAdapter extends BaseQuickAdapter<StudentListEntity.RecTypeListBean, BaseViewHolder> {

    /**
     * Maps a type id to a drawable resource. convert reads it with item.typeId, so ids must equal
     * these keys exactly, including letter case.
     */
    private ArrayMap<String, Integer> picmap = new ArrayMap<>();

    public ExamineDataFunListAdapter(List<StudentListEntity.RecTypeListBean> data) {
        super(R.layout.item_examinedatafunlist, data);
        picmap.put("mr", R.drawable.ic_teacher_dbl);

        picmap.put("disease",R.drawable.ic_teacher_disease);

        picmap.put("skill", R.drawable.ic_skill);

        picmap.put("operation", R.drawable.ic_operation);

        picmap.put("activity",R.drawable.ic_activity);

        //临床评估
        picmap.put("DOPS", R.drawable.ic_teacher_clinical);
        picmap.put("MINI-CEX", R.drawable.ic_teacher_mini);
        picmap.put("AfterEvaluation", R.drawable.ic_teacher_ckkh);
        picmap.put("MINI-CEX", R.drawable.ic_teacher_mini);

        //月累计评估
        picmap.put("MonthEval",R.drawable.ic_monthaudit);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentListEntity.RecTypeListBean item) {
        helper.setText(R.id.tv_type, item.typeName)
                .setText(R.id.tv_not_audit_num, item.notAuditNum);
        ImageView imageView = helper.getView(R.id.ic_type);
        // The Integer from the map is used as the resource id; for example, a typeId of "skill"
        // sets ic_skill.
        imageView.setImageResource(picmap.get(item.typeId));
    }
}
