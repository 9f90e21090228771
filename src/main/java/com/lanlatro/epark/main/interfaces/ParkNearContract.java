/*
 * View callbacks for a nearby-parking query: success delivers NearInfoData, and failure carries no
 * detail.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ParkNearContract {

    interface IViewSub extends IView {
        void handlerParkSucc(NearInfoData data);

        void handlerParkFail();
    }
}
