/*
 * Nests a view interface that adds nothing to IView.
 */
package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface ForgetTwoContract {
    interface IViewSub extends IView {

    }

}
