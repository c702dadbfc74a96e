/*
 * Feeds a Spinner from a list of OptionsBean, one spinner_item_select row per option showing its
 * optionDesc; a null list gives zero rows.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.OptionsBean;

import java.util.List;

/**
 * Spinner adapter of base / joint base / specialty options, showing each optionDesc.
 */
public class OrgAdapter extends BaseAdapter {

    private Context context;
    private List<OptionsBean> list;

    public OrgAdapter(Context context, List<OptionsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OptionsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the cast below requires the inflated layout's root to be
        // a TextView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.spinner_item_select, null);
        }
        ((TextView) convertView).setText(getItem(position).optionDesc);
        return convertView;
    }
}
