/*
 * Routes a scanned code to the right screen. An order id goes to the active-payment detail, and a
 * berth code goes to the fast-park screen. A charge code triggers a pile lookup whose result leads
 * to the charge application page. Each navigation method finishes the current activity after
 * starting the next one, so going back skips this screen.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.ScanContract;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;

import rx.Subscription;

/**
 * 描述：一码通Presenter
 */
public class BarCodePresenter extends BasePresenter<ScanContract.IViewSub, IModel> {
    public BarCodePresenter(Activity context, ScanContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    //跳转主动支付
    public void toScanDetail(String matchOrderId) {
        // A null or empty order id leaves the user on this screen with nothing happening.
        if (matchOrderId != null && !matchOrderId.isEmpty()) {
            ScanParkDetailActivity.to(mContext, matchOrderId, "扫码支付", 4);
            mContext.finish();
        }
    }

    //跳转无感支付
    public void toFastPark(String matchBerthCode) {
        // The berth code is upper-cased before use, so it must not be null. The fast-park screen
        // is opened with setEnable(false).
        FastParkActivity.build().setBerthCode(matchBerthCode.toUpperCase()).setEnable(false).to(mContext);
        mContext.finish();
    }

    //跳转到便携桩
    public void toApplyChargePage(ResChargePileInfo chargePileInfo) {
        FastChargePresenter.toApplyChargePage(mContext, chargePileInfo);
        mContext.finish();
    }

    /**
     * The unified error callback below is emptied on purpose so that unified errors show
     * nothing. onCompleted or onError notifies the view once the request finishes.
     */
    public void reqChargeInfo(String matchChargeCode) {
        Subscription subscribe = getPubModel().reqChargePileInfo(matchChargeCode, "1")
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResChargePileInfo>(mContext, mView) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // super runs first so the base subscriber finishes its own completion
                        // handling before the view is told.
                        mView.onReqCompleted();
                    }

                    @Override
                    protected void onUserSuccess(ResChargePileInfo model) {
                        // A success response without data counts as a failure and shows a fixed
                        // message instead of navigating.
                        if (model.data != null) mView.toApplyChargePage(model.data);
                        else mView.showMsg("获取信息异常");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Business errors use the long message display.
                        mView.showMsgLong(ex.getMsg());
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onReqCompleted();
                    }
                });
        rxManage.add(subscribe);
    }
}
