/*
 * Lists nearby map points of interest using item_map rows, with each row showing only one text.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * 当前位置附近的地点，每行一个地址。
 */
public class MapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public MapAdapter(List<PoiItem> data) {
        super(R.layout.item_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // The row text is the POI's snippet, not its title.
        helper.setText(R.id.tv_address, item.getSnippet());
    }
}
