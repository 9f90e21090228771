/*
 * One callback delivers the coupon list together with a success flag, so a single method covers
 * both outcomes.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.interfaces.IView;

public interface CouponUseContract {
    interface IViewSub extends IView {
        void setCouponList(boolean isSucc,ResCouponList couponList);
    }

}
