/*
 * Lists electronic invoice entries through a multi-type adapter, where each item is drawn by
 * whichever of the two registered delegates accepts it.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ElectronicInvoiceAdapterForRv extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {


    public ElectronicInvoiceAdapterForRv(Context context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);

        addItemViewDelegate(new ElectronicInvoiceItemOneFroRv());
        addItemViewDelegate(new ElectronicInvoiceItemEmptyFroRv());
    }
}
