/*
 * Runs the payment steps of a parking screen and reports how each one ended. Each public request
 * method sends a call through PayModel or the shared pub model, schedules it with RxUtils and adds
 * the Subscription to rxManage. Some server replies settle the outcome at once through payResult.
 * Others carry order data that handleCallPaySdk passes to AliPayHelper, WechatPayHelper or
 * PayTask, chosen by MultiPayInfo.select_type. SDK outcomes come back through ZFBCallBackImpl or
 * mHandler, and payResult routes them by the INTENT_FROM_FLAG extra of the hosting activity. The
 * free-pay requests fill resRechargeMoney and orderInfo, which are read later when the countdown
 * result screen is opened.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.renbenix.sdk.app.PayResultStatus;
import com.renbenix.sdk.app.PayTask;
import com.renbenix.sdk.model.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Subscription;

/**
 * Generic over the view contract and PayModel. mContext, mView, mModel, rxManage and getPubModel
 * are inherited from BasePresenter.
 */
public class PayPresenter extends BasePresenter<PayContract.IViewSub,PayModel> {

    /**
     * Created lazily by getAliPayHelper, which also registers its broadcast callback. onDestroy
     * unregisters it only if it was created.
     */
    private AliPayHelper mAliPayHelper;
    /**
     * Created lazily, on the first WeChat payment.
     */
    private WechatPayHelper mWechatPayHelper;

    /**
     * Last reply stored by a free-pay request. When set, its freepaymessage and countdown are what
     * the countdown screen shows.
     */
    private ResRechargeSubMoney resRechargeMoney;
    /**
     * Order of the last free-pay request. Only its orderid is read, as the refid extra for the
     * countdown screen.
     */
    private ResOrderInfo orderInfo;

    public PayPresenter(Activity context, PayContract.IViewSub baseView, PayModel baseModel) {
        super(context, baseView, baseModel);
        // Only a PayActivity view gets the helper and its callback at construction. Any other view
        // gets them on first use, from handleCallPaySdk or getWechatPayHelper.
        if (baseView instanceof PayActivity) {
            getAliPayHelper();
        }
    }

    private AliPayHelper getAliPayHelper() {
        if (mAliPayHelper == null) {
            mAliPayHelper = new AliPayHelper();
            // Toasts are turned off before initBroadcast, and ZFBCallBackImpl is the callback, so
            // results that arrive by broadcast go into payResult instead.
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());
        }
        return mAliPayHelper;
    }

    private WechatPayHelper getWechatPayHelper() {
        if (mWechatPayHelper == null) {
            mWechatPayHelper = new WechatPayHelper(mContext);
        }
        // Makes sure the AliPayHelper callback with ZFBCallBackImpl exists before a WeChat payment
        // starts, even when the presenter was built for a view other than PayActivity.
        getAliPayHelper();
        return mWechatPayHelper;
    }

    @Override
    public void onDestroy() {
        if (mAliPayHelper != null) {
            // Any exception from unregistering is logged and swallowed, so super.onDestroy still
            // runs.
            try {
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            } catch (Exception e) {
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {
        @Override
        public void success() {
            // RESULT_OK is set before routing. A route that sets its own code afterwards, such as
            // APPLY_CARD, replaces it.
            mContext.setResult(Activity.RESULT_OK);
            payResult("支付成功", true);
        }

        @Override
        public void fail() {
            payResult("支付失败", false);
        }
    }

    /**
     * Receives the PayResult that the worker thread in handleSUNIN posts. The handler is bound to
     * the looper of the thread that created the presenter, so the activity launch and the toast
     * run there.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            String resultInfo = payResult.getResult();// 同步返回的信息
            String resultStatus = payResult.getResultStatus();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, PayResultActivity.class);
            // Success is decided only by comparing the status string with the text of
            // REQ_SUCCESS_CODE. Any other status goes to the failure branch.
            if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                // This path skips payResult, so no analytics event or INTENT_FROM_FLAG routing
                // applies. PayResultInfo gets an empty message, and on failure the SDK text
                // appears only as a toast.
                PayResultInfo payResultInfo = new PayResultInfo("", true);

                intent.putExtra("PayResultInfo", payResultInfo);
                mContext.startActivity(intent);
            } else {
                PayResultInfo payResultInfo = new PayResultInfo("", false);

                intent.putExtra("PayResultInfo", payResultInfo);
                mContext.startActivity(intent);
                Toast.makeText(mContext, resultInfo, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shared entry point for outcomes from ZFBCallBackImpl and from the server replies below. It
     * reads the source flag once and hands it to both the analytics event and the overridable
     * routing.
     */
    void payResult(String msg, boolean success) {
        // A missing INTENT_FROM_FLAG is treated as INTENT_FROM_FLAG_BACK, which both the analytics
        // event and the result routing then use.
        int fromFlag = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
        payUMAnalyzer(fromFlag,msg,success);
        payResult(fromFlag, msg, success);
    }

    private void payUMAnalyzer(int fromFlag,String msg, boolean success ){
        // Example: flag BACK with success false logs "Overdue_failed". A flag not listed here logs
        // nothing.
        switch (fromFlag) {
            case PayActivity.INTENT_FROM_FLAG_BACK:
                UMAnalyzer.onEvent(mContext,success? "Overdue_succeed" : "Overdue_failed");
                break;
            case PayActivity.INTENT_FROM_FLAG_SCAN_BACK:
            case PayActivity.INTENT_FROM_FLAG_OTHER_BACK:
                UMAnalyzer.onEvent(mContext,success? "onbehalf_succeed" : "onbehalf_failed");
                break;
            default:
                break;
        }
    }
    /**
     * 支付结果的方法, 子类可能不用跳转到 支付结果界面,或是有其他的界面
     *
     * @param fromFlag
     * @param msg
     * @param success
     */
    protected void payResult(int fromFlag, String msg, boolean success) {
        // Routing by source flag: SCAN_BACK and OTHER_BACK open the result screen, AUTO_PAY_POST the
        // countdown screen, APPLY_CARD finishes with RESULT_SUCCESS or RESULT_FAILURE; any other
        // flag shows a plain message on failure or a confirm dialog on success.
        if (PayActivity.INTENT_FROM_FLAG_SCAN_BACK == fromFlag || PayActivity.INTENT_FROM_FLAG_OTHER_BACK == fromFlag) {
            toPayResultActivity(msg, success);
        }else if(PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST == fromFlag){
            toPayResultCountDownActivity(msg, success);
        }else if(PayActivity.INTENT_FROM_FLAG_APPLY_CARD == fromFlag){
            // With APPLY_CARD no dialog or screen is shown; the caller reads the outcome only from
            // the result code.
            mContext.setResult(success ? PayActivity.RESULT_SUCCESS : PayActivity.RESULT_FAILURE);
            mContext.finish();
        }else if (!success) {
            mView.showMsg(msg);
        } else {
            // On success, the routing waits for the user. The dialog callback captures fromFlag,
            // msg and success, and payResultForDialog runs only after the user confirms.
            mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    payResultForDialog(fromFlag,msg,success);
                }
            }, false);
        }
    }

    /**
     * 对话框点击确认后的事件
     *
     * @param fromFlag 来源
     * @param msg      提示信息
     * @param success  是否成功
     */
    protected void payResultForDialog(int fromFlag, String msg, boolean success) {
        // BACK just returns RESULT_OK; APPLY_PARK and RENEW_PARK also post the park-success notice
        // and open the parking screen first. Other flags leave the activity open.
        if (PayActivity.INTENT_FROM_FLAG_BACK == fromFlag) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (PayActivity.INTENT_FROM_FLAG_APPLY_PARK == fromFlag
                || PayActivity.INTENT_FROM_FLAG_RENEW_PARK == fromFlag) {
            // The park-success notice is posted before the parking screen opens and this activity
            // finishes.
            AppFunctionUtil.postParkSuccess();
            AppFunctionUtil.toParking(mContext);
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }


    /**
     * Settles an arrears bill with no SDK step. The server reply alone decides the outcome, and
     * both its success message and its error message go through payResult.
     */
    public void reqArrearsOwn(ParamPayModel payModel) {
        Subscription pSubscription = mModel.reqArrearsPay(payModel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase res) {
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        payResult(e.getMsg(), false);
                    }
                });
        // Every request method adds its Subscription to rxManage in the same way.
        rxManage.add(pSubscription);


    }


    public void reqBackChargeNum(ParamPayModel paramPayModel) {
        // Returns without a request or a message when no payment method is attached.
        if (paramPayModel.multiPayInfo == null) {
            return;
        }
        Subscription pSubscription = mModel.reqChargeNum(paramPayModel, "1").compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        // There is no TYPE_OWN branch here, unlike handleEscroPay.
                        // handleCallPaySdk acts only on its three SDK types.
                        handleCallPaySdk(paramPayModel.multiPayInfo, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Errors only show the message. They do not go through payResult, so no
                        // analytics event or routing follows.
                        mView.showMsg(e.getMsg());
                    }
                });

        rxManage.add(pSubscription);
    }

    /**
     * 处理微信支付
     *
     * @param wechatPayResult
     */
    private void handlePayWX(ResRechargeSubMoney wechatPayResult) {
        // A null reply shows a failure toast directly instead of going through payResult.
        if (wechatPayResult != null) {
            // The static WECHAT_APP_ID on AliPayHelper is overwritten with this reply's appid
            // before the request is sent, so it always holds the app id most recently used.
            AliPayHelper.WECHAT_APP_ID = wechatPayResult.appid;
            PayReq req = getPayReq(wechatPayResult);
            getWechatPayHelper().sendPayReq(req);
        } else {
            TagUtil.showToast("支付失败");
        }
    }

    /**
     * Copies the server's signed fields one to one into the WeChat PayReq. packageValue is the
     * fixed "Sign=WXPay" string that the SDK uses for app payments.
     */
    private PayReq getPayReq(ResRechargeSubMoney wechatPayResult) {
        PayReq req = new PayReq();
        req.appId = wechatPayResult.appid;
        req.partnerId = wechatPayResult.partnerid;
        req.nonceStr = wechatPayResult.noncestr;
        req.prepayId = wechatPayResult.prepayid;
        req.packageValue = "Sign=WXPay";
        req.sign = wechatPayResult.wx_sign;
        req.timeStamp = wechatPayResult.timestamp;
        return req;
    }

    /**
     * 停车申请
     *
     * @param berthCode          车位号
     * @param applyDuration      时长
     * @param vehicleType        车辆类型
     * @param reComId            停车场id
     * @param afterDiscountMoney 折扣后金额
     * @param couponno           优惠券号
     * @param carInfo            车辆信息
     */
    public void reqPreApply( String berthCode, String applyDuration,
                             String vehicleType, String reComId, String afterDiscountMoney,
                             String couponno, BindCarInfo carInfo) {
        // Uses the shared pub model, not mModel. Success logs "Park_succeed" and then routes
        // through payResult. Failure logs "Park_failed" and only shows the message.
        Subscription pSubscription = getPubModel().reqParkApply(berthCode, applyDuration, vehicleType, reComId,
                afterDiscountMoney, couponno, carInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResPark res) {
                        UMAnalyzer.onEvent(mContext,"Park_succeed");
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        UMAnalyzer.onEvent(mContext,"Park_failed");
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }


    public void reqApplyRenew( String berthCode, String applyDuration, String recomid){
        // A renewal has no SDK step. Success goes straight to payResult with the server message.
        Subscription pSubscription=  mModel.reqApplyRenew( berthCode,applyDuration,recomid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResPark res) {
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }



    public void reqPreEscrowApply(String berthCode, String applyDuration,
                                  String vehicletype, String escrowPrice, String applyType,
                                  String reComId, String couponno, BindCarInfo carInfo,
                                  MultiPayInfo multiPayInfo) {
        // Returns with no request and no message when isUsable() is false.
        if (!multiPayInfo.isUsable()) {
            return;
        }
        Subscription pSubscription = mModel.prepaymentParkingPay(berthCode, applyDuration,
                vehicletype, escrowPrice,
                applyType, reComId,
                couponno,
                carInfo, multiPayInfo
        )
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        // handleEscroPay ends the flow itself for TYPE_OWN and launches an SDK for
                        // any other type.
                        handleEscroPay(multiPayInfo, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });

        rxManage.add(pSubscription);
    }


    /**
     * 支付在途订单
     */
    public void payOrderUnderway( String orderId,  String comid,  String berthcode,
                                  String isSubstitute,  String mebId, String applyType,
                                  String vehicleType,  String carPlate,  String applyduration,
                                  String escrowPrice, MultiPayInfo multiPayInfo) {
        // Same gate and reply handling as reqPreEscrowApply, with the in-progress order fields
        // sent instead.
        if (!multiPayInfo.isUsable()) {
            return;
        }
        Subscription pSubscription = mModel.payOrderUnderway(orderId, comid,
                berthcode, isSubstitute, mebId,
                applyType, vehicleType,
                carPlate, applyduration, escrowPrice, multiPayInfo
        )
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        handleEscroPay(multiPayInfo, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });

        rxManage.add(pSubscription);

    }


    public void parkFreePay(final String payType, ResOrderInfo orderInfo) {
        // Stored before the request, so getOrderIdStr can supply refid when the countdown screen
        // opens.
        this.orderInfo = orderInfo;
        Subscription pSubscription = mModel.parkFreePay(orderInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        resRechargeMoney = res;
                        // The reply is stored first, so toPayResultCountDownActivity shows its
                        // freepaymessage and countdown. The outcome passed on is the literal true.
                        handleAutoPayPost(payType, res.freepaymessage, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }

    public void parkFreePay_gov(final String payType, String carnum, String goveShopDeductionfee, ResOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        // Same flow as parkFreePay, with carnum and goveShopDeductionfee added to the request.
        Subscription pSubscription = mModel.parkFreePay_gov(carnum, goveShopDeductionfee, orderInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        resRechargeMoney = res;
                        handleAutoPayPost(payType, res.freepaymessage, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }

    /**
     * 免密停车支付
     *
     * @param multiPayInfo
     */
    public void prepaymentparkFreePay(ResOrderInfo orderInfo, String preChargePrice, MultiPayInfo multiPayInfo) {
        // This gate uses isThirdPay() rather than isUsable(), and a passing reply always goes to
        // handleCallPaySdk.
        if (!multiPayInfo.isThirdPay()) {
            return;
        }
        // Set only after the gate passes, so an early return keeps the previous order.
        this.orderInfo = orderInfo;
        Subscription pSubscription = mModel.prepaymentparkFreePay(orderInfo, preChargePrice, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        // Keeping the reply means a countdown-screen launch after the SDK result
                        // shows this reply's freepaymessage and countdown, not the SDK message.
                        resRechargeMoney = res;
                        handleCallPaySdk(multiPayInfo, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }

    public void payMonthCardOrder(String cardId, String prepayPrice,
                                  MultiPayInfo multiPayInfo) {
        // Same gate and reply handling as reqPreEscrowApply.
        if (!multiPayInfo.isUsable()) {
            return;
        }
        Subscription pSubscription = mModel.payMonthCardOrder(cardId, prepayPrice,
                multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        handleEscroPay(multiPayInfo, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }

    public void payMonthCardOrderRenew(String monthcardid,
                                       String orderid, String cardtypeid,
                                       String sectionid, String price,
                                       MultiPayInfo multiPayInfo) {
        // Same gate and reply handling as payMonthCardOrder, with the renewal identifiers sent.
        if (!multiPayInfo.isUsable()) {
            return;
        }
        Subscription pSubscription = mModel.payMonthCardOrderRenew(monthcardid,
                orderid, cardtypeid, sectionid, price, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        handleEscroPay(multiPayInfo, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(pSubscription);
    }

    /**
     * 处理托管停车的支付
     *
     * @param multiPayInfo
     * @param res
     */
    protected void handleEscroPay(MultiPayInfo multiPayInfo, ResRechargeSubMoney res) {
        // For TYPE_OWN no SDK is launched, and the reply counts as success with res.msg. Any other
        // type continues to an SDK.
        if ("TYPE_OWN".equals(multiPayInfo.select_type)) {
            payResult(res.msg, true);
        } else {
            handleCallPaySdk(multiPayInfo, res);
        }
    }
    /**
     * 处理托管停车的支付
     *
     * @param multiPayInfo
     * @param res
     */
    protected void handleEscroPay2(MultiPayInfo multiPayInfo, ResRechargeSubMoney res) {
        // Differs from handleEscroPay only in the TYPE_OWN branch. There, success is res.state ==
        // 1, so state 0 reports a failure carrying res.msg.
        if ("TYPE_OWN".equals(multiPayInfo.select_type)) {
            payResult(res.msg, res.state==1);
        } else {
            handleCallPaySdk(multiPayInfo, res);
        }
    }


    /**
     * 调用第三方SDK支付
     *
     * @param multiPayInfo
     * @param res
     */
    protected void handleCallPaySdk(MultiPayInfo multiPayInfo, ResRechargeSubMoney res) {
        // select_type must match one of three exact strings. A value that matches none launches
        // nothing and reports nothing. AliPayHelper results come back through ZFBCallBackImpl, and
        // results for "ITEM_PAY_SUNIN" come back through mHandler.
        if ("ITEM_PAY_ALIPAY".equals(multiPayInfo.select_type)) {
            getAliPayHelper().requestZhiFuSdk(mContext, res);
        } else if ("ITEM_PAY_WECHAT".equals(multiPayInfo.select_type)) {
            handlePayWX(res);
        } else if ("ITEM_PAY_SUNIN".equals(multiPayInfo.select_type)) {
            handleSUNIN(res);
        }
    }

    /**
     * 调用SUNIN支付SDK, 结果通过mHandler处理
     *
     * @param res
     */
    private void handleSUNIN(ResRechargeSubMoney res) {
        // res.url holds the order string that is passed to PayTask.pay.
        final String orderInfo = res.url;   // 订单信息

        // The SDK call runs on its own thread and posts its result to mHandler, which does the UI
        // work.
        Runnable payRunnable = () -> {
            PayTask payTask = new PayTask(mContext);
            PayResult result = payTask.pay(orderInfo, false);
            Log.i("msp", result + "");

            // mHandler never checks msg.what; only obj is read, as a PayResult.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 请求账户余额信息
     */
    public void reqBalance() {
        // BaseSubscriberEx is used without an onUserError override, so error handling is left
        // entirely to that base class.
        Subscription pSubscription = getPubModel().reqLimitRecharge()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResLimitRecharge res) {
                        handleBalance(res);
                    }
                });
        rxManage.add(pSubscription);
    }

    private void handleBalance(ResLimitRecharge res) {
        // Only the balance field is passed to the view.
        mView.handleUserBalance(res.balance);
    }

    /**
     * 自动代缴费后的界面跳转
     * @param payType
     * @param msg
     * @param success
     */
    private void handleAutoPayPost(String payType, final String msg, final boolean success) {
        // Every payType leads to the same countdown screen.
        toPayResultCountDownActivity(msg, success);
    }

    private void toPayResultActivity(String msg, boolean success){
        // Unlike payResult, this lookup defaults to INTENT_FROM_FLAG_SCAN_BACK, and the flag is
        // reused as the request code and forwarded to the result screen.
        int intForFrom = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG",PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        Intent intent = new Intent(mContext, PayResultActivity.class);
        PayResultInfo resultEntity = new PayResultInfo(msg, success);
        intent.putExtra("PayResultInfo", resultEntity);
        intent.putExtra("INTENT_FROM_FLAG",intForFrom);
        // The flag doubles as the request code of the launch.
        mContext.startActivityForResult(intent,intForFrom);
    }

    /**
     * 不显示支付结果界面
     * 界面跳转到倒计时界面
     * @param reMsg
     * @param success
     */
    private void toPayResultCountDownActivity(String reMsg, boolean success) {
        // The request code is fixed at AUTO_PAY_POST, whatever flag the activity was started with.
        int intForFrom = PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST;
        Intent intent = new Intent(mContext, PayResultCountDownActivity.class);
        PayResultInfo resultEntity = new PayResultInfo(
                resRechargeMoney != null ? resRechargeMoney.freepaymessage : reMsg, success);
        // The countdown is copied only when one was stored. Otherwise PayResultInfo keeps its own
        // default.
        if (resRechargeMoney != null && resRechargeMoney.countdown != null) {
            resultEntity.setCountdown(resRechargeMoney.countdown);
        }
        intent.putExtra("PayResultInfo", resultEntity);
        intent.putExtra("fromPay", true);
        // The stored order id, or an empty string when there is none.
        intent.putExtra("refid", getOrderIdStr());
        mContext.startActivityForResult(intent,intForFrom);
    }

    private String getOrderIdStr() {
        // A null orderInfo and an empty orderid both return the empty string.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderid)) {
            return orderInfo.orderid;
        }
        return "";
    }
}
