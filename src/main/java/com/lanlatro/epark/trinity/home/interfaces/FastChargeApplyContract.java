/*
 * Declares one view callback that sets a button's tip text and whether applying is allowed.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface FastChargeApplyContract {
    interface IViewSub extends IView {
        void setBtnTips(String info, boolean canApply);
    }
}
