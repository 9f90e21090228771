/*
 * List view contract with a success callback carrying ResCarLifeListInfo and a failure callback
 * carrying a message.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface CarLifeListContract {
    interface IViewSub extends IView {
        void setSuccData(ResCarLifeListInfo data);

        void setFailData(String msg);
    }
}
