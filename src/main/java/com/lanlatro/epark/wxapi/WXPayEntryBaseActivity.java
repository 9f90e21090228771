/*
 * Handles WeChat SDK responses. A pay result becomes a broadcast of state 1 for success, or 2 for
 * cancel or failure after a message, and the activity then finishes; every other response type is
 * passed to the superclass unchanged.
 */
package com.lanlatro.epark.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调页面: 支付结果以支付宝同样的广播(AliPayHelper)通知支付页; 分享等其他响应交给父类
 */
public class WXPayEntryBaseActivity extends WXEntryBaseActivity {

    /**
     * 分享的去向: true 分享给好友, false 分享到朋友圈
     */
    public static boolean isShareFriend = true;

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            super.onResp(resp);
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendPayState(1);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            showMsg("您已取消支付");
            sendPayState(2);
        } else {
            showMsg("支付失败");
            sendPayState(2);
        }
        finish();
    }

    /**
     * 1 成功, 2 失败或取消; the pay screens' AliPayHelper receivers take it.
     */
    private void sendPayState(int payState) {
        Intent it = new Intent(AliPayHelper.Helper_Pay_Zfb_Broadcast_Flag);
        // Limits delivery to receivers inside this app's own package.
        it.setPackage(getPackageName());
        it.putExtra(AliPayHelper.PayState, payState);
        getApplicationContext().sendBroadcast(it);
    }
}
