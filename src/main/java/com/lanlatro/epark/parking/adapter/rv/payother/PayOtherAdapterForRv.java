/*
 * Adapter for ResOrderInfo orders that registers a single ItemOnePayOtherFroRv delegate, so every
 * row uses that one layout.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PayOtherAdapterForRv extends MultiItemTypeAdapter<ResOrderInfo> {

    public PayOtherAdapterForRv(Context context, List<ResOrderInfo> datas) {
        super(context, datas);
        // Subclass.getObject may supply the delegate. When it returns null, a plain instance is
        // created, so a delegate is registered in both cases.
        ItemOnePayOtherFroRv item= Subclass.getObject(ItemOnePayOtherFroRv.class);
        if(item==null){
            item = new
                    ItemOnePayOtherFroRv();
        }
        addItemViewDelegate(item);
    }
}
