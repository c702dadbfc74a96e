/*
 * Adapts two parallel arrays to a grid. The count is the number of names, and each position
 * indexes both arrays, so pictures must be at least as long as names.
 */
package com.pelvilia.CharacterClient.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * Home grid tiles: names[i] under the picture pictures[i].
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] names;
    private final int[] pictures;

    public GridAdapter(Context context, String[] names, int[] pictures) {
        this.context = context;
        this.names = names;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // names alone sets the count, so a shorter pictures array throws once a later tile is
        // drawn.
        return names.length;
    }

    @Override
    public String getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when the grid offers one, and a new one is inflated otherwise.
        // The image and the text are both set each time, so no old tile content remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(pictures[position]);
        ((TextView) view.findViewById(R.id.tv_name)).setText(names[position]);
        return view;
    }
}
