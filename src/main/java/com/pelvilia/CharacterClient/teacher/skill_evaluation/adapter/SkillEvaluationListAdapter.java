/*
 * Binds the rows of the skill evaluation list. Each row shows the entity's recTypeName as its
 * text, and its icon is found by looking up recTypeId in a fixed map of drawables that the
 * constructor fills.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.SkillEvaluationListEntity;

import java.util.HashMap;
import java.util.List;

public class SkillEvaluationListAdapter extends BaseQuickAdapter<SkillEvaluationListEntity.DatasBean, BaseViewHolder> {

    private HashMap<String, Integer> imgMap = new HashMap<>();
    public SkillEvaluationListAdapter(List<SkillEvaluationListEntity.DatasBean> data) {
        super(R.layout.item_skill_evaluation_list, data);
        imgMap.put("DOPS", R.drawable.ic_teacher_clinical);
        imgMap.put("Mini_CEX", R.drawable.ic_teacher_mini);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillEvaluationListEntity.DatasBean item) {
        helper.setText(R.id.tv_content, item.recTypeName);
        // Only the ids "DOPS" and "Mini_CEX" have icons. Any other id, or a null id, gives null
        // here, so the row keeps whatever image its layout or a reused view already shows.
        Integer integer = imgMap.get(item.recTypeId);
        if(integer!=null){
            helper.setImageResource(R.id.iv, integer);
        }
    }
}
