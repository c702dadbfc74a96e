/*
 * Binds the exam station list with two row layouts. Stations without rooms show only their name
 * and examined content. Stations with rooms add the room name, people count, queue status and
 * three buttons. A MultiTypeDelegate picks the layout from roomSize, and convert also shows or
 * hides short_top and short_bottom by position, so the first and last rows differ from the middle
 * ones.
 */
package com.pelvilia.CharacterClient.student.skill.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExamInfoEntity;

import java.util.List;

public class ExamInfoAdapter extends BaseQuickAdapter<ExamInfoEntity.StationsBean, BaseViewHolder> {

    /**
     * TYPE_B rows have a roomSize that is neither empty nor "0". Only they get clickable buttons,
     * and SkillAssessmentActivity checks for this type before handling clicks.
     */
    public static final int TYPE_A = 0, TYPE_B = 1;
    private Context context;

    public ExamInfoAdapter(Context context, List<ExamInfoEntity.StationsBean> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ExamInfoEntity.StationsBean>() {
            @Override
            protected int getItemType(ExamInfoEntity.StationsBean stationsBean) {
                // TextUtils.isEmpty also catches null, so a roomSize of null, "" or "0" gives
                // TYPE_A, and other text such as "2" gives TYPE_B. The comparison is on text, so
                // "00" also gives TYPE_B.
                if (!TextUtils.isEmpty(stationsBean.roomSize) && !"0".equals(stationsBean.roomSize)) {
                    return TYPE_B;
                } else {
                    return TYPE_A;
                }
            }
        });
        // The base constructor got no layout id, so each row's layout comes only from these
        // registrations.
        getMultiTypeDelegate()
                .registerItemType(TYPE_A, R.layout.item_exam_info_type_a)
                .registerItemType(TYPE_B, R.layout.item_exam_info_type_b);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamInfoEntity.StationsBean item) {
        // With a single row, position 0 matches first, so short_bottom stays shown even though
        // that row is also the last. Middle rows show both views.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.setVisible(R.id.short_top, false).setVisible(R.id.short_bottom, true);
        } else if (position == getData().size() - 1) {
            helper.setVisible(R.id.short_bottom, false).setVisible(R.id.short_top, true);
        } else {
            helper.setVisible(R.id.short_top, true).setVisible(R.id.short_bottom, true);
        }

        switch (helper.getItemViewType()) {
            case TYPE_A:
                // TYPE_A rows get text only and no click listeners.
                helper.setText(R.id.num_tv, item.stationName).setText(R.id.content_tv, item.examinedContent);
                break;
            case TYPE_B:

                helper.setText(R.id.num_tv, item.stationName)
                        .setText(R.id.content_tv, item.examinedContent)
                        .setText(R.id.roomNum_tv, context.getString(R.string.exam_room, item.roomName))
                        .setText(R.id.waitNum_tv, context.getString(R.string.wait_total_num, item.peopleCount))
                        .addOnClickListener(R.id.cancel_tv)
                        .addOnClickListener(R.id.paidui_tv)
                        .addOnClickListener(R.id.all_tv);
                // Same status rules as AllHomeAdapter.convert, except that yishenhe_iv is shown
                // here with setVisible; both ways leave it visible. cancel_tv uses setVisible, so
                // it keeps its space when hidden.
                if ("N".equals(item.canClick)) {//是否可用,Y或N
                    if ("Assessment".equals(item.examStatusId)) {//已考核
                        helper.setVisible(R.id.yishenhe_iv, true)
                                .setGone(R.id.group_waiting, false)
                                .setGone(R.id.paidui_tv, false);
                    } else if ("StayAssessment".equals(item.examStatusId)) {//待考核
                        if ("Y".equals(item.showBtn)) {//是否显示排队按钮
                            helper.setGone(R.id.paidui_tv, true).setBackgroundRes(R.id.paidui_tv, R.drawable.button_paiduihui);
                        } else {
                            helper.setGone(R.id.paidui_tv, false);
                        }
                        helper.setGone(R.id.yishenhe_iv, false).setGone(R.id.group_waiting, false);

                    } else if ("AssessIng".equals(item.examStatusId)) {//考核中
                        helper.setGone(R.id.group_waiting, true)
                                .setGone(R.id.yishenhe_iv, false)
                                .setGone(R.id.paidui_tv, false)
                                .setVisible(R.id.cancel_tv, false)
                                .setText(R.id.needWait_tv, R.string.examing);

                    }

                } else if ("Y".equals(item.canClick)) {//可排队
                    if ("StayAssessment".equals(item.examStatusId)) {//待考核
                        if ("Y".equals(item.showBtn)) {//是否显示排队按钮
                            helper.setGone(R.id.paidui_tv, true).setBackgroundRes(R.id.paidui_tv, R.drawable.button_huangpaidui);
                        } else {
                            helper.setGone(R.id.paidui_tv, false);
                        }
                        helper.setGone(R.id.yishenhe_iv, false).setGone(R.id.group_waiting, false);

                    } else if ("Waiting".equals(item.examStatusId)) {//排队中
                        helper.setGone(R.id.group_waiting, true)
                                .setGone(R.id.paidui_tv, false)
                                .setGone(R.id.yishenhe_iv, false)
                                .setText(R.id.needWait_tv, context.getString(R.string.need_wait_person_num, item.waitingCount))
                                .setVisible(R.id.cancel_tv, true);

                    }
                }
                break;

        }

    }
}
