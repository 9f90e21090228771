/*
 * One success callback passes ResReservedDetailInfo to the view, the same entity type the
 * reservation apply contract uses.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ReservedCountDetailContract {
    interface IViewSub extends IView {
        void setSucc(ResReservedDetailInfo data);
    }
}
