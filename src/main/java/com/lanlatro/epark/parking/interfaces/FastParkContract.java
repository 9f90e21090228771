/*
 * Contract for the fast-park view: the presenter reads the view's function type through getFunType
 * and pushes back payment and arrears payment modes, invoice text, discount amounts, allowed-time
 * tips, applied time, account balance and commit-button state.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface FastParkContract {
    interface IViewSub extends IView {

        int getFunType();

        void setPayMode(List<ResPark.SelectTypeInfo> pay,List<ResPark.SelectTypeInfo> arrearspay);

        void setInvContent(String content);

        void showDiscount(boolean isShow, String preAmount, String amount);

        void setTipsAllowTime(String content);

        void showApplyTime(String apply_t);

        void showPayAccount(String balance);

        void setCommitBg(boolean canUse);
    }
}
