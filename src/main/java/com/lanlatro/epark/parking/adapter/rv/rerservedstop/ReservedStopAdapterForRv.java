/*
 * Adapter for ResReservedStopInfo entries with three delegates: the item row, the child row for
 * items that are both child and shown, and the empty layout for hidden items. The base class
 * counts lookups that resolve to the child row.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResReservedStopInfo;

import java.util.List;

public class ReservedStopAdapterForRv extends ReservedBaseAdapterForRv<ResReservedStopInfo> {

    public ReservedStopAdapterForRv(Context context, List<ResReservedStopInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedStopItemOneFroRv());
        addItemViewDelegate(new ReservedStopChildOneFroRv());
        addItemViewDelegate(new ReservedStopItemEmptyFroRv());
    }
}
