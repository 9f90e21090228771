/*
 * View callbacks for the logoff request screen; onLogoffSuccess receives the server's reply
 * message.
 */
package com.lanlatro.epark.logoff.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface LogoffApplyContract {

    interface IViewSub extends IView {

        void onLogoffSuccess(String message);
    }
}
