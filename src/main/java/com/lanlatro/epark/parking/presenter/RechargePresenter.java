/*
 * Checks a typed recharge amount against limits fetched from the server, submits a recharge order,
 * and hands the returned order to a payment helper chosen by the order's channel. reqLimitRecharge
 * overwrites MAX_RECHARGE and MIN_RECHARGE, which reqRechargeChannel then reads.
 * handleRechargeSucc stores the server response in resRechargeSubMoney, and getOrderIdStr reads it
 * back when the payment result arrives. The result comes back through ZFBCallBackImpl, which is
 * registered when the AliPayHelper is first created and unregistered in onDestroy. On success the
 * presenter shows a message, opens the wallet with the order id and finishes the activity.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.RechargeContract;
import com.lanlatro.epark.parking.model.RechargeModel;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 充值Presenter
 */
public class RechargePresenter extends BasePresenter<RechargeContract.IViewSub, RechargeModel> {

    /**
     * Upper limit in yuan, used until reqLimitRecharge replaces it; a value of 0 turns the upper
     * check in reqRechargeChannel off.
     */
    public double MAX_RECHARGE = 5000;
    /**
     * Lower limit; with the default 0 it still rejects negative amounts, because the comparison is
     * strict "less than".
     */
    public double MIN_RECHARGE = 0;
    private AliPayHelper mAliPayHelper;
    private WechatPayHelper mWechatPayHelper;

    /**
     * Last order response from the server, set in handleRechargeSucc and read by getOrderIdStr
     * after payment; it stays null until the first order succeeds.
     */
    public ResRechargeSubMoney resRechargeSubMoney;

    public RechargePresenter(Activity context, RechargeContract.IViewSub view, RechargeModel model) {
        super(context, view, model);
        // For any other view, the helper and its result receiver are created later, on the first
        // call to getAliPayHelper or getWechatPayHelper.
        if (view instanceof RechargeFragment) {// 子充值页面不用
            getAliPayHelper();
        }
    }

    /**
     * 获取支付宝支付帮助类，首次获取时注册支付结果广播
     */
    public AliPayHelper getAliPayHelper() {
        // Lazy creation means initBroadcast registers the receiver at most once per presenter,
        // however many times this getter is called.
        if (null == mAliPayHelper) {
            mAliPayHelper = new AliPayHelper();
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());
        }
        return mAliPayHelper;
    }

    /**
     * 获取微信支付帮助类
     */
    private WechatPayHelper getWechatPayHelper() {
        if (null == mWechatPayHelper) {
            mWechatPayHelper = new WechatPayHelper(mContext);
        }
        // Called on every WeChat payment so the AliPayHelper receiver with ZFBCallBackImpl exists
        // before the WeChat request goes out; after the first call this does nothing.
        getAliPayHelper();// 先注册broadcast再全局设置Wechat_AppId
        return mWechatPayHelper;
    }

    @Override
    public void onDestroy() {
        // The helper is null when no payment path ever created it, and then there is no receiver
        // to unregister.
        if (mAliPayHelper != null) {
            try {
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            } catch (Exception e) {// 阻止抛异常
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        }
        // Reached even when unregistering throws, because the catch above swallows the exception.
        super.onDestroy();
    }

    /**
     * 获取充值金额相关参数设置
     */
    public void reqLimitRecharge() {
        Subscription subscribe = getPubModel().reqLimitRecharge().compose(RxUtils.getScheduler(false, mView)).subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResLimitRecharge resLimitRecharge) {
                // A negative value leaves the current limit as it is; for example SingleMaxPrice
                // -1 keeps MAX_RECHARGE at 5000, while SingleMaxPrice 0 sets it to 0 and removes
                // the upper limit.
                if (resLimitRecharge.SingleMaxPrice >= 0) {//字段可能未传或者为null
                    MAX_RECHARGE = resLimitRecharge.SingleMaxPrice;
                }
                if (resLimitRecharge.SingleMinPrice >= 0) {
                    MIN_RECHARGE = resLimitRecharge.SingleMinPrice;
                }
                if (!TextUtils.isEmpty(resLimitRecharge.rchgdescription)) {
                    mView.showLimitTips(resLimitRecharge.rchgdescription);
                }
                // The local balance is stored as a two-decimal string before showUserBalance is
                // called, so the view reads the new value.
                SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(resLimitRecharge.balance));// 更新本地余额
                mView.showUserBalance();
            }
        });
        rxManage.add(subscribe);
    }

    /**
     * 获取支付方式
     */
    public void reqParameterList() {
        Subscription subscribe = mModel.reqParameterList().compose(RxUtils.getScheduler(false, mView)).subscribe(new BaseSubscriber<ResBaseList<ResParameterInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ResParameterInfo> resParameterInfoBaseList) {
                        // On both error paths below the view receives null instead of a list, so
                        // showPayParameterInfo must handle null.
                        mView.showPayParameterInfo(resParameterInfoBaseList.data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showPayParameterInfo(null);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.showPayParameterInfo(null);
                    }
                }
        );

        rxManage.add(subscribe);
    }

    /**
     * 获取充值金额并判断合理性
     */
    public void reqRechargeChannel(MultiPayInfo multiPayInfo, String money) {
        // Only the exact empty string is rejected here; whitespace or non-numeric text is
        // rejected when parseDouble throws NumberFormatException below.
        if ("".equals(money)) {
            mView.showMsg("请输入充值金额");
            return;
        }

        double num;
        try {
            num = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            mView.showMsg("请输入充值金额");
            return;
        }
        // Zero gets its own message before the limit checks, so with the default MIN_RECHARGE of 0
        // an amount of "0" does not reach the minimum check.
        if (num == 0) {
            mView.showMsg("充值金额不能为0!");
            return;
        }

        // Example: with MIN_RECHARGE 10, input "5" shows "充值金额不得少于10.0元!", because concatenating a
        // double prints one decimal place.
        if (num < MIN_RECHARGE) {
            mView.showMsg("充值金额不得少于" + MIN_RECHARGE + "元!");
            return;
        }

        // Example: with MAX_RECHARGE 5000, "5000" passes and "5000.01" is rejected; with
        // MAX_RECHARGE 0, any positive amount at or above the minimum passes.
        if (num > MAX_RECHARGE && MAX_RECHARGE != 0) {
            mView.showMsg("充值金额不得超过" + MAX_RECHARGE + "元!");
            return;
        }
        mView.setMoneyBtn();
        // The raw string the user typed is sent, not the parsed number, so "12.50" goes to the
        // server as typed.
        final ParamPayModel paramPayModel = new ParamPayModel(multiPayInfo, money, "", "0");
        Subscription subscribe = mModel.reqRecharge(paramPayModel).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRecharge) {
                        // Dispatch goes through an overridable method, so a subclass can add
                        // channels without repeating the checks above.
                        handleRechargeSucc(paramPayModel, resRecharge);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A server-side rejection is logged as a failed top-up, the same event
                        // ZFBCallBackImpl.fail sends for a payment failure.
                        UMAnalyzer.onEvent(mContext, "Topup_failed");

                        String msg = ex.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "充值失败";
                        }
                        // The dialog's callback does nothing; the dialog only tells the user, and
                        // the page stays as it is.
                        mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {

                            }
                        }, false);
                    }
                }
        );

        rxManage.add(subscribe);
    }


    /**
     * 子类重写此方法，做特殊处理
     */
    protected void handleRechargeSucc(ParamPayModel paramPayModel, ResRechargeSubMoney resRecharge) {
        // The response is stored before the payment starts, so getOrderIdStr can return its
        // rechargeid when the asynchronous result arrives.
        resRechargeSubMoney = resRecharge;
        // Channel "1" goes to AliPayHelper and "3" to WeChat; for any other channel the response
        // is only stored and no payment starts.
        if ("1".equals(paramPayModel.channel)) {
            getAliPayHelper().requestZhiFuSdk(mContext, resRecharge);
        } else if ("3".equals(paramPayModel.channel)) {
            handlePayWX(resRecharge);
        }
    }

    /**
     * 获取充值单号
     */
    private String getOrderIdStr() {
        // Returns "" when no order has succeeded yet or the server sent no rechargeid, so toWallet
        // always receives a non-null string.
        if (resRechargeSubMoney != null && !TextUtils.isEmpty(resRechargeSubMoney.rechargeid)) {
            return resRechargeSubMoney.rechargeid;
        } else {
            return "";
        }
    }

    private void testPay() {
        String jsonStr = "{\"appid\":\"YOUR_WECHAT_APP_ID\",\"message\":\"充值成功\",\"ngis\":\"YOUR_SIGN\",\"noncestr\":\"YOUR_NONCE_STR\",\"parampackage\":\"Sign=WXPay\",\"partnerid\":\"YOUR_PARTNER_ID\",\"prepayid\":\"YOUR_PREPAY_ID\",\"rechargecode\":\"CZ171121195830111840991133913330\",\"rechargeid\":\"20171121195830111471239974887265\",\"resultcode\":\"\",\"resultmsg\":\"success\",\"runtime\":366,\"sign\":\"YOUR_SIGN\",\"state\":1,\"timestamp\":\"1511265510\",\"ts\":1511265510427}";
        ResRechargeSubMoney res = JsonUtil.fromJson(jsonStr, ResRechargeSubMoney.class);
        handlePayWX(res);
    }

    /**
     * 微信支付
     */
    public void handlePayWX(ResRechargeSubMoney str) {
        if (null != str) {
            // Written to a static field on AliPayHelper, so every instance sees this app id; it is
            // set before getWechatPayHelper runs.
            AliPayHelper.WECHAT_APP_ID = str.appid;
            PayReq payReq = getPayReq(str);
            // 调起微信支付
            getWechatPayHelper().sendPayReq(payReq);
        } else {
            // A null response ends here with a failure message and no payment request.
            mView.showMsg("充值失败");
        }
    }

    private PayReq getPayReq(ResRechargeSubMoney bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.nonceStr = bean.noncestr;
        req.prepayId = bean.prepayid;
        // The package value is a fixed constant, not a response field; the signature comes from
        // wx_sign.
        req.packageValue = "Sign=WXPay";
        req.sign = bean.wx_sign;
        req.timeStamp = bean.timestamp;
        return req;
    }

    /**
     * 充值成功
     */
    void handlePaySucc() {
        // Order matters: show the message, open the wallet with the order id, then finish the
        // activity, so mContext is still alive for toWallet.
        showPaySuccMsg();

        String orderIdStr = getOrderIdStr();

        AppFunctionUtil.toWallet(mContext, orderIdStr);

        mContext.finish();
    }

    /**
     * 充值失败
     */
    void handlePayFail() {
        // Only a message is shown, so the recharge page stays open after a failed payment.
        mView.showMsg("充值失败");
    }

    /**
     * 检测是否需要显示分享对话框
     *
     * @param rechargeid 充值单号
     */
    @Deprecated
    private void checkShareDialog2(final String rechargeid) {
        Subscription subscribe = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY").compose(RxUtils.getScheduler(false, null)).map(new Func1<Object, ResPromotionEntity>() {
            @Override
            public ResPromotionEntity call(Object o) {
                ResPromotionEntity promotionEntity = null;
                if (null != o) {
                    ResPromotionMultiEntity res = (ResPromotionMultiEntity) o;
                    if (res.data != null && res.data.recharge != null && !res.data.recharge.isEmpty()) {
                        for (ResPromotionEntity resPromotionEntity : res.data.recharge) {
                            if (resPromotionEntity.isDialogDisplay()) {
                                promotionEntity = resPromotionEntity;
                                break;
                            }
                        }
                    }
                }
                return promotionEntity;
            }
        }).subscribe(new Subscriber<ResPromotionEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showPaySuccMsg();
            }

            @Override
            public void onNext(ResPromotionEntity resPromotionEntity) {
                if (null != resPromotionEntity) {
                    mView.showShareDialog(resPromotionEntity, rechargeid);
                } else {
                    showPaySuccMsg();
                }
            }
        });

        rxManage.add(subscribe);
    }

    /**
     * 检测是否需要显示分享对话框
     *
     * @param rechargeid 充值单号
     */
    private void checkShareDialog(final String rechargeid) {
        final ResPromotionEntity[] promotionEntity = {null};
        Subscription subscribe = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false, null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object o) {
                        if (null != o) {
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) o;
                            if (res.data != null && res.data.recharge != null && !res.data.recharge.isEmpty()) {
                                for (ResPromotionEntity resPromotionEntity : res.data.recharge) {
                                    if (resPromotionEntity.isDialogDisplay()) {
                                        promotionEntity[0] = resPromotionEntity;
                                        break;
                                    }
                                }
                                if (promotionEntity[0] != null) {
                                    return getPubModel().reqActShow(promotionEntity[0].id).compose(RxUtils.getScheduler(false, mView));
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (promotionEntity[0] != null) {
                            mView.showShareDialog(promotionEntity[0], rechargeid);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (promotionEntity[0] != null) {
                            mView.showShareDialog(promotionEntity[0], rechargeid);
                        }
                    }
                });

        rxManage.add(subscribe);
    }

    /**
     * 充值后显示充值成功提示
     */
    private void showPaySuccMsg() {
        mView.showMsg("您已充值成功");
    }

    /**
     * AliPayHelper回调接口
     */
    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {
        /**
         * Receives the payment result from the broadcast registered in getAliPayHelper, records an
         * analytics event, and then runs the success or failure handling.
         */
        @Override
        public void success() {// 充值成功
            UMAnalyzer.onEvent(mContext, "Topup_succeed");
            handlePaySucc();
        }

        @Override
        public void fail() {
            UMAnalyzer.onEvent(mContext, "Topup_failed");
            handlePayFail();
        }
    }

}
