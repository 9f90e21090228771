/*
 * Reservation apply view contract; its one callback hands the recorded ResReservedDetailInfo back
 * to the view on success.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ReservedApplyContract {
    interface IViewSub extends IView {
        void setRecordSucc(ResReservedDetailInfo applyinfo);
    }
}
