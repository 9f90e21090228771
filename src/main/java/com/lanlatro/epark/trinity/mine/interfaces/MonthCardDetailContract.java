/*
 * View callbacks for the card detail screen: MonthCardDetailPresenter delivers the charge details
 * from getCardDetailInfo and the application result from addMonthCard.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

public class MonthCardDetailContract {
    public interface IViewSub extends IView{
        void onApplyCardResult(ResCardApplyResult data);

        void onCardDetailInfo(ResMonthCardInfo data);
    }
}
