/*
 * Multi-type adapter for scan-detail rows. Its constructor passes the list to the base adapter and
 * registers ItemOneScanDetailFroRv as its single delegate.
 */
package com.lanlatro.epark.parking.adapter.rv.scan;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 扫单：展示数据的 Adapter (单个展示)
 */
public class ScanDetailAdapterForRv extends MultiItemTypeAdapter<ScanDetailEntity> {
    public ScanDetailAdapterForRv(Context context, List<ScanDetailEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOneScanDetailFroRv());
    }
}
