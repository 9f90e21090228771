/*
 * Recharge view contract covering limit tips, balance refresh, payment parameter options, a share
 * dialog that also gets the recharged money string, and money-button setup; RechargeSubContract
 * extends this view interface.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface RechargeContract {
    interface IViewSub extends IView {
        void showLimitTips(String mTips);

        void showUserBalance();
        void showPayParameterInfo(List<ResParameterInfo> result);

        void showShareDialog(ResPromotionEntity res,String money);

        void setMoneyBtn();
    }
}
