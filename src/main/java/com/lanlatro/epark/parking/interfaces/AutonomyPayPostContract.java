/*
 * Declares the callbacks a view must provide to show a scan detail result, report a failed detail
 * result with a save flag, and hide the bind-car prompt.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface AutonomyPayPostContract {
    interface IViewSub extends IView {

        void showDetailInfos(ScanDetailEntity scanDetail);

        void showDetailFail(ScanDetailEntity scanDetail, boolean isSaveSuccess);

        void hideToBindCar();
    }
}
