/*
 * Lists departments and marks the one whose name equals currentDeptName with an icon and a
 * highlight color. Matching is by name, so two departments with the same name are both marked, and
 * a null currentDeptName marks none. setCurrentDeptName redraws the list at once.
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
import com.pelvilia.CharacterClient.entity.UserInfoData;

import java.util.List;

public class DeptSelectAdapter extends BaseAdapter {
    private Context context;
    private List<UserInfoData.DeptsEntity> depts;
    private String currentDeptName = "";

    public DeptSelectAdapter(Context context,
                             List<UserInfoData.DeptsEntity> depts) {
        this.context = context;
        this.depts = depts;
    }

    public void setCurrentDeptName(String currentDeptName) {
        this.currentDeptName = currentDeptName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return depts == null ? 0 : depts.size();
    }

    /**
     * Returns placeholders, so callers must use their own depts list to map a position to a
     * department.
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

        GradeHolder holder=null;

        // A recycled row carries its GradeHolder in the tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dept_select, parent, false);
            holder = new GradeHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView)convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        }else{
            holder = (GradeHolder)convertView.getTag();
        }

        UserInfoData.DeptsEntity bean = depts.get(position);

        boolean isSelected = false;
        if (currentDeptName != null) {
            isSelected = currentDeptName.equals(bean.getDeptName());
        }

        // GONE takes the icon out of the layout, so in unmarked rows the text moves into its
        // space.
        holder.iv.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.tv.setTextColor(isSelected ? ContextCompat.getColor(context, R.color.drop_down_selected):ContextCompat.getColor(context, R.color.common_tv_content));
        holder.tv.setText(bean.getDeptName());

        return convertView;
    }

    class GradeHolder{
        ImageView iv;
        TextView tv;
    }
}
