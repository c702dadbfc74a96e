/*
 * Shows a list of ItemEntity rows in a RecyclerView and narrows it through its Filter. dataList
 * always holds the full list and filterList holds the rows on screen; both start as the same list,
 * so every row shows until the first filter pass. publishResults swaps in the new filterList and
 * redraws. A tap hands the row's desc and id to the listener.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable option list: the filter keeps the entries whose text, full pinyin or pinyin initials
 * contain the typed text (case ignored); an empty text shows all of them.
 */
public class FuzzySearchAdapter extends RecyclerView.Adapter<FuzzySearchAdapter.ViewHolder> implements Filterable {

    private final List<ItemEntity> dataList;
    /**
     * Replaced on each publishResults; binding and counting read it, so an adapter position always
     * refers to the filtered list.
     */
    private List<ItemEntity> filterList;
    private OnItemClickListener onItemClickListener;

    public FuzzySearchAdapter(List<ItemEntity> dataList) {
        this.dataList = dataList;
        this.filterList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuzzy_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes filterList, not dataList; after filtering, row 0 is the first match.
        final ItemEntity entity = filterList.get(position);
        holder.tvName.setText(entity.desc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity.desc, entity.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero rows instead of failing.
        return filterList == null ? 0 : filterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ItemEntity> result = new ArrayList<>();
                // The typed text is trimmed and lowercased, so "  Ab " is searched as "ab"; a null
                // or all-blank constraint becomes empty and keeps every entry.
                String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                // Each pass starts again from the full dataList, so deleting typed characters
                // widens the result again.
                for (ItemEntity entity : dataList) {
                    if (TextUtils.isEmpty(key) || matches(entity, key)) {
                        result.add(entity);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android runs performFiltering off the main thread and this method on it, so
                // filterList is only swapped on the main thread.
                filterList = (List<ItemEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean matches(ItemEntity entity, String key) {
        if (entity.desc != null && entity.desc.toLowerCase().contains(key)) {
            return true;
        }
        if (entity.pinyin == null) {
            return false;
        }
        // The pinyin pieces are compared as stored, without lowercasing; for ["zhang","san"], full
        // is "zhangsan" and initials is "zs", so "zs" or "angs" both match.
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (String s : entity.pinyin) {
            // Skipping null or empty pieces keeps charAt(0) from failing.
            if (!TextUtils.isEmpty(s)) {
                full.append(s);
                initials.append(s.charAt(0));
            }
        }
        return full.toString().contains(key) || initials.toString().contains(key);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String desc, String optionId);
    }
}
