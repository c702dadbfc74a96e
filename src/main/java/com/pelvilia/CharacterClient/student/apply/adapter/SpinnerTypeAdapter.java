/*
 * Maps a stored list of SpesBean to spinner rows, writing each bean's changeSpeName into a reused
 * or newly inflated view that must be a TextView.
 */
package com.pelvilia.CharacterClient.student.apply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExamAgainEntity;

import java.util.List;

/**
 * Spinner adapter of the specialties a resit may change to, showing each changeSpeName.
 */
public class SpinnerTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ExamAgainEntity.SpesBean> list;

    public SpinnerTypeAdapter(Context context, List<ExamAgainEntity.SpesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public ExamAgainEntity.SpesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, not an id taken from the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the layout_ attributes on the root of spinner_item_select are
            // ignored; the view is then reused for later rows the spinner hands back.
            convertView = View.inflate(context, R.layout.spinner_item_select, null);
        }
        ((TextView) convertView).setText(getItem(position).changeSpeName);
        return convertView;
    }
}
