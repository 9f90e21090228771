/*
 * Builds the list adapter for electronic-invoice entities by registering three row delegates:
 * month-group headers, payment rows for every entity that is not a month group, and an empty-view
 * delegate. The click listener is handed only to the header delegate, so setOnInvoiceClickListener
 * reaches the tips and history links in header rows.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ElectronicInvoiceAreaAdapterForRv extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {
    private ElectronicInvoiceAreaItemOneFroRv mElectronicInvoiceAreaItemOneFroRv;
    public ElectronicInvoiceAreaAdapterForRv(Context context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);
        // Kept in a field so that the listener setter can reach this same delegate instance later.
        mElectronicInvoiceAreaItemOneFroRv = new ElectronicInvoiceAreaItemOneFroRv();
        addItemViewDelegate(mElectronicInvoiceAreaItemOneFroRv);
        addItemViewDelegate(new ElectronicInvoiceAreaItemTwoFroRv());
        addItemViewDelegate(new ElectronicInvoiceItemEmptyFroRv());
    }

    /**
     * Returns this adapter so the call can be chained after the constructor.
     */
    public ElectronicInvoiceAreaAdapterForRv setOnInvoiceClickListener(OnInvoiceClickListener listener) {
        mElectronicInvoiceAreaItemOneFroRv.setOnInvoiceClickListener(listener);
        return this;
    }

    public interface OnInvoiceClickListener {
        void onTipsClick();

        void onRecordClick();
    }
}
