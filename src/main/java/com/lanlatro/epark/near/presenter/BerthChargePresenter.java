/*
 * Fetches the charge details for one station id through the model and hands the data part of the
 * response to the sub view. The subscription is added to rxManage from the base presenter. Only
 * the success callback is overridden here, so any errors are handled by BaseSubscriber.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.near.interfaces.BerthChargeContract;
import com.lanlatro.epark.near.model.BerthChargeModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述： 地图泊位页子Presenter
 */

public class BerthChargePresenter extends BasePresenter<BerthChargeContract.IViewSub, BerthChargeModel> {


    public BerthChargePresenter(Activity context, BerthChargeContract.IViewSub iView, BerthChargeModel iModel) {
        super(context, iView, iModel);
    }


    /**
     * 请求收费详情
     *
     * @param staid
     */
    public void reqChargeDetails(String staid) {

        Subscription subscribe = mModel.reqChargeDetails(staid)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ChargeBerthModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ChargeBerthModel resBerthRecord) {
                        // Only the data inside the response reaches the view, not the wrapper
                        // model, so the view never sees the response's own fields.
                        mView.onReqCharge(resBerthRecord.getData());
                    }
                });
        rxManage.add(subscribe);
    }
}
