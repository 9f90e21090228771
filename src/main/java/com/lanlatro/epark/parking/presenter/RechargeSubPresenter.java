/*
 * Reuses the recharge flow above and adds a third payment channel, "20", plus a coupon lookup for
 * a given amount. For channel "20" the order's url is passed to PayTask.pay on a new thread. The
 * result is posted to mHandler, which opens PayResultActivity with a success or failure flag.
 * Amount checks and the other two channels are inherited unchanged.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.RechargeCouponEntity;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.RechargeSubContract;
import com.lanlatro.epark.parking.model.RechargeSubModel;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.renbenix.sdk.app.PayResultStatus;
import com.renbenix.sdk.app.PayTask;
import com.renbenix.sdk.model.PayResult;

import rx.Subscription;

/**
 * 充值Presenter
 */
public class RechargeSubPresenter extends RechargePresenter {

    public RechargeSubPresenter(Activity context, RechargeSubContract.IViewSub view, RechargeSubModel model) {
        super(context, view, model);
    }

    /**
     * 子类重写此方法，做特殊处理
     */
    @Override
    protected void handleRechargeSucc(ParamPayModel paramPayModel, ResRechargeSubMoney resRecharge) {
        // Repeats the parent's storing and dispatch, so getOrderIdStr and the callbacks still see
        // this response; only the "20" branch is new.
        resRechargeSubMoney = resRecharge;
        if ("1".equals(paramPayModel.channel)) {
            getAliPayHelper().requestZhiFuSdk(mContext, resRecharge);
        } else if ("3".equals(paramPayModel.channel)) {
            handlePayWX(resRecharge);
        } else if ("20".equals(paramPayModel.channel)) {
            HandSunin(resRecharge);
        }
    }

    /**
     * pay blocks until the payment finishes, so it runs on a new thread and hands its result back
     * through mHandler instead of touching the UI directly.
     */
    private void HandSunin(ResRechargeSubMoney resRecharge) {
        /**
         * 服务端返回的订单信息
         */
        final String orderInfo = resRecharge.url;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                // 调用支付接口，获取支付结果
                PayTask alipay = new PayTask(mContext);
                // The order string comes straight from the response's url field, with no check for
                // null or empty.
                PayResult result = alipay.pay(orderInfo, false);
                Log.i("msp", result + "");

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // The message uses what = 0 with the PayResult as obj; handleMessage ignores what
                // and casts obj directly.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 该方法用于获取充值优惠卷
     */
    public void queryCouponForRecharge(MultiPayInfo multiPayInfo, String money) {

        // Builds the request the same way as a recharge, but queries through a new
        // RechargeSubModel rather than mModel.
        final ParamPayModel paramPayModel = new ParamPayModel(multiPayInfo, money, "", "0");
        RechargeSubModel model = new RechargeSubModel();
        Subscription subscribe = model.queryCouponForRecharge(paramPayModel).compose(RxUtils.getScheduler(false, mView)).subscribe(new BaseSubscriber<RechargeCouponEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(RechargeCouponEntity rechargeCouponEntity) {
                        ((RechargeSubContract.IViewSub) mView).onGetRechargeCouponSuccess(rechargeCouponEntity);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((RechargeSubContract.IViewSub) mView).onGetRechargeCouponFail();
                    }

                    // Overriding onError sends every error type to onGetRechargeCouponFail, and
                    // the base class's error handling is not called for this subscriber.
                    @Override
                    public void onError(Throwable e) {
                        ((RechargeSubContract.IViewSub) mView).onGetRechargeCouponFail();
                    }
                }
        );

        rxManage.add(subscribe);
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that builds the presenter, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 根据支付结果跳转到结果页
            Intent intent = new Intent(mContext, PayResultActivity.class);
            // TextUtils.equals handles null, so a missing status counts as failure; any status
            // other than REQ_SUCCESS_CODE also counts as failure.
            if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                PayResultInfo payResultInfo = new PayResultInfo("", true);
                intent.putExtra("PayResultInfo", payResultInfo);
                mContext.startActivity(intent);
            } else {
                // 支付未成功，同时提示返回的结果信息
                PayResultInfo payResultInfo = new PayResultInfo("", false);
                intent.putExtra("PayResultInfo", payResultInfo);
                mContext.startActivity(intent);

                // On failure the raw result text is shown as a toast after the result page has
                // been started.
                Toast.makeText(mContext, resultInfo, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
