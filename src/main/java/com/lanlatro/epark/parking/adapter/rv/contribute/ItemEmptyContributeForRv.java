/*
 * Item delegate for contribution records that inflates main_park_item_empty; isForViewType returns
 * false for every record and position, and convert leaves the holder untouched.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemEmptyContributeForRv implements ItemViewDelegate<ResContributeRecord> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_empty;
    }

    @Override
    public boolean isForViewType(ResContributeRecord item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResContributeRecord res, int position) {


    }
}
