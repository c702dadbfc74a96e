/*
 * Binds each feedback entry to an item_feedback row. The row shows the entry's text, its
 * evaluation time, the reply time and the reply text, plus a status label chosen by whether a
 * reply exists.
 */
package com.pelvilia.CharacterClient.student.feedback;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.FeedBackEntity;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackEntity.AdviceEntity, BaseViewHolder> {

    /**
     * FeedBackActivity passes null here; rows are added later, page by page.
     */
    public FeedBackAdapter(List<FeedBackEntity.AdviceEntity> data) {
        super(R.layout.item_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackEntity.AdviceEntity item) {
        helper.setText(R.id.tv_content, item.opinionUserContent)
                .setText(R.id.tv_eva_time, item.evaTime)
                // 回复时间
                .setText(R.id.tv_feedback_time, item.replyTime)
                .setText(R.id.tv_apply, item.opinionReplyContent);

        // A null or empty reply shows 【未回复】 ("not replied"); any reply text, even whitespace,
        // shows 【回复】 ("reply").
        if (TextUtils.isEmpty(item.opinionReplyContent)) {
            helper.setText(R.id.tv_feedback, "【未回复】");
        } else {
            helper.setText(R.id.tv_feedback, "【回复】");
        }
    }

}
