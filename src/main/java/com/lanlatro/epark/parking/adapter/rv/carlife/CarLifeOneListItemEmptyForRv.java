/*
 * Item delegate for car-life detail entries that inflates item_empty_view; isForViewType returns
 * false for every item and position, and convert leaves the holder untouched.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeOneListItemEmptyForRv implements ItemViewDelegate<ResCarLifeDetailtInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarLifeDetailtInfo item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeDetailtInfo res, int position) {


    }
}
