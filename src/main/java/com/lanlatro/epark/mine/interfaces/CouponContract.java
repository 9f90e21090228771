/*
 * Declares the coupon view contract, an IView sub-interface with two callbacks.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe: 优惠券自定义优惠券接口
 */

public interface CouponContract {
    interface IViewSub extends IView {
        /**
         * Takes a ResCouponList result along with an isRefresh flag, so the implementer can tell
         * which kind of load produced the list.
         */
        void setCouponList(boolean isRefresh, ResCouponList resCouponList);

        /**
         * Takes a parking order model and a coupon entity together in one call.
         */
        void handleOrderState(ParkingOrderInfoModel order, ResCouponEntity resCoupon);
    }
}
