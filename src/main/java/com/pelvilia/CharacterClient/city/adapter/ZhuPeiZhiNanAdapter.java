/*
 * Feeds an AdapterView with a header row, followed by up to three notices from its own copy of a
 * TipsListEntity list, or by an empty-state view when there are none. The constructor and
 * setNewData both fill the same internal list. getCount and getView read that list to decide how
 * many rows there are and which layout each position gets.
 */
package com.pelvilia.CharacterClient.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.TipsListEntity;

import java.util.ArrayList;
import java.util.List;

public class ZhuPeiZhiNanAdapter extends BaseAdapter {


    private Context mContext;
    private List<TipsListEntity> tipList;


    public ZhuPeiZhiNanAdapter(Context context, List<TipsListEntity> data) {

        // A private ArrayList is filled from data, so later changes to the caller's list are not
        // seen, and null data leaves it empty.
        tipList = new ArrayList<>();
        mContext = context;
        tipList.clear();
        if (data != null){
            tipList.addAll(data);
        }

    }

    /**
     * Clears and refills the internal list in place; a null newData leaves it empty.
     */
    public void setNewData(List<TipsListEntity> newData) {

        tipList.clear();
        if (newData != null){
            tipList.addAll(newData);
        }
    }

    // Header row plus at most three notices, or header plus an empty view
    @Override
    public int getCount() {
        if (tipList == null || tipList.size() == 0){
            return  2;
        }else if (tipList.size() > 3){
            // For example, five notices give 4 rows: the header and the first three notices.
            return  4;
        }else{
            return tipList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;

        if (position == 0){
            view = View.inflate(mContext, R.layout.new_header_view, null);
            // The more link is visible only when there are more notices than the three rows can
            // show.
            if (tipList.size() > 3){
                view.findViewById(R.id.more).setVisibility(View.VISIBLE);
            }else {
                view.findViewById(R.id.more).setVisibility(View.GONE);
            }

            view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast appears only when tipList is empty at the moment of the click.
                    if (tipList.size() == 0){
                        Toast.makeText(mContext,"暂无更多数据!",Toast.LENGTH_LONG).show();
                    }
                }

            });
        }else if (tipList.size() == 0){
            view = View.inflate(mContext, R.layout.empty_view, null);
        }else{
            // Notice rows start at position 1, after the header, so position 1 shows tipList index
            // 0, and getCount keeps position at 3 or less.
            TipsListEntity bannerEntity = tipList.get(position - 1);
            view = View.inflate(mContext, R.layout.item_notice, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            ImageView iv = view.findViewById(R.id.iv);
            tvTitle.setText(bannerEntity.getResNoticeTitle());
            tvContent.setText(bannerEntity.getCreateTime());
        }
        return view;
    }
}
