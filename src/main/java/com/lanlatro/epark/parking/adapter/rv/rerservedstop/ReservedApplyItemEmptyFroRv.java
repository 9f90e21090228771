/*
 * Empty-layout delegate for ResCarPlate lists. isForViewType returns false for every item, so the
 * adapter never picks it for a plate, and convert binds nothing to item_empty_view.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedApplyItemEmptyFroRv implements ItemViewDelegate<ResCarPlate> {

    public ReservedApplyItemEmptyFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarPlate item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarPlate entity, int position) {
    }
}
