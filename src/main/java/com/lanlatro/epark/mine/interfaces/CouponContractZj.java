/*
 * Declares the coupon instructions view contract, an IView sub-interface with no extra callbacks.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:优惠券页面，说明弹窗
 */
public interface CouponContractZj {
    interface IViewSub extends IView {

    }
}
