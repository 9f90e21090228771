/*
 * Launch screen that shows a protocol dialog until the user accepts it, initialises the map,
 * analytics, crash-report, city and push SDKs, and requests an insert-screen ad before handing off
 * to the main screen. After acceptance, either ADPreSenter calls showInsertScreen or
 * onAdvertiseError is called. A loaded ad starts a per-second countdown carried by Handler
 * messages with what 1, and the jump is sent as message 0 to gotoMain. isGoto and mAdvertiseInfo
 * are shared across these paths, so the hand-off runs once and waits while an ad's web page is
 * open.
 */
package com.lanlatro.epark.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import bugly.ecar.com.ecarbuglylib.util.BuglyUtil;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synedex.epark.epushlib.life.ELifeUtil;
import com.lanlatro.epark.ParkSubApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.login.ui.dialog.ProtocolDialogZj;
import com.lanlatro.epark.main.interfaces.ADContractSub;
import com.lanlatro.epark.main.model.ADModel;
import com.lanlatro.epark.main.presenter.ADPreSenter;
import com.lanlatro.epark.publics.base.BasisActivity2;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.NetUtils;

public class StartActivityZj extends BasisActivity2<ADPreSenter> implements ADContractSub.ADContractSubView {

    private final String acceptProtocol = "accept_protocol";

    @BindView(R.id.iv_start_bg)
    ImageView iv_start_bg;

    @BindView(R.id.iv_start_view)
    ImageView iv_start_view;

    @BindView(R.id.layout_start_timing)
    View layout_start_timing;

    @BindView(R.id.divider_start_timing)
    View divider_start_timing;

    @BindView(R.id.tv_start_timing)
    TextView tv_start_timing;

    /**
     * Set by the first gotoMain call. The countdown end, skip click, error path, onDestroy
     * fallback and onResume can each reach gotoMain, so only one of them goes on to the hand-off.
     */
    boolean isGoto;

    /**
     * Non-null only between an ad click that opened a web page and the next onResume. While it is
     * set, gotoMain returns at once, so the launch flow waits for the user to come back.
     */
    ADInfo mAdvertiseInfo;
    private ProtocolDialogZj mProtocolDialogZj;

    @Override
    public int getLayoutId() {
        //隐藏StatusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.zj_activity_start;
    }

    @Override
    public void initPresenter() {
        // ADPreSenter serves the ADContractSubView callbacks below, and HtmlPresenter resolves the
        // protocol dialog's link keys.
        mPresenter = new ADPreSenter(this, this, new ADModel());
        addOtherPs(htmlPresenter = new HtmlPresenter(this, this, null));
    }

    @Override
    protected void initData() {
        final SettingPreferences spf = SettingPreferences.getInstance();
        // Only a protocol that was already accepted starts UpdateService here. First-time users
        // get the service in the dialog's accept callback instead.
        Boolean result = spf.getData(acceptProtocol, false);
        if (result) {
            //启动服务
            startService(new Intent(this, UpdateService.class));
        }
    }

    @Override
    public void initView() {
        // The countdown views start hidden and are shown by onChangeTime once an ad image with a
        // positive duration has loaded.
        layout_start_timing.setVisibility(View.GONE);
        divider_start_timing.setVisibility(View.GONE);
        tv_start_timing.setVisibility(View.GONE);
    }

    @Override
    public void initReq() {
        super.initReq();
        final SettingPreferences spf = SettingPreferences.getInstance();
        Boolean result = spf.getData(acceptProtocol, false);
        if (!result) {
            if (mProtocolDialogZj == null) {
                mProtocolDialogZj = new ProtocolDialogZj(this, new ProtocolDialogZj.Callback() {
                    @Override
                    public void onCall(boolean isSure) {
                        if (isSure) {
                            //启动服务
                            startService(new Intent(mContext, UpdateService.class));
                            // The flag is saved before initSDK and the ad request, so the next
                            // launch takes the else branch.
                            spf.save(acceptProtocol, true);
                            initSDK();

                            // The ad is requested only when loginToGuide returns false; when it
                            // returns true, nothing is requested here.
                            if (!AppFunctionUtil.loginToGuide(StartActivityZj.this)) {
                                mPresenter.getInsertScreenData("1");
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onClick(String html) {
                        if (html != null) {
                            reqHtmlAddress(html);
                        }
                    }
                });
            }
            if (!mProtocolDialogZj.isShowing()) {
                mProtocolDialogZj.show();
            }
        } else {
            // On this path the ad request goes out before initSDK, which is the reverse of the
            // accept callback's order.
            if (!AppFunctionUtil.loginToGuide(this)) {
                mPresenter.getInsertScreenData("1");
            }
            initSDK();
        }
    }

    public void initSDK() {
        //ini bmap sdk
        SDKInitializer.initialize(ParkSubApplication.getInstance());
        UMAnalyzer.init(ParkSubApplication.getInstance());
        // The user id from SettingPreferences.getU is reported as the signed-in account.
        UMAnalyzer.onSignIn(SettingPreferences.getInstance().getU());
        try {
            // Errors from Bugly setup are caught and printed, so the city, network and push setup
            // below still runs.
            BuglyUtil.init(ParkSubApplication.getInstance(), "YOUR_BUGLY_APP_ID", true);
            BuglyUtil.setVersion(this, "3.0.8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("zhenjiang".equals("zhenjiang")) {
            CitySelectHelper.getDefault().init();
            NetUtils.init(RxBus.getDefault(), this);
            openPushService(Configurator.getConfigure().getPush());
        }
    }

    //开启推送服务
    private void openPushService(PushConfigure push) {
        if (push != null && push.isEnable()) {
            PushConfigure.PushInfo info = null;
            // Release settings take priority, and the debug block is used only when there is no
            // release block.
            PushConfigure.PushInfo release = push.getRelease();
            PushConfigure.PushInfo debug = push.getDebug();
            if (release != null) {
                info = release;
            } else if (debug != null) {
                info = debug;
            }
            if (info != null) {
                ELifeUtil.initForegroundCallbacks(ParkSubApplication.getInstance());
                PushManager push_ = new PushManager();
                push_.init(this, info.getHost(), info.getPort(), info.getName());
                // PushManager is initialised whenever push is enabled with a usable block, but the
                // user is logged in only when ConfigInfo.getPushMessage returns true.
                if (ConfigInfo.getPushMessage(this)) {
                    PushManager.login(this, SettingPreferences.getInstance().getU());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from an ad's web page: the marker is cleared first, because gotoMain does nothing
        // while it is set.
        if (mAdvertiseInfo != null) {
            mAdvertiseInfo = null;
            gotoMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Both message kinds are dropped and the field is nulled. After that, sendTiming and
        // sendGotoMain call gotoMain directly, and isGoto prevents a second hand-off.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 1 and RESULT_OK, guideToMain runs only if the protocol was accepted.
        // Every path finishes the activity.
        if (1 == requestCode && RESULT_OK == resultCode) {
            SettingPreferences spf = SettingPreferences.getInstance();
            Boolean result = spf.getData(acceptProtocol, false);
            if (result) {
                AppFunctionUtil.guideToMain(this);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Shows time and then either schedules the next tick a second later or jumps. Example with
     * time 3: the display shows 3, the tick decrements to 2, then 1, then 0. At 0, sendGotoMain(0)
     * fires about three seconds after the ad appeared.
     */
    private void sendTiming(boolean isGotoIn, int time) {
        onChangeTime(time);
        //判断是否不合法
        if (time <= 0) {
            sendGotoMain(0);
        } else {
            // handler is null only after onDestroy, and then the jump happens immediately.
            if (handler != null) {//还未退出时
                handler.removeMessages(1);
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putBoolean("first", isGotoIn);
                bundle.putInt("time", time);
                message.setData(bundle);
                handler.sendMessageDelayed(message, 1000);
            } else {//直接跳转首页
                gotoMain();
            }
        }
    }

    private void sendGotoMain(long dalayTime) {
        if (handler == null) {
            gotoMain();
            return;
        }
        //已经存在则不重复发送
        if (!handler.hasMessages(0)) {
            // hasMessages(0) stops the skip click, the countdown end and the error path from
            // queuing more than one jump.
            handler.sendEmptyMessageDelayed(0, dalayTime);
        }
    }

    private void onChangeTime(int time) {
        if (tv_start_timing != null && divider_start_timing != null && layout_start_timing != null) {
            // Negative values are shown as 0.
            tv_start_timing.setText(String.valueOf(time > 0 ? time : 0));
            tv_start_timing.setVisibility(View.VISIBLE);
            divider_start_timing.setVisibility(View.VISIBLE);
            // The skip listener is attached only while the layout is still GONE, which means on
            // the first countdown tick. Later ticks keep the same listener.
            if (layout_start_timing.getVisibility() == View.GONE) {
                layout_start_timing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendGotoMain(0);
                    }
                });
            }
            layout_start_timing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * what 1 is a countdown tick carrying the remaining seconds in its Bundle. Any other what,
     * including the 0 sent by sendGotoMain, goes straight to gotoMain.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    //倒计时
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int time = bundle.getInt("time");
                        // Pre-decrement: a tick carrying 3 reschedules with 2.
                        sendTiming(false, --time);
                    }
                    break;
                }
                default: {
                    gotoMain();
                    break;
                }
            }
            return false;
        }
    });

    private void gotoMain() {
        if (mAdvertiseInfo != null) {
            return;
        }
        if (!isGoto) {
            isGoto = true;
            if (!isFinishing()) {
                SettingPreferences spf = SettingPreferences.getInstance();
                Boolean result = spf.getData(acceptProtocol, false);
                // loginToMain is called only if the protocol was accepted, but finish runs in
                // every case once isGoto is first set.
                if (result) {
                    AppFunctionUtil.loginToMain(this);
                }
            }
            finish();
        }
    }

    @Override
    public void onAdvertiseError() {
        handleGoto(0);
    }

    private void handleGoto(final int time) {
        // A positive ad duration starts the visible countdown. Zero or less waits 500 ms and then
        // jumps.
        if (time > 0) {
            sendTiming(true, time);
        } else {
            sendGotoMain(500);
        }
    }

    private HtmlPresenter htmlPresenter;

    /**
     * @description:请求网址
     */
    private void reqHtmlAddress(String html_key) {
        if (htmlPresenter != null) {
            htmlPresenter.reqHtmlAddress(html_key);
        }
    }

    @Override
    public void showInsertScreen(final ADInfo info) {
        final int time = info.getAdvertisetime();
        // A zero or negative display time is handled like a failed ad, and no image is loaded.
        if (time <= 0) {
            onAdvertiseError();
        } else {
            // Both listener methods return false, so Glide still does its own success and failure
            // handling on the target.
            ImageGlider builder = (ImageGlider) Glider.with(iv_start_view, info.getImageUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            //加载失败
                            onAdvertiseError();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            //加载成功
                            handleGoto(time);
                            // The countdown starts and the impression is reported only after the
                            // image is actually ready.
                            mPresenter.onShowInsertScreenLisener(info);
                            iv_start_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (info != null) {
                                        // mAdvertiseInfo is set only when toWeb returns true. A
                                        // click that opens nothing leaves the countdown running,
                                        // while a successful one makes the later jump wait for
                                        // onResume.
                                        if (info.toWeb(mContext)) {
                                            mAdvertiseInfo = info;
                                            mPresenter.onClickInsertScreenLisener(info);
                                        }
                                    }
                                }
                            });
                            return false;
                        }
                    });
            builder.into();
        }
    }
}
