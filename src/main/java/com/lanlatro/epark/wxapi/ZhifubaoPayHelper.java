/*
 * Process-wide singleton that runs an Alipay payment from a server order string and reports the
 * outcome as an in-app broadcast to a registered callback. The static requestZhiFuSdk gets the
 * instance and calls payToWallet, which runs PayTask.payV2 on a new thread and posts the result to
 * mHandler. The handler shows toasts and calls sendPayState, whose broadcast ZFBBroadcast turns
 * into success or fail. Its broadcast action equals AliPayHelper's, so receivers registered
 * through either class hear results from both. initBroadcast must run before the payment returns
 * for the callback to fire.
 */
package com.lanlatro.epark.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.http.mode.PayResultEntity;
import com.lanlatro.epark.http.mode.ResRechargeMoney;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.Map;

/**
 * 手机类型支付工具
 */
public class ZhifubaoPayHelper {

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Messages with this what show msg.obj, read as a String, in a toast.
     */
    private static final int SDK_CHECK_FLAG = 2;
    public static final int MonCardSave = 0x100110;
    public static final int WalletPayWay = 0x100111;
    public static final String MonCard = "cardsave";
    public static final String Helper_Pay_Zfb_Broadcast_Flag = "com.zhifubao.pay.wallet.szytc";//支付包支付提示广播通知
    public static final String Pay_Brodcast_Month = "com.zhifubao.pay.month";//支付包支付提示广播通知月卡办理页面
    public static final String PayState = "payState";
    /**
     * Held for the life of the process, so mHandler and zfbBroadcast are shared by every caller of
     * getInstance.
     */
    private static ZhifubaoPayHelper zph;
    public static boolean showToast = true;
    public static String WECHAT_APP_ID = "";
    private ZFBBroadcast zfbBroadcast;

    /**
     * The null check is repeated inside the lock so two threads racing on the first call build
     * only one instance; the context only matters on that first call.
     */
    public static ZhifubaoPayHelper getInstance(Context context) {
        if (zph == null) {
            synchronized (ZhifubaoPayHelper.class) {
                if (zph == null) {
                    zph = new ZhifubaoPayHelper(context);
                }
            }
        }
        return zph;
    }

    /**
     * The context argument is not kept; toasts and broadcasts go through getContext.
     */
    private ZhifubaoPayHelper(Context context) {
    }

    /**
     * Application context, so results still reach the app after the paying Activity has finished.
     */
    private Context getContext() {
        return ParkApplication.getInstance().getApplicationContext();
    }


    /**
     * 对toast进行设置，便于进行逻辑处理。
     */
    public ZhifubaoPayHelper setShowToast(boolean showToast) {
        // Static flag, so the setting stays in force for every later payment until it is changed
        // again.
        ZhifubaoPayHelper.showToast = showToast;
        return this;
    }

    /**
     * Built together with the singleton, so its callback runs on the looper of the thread that
     * first called getInstance.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {// 新建一个 handler
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:// 支付调用 app 返回时，返回的数据
                    // msg.obj is the Map from payV2; PayResultEntity pulls resultStatus out of it.
                    PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        if (showToast)
                            TagUtil.showToast(getContext(), "您已充值成功");
                        sendPayState(getContext(), 1);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(payResult.resultStatus, "8000")
                                || TextUtils.equals(payResult.resultStatus, "6004")) {
                            // 8000 and 6004 only show a toast and send no broadcast, so the
                            // registered callback hears neither success nor fail.
                            if (showToast)
                                TagUtil.showToast(getContext(), "您已完成充值操作，请等待支付结果确认");
                        } else if (TextUtils.equals(payResult.resultStatus, "6001")) {
                            // Cancel sends state 2, the same as a failure, so the callback sees
                            // fail().
                            sendPayState(getContext(), 2);
                            if (showToast)
                                TagUtil.showToast(getContext(), "您已取消支付");
                        } else {
                            if (showToast)
                                TagUtil.showToast(getContext(), "支付失败");
                            sendPayState(getContext(), 2);
                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    // The status text is always toasted here, whatever showToast says.
                    TagUtil.showToast(getContext(), DataFormatUtil.addText(new StringBuilder(), "检查结果为:" + (String) msg.obj));
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * 钱包支付。调起支付
     *
     * @param context
     */
    public void payToWallet(final Activity context, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker thread in case the Activity finished after the
                // thread was started.
                if (context == null || context.isFinishing()) {
                    return;
                }
                TagUtil.showLogDebug("orderInfo=" + orderInfo);
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the Alipay flow returns, which is why it runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                TagUtil.showLogDebug("payV2=" + result.toString());
                // The result goes back through mHandler so toasts and the broadcast run on the
                // handler's looper.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // Returning here means no thread is started and no result is ever broadcast.
        if (context == null || context.isFinishing()) {
            return;
        }
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 根据payparams进行支付
    public static void requestZhiFuSdk(final Activity context, Object resultObj) {
        // A null or non-ResRechargeMoney resultObj throws here; an empty payparams returns with no
        // toast and no broadcast.
        ResRechargeMoney re = (ResRechargeMoney) resultObj;
        if (!TextUtils.isEmpty(re.payparams)) {
            // Goes through the singleton so the result reaches the receiver registered through
            // initBroadcast.
            ZhifubaoPayHelper helper = ZhifubaoPayHelper.getInstance(context);
            helper.payToWallet(context, re.payparams);
        }
    }


    /*===================支付结果广播通知=====================*/
    public interface ZFBCallBack {
        void success();

        void fail();
    }

    /**
     * 初始化支付包支付信息回调广播
     *
     * @param context 使用注册广播的activity
     */
    public void initBroadcast(Context context, ZFBCallBack zfbCallBack) {
        // Replaces any earlier receiver reference; an earlier registration can then no longer be
        // removed through this field.
        zfbBroadcast = new ZFBBroadcast(zfbCallBack);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Helper_Pay_Zfb_Broadcast_Flag);
        // From Android 13 the receiver is registered as not exported; sendPayState targets this
        // app's package, so its broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(zfbBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(zfbBroadcast, intentFilter);
        }
    }


    public void unReisterZhiFuRecei(Context context) {
        // Must be given the same context that initBroadcast used to register.
        if (zfbBroadcast != null) {
            context.unregisterReceiver(zfbBroadcast);
        }
    }

    private void sendPayState(Context context, int payState) {
        Intent it = new Intent(Helper_Pay_Zfb_Broadcast_Flag);
        // setPackage keeps the broadcast inside this app.
        it.setPackage(context.getPackageName());
        it.putExtra(PayState, payState);
        context.getApplicationContext().sendBroadcast(it);
    }

    private class ZFBBroadcast extends BroadcastReceiver {
        private ZFBCallBack zfbCallBack;

        public ZFBBroadcast(ZFBCallBack zfbCallBack) {
            this.zfbCallBack = zfbCallBack;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 100; every value other than 1, including 2, leads to
            // fail().
            int payState = intent.getIntExtra(PayState, 100);
            if (payState == 1) {//成功
                if (zfbCallBack != null) {
                    zfbCallBack.success();
                }
            } else {//失败
                if (zfbCallBack != null) {
                    zfbCallBack.fail();
                }
            }
        }
    }
}
