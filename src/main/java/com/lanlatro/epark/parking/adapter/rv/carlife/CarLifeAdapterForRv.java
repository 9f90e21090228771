/*
 * Builds the RecyclerView adapter for the car-life service list over ResCarLifeListInfo items,
 * registering the full item delegate first and the empty-view delegate second with the multi-type
 * adapter.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CarLifeAdapterForRv extends MultiItemTypeAdapter<ResCarLifeListInfo>{

    public CarLifeAdapterForRv(Context context, List<ResCarLifeListInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new CarLifeItemFroRv());
        addItemViewDelegate(new CarLifeItemEmptyForRv());
    }

}
