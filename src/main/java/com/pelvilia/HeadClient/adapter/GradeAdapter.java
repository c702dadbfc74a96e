/*
 * Shows grade strings in recycled item_grade rows and marks the row whose position equals a stored
 * index with a visible tick and the selected colour. The other rows get a hidden tick and the
 * normal content colour. Selection is by position, not by value, so an owner that swaps in a list
 * in another order has to reset the index through setCurrentSelectedPos.
 */
package com.pelvilia.HeadClient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

import java.util.ArrayList;

/**
 * Drop-down list of grades that ticks the row at the selected position (the first, 全部, until told
 * otherwise).
 */
public class GradeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> grades;
    /**
     * An index outside 0 to count minus 1 leaves every row unticked.
     */
    private int currentSelectedPos = 0;

    public GradeAdapter(Context context, ArrayList<String> grades) {
        this.context = context;
        this.grades = grades;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        // Redraws the visible rows, so the old tick is cleared and the new one drawn in the same
        // pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return grades == null ? 0 : grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
            holder = new GradeHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (GradeHolder) convertView.getTag();
        }
        // For example, with currentSelectedPos 2 only the third row gets isSelected true.
        boolean isSelected = position == currentSelectedPos;
        holder.iv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        holder.tv.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.drop_down_selected : R.color.common_tv_content));
        holder.tv.setText(grades.get(position));
        return convertView;
    }

    class GradeHolder {
        ImageView iv;
        TextView tv;
    }
}
