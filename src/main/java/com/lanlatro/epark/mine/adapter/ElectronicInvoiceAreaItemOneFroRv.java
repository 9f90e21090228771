/*
 * Binds month-group header rows of the invoice list. It shows the month text and wires the
 * apply-tips and history links to a listener supplied through the adapter. Each click handler
 * reads the listener field when the click happens, not when the row is bound, so a listener set
 * after rows are bound still takes effect.
 */
package com.lanlatro.epark.mine.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceAreaItemOneFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    /**
     * Null until the adapter passes a listener in; clicks are ignored while it stays null.
     */
    private ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener mOnInvoiceClickListener;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }

    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity item, int position) {
        return item.isMonthGroup();
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_invoice_group_month, entity.monthdesc);
        // The tips block is visible only on the header at adapter position 0 and hidden on every
        // other header, so it appears once, at the top of the list.
        holder.setVisible(R.id.ll_root_invoice_tips, position == 0);
        holder.setOnClickListener(R.id.tx_invoice_apply_tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInvoiceClickListener != null) {
                    mOnInvoiceClickListener.onTipsClick();
                }
            }
        });
        holder.setOnClickListener(R.id.tx_invoice_histroy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInvoiceClickListener != null) {
                    mOnInvoiceClickListener.onRecordClick();
                }
            }
        });
    }

    public void setOnInvoiceClickListener(ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener onInvoiceClickListener) {
        mOnInvoiceClickListener = onInvoiceClickListener;
    }
}
