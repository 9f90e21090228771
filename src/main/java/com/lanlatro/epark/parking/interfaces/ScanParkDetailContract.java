/*
 * Carries the same detail, failure and hide-bind-car callbacks as AutonomyPayPostContract's view,
 * plus onPaymentOrder, which hands a scanned detail to the view for ordering payment.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ScanParkDetailContract {
    interface IViewSub extends IView {

        void onPaymentOrder(ScanDetailEntity scanDetail);

        void showDetailInfos(ScanDetailEntity scanDetail);

        void showDetailFail(ScanDetailEntity scanDetail,boolean isSaveSuccess);

        void hideToBindCar();
    }
}
