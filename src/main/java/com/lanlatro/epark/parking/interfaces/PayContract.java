/*
 * Pay view contract with one callback that receives the user balance as a boxed Double.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface PayContract {
    interface IViewSub extends IView {

        void handleUserBalance(Double balance);
    }
}
