/*
 * Binds each TPSTUENTITY.DatasBean from TPXYActivity to an item_tpxy row. The row shows the
 * labelled name and training specialty and the reason text as it stands. The head image is loaded
 * with a placeholder.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.TPSTUENTITY;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class TYXYAdapter extends BaseQuickAdapter<TPSTUENTITY.DatasBean, BaseViewHolder> {

    public TYXYAdapter(List<TPSTUENTITY.DatasBean> data) {
        super(R.layout.item_tpxy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TPSTUENTITY.DatasBean item) {
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.reason_detail, item.reason)
                .setText(R.id.spe, "培训专业：" + item.trainingSpeName);
        
        //头像
        ImageView ivHead = helper.getView(R.id.stuHead);
        // The Activity is derived from the image view; head_placeholder is the placeholder
        // resource passed in.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(ivHead), item.userHeadImg, ivHead
                , R.drawable.head_placeholder);
    }
}
