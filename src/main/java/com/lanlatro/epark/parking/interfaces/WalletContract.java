/*
 * Wallet view contract; its three callbacks have the same signatures as RechargeContract's
 * limit-tip, balance and share-dialog methods but are declared separately, not inherited.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface WalletContract {
    interface IViewSub extends IView {
        void showLimitTips(String mTips);

        void showUserBalance();

        void showShareDialog(ResPromotionEntity result,String money);
    }
}
