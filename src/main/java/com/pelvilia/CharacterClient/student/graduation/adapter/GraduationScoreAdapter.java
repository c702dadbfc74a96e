/*
 * Renders a mixed list of graduation score rows: a skill section and a theory section, each headed
 * by a title row. Each item's getItemType selects the layout registered in the constructor, and
 * convert casts the item to the matching bean before binding. Title rows have fixed layouts and
 * bind no data. Skill rows register the score-detail view for the adapter's child click listener,
 * and theory rows also show a formatted score.
 */
package com.pelvilia.CharacterClient.student.graduation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.GraduationCertifyEntity;

import java.util.List;

/**
 * 结业成绩
 */
public class GraduationScoreAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match what the items return from getItemType; each one is tied to a layout
     * in the constructor.
     */
    public static final int TYPE_TITLE_SKILL = 1;
    public static final int TYPE_SKILL = 2;
    public static final int TYPE_TITLE_THEORY = 3;
    public static final int TYPE_THEORY = 4;

    /**
     * Used only to format the theory score with R.string.score.
     */
    private Context context;

    public GraduationScoreAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // All four types are registered before any row is bound, since a type without a registered
        // layout has no view to inflate.
        addItemType(TYPE_TITLE_SKILL, R.layout.item_title_skill);
        addItemType(TYPE_SKILL, R.layout.item_graduation_certify_skill);
        addItemType(TYPE_TITLE_THEORY, R.layout.item_title_theory);
        addItemType(TYPE_THEORY, R.layout.item_graduation_certify_theory);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        GraduationCertifyEntity.SkillListBean skillListBean;
        GraduationCertifyEntity.TheoryListBean theoryListBean;
        switch (item.getItemType()) {
            // Header rows keep their fixed layout text, so there is nothing to bind.
            case TYPE_TITLE_SKILL:

                break;
            case TYPE_SKILL:
                // The cast depends on only SkillListBean items reporting TYPE_SKILL; any other
                // class with that type would fail here.
                skillListBean = (GraduationCertifyEntity.SkillListBean) item;
                helper.setText(R.id.tv_year, skillListBean.scoreYear)
                        .setText(R.id.tv_isPassed, skillListBean.isPass)
                        .addOnClickListener(R.id.tv_score_detail);
                break;
            case TYPE_TITLE_THEORY:

                break;
            case TYPE_THEORY:
                theoryListBean = (GraduationCertifyEntity.TheoryListBean) item;
                helper.setText(R.id.tv_year, theoryListBean.scoreYear)
                        .setText(R.id.tv_isPassed, theoryListBean.isPass)
                        .setText(R.id.tv_score, context.getString(R.string.score, theoryListBean.theoryScore));
                break;
        }
    }
}
