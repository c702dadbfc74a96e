/*
 * Renders a list of dictionary entries, each with a check icon and a highlight color when
 * selected. An entry counts as selected only when its id equals currentType and the registered
 * onSelectListener returns true for upperLeverType, so without a listener nothing is highlighted.
 * setList and setCurrentType redraw the list at once, while setUpperLeverType only stores the
 * value for the next redraw.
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

public class DeptAdapter extends BaseAdapter {
    private Context context;
    private List<SearchDataEntity.DatasBeanX.DictsBean> list;
    /**
     * upperLeverType is handed to the listener for every row, and currentType is matched against
     * each entry's id.
     */
    private String upperLeverType = "";
    private String currentType = "";

    public DeptAdapter(Context context,
                       List<SearchDataEntity.DatasBeanX.DictsBean> titles) {
        this.context = context;
        this.list = titles;
    }

    public List<SearchDataEntity.DatasBeanX.DictsBean> getList() {
        return list;
    }

    public void setList(List<SearchDataEntity.DatasBeanX.DictsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCurrentType(String currentDoctorType) {
        this.currentType = currentDoctorType;
        notifyDataSetChanged();
    }

    public void setUpperLeverType(String dictId) {
        upperLeverType = dictId;
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    /**
     * getItem and getItemId return placeholders, so a caller that needs the entry at a position
     * must read it from getList().
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GradeHolder holder = null;

        // A recycled row keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
            holder = new GradeHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (GradeHolder) convertView.getTag();
        }

        SearchDataEntity.DatasBeanX.DictsBean bean = list.get(position);

        boolean isSelected = false;
        if (onSelectListener != null) {
            // The listener is asked once per row drawn, always with the same upperLeverType, so a
            // single false answer switches highlighting off for every row.
            isSelected = onSelectListener.onSelect(upperLeverType);
        }

        // For example, with currentType "5" the entry whose id is "5" is marked only if the
        // listener also returned true. Every entry's id must be non-null here.
        isSelected = bean.id.equals(currentType) && isSelected;
        // INVISIBLE keeps the icon's space, so row text stays aligned whether or not the row is
        // marked.
        holder.iv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        holder.tv.setTextColor(isSelected ? ContextCompat.getColor(context, R.color.drop_down_selected) : ContextCompat.getColor(context, R.color.common_tv_content));
        holder.tv.setText(bean.name);

        return convertView;
    }

    public interface onSelectListener {
        boolean onSelect(String upperLeverType);
    }

    private onSelectListener onSelectListener;

    public void setOnSelectListener(DeptAdapter.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    class GradeHolder {
        ImageView iv;
        TextView tv;
    }
}
