/*
 * Row delegate that inflates `item_empty_view` and binds nothing; `isForViewType` returns false
 * for every item, so no item is routed to it by that test.
 */
package com.lanlatro.epark.invoice.adapter;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class InvoiceMonthCardEmptyView<T extends Serializable> implements ItemViewDelegate<T> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, T mse, int position) {

    }
}
