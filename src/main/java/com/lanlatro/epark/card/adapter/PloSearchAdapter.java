/*
 * Shows PloSearchInfo search results as rows of name, address and distance text, each read
 * straight from the item with no null handling or click wiring here.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PloSearchAdapter extends CommonAdapter<PloSearchInfo> {

    public PloSearchAdapter(Context context, List<PloSearchInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_plo_search;
    }

    @Override
    protected void convert(ViewHolder holder, PloSearchInfo o, int position) {
        holder.setText(R.id.item_plo_search_name, o.getName());
        holder.setText(R.id.item_plo_search_address, o.getAddress());
        // The distance comes preformatted from getDistanceString.
        holder.setText(R.id.item_plo_search_distance, o.getDistanceString());
    }
}
