/*
 * Receives WeChat SDK callbacks for shares and mini-program launches and forwards share outcomes
 * to ShareHelper's broadcast. initData builds the API with ShareRechargeDialog.APP_ID and passes
 * the launching intent to handleIntent, which calls back into onResp. onNewIntent does the same
 * for intents delivered to an instance that already exists. For a successful share,
 * ShareHelper.SHARING decides whether the result is broadcast or the presenter is asked to record
 * the share.
 */
package com.lanlatro.epark.wxapi;

import android.content.Intent;
import android.util.Log;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.presenter.WxEntryBasePresenter;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信相关
 * 分享、支付后的回调页面和分享页面的父类
 */
public class WXEntryBaseActivity extends BasisActivity<WxEntryBasePresenter> implements IWXAPIEventHandler {
    private IWXAPI api;
    private PromoParams promoParams;
    public static final String RX_SHARE_INIT_DATA = "RX_SHARE_INIt_DATA";
    public static final String RX_SHARE_SUCC_DATA = "RX_SHARE_SUCC_DATA";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay_result;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new WxEntryBasePresenter(this, this, null);
    }

    @Override
    protected void initData() {
        //微信支付包
        api = WXAPIFactory.createWXAPI(this, ShareRechargeDialog.APP_ID, false);
        // Registration and handleIntent both rely on api being built here; onNewIntent uses the
        // same field.
        api.registerApp(ShareRechargeDialog.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {

        Log.e("onResp: ", resp.toString());
        if (resp.getType() == 2) {// 分享消息的响应
            if (resp.errCode == 0) {
                // A share sent through ShareHelper gets a success broadcast and the activity
                // closes; otherwise the share is recorded through the presenter and the activity
                // stays open.
                if (ShareHelper.SHARING) {
                    ShareHelper.SHARING = false;
                    ShareHelper.sendState(this, ShareHelper.STATE_SUCCESS);
                    finish();
                } else {
                    reqAddShareRecord(0);
                }
            } else if (resp.errCode == -2) {
                // Cancel and failure broadcast only when a ShareHelper share is pending, but
                // always show a message and close.
                if (ShareHelper.SHARING) {
                    ShareHelper.sendState(this, ShareHelper.STATE_CANCEL);
                }
                showMsg("分享取消");
                finish();
            } else {
                if (ShareHelper.SHARING) {
                    ShareHelper.sendState(this, ShareHelper.STATE_FAILURE);
                }
                showMsg("分享失败");
                finish();
            }
        } else if (resp.getType() == 19) {// 打开小程序的响应
            // The cast relies on type 19 responses being WXLaunchMiniProgram.Resp.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //对应JsApi navigateBackApplication中的extraData字段数据
            Log.e("onResp: ", extraData);
            // Reports success whatever extMsg holds.
            showMsg("开通成功");
            finish();
        } else {
            finish();
        }
    }

    public void reqAddShareRecord(Integer type) {
        // The type argument is not passed on; the presenter makes the request.
        mPresenter.reqAddShareRecord();
    }


}
