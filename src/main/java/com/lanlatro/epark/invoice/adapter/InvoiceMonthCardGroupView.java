/*
 * Binds the group header rows of the month-card invoice list: items whose `isGroup()` is true show
 * their `groupname`. Only the row at adapter position 0 shows the tips block. Clicks on its tips
 * and history texts go to the listener set through `InvoiceMonthCardAdapter`.
 */
package com.lanlatro.epark.invoice.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InvoiceMonthCardGroupView implements ItemViewDelegate<MonthCardInvoiceInfo> {

    private InvoiceMonthCardAdapter.OnInvoiceClickListener mOnInvoiceClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }

    @Override
    public boolean isForViewType(MonthCardInvoiceInfo item, int position) {
        return item.isGroup();
    }

    @Override
    public void convert(ViewHolder holder, MonthCardInvoiceInfo mse, int position) {
        holder.setText(R.id.tx_invoice_group_month, mse.groupname);
        // Only position 0 shows the tips area; the visibility is set on every bind, so a recycled
        // header at another position hides it again.
        holder.setVisible(R.id.ll_root_invoice_tips, position == 0);
        holder.setOnClickListener(R.id.tx_invoice_apply_tips, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, not at bind time, so one set after
                // rows are bound still receives clicks; with none set, clicks do nothing.
                if (null != mOnInvoiceClickListener) {
                    mOnInvoiceClickListener.onTipsClick();
                }
            }
        });
        holder.setOnClickListener(R.id.tx_invoice_histroy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnInvoiceClickListener) {
                    mOnInvoiceClickListener.onRecordClick();
                }
            }
        });
    }


    public void setOnInvoiceClickListener(InvoiceMonthCardAdapter.OnInvoiceClickListener onInvoiceClickListener) {
        this.mOnInvoiceClickListener = onInvoiceClickListener;
    }


}
