/*
 * Binds a department's students into grid cells showing a name, a head photo and a selection dot,
 * and keeps the selection in each student's public state field. A state of 0 draws the normal
 * circle and any other value draws the selected one. A tap on a photo flips that student's state,
 * works out whether every student is now selected, and reports the result through
 * OnImgSelListener. From outside, updateState sets or clears all students at once. The public
 * clickflag links the two paths: a photo tap sets it, and while it is set, updateState(false)
 * leaves the states alone.
 */
package com.pelvilia.AdminClient.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.AdminClient.entity.CKERRORDATA;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.widget.ImageUtil;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    /**
     * Set by a photo tap and cleared by the owning view after it calls updateState.
     */
    public boolean clickflag;
    private List<CKERRORDATA.DeptsBean.StudentListBean> mData;
    private final Context context;
    private boolean isBianJi;
    private OnImgSelListener onImgSelListener;
    private boolean totalSel = false; //班级列表判断全部选中状态
    public UserListAdapter(List<CKERRORDATA.DeptsBean.StudentListBean> list, Context context) {
        mData = list;
        this.context = context;
    }


    @Override
    public UserListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View sView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_list_item, viewGroup, false);
        return new ViewHolder(sView);
    }

    public void setDate(List<CKERRORDATA.DeptsBean.StudentListBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Example: students in states 1,0,1 after a tap, so clickflag is true. updateState(false)
     * leaves 1,0,1, but the same call with clickflag false gives 0,0,0. updateState(true) always
     * gives 1,1,1.
     */
    public void updateState(boolean isChecked) {
        for (CKERRORDATA.DeptsBean.StudentListBean ckerrorStuData : mData) {
            if (isChecked) {
                ckerrorStuData.state = 1;
                continue;
            }
            if (!clickflag) {
                ckerrorStuData.state = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CKERRORDATA.DeptsBean.StudentListBean data = mData.get(i);
        // Dot visibility and photo clickability follow each student's own isBianJi, so they can
        // differ from cell to cell.
        if (data.isBianJi()) {
            viewHolder.dot.setVisibility(View.VISIBLE);
            viewHolder.iv_photo.setClickable(true);
        } else {
            viewHolder.dot.setVisibility(View.GONE);
            viewHolder.iv_photo.setClickable(false);
        }
        if (data.state == 0)
            viewHolder.dot.setBackgroundResource(R.drawable.selected_circle_nor);
        else
            viewHolder.dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        viewHolder.tv_name.setText(data.getUserName());
        ImageUtil.showHeadImage(viewHolder.iv_photo, data.getUserHeadImg());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public ImageView iv_photo;
        public View dot;

        public ViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            dot = v.findViewById(R.id.dot);
            iv_photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // A holder whose item was removed or not yet laid out reports NO_POSITION, so the tap
            // is ignored.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            clickflag = true;
            // Flips 0 to 1, and any non-zero value to 0.
            mData.get(pos).state = mData.get(pos).state == 0 ? 1 : 0;
            if (onImgSelListener != null) {
                // totalSel ends true only if no student has state 0, and the loop stops at the
                // first 0. States 1,1,0 give false; states 1,1,1 give true.
                for (CKERRORDATA.DeptsBean.StudentListBean student : mData) {
                    if (student.state == 0) {
                        totalSel = false;
                        break;
                    } else {
                        totalSel = true;
                    }
                }//循环设置全选状态
                onImgSelListener.onTotalSel(totalSel);
            }
            // Every cell is redrawn, not just the tapped one.
            notifyDataSetChanged();
        }
    }

    public void setOnImgSelListener(OnImgSelListener onImgSelListener) {
        this.onImgSelListener = onImgSelListener;
    }

    public interface OnImgSelListener {
        void onTotalSel(boolean isAll);
    }
}
