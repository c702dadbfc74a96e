package com.pelvilia.CharacterClient.head.teach_activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeachActivityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter that shows activity types as "name(qty)" rows, each with an oval background
 * cycled from three drawables by position. It keeps its own list, filled by the constructor or
 * replaced by setNewData, and both treat null as empty. setNewData does not call
 * notifyDataSetChanged, so rows change only after the caller notifies the adapter. Rows reuse
 * inflated views through a ViewHolder stored in the view tag.
 */
public class TeacherTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter's own list; changes to a list passed in later are not seen until setNewData
     * copies it again.
     */
    List<TeachActivityEntity.ActivityTypeBean> typeList = new ArrayList<>();


    public TeacherTypeAdapter(Context mContext,List<TeachActivityEntity.ActivityTypeBean> typeList){
        this.mContext = mContext;
        this.typeList.clear();
        if(typeList!=null){
            this.typeList.addAll(typeList);
        }
    }

    //替换数据
    public void setNewData(List<TeachActivityEntity.ActivityTypeBean> typeList) {
        this.typeList.clear();
        if (typeList != null)
            this.typeList.addAll(typeList);
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Backgrounds cycle by position modulo 3; for example, position 4 gets index 1, the pink oval.
     */
    int[] pic1 =new int[]{R.drawable.shape_oval_blue_bg,R.drawable.shape_oval_pink_bg,R.drawable.shape_oval_yello_bg};
    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; otherwise the holder stored
        // in its tag is reused.
        if (mView == null) {
            holder = new ViewHolder();
            mView = View.inflate(mContext, R.layout.header_activity_item, null);
            holder.activityTypeImg = mView.findViewById(R.id.tv_teach_img);
            holder.name = mView.findViewById(R.id.tv_teach_name);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        TeachActivityEntity.ActivityTypeBean entity = typeList.get(position);
        // A type named "A" with qty 5 is shown as "A(5)".
        holder.name.setText(entity.activityTypeName+"("+entity.qty+")");
        holder.activityTypeImg.setImageResource(pic1[position%3]);
        return mView;
    }
    private static class ViewHolder{
        TextView name;
        ImageView activityTypeImg;
    }
}
