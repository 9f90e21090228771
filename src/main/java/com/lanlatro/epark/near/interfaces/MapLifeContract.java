/*
 * View contract for the map screen, with one callback that takes a ResCarLifeDetailtInfo on
 * success and one for failure.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 功能：地图生活界面
 */
public interface MapLifeContract {

    interface IViewSub extends IView {
        void handlerParkSucc(ResCarLifeDetailtInfo response);

        void handlerParkFail();
    }
}
