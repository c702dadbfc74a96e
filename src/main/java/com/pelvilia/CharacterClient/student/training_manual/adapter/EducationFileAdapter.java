/*
 * Lists file entries by name and underlines each name so it reads as a link.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationEntity;

import java.util.List;

public class EducationFileAdapter extends BaseQuickAdapter<EducationEntity.FilesBean, BaseViewHolder> {


    public EducationFileAdapter(List<EducationEntity.FilesBean> data) {
        super(R.layout.item_educationfile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EducationEntity.FilesBean item) {
        helper.setText(R.id.tv_file, item.fileName);
        final TextView view = helper.getView(R.id.tv_file);
        // setFlags replaces all paint flags with the underline flag, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);

    }
}
