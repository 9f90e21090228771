/*
 * Delegate for NearInfo items whose isParkType is false. It inflates item_empty_view and binds
 * nothing, which complements BerthListItemOneFroRv so each item matches exactly one delegate.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BerthListItemEmptyFroRv implements ItemViewDelegate<NearInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(NearInfo item, int position) {
        return !item.isParkType();
    }

    @Override
    public void convert(ViewHolder holder, NearInfo entity, int position) {}
}
