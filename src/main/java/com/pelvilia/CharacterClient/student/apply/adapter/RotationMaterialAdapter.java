/*
 * Shows material entries as grid cells, each with a title and either a loaded image or an add
 * icon. An entry with a non-null type loads its value with Glide, and an entry whose type is null
 * shows selector_image_add.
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

public class RotationMaterialAdapter extends BaseQuickAdapter<GraduationApplyEntity.CommonBean, BaseViewHolder> {
    private Context context;
    public RotationMaterialAdapter(List<GraduationApplyEntity.CommonBean> materialBean, Context context) {
        super(R.layout.item_metrial, materialBean);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.CommonBean item) {
        helper.setText(R.id.title, item.label);
        ImageView imageView = helper.getView(R.id.content);
        // A failed load shows not_image. RotationMaterialActivity opens the picker from the last
        // position, not from this type check.
        if (item.type!=null){
            RequestOptions requestOptions1 = new RequestOptions().error(R.drawable.not_image);
            Glide.with(context).load(item.value).apply(requestOptions1).into(imageView);
        }else {
            imageView.setImageResource(R.drawable.selector_image_add);
        }

    }
}
