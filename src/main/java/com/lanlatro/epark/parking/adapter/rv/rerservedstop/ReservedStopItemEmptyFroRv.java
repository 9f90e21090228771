/*
 * Empty-layout delegate for ResReservedStopInfo used by ReservedStopAdapterForRv. It claims every
 * item whose isItemShow is false, child or not. Such items take only item_empty_view, and convert
 * binds nothing.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedStopItemEmptyFroRv implements ItemViewDelegate<ResReservedStopInfo> {

    public ReservedStopItemEmptyFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResReservedStopInfo item, int position) {
        return !item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedStopInfo entity, int position) {
    }
}
