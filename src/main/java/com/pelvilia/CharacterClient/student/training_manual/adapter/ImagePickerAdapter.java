/*
 * Shows picked images in a RecyclerView followed by one extra "add" cell. setImages copies the
 * given list and appends an empty ImageItem as a placeholder, so the item count is the picked
 * count plus one, and getImages strips that last entry again. Each holder binds either a picked
 * image or, at the last position, the add icon. Clicks go to the registered listener with the
 * image index, or -1 for the add cell.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;//布局装载器对象
    private List<ImageItem> mData;//图片集合
    private boolean isAdded;//是否额外添加了最后一个item
    /*设置条目点击事件*/
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data){
        // Copying keeps the caller's list free of the placeholder; for example, 3 images give 4
        // adapter items.
        mData = new ArrayList<>(data);
        mData.add(new ImageItem());
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Drops the trailing placeholder, so 4 items yield images 0 to 2; the constructor's call
        // to setImages guarantees that the placeholder exists.
        return new ArrayList<>(mData.subList(0, mData.size()-1));
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        /*根据位置绑定数据*/
        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            // The last position always holds the placeholder, so it shows the add icon and reports
            // -1 instead of a position, which lets the listener tell "add" apart from an existing
            // image.
            if (position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;
            } else {
                // The context given to the constructor must be an Activity for this cast to
                // succeed.
                ImageLoadUtil.showImage((Activity)mContext, item.path, iv_img, R.drawable.ic_default_image);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    /*定义条目点击事件接口*/
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
