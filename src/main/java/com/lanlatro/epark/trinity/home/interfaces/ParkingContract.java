/*
 * Declares one view callback that delivers a list of parking orders together with a boolean flag.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface ParkingContract {
    interface IViewSub extends IView{

        void onParking(List<ParkingOrderInfo> orderList, boolean b);

    }

}
