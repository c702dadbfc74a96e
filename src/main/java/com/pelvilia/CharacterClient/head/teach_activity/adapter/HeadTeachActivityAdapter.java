/*
 * Binds one teaching-activity item to a row of item_teaching_exercise: its name, a two-line date
 * range, a star rating parsed from the score string, an optional delete button and a status badge
 * picked from activityStatus. Row and button clicks are registered as child clicks, so the hosting
 * fragment's onItemChildClick handles them by view id.
 */
package com.pelvilia.CharacterClient.head.teach_activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeachActivityEntity;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class HeadTeachActivityAdapter extends BaseQuickAdapter<TeachActivityEntity.DatasBean, BaseViewHolder> {
    public HeadTeachActivityAdapter(List<TeachActivityEntity.DatasBean> data) {
        super(R.layout.item_teaching_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachActivityEntity.DatasBean item) {
        // The date shows as two lines; for example, "A" and "B" give "A--" then "B". setGone shows
        // bt_del only when the flag is true, which means a non-null and non-empty action list.
        helper.setText(R.id.tv_exercise_name, item.activityName)
                .setText(R.id.tv_exercise_date, item.startTime + "--\n" + item.endTime)
                .setGone(R.id.bt_del, !(item.action == null || item.action.size() <= 0));
        StarBar starBar = helper.getView(R.id.starBar);
        // evalScore must be numeric text such as "3.5". A null value throws NullPointerException
        // and other text throws NumberFormatException.
        starBar.setStarMark(Float.parseFloat(item.evalScore));
        helper.addOnClickListener(R.id.tv_show_qr_code).addOnClickListener(R.id.tv_show_score)
                .addOnClickListener(R.id.tv_show_stu).addOnClickListener(R.id.bt_del).addOnClickListener(R.id.rootView);
        // Hide the audit button first because rows are recycled. Without this reset, a row that
        // once showed the button would keep it.
        helper.setGone(R.id.audit,false);
        if ("audit".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.audit_exercise);
            if ("Y".equals(item.audit)){
                helper.setGone(R.id.audit,true);
                helper.addOnClickListener(R.id.audit);
            }else {
                helper.setGone(R.id.audit, false);
            }
        } else if ("pass".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.pass);
        } else if ("unpass".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.no_pass);
        } else if ("over".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.over_exercise);
        }
    }
}
