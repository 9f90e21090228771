/*
 * Declares the single view callback that hands one loaded CardInfo to the card details screen.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class CardDetailsContract {

    public interface IViewSub extends IView {

        void onCardInfo(CardInfo cardInfo);
    }
}
