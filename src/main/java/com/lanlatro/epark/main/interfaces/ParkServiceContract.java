/*
 * View callbacks for a car-life detail request: success passes the detail model, and failure
 * passes nothing.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ParkServiceContract {

    interface IViewSub extends IView {
        void handlerParkSucc(ResCarLifeDetailtInfo model);

        void handlerParkFail();
    }
}
