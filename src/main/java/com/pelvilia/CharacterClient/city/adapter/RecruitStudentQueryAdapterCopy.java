/*
 * Binds RecruitBeanCopy rows into item_recruit with a blue background on odd rows and, inside each
 * row, a nested vertical list of the item's detailNum entries shown by RecruitStudentItemAdapter.
 * It matches ManagerProcessItemAdapter without the activity switch, so tv_speName always shows
 * speName and the session column stays visible.
 */
package com.pelvilia.CharacterClient.city.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.RecruitBeanCopy;

import java.util.List;

public class RecruitStudentQueryAdapterCopy extends BaseQuickAdapter<RecruitBeanCopy, BaseViewHolder> {

    private Context context;

    public RecruitStudentQueryAdapterCopy(Context context, List<RecruitBeanCopy> data) {
        super(R.layout.item_recruit, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBeanCopy item) {
        // The odd-row colour is set but never cleared, so recycling is turned off to stop a reused
        // holder carrying blue into an even row.
        helper.setIsRecyclable(false);
        LinearLayout view = helper.getView(R.id.linear_Layout);
        Log.d(TAG, "convert: "+helper.getAdapterPosition());
        // For example, adapter position 3 turns blue and position 2 keeps the default.
        if (helper.getAdapterPosition() % 2 == 1) {
            view.setBackgroundColor(context.getResources().getColor(R.color.blue_F6FBFF));
        }
        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_speName,item.speName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
        RecyclerView recycleView = helper.getView(R.id.recycleView);
        // A new layout manager and inner adapter are attached on every bind, which ties the inner
        // list to this item's detailNum.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager3);
        RecruitStudentItemAdapter adapter = new RecruitStudentItemAdapter(item.detailNum);
        recycleView.setAdapter(adapter);
    }
}
