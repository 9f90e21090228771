/*
 * View callback for the card list screen; MonthCardPresenter hands the reply's data list to
 * onMonthCardList unchecked, so it may be null.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.List;

public class MonthCardContract {
    public interface IViewSub extends IView{
        void onMonthCardList(List<ResMonthCardInfo> dataList);

    }
}
