/*
 * Binds a student list to cells of name, photo and dot. isBianJi decides whether the dot shows and
 * the photo is clickable, and state 0 versus non-zero decides how the dot is drawn. A photo tap
 * flips that student between 0 and 1, sets clickflag and, if a listener is set, reports whether
 * every student is now non-zero. updateState lets the caller mark all students 1, or clear them to
 * 0 only while no photo has been tapped.
 */
package com.pelvilia.CharacterClient.admin.ckerror.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private List<CKErrorEntity.DeptsBean.StudentListBean> mData;
    private final Context context;
    private OnImgSelListener onImgSelListener;

    public UserListAdapter(List<CKErrorEntity.DeptsBean.StudentListBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public UserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
        UserListAdapter.ViewHolder viewHolder = new UserListAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Replaces the list reference and redraws every row; a null list just shows no rows.
     */
    public void setDate(List<CKErrorEntity.DeptsBean.StudentListBean> notesDataList) {
        this.mData = notesDataList;
        notifyDataSetChanged();
    }

    /**
     * With true every student becomes 1; with false each goes to 0 only while clickflag is false,
     * so after any photo tap the states are left as they are.
     */
    public void updateState(boolean isTotalSel) {
        for (CKErrorEntity.DeptsBean.StudentListBean item : mData) {
            if (isTotalSel) {
                item.state = 1;
            } else {
                if (!clickflag) {
                    item.state = 0;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Set on a photo tap and never reset in this class.
     */
    public boolean clickflag;

    @Override
    public void onBindViewHolder(UserListAdapter.ViewHolder holder, int position) {
        CKErrorEntity.DeptsBean.StudentListBean items = mData.get(position);

        // Visibility and clickability come only from isBianJi; the dot's drawing depends only on
        // whether state is 0.
        if (items.isBianJi) {
            holder.dot.setVisibility(View.VISIBLE);
            holder.iv_photo.setClickable(true);
        } else {
            holder.dot.setVisibility(View.GONE);
            holder.iv_photo.setClickable(false);
        }
        if (items.state == 0) {
            holder.dot.setBackgroundResource(R.drawable.selected_circle_nor);
        } else {
            holder.dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        }

        holder.tv_name.setText(items.userName);
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(holder.iv_photo), items.userHeadImg, holder.iv_photo, R.drawable.head_placeholder);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_name;
        public ImageView iv_photo;
        public View dot;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            dot = itemView.findViewById(R.id.dot);

            iv_photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to a row, e.g. during removal or
            // before layout, so the tap is ignored.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            clickflag = true;
            mData.get(pos).state = mData.get(pos).state == 0 ? 1 : 0;

            // The loop stops at the first 0, so states [1,0,1] report false and [1,1] report true;
            // on an empty list it does not run and the previous result is sent again.
            if (onImgSelListener != null) {
                for (CKErrorEntity.DeptsBean.StudentListBean item : mData) {
                    if (item.state == 0) {
                        totalSel = false;
                        break;
                    } else {
                        totalSel = true;
                    }
                }
                onImgSelListener.onTotalSel(totalSel);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the last computed value between taps, and that value is what an empty list reports.
     */
    private boolean totalSel = false;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    public interface OnImgSelListener {
        void onTotalSel(boolean totalSel);
    }

    public void setOnImgSelListener(OnImgSelListener onImgSelListener) {
        this.onImgSelListener = onImgSelListener;
    }
}
