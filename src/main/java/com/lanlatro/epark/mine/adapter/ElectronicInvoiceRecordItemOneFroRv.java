/*
 * Binds a month header in the invoice-record list for items that report themselves as group items.
 * It reuses the invoice-area group layout but sets only the month text, so the tips and history
 * views in that layout get no click handlers or visibility here.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceRecordItemOneFroRv  implements ItemViewDelegate<ResEleInvoiceRecordEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }

    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
        return item.isGroupItem();
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {
        holder.setText(R.id.tx_invoice_group_month,entity.month);
    }
}
