/*
 * Shows a request's attached files as a grid of images in a RecyclerView, in either an editable or
 * a read-only mode chosen when the adapter is built. In edit mode, cell 0 is an "add file" button
 * and every later cell shows the file one index earlier in the list. In read-only mode, cells map
 * to files one to one. Glide loads each file path into its cell, and in edit mode taps are passed
 * to the registered listener with the adapter position.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class QingJiaFilesRecycleAdapter extends RecyclerView.Adapter<QingJiaFilesRecycleAdapter.RecyclerHolder> {

    private Context mContext;
    private OnItemClickListener mClickListener;
    private List<FileEntity> images;
    /**
     * Fixed at construction; decides both the item count and how adapter positions map onto the
     * image list.
     */
    private boolean isCanEdit;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public QingJiaFilesRecycleAdapter(Context mContext, boolean isCanEdit) {
        this.mContext = mContext;
        this.isCanEdit = isCanEdit;
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh after changing the list.
     */
    public void setImages(List<FileEntity> images) {
        this.images = images;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_qingjia_files, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        if (isCanEdit) {
            holder.imageDelete.setVisibility(View.VISIBLE);
            // In edit mode the first cell is the "add file" button
            if (position == 0) {
                holder.imageDelete.setVisibility(View.GONE);
                holder.image.setImageResource(R.drawable.qingjia_files_add);
            } else {
                // Shifted by one because cell 0 is the add button, so position 1 shows
                // images.get(0). Backslashes are turned into forward slashes before the path goes
                // to Glide.
                String imgUrl = images.get(position - 1).getFilePath().replace("\\", "/");
                RequestOptions options = new RequestOptions().error(R.drawable.icon_files).placeholder(R.drawable.icon_files);
                Glide.with(mContext).load(imgUrl).apply(options).into(holder.image);
            }
            // The listener receives the raw adapter position, so 0 means "add" and n means
            // images.get(n - 1); in read-only mode no click listener is set.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(v, position);
                    }
                }
            });
        } else {
            holder.imageDelete.setVisibility(View.GONE);
            String imgUrl = images.get(position).getFilePath().replace("\\", "/");
            RequestOptions options = new RequestOptions().error(R.drawable.icon_files).placeholder(R.drawable.icon_files);
            Glide.with(mContext).load(imgUrl).apply(options).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        if (isCanEdit) {
            // Three images give four cells; a null list still gives one cell, so the add button
            // always appears.
            return images != null ? images.size() + 1 : 0 + 1;
        } else {
            return images != null ? images.size() : 0;
        }
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        ImageView image, imageDelete;

        private RecyclerHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_grid_image);
            imageDelete = (ImageView) view.findViewById(R.id.item_delete_image);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
