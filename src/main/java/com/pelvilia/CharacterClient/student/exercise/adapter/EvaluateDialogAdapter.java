/*
 * Binds each evaluation item to a row with its target name and a star bar whose mark comes from
 * the item's score string. When touch is enabled, a star change writes the new whole-number mark
 * back into that same item, so the list passed in ends up holding the edited scores.
 */
package com.pelvilia.CharacterClient.student.exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EvaluateDetailEntity;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class EvaluateDialogAdapter extends BaseQuickAdapter<EvaluateDetailEntity.DatasBean, BaseViewHolder> {
    private boolean starBarEnable;

    public EvaluateDialogAdapter(List<EvaluateDetailEntity.DatasBean> data, boolean starBarEnable) {
        super(R.layout.item_evaluate_detail, data);
        this.starBarEnable = starBarEnable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateDetailEntity.DatasBean item) {
        helper.setText(R.id.tv_title, item.targetName);
        StarBar starBar = helper.getView(R.id.starBar);
        starBar.setStarMark(NumberUtil.getFloat(item.evalScore));
        starBar.setEnableTouch(starBarEnable);
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Truncates the mark and stores it as text, for example 4.0 becomes "4"; the bound
                // item itself is changed, not a copy.
                item.evalScore = (int) mark + "";
            }
        });
    }
}
