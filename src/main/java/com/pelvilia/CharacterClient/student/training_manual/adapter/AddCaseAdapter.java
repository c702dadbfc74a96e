/*
 * Shows a grid of case images built from upload entities. In edit mode the grid also has a leading
 * empty entity that acts as the add-image button. The edit flag given at construction decides
 * whether that placeholder is inserted, and convert checks the same flag together with the row
 * position to choose between the add icon and the loaded image.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.training_manual.AddCaseActivity;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.List;

public class AddCaseAdapter extends BaseQuickAdapter<CommonDetailData.UploadImageEntity, BaseViewHolder> {
    /**
     * The tag takes its name from AddCaseActivity rather than from this adapter.
     */
    public final static String TAG = AddCaseActivity.class.getSimpleName();

    private boolean isNeedEdit;
    private Activity activity;

    /**
     * Only changes the flag that convert reads. It neither inserts nor removes the placeholder and
     * rebinds no rows, so rows that are already bound keep their current look.
     */
    public void setNeedEdit(boolean needEdit) {
        isNeedEdit = needEdit;
    }

    public AddCaseAdapter(List<CommonDetailData.UploadImageEntity> data,Activity activity,boolean isNeedEdit) {
        super(R.layout.item_addcase, data);
        this.activity=activity;
        this.isNeedEdit=isNeedEdit;
        // The placeholder is inserted into the adapter's list. That is the caller's list when one
        // is given, so that list grows by one item.
        if (isNeedEdit){
            // 第一项作为添加图片的按钮
            CommonDetailData.UploadImageEntity uploadImageEntity = new CommonDetailData.UploadImageEntity();
            getData().add(0,uploadImageEntity);
            notifyDataSetChanged();
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CommonDetailData.UploadImageEntity item) {
        ImageView view = helper.getView(R.id.iv);
        int adapterPosition = helper.getAdapterPosition();
        // Position 0 is the placeholder only while edit mode is on; with it off, position 0 is a
        // real image loaded from its imageUrl, with ic_default_image as the fallback.
        if (isNeedEdit&&adapterPosition==0){
            view.setImageResource(R.drawable.selector_image_add);
        }else {
            ImageLoadUtil.showImage(activity,item.imageUrl,view,R.drawable.ic_default_image);
        }
    }

}
