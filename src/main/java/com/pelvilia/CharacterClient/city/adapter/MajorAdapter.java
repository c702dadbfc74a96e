/*
 * Maps a stored list of SpeBean to spinner rows: getItem returns the bean at a position, and
 * getView writes its speName into a reused or newly inflated TextView.
 */
package com.pelvilia.CharacterClient.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.SpeListEntity;

import java.util.List;

/**
 * Spinner adapter over the specialty list; each entry shows its speName. The list is shared with
 * the screen, which refills it and calls notifyDataSetChanged.
 */
public class MajorAdapter extends BaseAdapter {

    private final Context context;
    private final List<SpeListEntity.SpeBean> data;

    public MajorAdapter(Context context, List<SpeListEntity.SpeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public SpeListEntity.SpeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so it shifts when the screen reorders or refills the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent with attach false takes the parent's layout params without
        // adding the view; the cast needs the layout's root to be a TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.spinner_item_text, parent, false));
        textView.setText(getItem(position).speName);
        return textView;
    }
}
