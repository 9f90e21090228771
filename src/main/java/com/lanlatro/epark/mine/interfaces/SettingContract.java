/*
 * Declares the settings view contract, whose one callback, handleGetAutoData, takes a ResAutoPay
 * result.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.interfaces.IView;

public interface SettingContract {
    public interface IViewSub extends IView{
        void handleGetAutoData(ResAutoPay resAutoPay);
    }
}
