/*
 * Shows each form entry as a titled image, loaded from the entry's value with Glide, using the
 * same item_graduation_metrial layout as the image rows of GraduationApplyAdapter.
 */
package com.pelvilia.CharacterClient.student.apply.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.GraduationApplyEntity;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<GraduationApplyEntity.CommonBean, BaseViewHolder> {
    private Context context;

    public MaterialAdapter(List<GraduationApplyEntity.CommonBean> data, Context context) {
        super(R.layout.item_graduation_metrial, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.CommonBean item) {
        helper.setText(R.id.title, item.label);
        ImageView imageView = helper.getView(R.id.content);
        // A failed load shows ic_placeholder instead.
        RequestOptions requestOptions1 = new RequestOptions().error(R.drawable.ic_placeholder);
        Glide.with(context).load(item.value).apply(requestOptions1).into(imageView);
        // Taps on the image go to the adapter's item child click listener, so the owner can tell
        // from the position which entry was tapped.
        helper.addOnClickListener(R.id.content);
    }
}
