/*
 * Fills each row of the item_roundstudent list with a student's name and head image, loading the
 * image through ImageLoadUtil with the activity passed in at construction.
 */
package com.pelvilia.CharacterClient.admin.roundstudent.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.RoundStudentEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.List;

public class RoundStudentAdapter extends BaseQuickAdapter<RoundStudentEntity.DatasBean, BaseViewHolder>{
    /**
     * Context passed to ImageLoadUtil for every row; the adapter holds it for as long as the
     * adapter itself lives.
     */
    private Activity activity;
    public RoundStudentAdapter( List<RoundStudentEntity.DatasBean> data,Activity activity) {
        super(R.layout.item_roundstudent, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundStudentEntity.DatasBean item) {

        helper.setText(R.id.tv_stuname,item.userName);

        ImageView view=helper.getView(R.id.iv_stuhead);

        // The row's ImageView is looked up by id and handed to ImageLoadUtil with the image URL
        // and the head_placeholder drawable.
        ImageLoadUtil.showImage(activity,item.userHeadImg,view, R.drawable.head_placeholder);
    }
}
