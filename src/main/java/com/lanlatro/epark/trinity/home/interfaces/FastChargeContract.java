/*
 * Declares a single view callback that passes back a checked state.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface FastChargeContract {
    interface IViewSub extends IView{
        void onNumCallBack(boolean isChecked);
    }
}
