/*
 * Shows a list of score strings, one per item_score_detail row, each bound to its row's score text
 * exactly as given.
 */
package com.pelvilia.CharacterClient.student.graduation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * 历次成绩详情
 */
public class ScoreDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ScoreDetailAdapter(List<String> data) {
        super(R.layout.item_score_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_score, item);
    }
}
