/*
 * Binds the editable score rows of a monthly evaluation form and keeps a running total in a
 * TextView owned elsewhere. Each row's EditText takes its input type, enabled state, hint and text
 * from the item. It then gets one TextWatcher that caps entered numbers at the item's max, writes
 * the text back into the item's value and re-sums all items' values into the total. The watcher is
 * kept in the view's tag, so a recycled row drops the previous item's watcher before it is bound
 * again.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.NumberUtil;

import java.util.List;
import java.util.Locale;

public class MonthlyEvaluationDetailAdapter extends BaseQuickAdapter<MonthlyEvaluationDetailEntity.ItemsBean, BaseViewHolder> {
    public static final String TAG = "MonthlyEvaluationDetailAdapter";

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE = 1;

    /**
     * Written on every text change, so setTvTotalScore must be called before the user can edit a
     * score.
     */
    private TextView tvTotalScore;


    public MonthlyEvaluationDetailAdapter(List<MonthlyEvaluationDetailEntity.ItemsBean> data) {
        super(R.layout.item_monthly_evaluation_detail, data);

    }

    public void setTvTotalScore(TextView tvTotalScore) {
        this.tvTotalScore = tvTotalScore;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MonthlyEvaluationDetailEntity.ItemsBean item) {
        // Title rows hide the tip icon. Other rows show it, and its clicks are reported through
        // the adapter's child-click listener registered below.
        if (item.type == TYPE_TITLE) {
            helper.setVisible(R.id.iv_tip, false);
        } else {
            helper.setVisible(R.id.iv_tip, true);
        }
        final EditText editText = helper.getView(R.id.et_score);

        verify(editText, item);

        helper.setText(R.id.tv_title, item.lable)
                .setVisible(R.id.layout_score, item.haveScore)
                .addOnClickListener(R.id.iv_tip);

    }

    /**
     * 设置input
     *
     * @param editText
     * @param item
     */
    private void verify(final EditText editText, final MonthlyEvaluationDetailEntity.ItemsBean item) {
        // Only a verify type equal to "int", ignoring case, gives a number keyboard. A missing
        // verify, a null or empty type, or any other type falls back to plain text.
        if (item.verify != null) {
            String str = item.verify.type == null ? null : item.verify.type.toLowerCase();
            if (!TextUtils.isEmpty(str)) {
                if ("int".equals(str)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The old watcher must go before setText, or setText(item.value) would fire the previous
        // item's watcher and write this item's text into that item and the total.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        editText.setEnabled(!item.readonly);
        editText.setHint(item.placeholder);
        // No watcher is attached at this point, so binding a row neither caps the value nor
        // recomputes the total.
        editText.setText(item.value);
        TextWatcher watcher = new TextWatcher() {
            String oldText;
            String newText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Detaches itself so the setText below does not re-enter this method; it is
                // attached again at the end.
                editText.removeTextChangedListener(this);
                oldText = editText.getText().toString().trim();
                newText = oldText;
                int n = NumberUtil.getInt(oldText);
                // Stays 0 when verify is missing, so any number above 0 is cut to 0. Example: max
                // "10" and input "15" give 15 > 10, so the text becomes "10", the cursor moves to
                // the end and value is set to "10".
                int max = 0;
                if (item.verify != null) {
                    max = NumberUtil.getInt(item.verify.max);
                }
                if (n > max) {
                    newText = max + "";
                    editText.setText(newText);
                    editText.setSelection(newText.length());
                }
                item.value = newText;
                // 处理总分
                List<MonthlyEvaluationDetailEntity.ItemsBean> beans = getData();
                float total = 0;
                for (MonthlyEvaluationDetailEntity.ItemsBean itemsBean : beans) {
                    total += NumberUtil.getInt(itemsBean.value);
                }
                tvTotalScore.setText(String.format(Locale.CHINA, "%.1f", total));
                editText.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag lets the next bind of this view find and remove this watcher.
        editText.setTag(watcher);
    }


}
