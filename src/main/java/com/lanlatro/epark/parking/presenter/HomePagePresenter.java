/*
 * Handles two home-screen actions: locking or unlocking a parking order, and starting self-service
 * payment for the order being timed. Helpers are created on first use, and every subscription goes
 * into rxManage, which onDestroy clears before dropping the activity and view. The payment path
 * fetches the parking state again, finds the order by id and, depending on that fresh order, opens
 * the payment screen, the countdown screen or a completed-order message.
 */
package com.lanlatro.epark.parking.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.activity.manage.home.HomeRoadSideView;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.TreeMap;

import rx.Subscription;

public class HomePagePresenter {
    private MainActivity mContext;
    private RxManage rxManage;
    private PubModel pubModel;
    private HomeRoadSideView view;
    /**
     * Holds the lock value last sent to the server ("2" or "1"); the success callback in
     * reqLockCar reads the method parameter of the same name, not this field.
     */
    private String isLockOrNot;

    public HomePagePresenter(MainActivity mContext, HomeRoadSideView view) {
        this.mContext = mContext;
        this.view = view;
    }

    public void reqLockCar(String orderid, String isLockOrNot) {
        if (rxManage == null) {
            rxManage = new RxManage();
        }
        // The value sent is the opposite of the current flag: a current "1" sends "2", and "0",
        // null or any other value sends "1".
        this.isLockOrNot = getOrderLockFlag(isLockOrNot) ? "2" : "1";
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "lockOrder");
        treeMap.put("orderid", orderid);
        treeMap.put("lock", this.isLockOrNot);
        // A TreeMap keeps the keys sorted before securityKeyMethodEnc transforms the map, so any
        // new parameter must be put before this line to be included.
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        ApiService service = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
        Subscription subscribe = service.reqLockCar(treeMap)
                .compose(RxUtils.<ResBase>getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mContext) {
                    @Override
                    protected void onUserSuccess(ResBase data) {
                        // isLockOrNot here is the captured parameter, so the view gets the
                        // original flag flipped: "1" becomes "0", and anything else becomes "1".
                        String orderlock = getReverseOrderLock(isLockOrNot);
                        TagUtil.showToast(mContext, data.msg);
                        view.setLock(false, orderlock);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 返回订单是否被锁住
     *
     * @param isLockOrNot 0表示未锁住,1表示锁住
     * @return 是否被锁住
     */
    private boolean getOrderLockFlag(String isLockOrNot) {
        // Only the exact string "1" counts as locked; a null argument gives false, because the
        // literal is the receiver of equals.
        return "1".equals(isLockOrNot);
    }

    /**
     * 对订单锁信息取反
     *
     * @param isLockOrNot 0表示未锁住,1表示锁住
     * @return 取反后的锁状态,"0"或"1"
     */
    private String getReverseOrderLock(String isLockOrNot) {
        boolean orderLockFlag = getOrderLockFlag(isLockOrNot);
        return orderLockFlag ? "0" : "1";
    }

    /**
     * Stops the pending requests, then drops the activity and view.
     */
    public void onDestroy() {
        if (rxManage != null)
            rxManage.clear();
        // Nothing recreates these references, so the presenter cannot be reused after onDestroy.
        mContext = null;
        view = null;
    }


    /**
     * 自助缴费
     *
     * @param fieldTimeInfo 当前列表正在计时的item对象
     */
    public void reqSwithContribut(final ParkingOrderInfo fieldTimeInfo) {
        // Without a login the method returns silently, with no message to the user.
        if (!SettingPreferences.getInstance().isLogin()) {
            return;
        }
        if (pubModel == null) {
            pubModel = new PubModel();
            // rxManage is only checked when pubModel is first created; if reqLockCar has already
            // made one, that instance is kept.
            if (rxManage == null) {
                rxManage = new RxManage();
            }
        }
        Subscription subscribe = pubModel.getParkingState()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mContext) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resPark) {
                        // The order is looked up again in the fresh state instead of using the
                        // passed item; if no match is found, the result is null and leads to the
                        // completed-order message.
                        ParkingOrderInfo tempInfo = getCurrTimeInfo(resPark, fieldTimeInfo);
                        toContributePaye(tempInfo);
                    }

                    @Override
                    protected void onUserError(CommonException baseDataResult) {
                        // On this path the park data is refreshed as well as the message being
                        // shown; onUnifiedError below only shows the message.
                        AppFunctionUtil.refreshParkDataNow();
                        mContext.showMsg(baseDataResult.getMsg());
                    }

                    @Override
                    protected void onUnifiedError(CommonException baseDataResult) {
                        mContext.showMsg(baseDataResult.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 根据返回对象和当前Object查找是否有匹配的对象
     *
     * @param resParkState  返回请求请求数据对象
     * @param fieldTimeInfo 上次请求数据匹配对象
     * @return 订单号匹配的对象,没有则为null
     */
    private ParkingOrderInfo getCurrTimeInfo(ParkingOrderInfoModel resParkState, ParkingOrderInfo fieldTimeInfo) {
        // Returns the first entry whose orderid equals the passed one; fieldTimeInfo and its
        // orderid must be non-null, because equals is called on them.
        if (resParkState != null && resParkState.parkdata != null && !resParkState.parkdata.isEmpty()) {
            for (ParkingOrderInfo timeInfo : resParkState.parkdata) {
                if (fieldTimeInfo.orderid.equals(timeInfo.orderid)) {
                    return timeInfo;
                }
            }
        }
        return null;
    }

    /**
     * 进入自助缴费结果页面
     *
     * @param fieldTimeInfo 当前订单对象,为空时提示订单已完成
     */
    private void toContributePaye(ParkingOrderInfo fieldTimeInfo) {
        if (fieldTimeInfo != null && !TextUtils.isEmpty(fieldTimeInfo.orderid)) {
            Intent intent = new Intent();
            // The two flags are checked in this order, so the payment screen wins if both are set,
            // and no screen opens if neither is set.
            if (fieldTimeInfo.isToContributeDetail()) {//自助支付
                intent.setClass(mContext, AutonomyPayPostActivity.class);
                intent.putExtra("orderid", fieldTimeInfo.orderid);
                intent.putExtra("timeinfo", fieldTimeInfo);
                mContext.startActivity(intent);
            } else if (fieldTimeInfo.isToContributeCountDown()) {//免费成功跳转到倒计时界面
                intent.setClass(mContext, PayResultCountDownActivity.class);
                // The countdown is copied into the result only when the order has one.
                PayResultInfo resultEntity = new PayResultInfo(fieldTimeInfo.freepaymessage, true);
                if (fieldTimeInfo != null && fieldTimeInfo.countdown != null) {
                    resultEntity.setCountdown(fieldTimeInfo.countdown);
                }
                intent.putExtra("PayResultInfo", resultEntity);
                mContext.startActivity(intent);
            }
        } else {
            toContributeNoData("您的订单已完成");
        }
    }

    /**
     * Opens the same payment screen as self-service payment, but its bundle holds only the
     * "msgtips" message, with no order id or order object.
     */
    public void toContributeNoData(String msg) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgtips", msg);
        AppFunctionUtil.openActivityWithBundle(mContext, AutonomyPayPostActivity.class, bundle);
    }
}
