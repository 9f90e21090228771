/*
 * View callbacks for the logoff entry screen: onLogoffConditions gets the conditions text, and
 * onLogoff gets the check result along with the phone it was checked for.
 */
package com.lanlatro.epark.logoff.interfaces;

import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface LogoffContract {

    interface IViewSub extends IView {

        void onLogoffConditions(String message);

        void onLogoff(LogoffInfo info,String phone);
    }
}
