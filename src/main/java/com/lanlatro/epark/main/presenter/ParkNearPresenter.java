/*
 * Requests parking places near a map point within a scope, then passes the result or a failure to
 * the view. Each request clears rxManage before adding its own subscription, so only the latest
 * request's subscription is held. Both kinds of error end in handlerParkFail.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import rx.Subscription;

public class ParkNearPresenter extends BasePresenter<ParkNearContract.IViewSub, NearModel> {

    public ParkNearPresenter(Activity context, ParkNearContract.IViewSub view, NearModel model) {
        super(context, view, model);
    }

    /**
     * Defaults to no loading indicator.
     */
    public void reqParkPosList(LatLng target, int scope){
        reqParkPosList(false, target, scope);
    }

    public void reqParkPosList(boolean loading, LatLng target, int scope){
        rxManage.clear();
        Subscription subscribe = mModel.reqParkPosList(target, scope)
                .compose(RxUtils.<NearInfoData>getScheduler(loading, loading ? mView : null))
                .subscribe(new BaseSubscriberEx<NearInfoData>(mContext, mView){
                    @Override
                    protected void onUserSuccess(NearInfoData t) {
                        mView.handlerParkSucc(t);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.handlerParkFail();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.handlerParkFail();
                    }
                });
        rxManage.add(subscribe);
    }
}
