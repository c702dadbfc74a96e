/*
 * Binds each InstudentEntity.DatasBean to an item_instudent row, showing the name, the training
 * specialty and historyOrgName labelled as the original base. The head image is loaded through
 * ImageLoadUtil, with head_placeholder as the placeholder.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.InstudentEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class InstudentAdapter extends BaseQuickAdapter<InstudentEntity.DatasBean, BaseViewHolder> {

    public InstudentAdapter(List<InstudentEntity.DatasBean> data) {
        super(R.layout.item_instudent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstudentEntity.DatasBean item) {
        ImageView imageView = helper.getView(R.id.stuHead);
        // Labels are joined to the raw field values, so a null userName shows as "姓名：null".
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.currentSpe, "培训专业：" + item.trainingSpeName)
                .setText(R.id.currentBase, "原基地:" + item.historyOrgName);
        // The activity is found from the image view itself, so the adapter needs no Context of its
        // own.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(imageView), item.userHeadImg, imageView, R.drawable.head_placeholder);

    }

}
