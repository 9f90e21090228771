/*
 * Binds one car-life detail entry into item_car_life_one_list, accepting every item through
 * isForViewType and filling two text views from the entry's name, address and distance.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeOneListItemFroRv implements ItemViewDelegate<ResCarLifeDetailtInfo>{


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_car_life_one_list;
    }

    @Override
    public boolean isForViewType(ResCarLifeDetailtInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeDetailtInfo entity, int position) {


        holder.setText(R.id.address_detail_tv,entity.name);
        // Address and distance share one text view, separated by five spaces; for example, address
        // "A" and distance "300m" show as "A     300m".
        String addressAndDistance=entity.address+"     "+entity.distance;
        holder.setText(R.id.distance_tv,addressAndDistance);

    }
}
