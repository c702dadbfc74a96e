/*
 * Binds RecruitBeanCopy rows into item_recruit, giving odd rows a blue background and nesting a
 * vertical list of each item's detailNum entries shown through RecruitStudentItemAdapter. The
 * isActivity flag from setActivity makes the tv_speName column show activityTypeName and hides the
 * session-number column. convert reads the flag on each bind, so set it before binding or refresh
 * the list afterwards.
 */
package com.pelvilia.CharacterClient.city.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.RecruitBeanCopy;

import java.util.List;

public class ManagerProcessItemAdapter extends BaseQuickAdapter<RecruitBeanCopy, BaseViewHolder> {

    private Context context;
    private boolean isActivity;

    public ManagerProcessItemAdapter(Context context,List<RecruitBeanCopy> data) {
        super(R.layout.item_recruit, data);
        this.context = context;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBeanCopy item) {
        // The odd-row colour is never reset and the session column may be set to GONE, so holders
        // are not recycled, which keeps that state out of other rows.
        helper.setIsRecyclable(false);
        LinearLayout view = helper.getView(R.id.linear_Layout);

        Log.d(TAG, "convert: "+helper.getAdapterPosition());

        // Adapter positions 1, 3 and 5 turn blue, while 0, 2 and 4 keep the layout's default.
        if (helper.getAdapterPosition() % 2 == 1) {
            view.setBackgroundColor(context.getResources().getColor(R.color.blue_F6FBFF));
        }

        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
        TextView textView = helper.getView(R.id.tv_sessionNumber);
        if (isActivity){
            helper.setText(R.id.tv_speName,item.activityTypeName);
            textView.setVisibility(View.GONE);
        }else {
            helper.setText(R.id.tv_speName,item.speName);
        }


        RecyclerView recycleView = helper.getView(R.id.recycleView);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager3);
        RecruitStudentItemAdapter adapter = new RecruitStudentItemAdapter(item.detailNum);
        recycleView.setAdapter(adapter);


    }
}
