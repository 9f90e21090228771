/*
 * Empty home page view contract that adds nothing beyond the methods IView declares.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface HomePageContract {
    interface IViewSub extends IView {

    }
}
