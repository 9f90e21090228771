/*
 * Builds the RecyclerView adapter for the car-life detail list over ResCarLifeDetailtInfo items,
 * registering the full row delegate first and the empty-view delegate second with the multi-type
 * adapter.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CarLifeOneListAdapterForRv extends MultiItemTypeAdapter<ResCarLifeDetailtInfo>{

    public CarLifeOneListAdapterForRv(Context context, List<ResCarLifeDetailtInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new CarLifeOneListItemFroRv());
        addItemViewDelegate(new CarLifeOneListItemEmptyForRv());
    }

}
