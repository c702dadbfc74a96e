/*
 * Binds each score item to a list row: an item with no type shows a text field, and an item with a
 * type shows a star bar. Edits in either are written straight back into the item's score string.
 * Each star change recomputes a total over every typed item, stores it in the list's last item and
 * rebinds only that row. The enable flag given at construction decides whether the field takes
 * focus and the stars take touches.
 */
package com.pelvilia.CharacterClient.nurse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class EvaluationScoreAdapter extends BaseQuickAdapter<EvaluationScoreEntity.ItemsBean, BaseViewHolder> {

    /**
     * Set once in the constructor and applied to every row, except that a totalScore row is made
     * unfocusable regardless.
     */
    private boolean starBarEnable;

    public EvaluationScoreAdapter(List<EvaluationScoreEntity.ItemsBean> data, boolean enable) {
        super(R.layout.item_evaluation_score, data);
        starBarEnable = enable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluationScoreEntity.ItemsBean item) {
        helper.setText(R.id.tv_title, item.name);
        final StarBar starBar = helper.getView(R.id.starBar);
        final EditText etValue = helper.getView(R.id.et_value);
        TextView tvType = helper.getView(R.id.tv_type);
        if (item.type == null) {
            starBar.setVisibility(View.GONE);
            etValue.setVisibility(View.VISIBLE);
            etValue.setFocusable(starBarEnable);
            // Rows are recycled, so the watcher stored for the previous item must be removed
            // before setText; otherwise setText would fire it and write this item's score into the
            // earlier item.
            Object oldWatcher = etValue.getTag(R.id.et_value);
            if (oldWatcher instanceof TextWatcher) {
                etValue.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            etValue.setText(item.score);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.score = s.toString();
                }
            };
            etValue.addTextChangedListener(watcher);
            // The watcher is stored on the view so the next bind of this view can detach it.
            etValue.setTag(R.id.et_value, watcher);
        } else {
            starBar.setVisibility(View.VISIBLE);
            etValue.setVisibility(View.GONE);
            starBar.setStarMark(NumberUtil.getFloat(item.score));
            starBar.setEnableTouch(starBarEnable);
            starBar.setIntegerMark(true);
            starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    // Marks are stored as whole numbers: a mark of 3.0 becomes "3".
                    item.score = (int) mark + "";
                    // the last item holds the sum of all typed scores
                    int sum = 0;
                    // Every item with a non-null type is added, and because sum is an int, +=
                    // truncates each parsed float; typed scores "3", "4" and "5" give 12, stored
                    // as "12".
                    for (int i = 0; i < getData().size(); i++) {
                        EvaluationScoreEntity.ItemsBean entity = getData().get(i);
                        if (entity.type != null) {
                            sum += NumberUtil.getFloat(entity.score);
                        }
                    }
                    LogUtil.d(TAG, sum + "");
                    getData().get(getData().size() - 1).score = sum + "";
                    // Only the last row is rebound, so it redisplays the new total.
                    notifyItemChanged(getData().size() - 1);
                }
            });

        }
        helper.setText(R.id.tv_type, item.type);
        // The type label is shown only when the type is non-empty.
        if (item.type == null || "".equals(item.type)) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
        }
        // This runs after both branches, so it overrides the focusable flag set above.
        if ("totalScore".equals(item.inputId)) {
            etValue.setFocusable(false);
        }
    }

}
