/*
 * Empty-layout delegate for ResReservedDetailInfo used by ReservedRecordAdapterForRv. It claims
 * exactly the items whose isItemShow is false, the complement of ReservedRecordItemOneFroRv.
 * convert binds nothing, so a hidden record takes up only item_empty_view.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedRecordItemEmptyFroRv implements ItemViewDelegate<ResReservedDetailInfo> {

    public ReservedRecordItemEmptyFroRv() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResReservedDetailInfo item, int position) {
        return !item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedDetailInfo entity, int position) {
    }

}
