/*
 * View contract with one success callback carrying ResCarLifeDetailtInfo and one failure callback
 * carrying only a message string.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface CarLifeDetailContract {
    interface IViewSub extends IView {
        void setSuccData(ResCarLifeDetailtInfo data);

        void setFailData(String msg);
    }
}
