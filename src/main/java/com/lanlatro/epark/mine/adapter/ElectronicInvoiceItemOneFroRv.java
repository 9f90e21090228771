/*
 * Binds a region header row, showing the canton name and its invoice count. Its type check accepts
 * every entity, so in any adapter that registers it, this delegate matches all rows.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceItemOneFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_group;
    }

    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_cantonname,entity.cantonname);
        holder.setText(R.id.tx_cantonname_invoice_count, entity.size);
    }


}
