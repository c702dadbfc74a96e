/*
 * Fills an item_statisticstudentlist row for each StatisticStudentListEntity.DatasBean that
 * StatisticStudentListActivity loads. It writes four labelled text fields: name, person type,
 * training type and training specialty. It then loads the head image through ImageLoadUtil with a
 * placeholder.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.StatisticStudentListEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class StatisticStudentListAdapter extends BaseQuickAdapter<StatisticStudentListEntity.DatasBean, BaseViewHolder> {

    public StatisticStudentListAdapter(List<StatisticStudentListEntity.DatasBean> data) {
        super(R.layout.item_statisticstudentlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticStudentListEntity.DatasBean item) {
        // Each label is joined directly to its field, so a null field appears as the text "null",
        // for example "人员类型：null".
        helper.setText(R.id.name, "姓名：" + item.userName)
                .setText(R.id.type, "人员类型：" + item.doctorTypeName)
                .setText(R.id.taaintype, "培训类型：" + item.trainingTypeName)
                .setText(R.id.train_spe, "培训专业：" + item.trainingSpeName);

        //头像
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The activity is taken from the view, so this works without a Context field.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(ivHead), item.userHeadImg, ivHead, R.drawable.head_placeholder);
    }
}
