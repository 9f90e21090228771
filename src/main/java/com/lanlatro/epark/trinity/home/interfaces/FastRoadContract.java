/*
 * Declares view callbacks for a road parking payment screen: discount text and amounts, payment
 * modes, invoice and energy tips, bound plates, pay account and allowed or applied times.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface FastRoadContract {
    interface IViewSub extends IView{
        void showDiscount(boolean isDis, String Content1, String Content2,
                          String keMoney, String payMoney, boolean isShow);

        void setPayMode(List<ResPark.SelectTypeInfo> list, List<ResPark.SelectTypeInfo> selectedlist);

        void setCommitBg(boolean flag);

        void setInvContent(String str);

        void showEnergyTips(String str);

        void onBindPlates(List<BindCarInfo> data, boolean flag);

        void showPayAccount(String content);

        /**
         * These two methods return values, so code driving the view reads the chosen plate and car
         * type from it.
         */
        BindCarInfo getSelectedCarPlate();

        String getSelectedCarType();

        void setTipsAllowTime(String payterm);

        void showApplyTime(String nowTime, boolean b);

    }
}
