/*
 * Declares view callbacks for a charging order. One reports the current order and whether it is
 * the first report; the others cover ending a charge from its start to success or failure.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ChargingContract {
    //view
    interface IViewSub extends IView{

        void onCharging(ChargingOrderInfo order, boolean isFirst);

        void onChargeEnding(String leaveCash);//结束中

        void onChargeEndStart();//结束开始

        void onChargeEndSucceed(String orderId);//结束成功

        void onChargeEndFailure(String msg);//结束失败
    }

}
