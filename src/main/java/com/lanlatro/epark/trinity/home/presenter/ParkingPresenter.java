/*
 * Fetches the member's current roadside parking orders, records whether any exist, and passes the
 * list to the view. When parking and the clock flag from ConfigInfo is on, and at least one order
 * is prepaid, the whole order list is handed to UpdateService with TIME_UPDATE. Each request first
 * clears the subscriptions kept in rxManage and then adds its own, so a new request replaces the
 * previous one. isParking reflects the last successful response and can be read through
 * isParking().
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.interfaces.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;

public class ParkingPresenter extends BasePresenter<ParkingContract.IViewSub, ParkingModel> {
    /**
     * False until a request succeeds; error callbacks leave it at its previous value.
     */
    private boolean isParking;

    public ParkingPresenter(Activity context, ParkingContract.IViewSub iView, ParkingModel model) {
        super(context, iView, model);
    }

    public boolean isParking() {
        return isParking;
    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    public void reqParking() {
        reqParking(false);
    }

    /**
     * 停车中
     */
    public void reqParking(boolean isShowLoading) {
        // Drops the subscriptions kept from earlier calls before starting this one; the new
        // subscription is added back at the end so the next call can clear it in turn.
        rxManage.clear();
        // onBackpressureLatest keeps only the newest emission when the subscriber falls behind.
        Subscription s = getPubModel().getMebRoadParkingOrder().onBackpressureLatest().compose(RxUtils.getScheduler(isShowLoading, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel model) {
                        List<ParkingOrderInfo> dataList = model.parkdata;
                        // A null or empty list both count as not parking, e.g. one order gives
                        // true and zero orders give false.
                        isParking = dataList != null && !dataList.isEmpty();
                        // The prepaid scan runs only when there are orders and the clock flag is
                        // set; the loop stops at the first prepaid order.
                        if (isParking && ConfigInfo.getBoolClock(mContext)) {
                            boolean isHasPre = false;
                            for (ParkingOrderInfo orderInfo : dataList) {
                                if (orderInfo.isPrePaid()) {
                                    isHasPre = true;
                                    break;
                                }
                            }
                            if (isHasPre){
                                Intent intent = new Intent(mContext, UpdateService.class);
                                intent.putExtra("service", UpdateService.TIME_UPDATE);
                                // The cast requires the list's runtime class to implement
                                // Serializable, otherwise it throws ClassCastException.
                                intent.putExtra("timeInfos", (Serializable) dataList);
                                mContext.startService(intent);
                            }
                        }
                        // The view is told on every success, including the empty case where
                        // dataList may be null and isParking is false.
                        mView.onParking(dataList, isParking);
                    }

                    @Override
                    protected void onUserError(CommonException errorBean) {
                        mView.showMsg(errorBean.getMsg());
                    }

                    // Left empty, so errors routed here produce no message from this presenter.
                    @Override
                    protected void onUnifiedError(CommonException errorBean) {

                    }
                });
        rxManage.add(s);
    }
}
