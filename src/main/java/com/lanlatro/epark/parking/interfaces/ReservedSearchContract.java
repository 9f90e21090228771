/*
 * Empty search view contract that adds nothing to the methods IView declares.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface ReservedSearchContract {

    interface IViewSub extends IView {

    }

}
