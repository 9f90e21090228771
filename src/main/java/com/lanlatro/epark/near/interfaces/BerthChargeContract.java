/*
 * Declares the single callback a charging-station view receives: onReqCharge hands it
 * ChargeBerthData.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 功能：充电桩界面
 */
public interface BerthChargeContract {

    interface IViewSub extends IView {

        void onReqCharge(ChargeBerthData data);
    }
}
