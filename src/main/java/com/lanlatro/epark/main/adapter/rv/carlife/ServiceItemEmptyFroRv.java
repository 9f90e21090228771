/*
 * Row delegate for the car-life service list that inflates an empty layout and binds nothing; its
 * type check returns false for every item and position, so the adapter never selects it.
 */
package com.lanlatro.epark.main.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 车生活服务空白item
 */

public class ServiceItemEmptyFroRv implements ItemViewDelegate<ResCarLifeListInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo resResInfo, int position) {

    }
}
