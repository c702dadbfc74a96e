/*
 * Binds each ZYBGEntity.DatasBean from ZYBGActivity to an item_zybg row. The row shows the name,
 * historyTrainingSpeName as the original specialty and trainingSpeName as the current one. The
 * head image is loaded with a placeholder.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.ZYBGEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class ZYBGAdapter extends BaseQuickAdapter<ZYBGEntity.DatasBean, BaseViewHolder> {

    public ZYBGAdapter(List<ZYBGEntity.DatasBean> data) {
        super(R.layout.item_zybg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZYBGEntity.DatasBean item) {
        // Labels are joined to the raw values, so a null specialty appears as "原专业：null".
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.pastSpe, "原专业：" + item.historyTrainingSpeName)
                .setText(R.id.currentSpe, "现专业：" + item.trainingSpeName);
        
        //头像
        ImageView ivHead = helper.getView(R.id.stuHead);
        // The activity is looked up from the image view; userHeadImg is loaded into it with
        // head_placeholder as the placeholder.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(ivHead), item.userHeadImg, ivHead, R.drawable.head_placeholder);


    }
}
