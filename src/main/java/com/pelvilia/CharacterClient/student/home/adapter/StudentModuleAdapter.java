/*
 * Renders module entries into item_student_module rows, each entry supplying its own title text
 * and image.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;

import java.util.List;

public class StudentModuleAdapter extends BaseQuickAdapter<StudentModuleEntity, BaseViewHolder> {

    public StudentModuleAdapter(List<StudentModuleEntity> list) {
        super(R.layout.item_student_module, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentModuleEntity item) {
        // img must be a drawable resource id, since it goes straight to setImageResource rather
        // than through an image loader.
        helper.setText(R.id.tv_title, item.title)
                .setImageResource(R.id.iv, item.img);
    }
}
