/*
 * Declares the single view callback that hands one loaded PloCardInfo to the Plo card details
 * screen.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class PloCardDetailsContract {

    public interface IViewSub extends IView {

        void onCardInfo(PloCardInfo cardInfo);
    }
}
