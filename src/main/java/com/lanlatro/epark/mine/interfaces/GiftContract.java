/*
 * Declares a contract whose nested interface extends IView and adds no methods.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface GiftContract {
    interface IPresenter extends IView {
    }
}
