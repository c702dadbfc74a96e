/*
 * Fills an item_yqxy row for each YQXYEntity.DatasBean from YQXYActivity. The row shows the name,
 * the specialty and two years: sessionNumber labelled as the original completion year and
 * graduationYear as the current one. It also shows the unlabelled delay reason and loads the head
 * image with a placeholder.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.YQXYEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class YQXYAdapter extends BaseQuickAdapter<YQXYEntity.DatasBean, BaseViewHolder> {

    public YQXYAdapter(List<YQXYEntity.DatasBean> data) {
        super(R.layout.item_yqxy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YQXYEntity.DatasBean item) {
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.spe, "培训专业：" + item.trainingSpeName)
                .setText(R.id.yuanjieye, "原结业年份：" + item.sessionNumber)
                .setText(R.id.xianjieye, "现结业年份：" + item.graduationYear)
                .setText(R.id.returnreason, item.delayreason);

        //头像
        ImageView ivHead = helper.getView(R.id.stuHead);
        // The activity comes from the image view; head_placeholder is the placeholder.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(ivHead), item.userHeadImg, ivHead, R.drawable.head_placeholder);
    }

}
