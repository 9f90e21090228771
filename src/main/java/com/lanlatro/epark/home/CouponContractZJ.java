/*
 * Declares the callbacks a coupon screen implements so its presenter can hand back the parking
 * order state together with a chosen coupon, the fetched coupon list with an empty flag, a card
 * list and a prepayment result.
 */
package com.lanlatro.epark.home;

import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface CouponContractZJ {

    interface IViewSub extends IView {
        void handleOrderState(ParkingOrderInfoModel orderState, ResCouponEntity resCouponEntity);

        void setCouponList(boolean isEmpty, ResCouponList res);

        void setKj(List<CardEntity> cardEntities);

        void deAmount(final PrepaymentEntity prepaymentEntity);
    }
}
