/*
 * Binds notice tips to rows of the item_notice layout: each row loads the tip's picture through
 * ImageLoadUtil and shows its title and creation time. The Activity is kept only so it can be
 * passed to the image loader.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.List;

public class LiveInfoAdapter extends BaseQuickAdapter<NoticeEntity.TipsListEntity, BaseViewHolder> {

    private Activity activity;

    public LiveInfoAdapter(Activity activity, List<NoticeEntity.TipsListEntity> list) {
        super(R.layout.item_notice, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity.TipsListEntity item) {
        // ic_holder_notice is passed as the placeholder drawable, and tv_content shows the
        // creation time rather than any notice body.
        ImageView imageView = helper.getView(R.id.iv);
        ImageLoadUtil.showImage(activity, item.noticePicPath, imageView, R.drawable.ic_holder_notice);
        helper.setText(R.id.tv_title, item.resNoticeTitle)
                .setText(R.id.tv_content, item.createTime);
    }
}
