/*
 * Binds a list of dictionary beans to recycled item_grade rows and keeps a single selection key.
 * Each getView call compares the row's key with that key, then sets the tick icon and the text
 * colour to match. The owner changes the key through setCurrentType, which redraws the visible
 * rows, so no per-row selection state is stored.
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
import com.pelvilia.TeacherClient.entity.SearchDataEntity;

import java.util.List;

/**
 * Drop-down list of dictionary entries (person types, training types) that ticks the entry whose
 * dictId equals the current type; "" is the 全部 entry.
 */
public class DoctorTypeAdapter extends BaseAdapter {
    private Context context;
    private List<SearchDataEntity.DatasBeanX> list;
    /**
     * Starts empty, so before any call to setCurrentType the row whose dictId is null or empty is
     * drawn as selected.
     */
    private String currentType = "";

    public DoctorTypeAdapter(Context context, List<SearchDataEntity.DatasBeanX> list) {
        this.context = context;
        this.list = list;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty drop-down instead of failing in getCount.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradeHolder holder;
        if (convertView == null) {
            // Inflated against the parent but not attached (false), because the list view adds the
            // returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
            holder = new GradeHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (GradeHolder) convertView.getTag();
        }
        SearchDataEntity.DatasBeanX bean = list.get(position);
        // A null dictId is compared as "", so with dictId null and currentType "" this row gets
        // isSelected true.
        String dictId = bean.dictId == null ? "" : bean.dictId;
        boolean isSelected = dictId.equals(currentType);
        // INVISIBLE rather than GONE keeps the icon's space, so ticked and unticked rows lay out
        // their text the same way.
        holder.iv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        holder.tv.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.drop_down_selected : R.color.common_tv_content));
        holder.tv.setText(bean.dictName);
        return convertView;
    }

    class GradeHolder {
        ImageView iv;
        TextView tv;
    }
}
