/*
 * Sends a WeChat Pay request after checking that WeChat is installed and new enough, showing a
 * toast instead when either check fails. The API object is built on the first sendPayReq and then
 * reused; it is registered with AliPayHelper.WECHAT_APP_ID just before each request.
 */
package com.lanlatro.epark.wxapi;

import android.content.Context;

import com.lanlatro.epark.util.TagUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description:微信支付工具类
 */

public class WechatPayHelper {
    private IWXAPI msgApi;
    private Context context;

    public WechatPayHelper(Context context) {
        this.context = context;
    }

    /**
     * 请求微信支付
     */
    public void sendPayReq(PayReq reqEntity) {
        if (msgApi == null)
            msgApi = WXAPIFactory.createWXAPI(context, null);
        if (!msgApi.isWXAppInstalled()) {
            TagUtil.showToast("未检测到安装微信，请安装之后重试!");
        } else if (msgApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            TagUtil.showToast("当前微信版本过低，请下载最新版本微信或使用其他支付方式充值");
        } else {
            msgApi.registerApp(AliPayHelper.WECHAT_APP_ID);
            msgApi.sendReq(reqEntity);
        }
    }

}
