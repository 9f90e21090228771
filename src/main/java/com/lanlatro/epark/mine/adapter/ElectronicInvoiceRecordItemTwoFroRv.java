/*
 * Binds one invoice-record row for each item that is not a group item. It shows the creation time,
 * the amount with a yuan suffix, the order type name, and the invoice state name. Month-card
 * records also get a card icon after the type text.
 */
package com.lanlatro.epark.mine.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceRecordItemTwoFroRv  implements ItemViewDelegate<ResEleInvoiceRecordEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_record_child;
    }

    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
        return !item.isGroupItem();
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {
        holder.setText(R.id.tx_invoice_record_time,entity.createtime);
        holder.setText(R.id.tx_invoice_record_price,MathsUtil.formatMoneyData(entity.amount).concat("元"));
        TextView txType = holder.getView(R.id.tx_invoice_record_park_type);
        txType.setText(entity.ordertypename);
        Drawable drawable=null;
        if(entity.isMonthUser()){
            // Bounds are set to the intrinsic size so setCompoundDrawables can draw it.
            drawable = txType.getResources().getDrawable(R.drawable.pub_monthcard);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Runs on every bind, with null for records that are not month-card records, so a recycled
        // row drops a stale icon.
        txType.setCompoundDrawables(null,null,drawable,null);

        TextView txApplyState = holder.getView(R.id.tx_invoice_record_apply_state);
        // The state label is disabled when the record is invoiced and enabled otherwise, so any
        // styling tied to the enabled state follows the invoice state.
        txApplyState.setEnabled(!entity.isInvoiced());
        txApplyState.setText(entity.invoicestatename);
    }
}
