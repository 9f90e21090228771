/*
 * Item view delegate on the shared empty-view layout for violation entities. Its type check is
 * false for every item, so no violation is matched to it, and its convert binds nothing.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ViolationInquiryItemEmptyFroRv  implements ItemViewDelegate<ResViolationInquiryEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(ResViolationInquiryEntity item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResViolationInquiryEntity entity, int position) {

    }
}
