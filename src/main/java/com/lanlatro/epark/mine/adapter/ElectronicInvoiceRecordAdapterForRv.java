/*
 * Builds the invoice-record list adapter from three delegates. Group items get month headers and
 * all other items get record rows. The third, an empty-view delegate, has a type check that is
 * always false.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ElectronicInvoiceRecordAdapterForRv  extends MultiItemTypeAdapter<ResEleInvoiceRecordEntity> {
    public ElectronicInvoiceRecordAdapterForRv(Context context, List<ResEleInvoiceRecordEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ElectronicInvoiceRecordItemOneFroRv());
        addItemViewDelegate(new ElectronicInvoiceRecordItemTwoFroRv());
        addItemViewDelegate(new ElectronicInvoiceRecordItemEmptyFroRv());
    }

}
