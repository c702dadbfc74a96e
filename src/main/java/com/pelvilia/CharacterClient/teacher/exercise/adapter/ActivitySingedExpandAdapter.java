/*
 * Binds each student activity record to one row layout that holds a collapsed view and an expanded
 * view, filling both from the same record. Which view shows follows the record's own isExpand
 * flag. The isSigned flag, fixed at construction, picks whether the trailing text is a fixed label
 * or the registration time.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ActivityStuEntity;

import java.util.List;

public class ActivitySingedExpandAdapter extends BaseQuickAdapter<ActivityStuEntity.DatasBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Fixed for the adapter's life; every row uses the same mode, so a list mixing signed and
     * unsigned students needs two adapters.
     */
    private boolean isSigned;

    public ActivitySingedExpandAdapter(List<ActivityStuEntity.DatasBean> data, Context context, boolean isSigned) {
        super(R.layout.item_activity_stu, data);
        this.mContext = context;
        this.isSigned = isSigned;
    }

    /**
     * BaseViewHolder.setGone(id, visible) shows the view when the flag is true and hides it (GONE)
     * otherwise. So rl_cos shows only while collapsed, and rl_expand plus expand_layout only while
     * expanded. The sign-out row stays hidden when siginTime2 is null or empty. The sign-in row is
     * always shown, with its prefix followed by siginTime as given.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ActivityStuEntity.DatasBean item) {
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_name_exp, item.userName)
                .setText(R.id.tv_grade, item.sessionNumber + "级")
                .setText(R.id.tv_grade_exp, item.sessionNumber + "级")
                .setText(R.id.tv_train_spe, item.speName)
                .setText(R.id.tv_train_spe_exp, item.speName)
                .setText(R.id.tv_num, isSigned ? "展开" : item.regiestTime)
                .setText(R.id.tv_num_exp, isSigned ? "收起" : item.regiestTime)
                .setGone(R.id.rl_cos, !item.isExpand)
                .setGone(R.id.rl_expand, item.isExpand)
                .setGone(R.id.expand_layout, item.isExpand)
                .setGone(R.id.ic_more, isSigned)
                .setGone(R.id.ic_more_exp, isSigned);
        // 签到、签退时间
        helper.setText(R.id.qiantui_time, "签退时间：" + item.siginTime2)
                .setText(R.id.qiandao_time, "签到时间：" + item.siginTime)
                .setGone(R.id.qiantui, !TextUtils.isEmpty(item.siginTime2));
    }
}
