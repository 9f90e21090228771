/*
 * Extends the recharge view contract with success and failure callbacks for fetching a recharge
 * coupon result.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.RechargeCouponEntity;

public interface RechargeSubContract {
    interface IViewSub extends RechargeContract.IViewSub{

        void onGetRechargeCouponSuccess(RechargeCouponEntity result);

        void onGetRechargeCouponFail();


    }
}
