/*
 * Lists average evaluation scores, one row per target, showing its name and a read-only
 * whole-number star rating built from the score string.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.AverageScoreEntity;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

/*
    平均分
 */
public class AverageScoreAdapter extends BaseQuickAdapter<AverageScoreEntity.DatasBean, BaseViewHolder> {
    public AverageScoreAdapter(List<AverageScoreEntity.DatasBean> data) {
        super(R.layout.item_average_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AverageScoreEntity.DatasBean item) {
        helper.setText(R.id.tv_title, item.targetName);
        //绑定星星
        StarBar starBar = helper.getView(R.id.starBar);
        // The score arrives as a string and goes through NumberUtil.getFloat before reaching the
        // star bar.
        starBar.setStarMark(NumberUtil.getFloat(item.evalScore));//设置星星数
        starBar.setEnableTouch(false);//星星不能滑动
        starBar.setIntegerMark(true);//只能是整数

        LinearLayout itemLa = helper.getView(R.id.item_average);
        // The constant-first equals keeps a null isText from throwing. Only an exact "N" shows the
        // row; null or any other value hides it.
        if ("N".equals(item.isText)) {
            itemLa.setVisibility(View.VISIBLE);
        } else {
            itemLa.setVisibility(View.GONE);
        }
    }
}
