/*
 * Binds each room row of a station to item_all_home: room name, total people count, and a status
 * display chosen from canClick and examStatusId. Every row gets click listeners on its join
 * (paidui_tv) and cancel (cancel_tv) buttons, and the activity handles these in onItemChildClick.
 */
package com.pelvilia.CharacterClient.student.skill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.AllRoomEntity;

import java.util.List;

public class AllHomeAdapter extends BaseQuickAdapter<AllRoomEntity.StationsBean, BaseViewHolder> {

    /**
     * Used only to format the room name and count strings from resources.
     */
    private Context context;

    public AllHomeAdapter(Context context, List<AllRoomEntity.StationsBean> data) {
        super(R.layout.item_all_home, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllRoomEntity.StationsBean item) {
        // Listeners are attached whatever the status, so a shown join button reacts to taps in
        // both the canClick N and Y branches.
        helper.setText(R.id.roomNum_tv, context.getString(R.string.exam_room, item.roomName))
                .setText(R.id.waitNum_tv, context.getString(R.string.wait_total_num, item.peopleCount))
                .addOnClickListener(R.id.cancel_tv)
                .addOnClickListener(R.id.paidui_tv);
        // setGone(id, true) shows a view and false removes it from the layout. setVisible(id,
        // false) only hides it and keeps its space, which is how cancel_tv is toggled.
        // Combinations not matched below, such as canClick Y with Assessment, change no
        // visibility.
        if ("N".equals(item.canClick)) {//是否可用,Y或N
            if ("Assessment".equals(item.examStatusId)) {//已考核
                helper.setGone(R.id.yishenhe_iv, true)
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
            // Same StayAssessment handling as the N branch, except that the join button gets
            // button_huangpaidui instead of button_paiduihui.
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
    }
}
