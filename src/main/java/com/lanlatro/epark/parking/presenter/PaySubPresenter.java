/*
 * Adds PayPresenter requests for month cards, parking-lot cards, arrears, berth applications and
 * prepaid parking, each sent through PaySubModel. A typical method first checks the MultiPayInfo.
 * It then calls the model, applies RxUtils.getScheduler(true, mView) and registers the
 * subscription with rxManage. On success it passes the server response to the inherited
 * handleEscroPay, or to handleCallPaySdk for arrears. On error it shows the server message on the
 * view. It also overrides payResultForDialog so that card top-up flags open the card screen.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

/**
 * Every request method casts mModel to PaySubModel. The constructor only accepts a PaySubModel, so
 * the cast always holds.
 */
public class PaySubPresenter extends PayPresenter {

    public PaySubPresenter(Activity mContext, PayContract.IViewSub mView, PaySubModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * If multiPayInfo is not usable, the method returns without a request or a message. A null
     * multiPayInfo throws a NullPointerException at the isUsable call.
     */
    public void payMonthCardOrder(CardInfo mCardInfo, final String total_fee, final MultiPayInfo multiPayInfo) {
        if (!multiPayInfo.isUsable()) {
            return;
        }

        Subscription subscription = ((PaySubModel) mModel).payMonthCardOrder(mCardInfo, total_fee, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney mData) {
                        // The same multiPayInfo goes with the server's order response to the
                        // inherited handleEscroPay, which carries on with the payment.
                        handleEscroPay(multiPayInfo, mData);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 续费调用第三方支付
     */
    public void payMonthCardOrderThirdPay(CardInfo mCardInfo, final String total_fee, final MultiPayInfo multiPayInfo) {
        if (!multiPayInfo.isUsable()) {
            return;
        }

        Subscription subscription = ((PaySubModel) mModel).payMonthCardOrderThirdPay(mCardInfo, total_fee, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney mData) {
                        handleEscroPay(multiPayInfo,mData);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 办理新车位会员
     */
    public void payPloCardOrder(PloCardInfo mCardInfo, final String total_fee, final MultiPayInfo multiPayInfo) {
        // Uses the same usable check as the month-card methods. An unusable payment choice
        // silently does nothing.
        if (!multiPayInfo.isUsable()) {
            return;
        }

        Subscription subscription = ((PaySubModel) mModel).payPloCardOrder(mCardInfo, total_fee, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney mData) {
                        handleEscroPay(multiPayInfo,mData);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Server state 3 shows a message-only dialog instead of the short message
                        // used for every other state. This reads getResObj(), so the error must
                        // carry a response object.
                        if (ex.getResObj().state == 3) {// 只显示msg信息
                            ((PayContract.IViewSub) mView).showOnlyMsgDialog(ex.getMsg(), "", null, false);
                        } else {
                            ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                        }
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 续费车位会员
     */
    public void payPloCardOrderThirdPay(PloCardInfo mCardInfo, final String total_fee, final MultiPayInfo multiPayInfo) {
        if (!multiPayInfo.isUsable()) {
            return;
        }

        Subscription subscription = ((PaySubModel) mModel).payPloCardOrderThirdPay(mCardInfo, total_fee, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney mData) {
                        handleEscroPay(multiPayInfo,mData);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        if (ex.getResObj().state == 3) {// 只显示msg信息
                            ((PayContract.IViewSub) mView).showOnlyMsgDialog(ex.getMsg(), "", null, false);
                        } else {
                            ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                        }
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 调用SDK支付
     */
    public void payArrearOrderOnlineThirdPay(final ParamPayModel model, String orderid) {
        // Only checks for a null multiPayInfo, not isUsable, unlike the other pay methods.
        if (model.multiPayInfo == null) {
            return;
        }

        Subscription subscription = ((PaySubModel) mModel).payArrearOrderOnlineThirdPay(model, orderid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney bean) {
                        // The arrears response goes to handleCallPaySdk rather than
                        // handleEscroPay.
                        handleCallPaySdk(model.multiPayInfo, bean);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /*************************页面跳转区***********************/
    @Override
    protected void payResultForDialog(int flag, String id, boolean isMonthOverTime) {
        // The two card top-up flags open the card screen, for road and parking-lot cards
        // respectively. All other flags keep the parent's result handling.
        if (PaySubActivity.INTENT_FROM_FLAG_APPLY_CARD_CZ == flag) {
            CardActivity.to(mContext, "flag_road");
        } else if (PaySubActivity.INTENT_FROM_FLAG_PLO_CARD_CZ == flag) {
            CardActivity.to(mContext, "flag_park_lot");
        } else {
            // Every other flag, together with id and isMonthOverTime, is handled by PayActivity's
            // result logic.
            super.payResultForDialog(flag, id, isMonthOverTime);
        }
    }

    /*************************具体某一类接口请求区***********************/

    /**
     * 申请车位
     */
    @Override
    public void reqPreApply(String berthCode,
                            String applyDuration,
                            String vehicleType,
                            String reComId,
                            String afterDiscountMoney,
                            String couponno,
                            BindCarInfo carInfo) {
        // Applies for the berth without a MultiPayInfo, so no payment channel is involved. Success
        // goes to payResult with the server message and true.
        Subscription subscription = ((PaySubModel) mModel).reqParkApply(berthCode, applyDuration, vehicleType, reComId, afterDiscountMoney, couponno, carInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark mData) {
                        // The success analytics event is recorded before payResult runs. The error
                        // path records the failure event instead.
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        payResult(mData.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        UMAnalyzer.onEvent(mContext, "Park_failed");
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 使用卡申请车位
     */
    public void reqPreApply(String berthCode,
                            String applyDuration,
                            String vehicleType,
                            String reComId,
                            String afterDiscountMoney,
                            String couponno,
                            BindCarInfo carInfo,
                            String card_id,
                            String useAmount) {
        // Does the same as the overload above, but also sends card_id and useAmount so the
        // application is paid with a card.
        Subscription subscription = ((PaySubModel) mModel).reqParkApply(berthCode, applyDuration, vehicleType, reComId, afterDiscountMoney, couponno, carInfo, card_id, useAmount)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark mData) {
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        payResult(mData.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        UMAnalyzer.onEvent(mContext, "Park_failed");
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 预付停车费支付
     */
    @Override
    public void reqPreEscrowApply(String berthCode,
                                  String applyDuration,
                                  String vehicletype,
                                  String escrowPrice,
                                  String applyType,
                                  String reComId,
                                  String couponno,
                                  BindCarInfo carInfo,
                                  final MultiPayInfo multiPayInfo) {
        // Prepaid parking returns early on an unusable payment choice, like the card orders.
        if (!multiPayInfo.isUsable()) {
            return;
        }

        // The nine arguments go to the model in the same order as the parameters.
        Subscription subscription = ((PaySubModel) mModel).prepaymentParkingPay(
                berthCode, applyDuration, vehicletype, escrowPrice, applyType,
                reComId, couponno, carInfo, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney bean) {
                        // The prepayment order response continues through handleEscroPay with the
                        // chosen payment info.
                        handleEscroPay(multiPayInfo, bean);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 使用卡预付停车费支付
     */
    public void reqPreEscrowApply(String berthCode,
                                  String applyDuration,
                                  String vehicletype,
                                  String escrowPrice,
                                  String applyType,
                                  String reComId,
                                  String couponno,
                                  BindCarInfo carInfo,
                                  final MultiPayInfo multiPayInfo,
                                  String card_id,
                                  String userAmount) {
        if (!multiPayInfo.isUsable()) {
            return;
        }

        // The card variant adds card_id and userAmount after multiPayInfo. Apart from that it
        // matches the overload above, including the early return and the success and error
        // handling.
        Subscription subscription = ((PaySubModel) mModel).prepaymentParkingPay(
                berthCode, applyDuration, vehicletype, escrowPrice, applyType,
                reComId, couponno, carInfo, multiPayInfo, card_id, userAmount)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney bean) {
                        handleEscroPay(multiPayInfo, bean);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((PayContract.IViewSub) mView).showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }
}
