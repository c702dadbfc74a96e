/*
 * Binds teacher evaluation items to rows with a title, a star bar and a remarks box, and writes
 * edits from both back into the bound item. Items whose text flag is "N" show the star bar; any
 * other item hides it and gets a score of "1". The remarks box keeps its current watcher in the
 * view tag, so a recycled row can detach the previous item's watcher before it is filled with the
 * next item's text.
 */
package com.pelvilia.CharacterClient.student.exercise.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EvaluateDetailEntity;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

/**
 * 老师评价
 */
public class EvaluateTeacherAdapter extends BaseQuickAdapter<EvaluateDetailEntity.DatasBean, BaseViewHolder> {
    private boolean starBarEnable;

    public EvaluateTeacherAdapter(List<EvaluateDetailEntity.DatasBean> data, boolean starBarEnable) {
        super(R.layout.item_evaluate_detail_new, data);
        this.starBarEnable = starBarEnable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateDetailEntity.DatasBean item) {
        helper.setText(R.id.tv_title, item.targetName);
        //评价的star
        StarBar starBar = helper.getView(R.id.starBar);
        starBar.setStarMark(NumberUtil.getFloat(item.evalScore));
        starBar.setEnableTouch(starBarEnable);
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                item.evalScore = (int) mark + "";
            }
        });
        //当是否为文字评价时为N就显示星星，否则就隐藏
        if ("N".equals(item.isText)) {
            starBar.setVisibility(View.VISIBLE);
        } else {
            starBar.setVisibility(View.GONE);
            // Text-only items still carry a non-empty, non-zero score, and it is set again on
            // every bind.
            item.evalScore = "1";
        }
        //评价的来自老师的观点
        TextWatcher remarksWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the item holds the box's latest text.
                item.evalRemarks = s.toString();
            }
        };
        EditText evalRemarks = helper.getView(R.id.evalRemarks);
        evalRemarks.setFocusable(starBarEnable);
        // The old watcher must be removed before setText, because setText fires afterTextChanged
        // and would otherwise copy this item's remarks into whichever item the recycled row showed
        // before.
        if (evalRemarks.getTag() instanceof TextWatcher) {
            evalRemarks.removeTextChangedListener((TextWatcher) evalRemarks.getTag());
        }
        evalRemarks.setText(item.evalRemarks);
        evalRemarks.addTextChangedListener(remarksWatch);
        evalRemarks.setTag(remarksWatch);
    }
}
