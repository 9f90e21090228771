/*
 * Polls the member's current charging order and ends a charge, passing the outcomes to the view.
 * reqParking replaces any earlier order query with a new one and reports each order with a
 * charging flag. reqEndCharging tells the view when it starts, then reports a success, a
 * still-ending state or a failure. A flag shared by its callbacks stops a failure from being
 * reported after an outcome was already given.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;

import rx.Subscription;

public class ChargingPresenter extends BasePresenter<ChargingContract.IViewSub, ChargingModel> {
    /**
     * Handle of the latest order query; it is also added to rxManage, and reqParking unsubscribes
     * it before starting another.
     */
    private Subscription parkingSubscription;
    public ChargingPresenter(Activity context, ChargingContract.IViewSub view, ChargingModel model) {
        super(context, view, model);
    }

    public void reqParking() {
        // Unsubscribing the earlier poll first keeps only one order query live at a time.
        if (parkingSubscription != null) {
            parkingSubscription.unsubscribe();
        }
        // onBackpressureLatest keeps only the newest order when the subscriber falls behind, and
        // false means no loading indicator for this background query.
        Subscription subscribe = parkingSubscription = getPubModel().getMebChargingOrder()
                .onBackpressureLatest()
                .compose(RxUtils.<ChargingOrderInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ChargingOrderInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ChargingOrderInfo bean) {
                        // The second argument is the negation of isNotCharging, so it is true
                        // while a charge is in progress.
                        mView.onCharging(bean, !bean.isNotCharging());
                    }

                    // Left empty, so unified errors from the poll produce no view callback, unlike
                    // user errors below.
                    @Override
                    protected void onUnifiedError(CommonException e) {

                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqEndCharging(String orderId, boolean isShowLoading) {
        Subscription subscribe = getPubModel().endCharging(orderId).compose(RxUtils.getScheduler(isShowLoading, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    // Set by whichever callback reports first; later callbacks check it, so no
                    // failure follows a reported result. For example, onCompleted after a success
                    // stays silent.
                    boolean target;

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Tells the view after the base start logic runs.
                        mView.onChargeEndStart();
                    }

                    @Override
                    protected void onUserSuccess(ResBase data) {
                        target = true;
                        // Status 1 or 4 counts as ended; any other status means the charge is
                        // still ending, and the server message goes to onChargeEnding.
                        if (data.status == 1 || data.status == 4){// 结束成功
                            mView.onChargeEndSucceed(data.msg);
                        }else{
                            mView.onChargeEnding(data.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        if (!target) {
                            target = true;
                            String errMsg = e.getMsg();
                            // A null or empty server message is replaced by a generic retry text.
                            mView.onChargeEndFailure(errMsg == null || errMsg.isEmpty() ? "结束充电异常，请重新尝试" : errMsg);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        if (!target) {
                            target = true;
                            String errMsg = e.getMsg();
                            mView.onChargeEndFailure(errMsg == null || errMsg.isEmpty() ? "结束充电异常，请重新尝试" : errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before target is checked, so a failure already
                        // reported by then is not repeated here.
                        super.onError(e);
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // A stream that completes with no success and no error has reported
                        // nothing yet, so it is treated as a failure.
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }
                });
        rxManage.add(subscribe);
    }
}
