/*
 * Requests base info from the public model and caches it in a static field, which the static
 * helpers read for app IDs and for road-parking, parking-lot and charging status. A full pass over
 * a response writes its parts into the home layout's item configurations and preferences, with
 * view callbacks before and after. While any of the three statuses is active, a Handler polls
 * again every mLoopTimeMillis (60000 ms by default). A poll reprocesses only when a status flag
 * changed. The road-parking order request uses its own RxManage, so base-info requests that clear
 * rxManage never cancel it; onDestroy stops the loop, subscriptions and dialog.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.view.ParkToAddCarDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;
import com.lanlatro.epark.trinity.main.interfaces.HomeContract;
import com.lanlatro.epark.trinity.main.model.HomeModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class HomePresenter extends BasePresenter<HomeContract.IViewSub, HomeModel> {
    /**
     * Created on the first successful response. Only message what 0 is used. Set to null in
     * onDestroy so a later success creates it again.
     */
    private Handler mLoopHandler;
    /**
     * Holds only the road-parking order subscription from reqSwitchContribute, kept apart from
     * rxManage, which every base-info request clears.
     */
    private RxManage rxManage2 = new RxManage();
    private HomeConfigure mHomeConfigure;
    /**
     * Status recorded through hasRoadParking(), hasParkingLot() and hasCharging() after the last
     * full pass; each poll compares it with the model's raw flags.
     */
    private boolean mLastHasRoadParking = false;
    private boolean mLastHasParkingLot = false;
    private boolean mLastHasCharging = false;
    /**
     * Shared by all instances and null until a response is first processed; clear() empties this
     * object but keeps the reference.
     */
    private static BaseInfoModel sBaseInfoModel;//缓存的基础信息
    /**
     * Package-private so AddCarClickListener can dismiss it; onDestroy dismisses it if it is
     * showing and drops it.
     */
    ParkToAddCarDialog dialogToAddCar;

    public HomePresenter(Activity context, HomeContract.IViewSub view, HomeModel model) {
        super(context, view, model);
        // Read once here; every handle* method edits the items of this same configuration.
        mHomeConfigure = Configurator.getConfigure().getHome();

    }

    private Set<String> carReqSet;


    public HomeConfigure getHomeConfigure() {
        return mHomeConfigure;
    }

    public static BaseInfoModel getBaseInfo() {
        return sBaseInfoModel;
    }

    /**
     * One minute between polls unless setLoopTimeMillis changes it.
     */
    private long mLoopTimeMillis = 60000L;

    /**
     * 设置轮询基础信息的时间
     *
     * @param millis 轮询间隔（毫秒）
     */
    public void setLoopTimeMillis(long millis) {
        // A tick already queued keeps its old delay; the new interval applies from the next
        // sendEmptyMessageDelayed.
        this.mLoopTimeMillis = millis;
    }

    public static String getWecahtAppId() {
        BaseInfoModel model = getBaseInfo();
        // Null when nothing is cached yet or the model has no WeChat app ID.
        return model != null && model.weixinappid != null ? model.weixinappid : null;
    }

    public static String getAlipayAppId() {
        BaseInfoModel model = getBaseInfo();
        return model != null && model.alipayappid != null ? model.alipayappid : null;
    }

    public static boolean isTrinityEnable() {
        // Stays true after clear(), because clear() empties the cached model rather than
        // discarding it.
        return getBaseInfo() != null;
    }

    public static boolean hasRoadParking() {//路边停车中
        // The feature switch is checked first, and the && chain ensures getBaseInfo() is non-null
        // before isRoadParking() is called.
        return Configurator.trinity().isSupportAndOpenRoadParking() && isTrinityEnable() && getBaseInfo().isRoadParking();
    }

    public static boolean hasParkingLot() { //路外停车中
        return Configurator.trinity().isSupportAndOpenParkingLot() && isTrinityEnable() && getBaseInfo().isParkingLot();
    }

    public static boolean hasCharging() {  //充电中
        return Configurator.trinity().isSupportAndOpenCharging() && isTrinityEnable() && getBaseInfo().isCharging();
    }

    public static void toCharging(IView view, Activity activity) {
        // The event is logged before the login check, so it is recorded even when the user is not
        // logged in.
        UMAnalyzer.onEvent(activity, "Home_charge");
        if (AppFunctionUtil.isNotLogin(activity, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
            return;
        }
        if (Configurator.trinity().isSupportAndOpenCharging()) {
            // With an active charging order it opens the details; otherwise it opens the scan page
            // tagged SCAN_FROM_TYPE_CHARGE to scan a pile.
            if (hasCharging()) {
                ChargingActivity.to(activity);//跳转充电详情
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("SCAN_FROM_TYPE", ScanFragment.SCAN_FROM_TYPE_CHARGE);
                AppFunctionUtil.openActivityWithBundle(activity, ScanActivity.class, bundle);//没有充电中的订单时跳转到充电的扫码页面扫桩
            }
        } else if (Configurator.trinity().isShowNotOpenPrompt()) {
            view.showMsg(activity.getString(R.string.tips_not_opened));
        }
    }


    public void clear() {
        if (getBaseInfo() != null) {
            getBaseInfo().clear();
            // Re-running the full pass with the emptied model refreshes every home item and the
            // view, as a non-loop request would.
            onRequestSuccess(getBaseInfo(), false);
        }
    }

    public void reqSwitchContribute() {
        // Drops a pending order request so repeated calls do not each navigate.
        rxManage2.clear();
        Subscription subscribe = getPubModel().getMebRoadParkingOrder()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel infoModel) {
                        boolean isToContributeCountDown = false;
                        // Each order marked for countdown starts its own countdown activity, so
                        // two marked orders open two screens.
                        for (ParkingOrderInfo info : infoModel.parkdata) {
                            if (info.isToContributeCountDown()) {
                                isToContributeCountDown = true;
                                Intent intent = new Intent();
                                intent.setClass(mContext, PayResultCountDownActivity.class);
                                PayResultInfo resultEntity = new PayResultInfo(info.freepaymessage, true);
                                // Countdown is set only when the order supplies one; otherwise
                                // PayResultInfo keeps its own default.
                                if (info.countdown != null)
                                    resultEntity.setCountdown(info.countdown);
                                intent.putExtra("PayResultInfo", resultEntity);
                                mContext.startActivity(intent);
                            }
                        }
                        // Falls back to the parking page only when no order needed a countdown.
                        if (!isToContributeCountDown)
                            AppFunctionUtil.toParking(mContext);
                    }
                });
        rxManage2.add(subscribe);
    }

    /**
     * 请求基础信息，并处理快讯、广告、资讯、banner等业务数据
     */
    public void reqBaseInfo() {
        // Same as changeReqBaseInfo(false): cancels the next poll and requests at once as a
        // non-loop request.
        changeReqBaseInfo(false);
    }

    /**
     * @param changeNow true=仅停止轮询；false=停止轮询后立即请求一次
     */
    public void changeReqBaseInfo(boolean changeNow) {
        if (mLoopHandler != null) {
            // Cancels only the queued tick. With changeNow true, a request already in flight still
            // completes, and its success reschedules the loop.
            mLoopHandler.removeMessages(0);
        }
        if (!changeNow) {
            reqBaseInfo(false);
        }
    }

    private void reqBaseInfo(boolean loopReq) {
        // Cancels any earlier base-info request still in flight, so only the latest response is
        // applied.
        rxManage.clear();
        Subscription subscribe = getPubModel().getBaseInfoNew()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<BaseInfoModel>(mContext, mView) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        ((HomeContract.IViewSub) mView).onReqBaseInfo(loopReq);
                    }

                    @Override
                    protected void onUserSuccess(BaseInfoModel model) {
                        // A non-loop response is always fully processed. A poll is processed only
                        // on a flag change: for example, last road parking true and the response
                        // says false, so the cache, items and flags are refreshed. If all three
                        // match, the old cached model stays.
                        if (!loopReq
                                || (mLastHasRoadParking != model.isRoadParking())
                                || (mLastHasParkingLot != model.isParkingLot())
                                || (mLastHasCharging != model.isCharging())) {
                            onRequestSuccess(model, loopReq);
                            // Recorded after onRequestSuccess has replaced the cache, so these
                            // calls read the new model.
                            mLastHasRoadParking = hasRoadParking();
                            mLastHasParkingLot = hasParkingLot();
                            mLastHasCharging = hasCharging();
                        }
                        // Runs on every success, processed or not, so the view always gets the
                        // response and the loop is rescheduled.
                        onRequestComplete(model, true, loopReq);
                        handleLoopReqBaseInfo();
                    }

                    @Override
                    protected void onOtherNext(BaseInfoModel baseInfoModel) {
                        super.onOtherNext(baseInfoModel);
                        // Reported to the view as a failure with a null model, and the loop is not
                        // rescheduled here.
                        onRequestComplete(null, false, loopReq);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // On the failure paths, a poll still continues because its next tick was
                        // queued before the request. A failed non-loop request leaves no tick, so
                        // polling stops.
                        onRequestComplete(null, false, loopReq);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onRequestComplete(null, false, loopReq);
                    }
                });
        rxManage.add(subscribe);
    }

    private void handleLoopReqBaseInfo() {
        if (mLoopHandler == null) {
            // The Handler(Callback) constructor binds to the Looper of the thread that first runs
            // this method.
            mLoopHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Each tick rechecks the cached status and stops without requesting when
                    // nothing is active.
                    if (!hasRoadParking() && !hasParkingLot() && !hasCharging()) {
                        mLoopHandler.removeMessages(0);
                        return false;
                    }
                    switch (msg.what) {
                        case 0://请求基础信息
                            // The next tick is queued before the request, so polling survives a
                            // failed poll; a successful one replaces it via handleLoopReqBaseInfo.
                            mLoopHandler.sendEmptyMessageDelayed(0, mLoopTimeMillis);
                            reqBaseInfo(true);
                            break;
                    }
                    return false;
                }
            });
        }
        // Removed before sending so at most one tick is pending, timed a full interval after this
        // response.
        mLoopHandler.removeMessages(0);
        if (hasRoadParking() || hasParkingLot() || hasCharging()) {//开启了路边停车、路外停车或者充电
            mLoopHandler.sendEmptyMessageDelayed(0, mLoopTimeMillis);
        }
    }

    private void onRequestSuccess(BaseInfoModel model, boolean loopReq) {
        // Cached first, because handleFirstStop, the has* checks and later callers read this
        // model.
        sBaseInfoModel = model;
        handleFirstStop(model);

        HomeConfigure configure = getHomeConfigure();
        if (configure != null) {
            List<ItemConfigure> shortcutList = configure.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure itemConfigure = configure.getItemConfigure(shortcutList, "ITEM_HOME_PAYMENT_ARREARS");
                if (itemConfigure != null) {
                    // The arrears shortcut shows a dot while the account is in arrears.
                    itemConfigure.setShowDot(model.isArrear());
                }
            }
        }

        //开始处理业务数据前通知界面
        onHandleDataStart(model);
        // An absent berth code is stored as "".
        SettingPreferences.getInstance().setBerthCodeType(!TextUtils.isEmpty(model.berthcode) ? model.berthcode : "");
        // The openactivity value is stored as text only when activities are open; otherwise "" is
        // stored.
        SettingPreferences.getInstance().setSupportCoupon(model.isOpenActivity() ? String.valueOf(model.openactivity) : "");
        ConfigInfo.setAutoPay(mContext, model.isautopay);//单独用变量储存
        mView.onOverBindPlatesCount(model.isOverBindPlates(), model.getMaxbind(), model.getBindcount());
        handleBindPlates(model.carinfo, model.carnumtip, model.isBind());
        // Each section is shown only when its flag is set and its list is non-empty; for example,
        // hasNews() true with an empty newsinfo hides the newsflash.
        handleNewsflash(model.newsinfo, model.hasNews() && model.newsinfo != null && !model.newsinfo.isEmpty());
        handleAdvertising(model.actinfo, model.hasAct() && model.actinfo != null && !model.actinfo.isEmpty());
        handleInformation(model.articleMap, model.hasArticle() && model.articleMap != null && !model.articleMap.isEmpty());
        handleBanner(model.bannerMap, model.hasBanner() && model.bannerMap != null && !model.bannerMap.isEmpty());

        //业务数据处理完后通知界面
        onHandleDataComplete(model, loopReq);
    }

    private void onRequestComplete(BaseInfoModel model, boolean success, boolean loopReq) {
        mView.onRequestComplete(model, success, loopReq);
        // Runs after the view callback on success and failure; on failure the check uses the
        // previously cached model.
        if (!hasRoadParking()) {
            Intent intent = new Intent(mContext, UpdateService.class);
            intent.putExtra("service", UpdateService.TIME_UPDATE);
            intent.putExtra("timeInfos", (Serializable) null);
            // Sends TIME_UPDATE with null timeInfos, so the service stops timing whenever road
            // parking is not active.
            mContext.startService(intent);//通知服务，停止计时
        }
    }

    private void onHandleDataStart(BaseInfoModel model) {
        mView.onHandleDataStart(model);
    }

    private void onHandleDataComplete(BaseInfoModel model, boolean loopReq) {
        mView.onHandleDataComplete(model, loopReq);
    }

    private void handleFirstStop(BaseInfoModel model) {
        ResPromotionEntity entity = model.actresult;
        // The first-stop result is passed on only when present and flagged for a dialog.
        if (entity != null && entity.isShowResultDialog()) {
            mView.onHandleFirstStop(entity);
        }
    }

    private void handleBanner(List<BannerMapInfo> bannerInfos, boolean hasBanner) {
        if (getHomeConfigure() == null) return;
        ItemConfigure configure = getHomeConfigure().getItemConfigure("ITEM_HOME_BANNER");
        if (configure != null) {
            // The banner list goes onto the item's tag for the view to render; the item's
            // visibility is not changed here.
            configure.setTag(bannerInfos);
        }
    }

    private void handleInformation(List<ArticleMapInfo> articleInfo, boolean hasArticle) {
        if (getHomeConfigure() == null) return;
        ItemConfigure configure = getHomeConfigure().getItemConfigure("ITEM_HOME_INFORMATION");
        if (configure != null) {
            configure.setShow(hasArticle);
            configure.setTag(articleInfo);
        }
    }

    private void handleAdvertising(List<ActInfo> actInfo, boolean hasAct) {
        if (getHomeConfigure() == null) return;
        ItemConfigure configure = getHomeConfigure().getItemConfigure("ITEM_HOME_ADVERTISING");
        if (configure != null) {
            configure.setShow(hasAct);
            configure.setTag(actInfo);
        }
    }

    private void handleNewsflash(List<NewsflashInfo> newsflashInfo, boolean hasNews) {
        if (getHomeConfigure() == null) return;
        ItemConfigure configure = getHomeConfigure().getItemConfigure("ITEM_HOME_NEWSFLASH");
        if (configure != null) {
            configure.setShow(hasNews);
            configure.setTag(newsflashInfo);
            ItemConfigure headConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_HEAD");
            if (headConfigure != null) {
                // The head item gets a separator below only when no newsflash row follows it.
                headConfigure.setSeparateDown(!hasNews);
            }
        }
    }

    private void handleBindPlates(List<BindCarInfo> carInfo, String tips, boolean isBind) {
        if (getHomeConfigure() == null) return;
        ItemConfigure configure = getHomeConfigure().getItemConfigure("ITEM_HOME_BIND_PLATES");
        if (configure != null) {
            // Always shown; the car list and tip reach the view through the item's bundle under
            // "list" and "tips".
            configure.setShow(true);
            configure.getBundle().putSerializable("list", (Serializable) carInfo);
            configure.getBundle().putString("tips", tips);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the loop before base cleanup means no queued tick can fire a request after
        // destruction.
        if (mLoopHandler != null) {
            mLoopHandler.removeMessages(0);
            mLoopHandler = null;
        }
        if (rxManage2 != null) {
            rxManage2.clear();
        }
        super.onDestroy();
        if (dialogToAddCar != null && dialogToAddCar.isShowing())
            dialogToAddCar.dismiss();
        dialogToAddCar = null;
    }
}
