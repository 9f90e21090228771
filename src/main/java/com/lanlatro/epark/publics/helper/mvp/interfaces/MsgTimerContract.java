/*
 * Declares a view contract that adds nothing to IView.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface MsgTimerContract {


    interface IViewSub extends IView {
    }

}
