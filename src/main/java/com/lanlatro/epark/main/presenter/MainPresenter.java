/*
 * Drives the main screen's data. refreshMainData fires the parking-state, news, base-info and
 * reservation requests, each as an Rx subscription kept in rxManage. Parking-state replies from
 * reqParking and reqPollingParking both go through handlePollingData. It pushes the state to the
 * view, then either starts UpdateService with the active orders or stops it and clears the timer
 * list. showPark records whether an active parking was last seen and gates both the not-parking
 * cleanup and the network-error view. Other screens get results through RxBus posts on string
 * tags, so senders and listeners must use the same strings.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.interfaces.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.ui.view.ParkToAddCarDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/***
 *
 * 1.輪詢
 * 2.一次
 *
 * 3.查詢預約列表
 *
 */
public class MainPresenter extends BasePresenter<MainContract.IViewSub, MainModel> {
    /**
     * Value of ifhasarr that turns the back red flag on.
     */
    public static final int BACK_IF_HAS_ARR = 1;
    /**
     * Value of ifpark that sets hasBacks.
     */
    public static final int BACK_IF_PARK = 2;
    /**
     * Latest parking-state reply; written by handlePollingData and read by isParking.
     */
    private ParkingOrderInfoModel parkState;
    /**
     * Package-private so BindPlatesClickListener can dismiss it.
     */
    ParkToAddCarDialog dialogToAddCar;
    /**
     * Static, so its value is shared by every instance and set by whichever instance last got base
     * info.
     */
    public static boolean hasBacks;
    /**
     * True once a reply showed an active parking; reset when a later reply shows none.
     */
    private boolean showPark = false;
    private String curMoneyEnough;
    /**
     * Orders last sent on the times tag and to UpdateService; each update replaces the list rather
     * than merging into it.
     */
    List<ParkingOrderInfo> timeInfos = new ArrayList<>();
    private Set<String> carReqSet;

    public MainPresenter(Activity context, MainContract.IViewSub view, MainModel model) {
        super(context, view, model);
    }


    private void setUserMoney(String money) {
        mView.setUserMoney(money);
    }


    /**
     * The four requests are not chained, so their callbacks can arrive in any order.
     */
    public void refreshMainData() {
        reqParking();
        reqListNews();
        reqBaseInfo();
        reqReservedInfo();
    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }


    /**
     * 预约信息 预约是否有取消
     */
    public void reqReservedInfo() {
        if (!isLogin() || !"yichang".equals("zhenjiang")) {
            return;
        }
        Subscription subscribe = getPubModel().reqBookRecordForHint()
                .compose(RxUtils.<ResReservedCancelInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResReservedCancelInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedCancelInfo data) {
                        handleReservedDatas(data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {

                    }
                });
        rxManage.add(subscribe);
    }



    /**
     * 处理仅缓存取消的那条预约
     * @param data
     */
    private void handleReservedDatas(ResReservedCancelInfo data) {
        String cachedCancel = SettingPreferences.getInstance().getLastCancelReserved();
        // The booking state is posted before the duplicate check, so the count updates even when
        // no dialog appears.
        RxBus.getDefault().post(data.getBookingState(), "RX_MAIN_RESERVED_COUNTING");
        String lastCancel = data.getCancelListStr();
        // A dialog appears only for a non-empty cancel string that differs from the cached one.
        // For example, cached "x" and server "x" give nothing; server "y" gives a dialog, and "y"
        // is then cached so the same cancellation is not shown twice.
        if (TextUtils.isEmpty(lastCancel) || lastCancel.equals(cachedCancel)) {
            return;
        }
        // Falls back to a fixed hint text when the server sends none.
        data.cancelhint = TextUtils.isEmpty(data.cancelhint) ? "由于泊位故障，您的预约暂被取消，还请谅解！" : data.cancelhint;
        mView.showOnlyMsgDialog(data.cancelhint,"", null, true);
        SettingPreferences.getInstance().setLastCancelReserved(lastCancel);
    }


    /**
     * 基本信息 获取一次
     */
    public void reqBaseInfo() {
        if (!isLogin()) {
            return;
        }
        Subscription subscribe = getPubModel().getBaseInfo()
                .compose(RxUtils.<UserModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel data) {
                        ConfigInfo.setAutoPay(mContext,data.isautopay);
                        handleToBindCar(data);
                        // The view gets the formatted balance, while preferences keep the raw
                        // value.
                        String moneyStr = MathsUtil.formatMoneyData(data.getBalance() + "");
                        SettingPreferences.getInstance().setUserBalance(data.getBalance() + "");
                        setUserMoney(moneyStr);
                        handlerBacksData(data);//首页红点处理
                        handleBerthCodeType(data);//车位码是否启用
                        handleHasCoupon(data);//优惠券是否启用
                        ((MainContract.IViewSub) mView).setNetView(false);
                        handleFirstStop(data);
                    }


                    @Override
                    protected void onUserError(CommonException ex) {
                        ((MainContract.IViewSub) mView).setNetView(false);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 处理首停
     *
     * @param data
     */
    private void handleFirstStop(UserModel data) {
        ResPromotionEntity actresult = data.actresult;
        // Shown only when a promotion result exists and asks for its dialog.
        if(actresult!=null&&actresult.isShowResultDialog())
        mView.showFirstStop(actresult);
    }
    /**
     * 车位码是否启用
     *
     * @param
     */
    private void handleBerthCodeType(UserModel data) {

        // Empty or null is stored as "" instead of being left alone, so a previous setting does
        // not survive.
        if (!TextUtils.isEmpty(data.berthcodetype)) {
            SettingPreferences.getInstance().setBerthCodeType(data.berthcodetype);
        } else {
            SettingPreferences.getInstance().setBerthCodeType("");
        }
    }
    /**
     * 优惠券是否启用
     *
     * @param
     */
    private void handleHasCoupon(UserModel data) {

        // Same clearing rule as the berth code type.
        if (!TextUtils.isEmpty(data.openactivity)) {
            SettingPreferences.getInstance().setSupportCoupon(data.openactivity);
        } else {
            SettingPreferences.getInstance().setSupportCoupon("");
        }

    }

    /**
     * 处理是否绑定车牌
     *
     * @param data
     */
    private void handleToBindCar(UserModel data) {

    }

    /**
     * 处理首页小红点
     *
     * @param res
     */
    private void handlerBacksData(UserModel res) {
        // hasBacks is true only for ifpark equal to 2; any other value clears it.
        if (BACK_IF_PARK == res.ifpark) {
            hasBacks = true;
        } else {
            hasBacks = false;
        }
        // The red flag is on only when ifhasarr equals 1.
        setRedFlag(ParkingFragment.BACK_RED_FLAG, BACK_IF_HAS_ARR == res.ifhasarr);
    }

    private void setRedFlag(int position, boolean isRedFlag) {
        mView.setRedFlag(position, isRedFlag);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogToAddCar != null && !dialogToAddCar.isShowing()) {
            dialogToAddCar.dismiss();
        }
        dialogToAddCar = null;
    }


    /**
     * 数据
     */
    public void reqListNews() {
        // Both kinds of error pass null to setListNews, so the view gets the same signal on any
        // failure.
        Subscription subscribe = getPubModel().reqListNews("1", "2", "1")
                .compose(RxUtils.<ResBaseList<ParkConsuInfo>>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBaseList<ParkConsuInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ParkConsuInfo> t) {
                        ((MainContract.IViewSub) mView).setListNews(t);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((MainContract.IViewSub) mView).setListNews(null);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        ((MainContract.IViewSub) mView).setListNews(null);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 停车状态 获取一次
     */
    public void reqParking() {
        // Every outcome handled here posts once on REFRESH_COMPLITE: true on success, false when
        // logged out or on either error.
        if (!isLogin()) {
            RxBus.getDefault().post(false, "REFRESH_COMPLITE");
            return;
        }
        TagUtil.showLogDebug("reqParking");

        Subscription subscribe = getPubModel().getParkingState()
                .onBackpressureLatest()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                        handlePollingData(resParkState);
                        RxBus.getDefault().post(true, "REFRESH_COMPLITE");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                        RxBus.getDefault().post(false, "REFRESH_COMPLITE");

                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // The network error view appears only while a parking was being shown;
                        // handleGetFail checks the same flag again.
                        if (showPark) {
                            handleGetFail();
                        }
                        RxBus.getDefault().post(false, "REFRESH_COMPLITE");

                    }
                });
        rxManage.add(subscribe);
    }

    private void handleGetFail() {
        if (showPark) {
            TagUtil.showLogDebug("handleGetFail Get_Error");
            mView.showNetError();

        }
    }

    /**
     * 轮询停车状态
     */
    public void reqPollingParking() {
        // Polling variant: it makes no refresh post, ignores user errors, and only logs unified
        // errors through handlePollingFail.
        if (!isLogin()) {
            return;
        }
        TagUtil.showLogDebug("PollingParking");

        Subscription subscribe = getPubModel().getParkingState()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resParkState) {

                        handlePollingData(resParkState);

                    }

                    @Override
                    protected void onUserError(CommonException ex) {

                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        handlePollingFail();

                    }
                });
        rxManage.add(subscribe);
    }

    public void handlePollingData(ParkingOrderInfoModel resParkState) {
        this.parkState = resParkState;
        setOrderState();

        boolean isPark = isParking();
        if (!isPark) {
            // notPaking must run while showPark still holds the previous reply's value; if the
            // flag were reset first, handleNotPark and its timer clearing would be skipped.
            notPaking();
            RxBus.getDefault().post(false, "RV_MAIN_ITEM_TO_PARK");
            RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
            showPark = false;
        } else {
            // Sets showPark before the orders go to startParkService.
            showTime();
            //显示停车数据
            startParkService(parkState.parkdata);
        }

    }

    private void handlePollingFail() {
        if (showPark) {
            TagUtil.showLogDebug("handlePollingFail Get_Error");
        }
    }

    /**
     * Parking means parkdata is non-null and non-empty.
     */
    private boolean isParking() {
        return parkState != null && parkState.parkdata != null && parkState.parkdata.size() > 0;
    }

    private void showTime() {
        //停车中则显示计费
        showPark = true;
    }

    /**
     * The service is always stopped, but the timers are cleared only if a parking was being shown.
     */
    public void notPaking() {

        TagUtil.showLogError("notParking");
        stopParkService();
        if (showPark) {
            handleNotPark();
        }
    }

    private void sendTimeInfos() {
        RxBus.getDefault().post(timeInfos, "com.lanlatro.epark.pub.times.acition.one.all.items.changezhenjiang");
    }

    /**
     * 更改状态
     */
    private void setOrderState() {
        mView.setStateData(parkState);
    }

    /**
     * 开始停车后的业务处理，比如开启计费服务
     */
    private void startParkService(List<ParkingOrderInfo> parkdata) {
        //停车中则显示计费
        if (parkdata == null) {
            return;
        }
        // This is the reply's own list, so the parktime changes below also change the objects held
        // in parkState.
        List<ParkingOrderInfo> timeInfosCurr = parkdata;

        for (ParkingOrderInfo data : timeInfosCurr) {

            boolean isPostPayment = data.isPostPaid();
            // Pay sufficiency is posted only for post-paid orders with parktype "1" that apply to
            // the app. When several orders match, the last one posts last.
            if ("1".equals(data.parktype) && isPostPayment && data.isApplyWayForApp()) {
                setAboutPay(data);
            }

            // Each call shifts parktime by 60 seconds. A post-paid order at 0 goes to 60, and a
            // prepaid order at 120 goes to 180. A prepaid order at 0 goes to -60, then -120 on the
            // next call.
            if (isPostPayment || data.parktime > 0) {
                data.parktime += 60;
            } else {
                data.parktime -= 60;
            }

        }

        // Only the first order decides. If its parktype is not "1", both flags are posted true.
        // Otherwise RV_MAIN_ITEM_TO_PARK is posted false and IS_MONEY_ENOUGH is left to
        // setAboutPay.
        boolean timeInfo = timeInfosCurr.size() > 0;
        if (timeInfo) {
            if (!TextUtils.equals("1", timeInfosCurr.get(0).parktype)) {
                RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                RxBus.getDefault().post(true, "RV_MAIN_ITEM_TO_PARK");
            } else {
                RxBus.getDefault().post(false, "RV_MAIN_ITEM_TO_PARK");
            }
        }


        // The same list is broadcast and handed to UpdateService in TIME_UPDATE mode.
        timeInfos = timeInfosCurr;

        sendTimeInfos();

        Intent updateService = new Intent(mContext, UpdateService.class);
        updateService.putExtra("service", UpdateService.TIME_UPDATE);
        updateService.putExtra("timeInfos", (Serializable) timeInfos);
        mContext.startService(updateService);

    }

    private void setAboutPay(ParkingOrderInfo data) {
        curMoneyEnough = String.valueOf(data.isPayEnough);
        // Only the exact string "1" counts as enough; any other value, null included, posts false.
        boolean isPayEnough = "1".equals(data.isPayEnough);

        RxBus.getDefault().post(isPayEnough, "IS_MONEY_ENOUGH");
    }

    /**
     * 不在停车状态的业务处理，比如关闭计费服务
     */
    private void stopParkService() {
        // A bare intent for UpdateService is enough for stopService to target it.
        Intent updateService = new Intent(mContext, UpdateService.class);
        mContext.stopService(updateService);
    }


    private void handleNotPark() {
        // An empty list is posted on the times tag. After 100 ms, closeCountText runs on the
        // scheduler chosen by RxUtils.
        timeInfos = new ArrayList<>();
        sendTimeInfos();
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.<Long>getScheduler(false, mView))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ((MainContract.IViewSub) mView).closeCountText();
                    }
                });

    }

}
