/*
 * Shows each scoring target inside a score card as a title, a read-only whole-number star bar and
 * a non-editable remarks field. It is created and bound by the score detail adapter once per card
 * bind.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

/*
    分数星级
 */
public class ScoreStarAdapter extends BaseQuickAdapter<ScoreDetailEntity.DatasBean.TargetsBean, BaseViewHolder> {
    public ScoreStarAdapter(List<ScoreDetailEntity.DatasBean.TargetsBean> data) {
        super(R.layout.item_evaluate_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailEntity.DatasBean.TargetsBean item) {
        helper.setText(R.id.tv_title, item.targetName);
        //绑定星星
        StarBar starBar = helper.getView(R.id.starBar);
        // The score string goes through NumberUtil.getFloat, and touch input and fractional marks
        // are turned off after the value is set.
        starBar.setStarMark(NumberUtil.getFloat(item.evalScore));//设置星星数
        starBar.setEnableTouch(false);//星星不能滑动
        starBar.setIntegerMark(true);//只能是整数

        EditText remarks = helper.getView(R.id.evalRemarks);
        remarks.setText(item.evalRemarks);
        // Being non-focusable stops the remarks from being edited or receiving focus, while the
        // text still displays.
        remarks.setFocusable(false);//禁止编辑

        // Only an exact "N" shows the stars; null or any other isText value hides them, leaving
        // the title and remarks visible.
        if ("N".equals(item.isText)) {
            starBar.setVisibility(View.VISIBLE);
        } else {
            starBar.setVisibility(View.GONE);
        }
    }
}
