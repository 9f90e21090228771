/*
 * Scan view contract: open the charge-apply page with charge pile info, plus a completion hook
 * named for the end of a request.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

public interface ScanContract {
    interface IViewSub extends IView {

        void toApplyChargePage(ResChargePileInfo chargePileInfoData);

        void onReqCompleted();
    }
}
