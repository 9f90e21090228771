/*
 * Builds the coupon list adapter from two delegates: real coupons get the selected id and
 * listener, and entries flagged by isEmptyEntity get the empty view.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CouponAdapterForRv extends MultiItemTypeAdapter<ResCouponEntity> {

    public CouponAdapterForRv(Context context, List<ResCouponEntity> datas, String selectCouponId, OnSelectCouponListener onSelectCouponListener) {
        super(context, datas);

        addItemViewDelegate(new CouponItemOneFroRv(selectCouponId, onSelectCouponListener));
        addItemViewDelegate(new CouponItemEmptyFroRv());
    }

    /**
     * Receives the coupon whose use button was tapped.
     */
    public interface OnSelectCouponListener {
        void onSelectCoupon(ResCouponEntity couponEntity);
    }
}
