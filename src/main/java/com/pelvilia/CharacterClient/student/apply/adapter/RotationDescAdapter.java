/*
 * Binds each rotation entry to item_rotation_desc. Seven text fields go into views with matching
 * id names, and an image loaded from imageUrl reports taps through the adapter's child click
 * listener.
 */
package com.pelvilia.CharacterClient.student.apply.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RotationListBean;

import java.util.List;

public class RotationDescAdapter extends BaseQuickAdapter<RotationListBean, BaseViewHolder> {
    private Context context;

    public RotationDescAdapter(List<RotationListBean> data, Context context) {
        super(R.layout.item_rotation_desc, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RotationListBean item) {
        // Values are copied as given, with no formatting.
        helper.setText(R.id.standardDeptName, item.standardDeptName)
                .setText(R.id.schMonth, item.schMonth)
                .setText(R.id.schDeptName, item.schDeptName)
                .setText(R.id.schDate, item.schDate)
                .setText(R.id.completeBi, item.completeBi)
                .setText(R.id.outCompleteBi, item.outCompleteBi)
                .setText(R.id.auditBi, item.auditBi);
        // Registering the child click lets the owner handle taps on the image by position.
        helper.addOnClickListener(R.id.iv_out_dept);
        ImageView imageView = helper.getView(R.id.iv_out_dept);
        // Shows ic_placeholder when the image load fails.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_placeholder);
        Glide.with(context).load(item.imageUrl).apply(requestOptions).into(imageView);
    }
}
