/*
 * Renders coupon entries flagged by isEmptyEntity with the empty-view layout; convert binds
 * nothing because that layout takes no coupon data.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CouponItemEmptyFroRv implements ItemViewDelegate<ResCouponEntity> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }


    @Override
    public boolean isForViewType(ResCouponEntity item, int position) {
        return item.isEmptyEntity();
    }

    @Override
    public void convert(ViewHolder holder, ResCouponEntity couponEntity, int position) {


    }
}
