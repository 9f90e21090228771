/*
 * Empty plate verification view contract that adds nothing beyond IView.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface VeriCarPlateContract {
    interface IViewSub extends IView {
    }
}
