/*
 * Builds the month-card invoice list by registering three row delegates with
 * `MultiItemTypeAdapter`, which asks each delegate's `isForViewType` to pick a layout per item.
 * The group delegate is kept in a field so the click listener can be handed to it later.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class InvoiceMonthCardAdapter extends MultiItemTypeAdapter<MonthCardInvoiceInfo> {
    private InvoiceMonthCardGroupView mInvoiceMonthCardGroupView = new InvoiceMonthCardGroupView();
    public InvoiceMonthCardAdapter(Context context,  List<MonthCardInvoiceInfo> datas) {
        super(context, datas);
        addItemViewDelegate(mInvoiceMonthCardGroupView);
        addItemViewDelegate(new InvoiceMonthCardItemView());
        addItemViewDelegate(new InvoiceMonthCardEmptyView());

    }

    public interface OnInvoiceClickListener {
        void onTipsClick();

        void onRecordClick();
    }

    /**
     * Forwards the listener to the group rows and returns this so the call can be chained after
     * the constructor.
     */
    public InvoiceMonthCardAdapter setOnInvoiceClickListener(OnInvoiceClickListener listener) {
        mInvoiceMonthCardGroupView.setOnInvoiceClickListener(listener);
        return this;
    }
}
