/*
 * Adapter for ResCarPlate plates built on ReservedBaseAdapterForRv. It registers the plate row
 * delegate and an empty-row delegate whose isForViewType returns false, so every plate is drawn
 * with the plate row.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.http.mode.ResCarPlate;

import java.util.List;

public class ReservedApplyAdapterForRv extends ReservedBaseAdapterForRv<ResCarPlate> {

    public ReservedApplyAdapterForRv(Context context, List<ResCarPlate> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedApplyCarItemFroRv());
        addItemViewDelegate(new ReservedApplyItemEmptyFroRv());
    }
}
