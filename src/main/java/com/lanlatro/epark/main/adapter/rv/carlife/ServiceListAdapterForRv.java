/*
 * Car-life list adapter built on the multi-type base adapter, which asks each registered
 * delegate's isForViewType to pick an item's layout; the service delegate claims every item and
 * the empty delegate claims none, so every row renders with the service layout.
 */
package com.lanlatro.epark.main.adapter.rv.carlife;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 车生活列表
 */
public class ServiceListAdapterForRv extends MultiItemTypeAdapter<ResCarLifeListInfo> {

    public ServiceListAdapterForRv(Context context, List<ResCarLifeListInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ServiceListItemOneFroRv());// 服务item
        addItemViewDelegate(new ServiceItemEmptyFroRv());// 空白item
    }

}
