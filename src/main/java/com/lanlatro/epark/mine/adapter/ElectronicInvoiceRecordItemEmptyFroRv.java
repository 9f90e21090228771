/*
 * Item view delegate on the shared empty-view layout for invoice records. It returns false for
 * every record in its type check, so no record is matched to it, and its convert leaves the view
 * untouched.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceRecordItemEmptyFroRv  implements ItemViewDelegate<ResEleInvoiceRecordEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {

    }
}
