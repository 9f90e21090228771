/*
 * Requests the car-life list from the model and passes either the whole response to the view's
 * setSuccData or the error's message to setFailData; unlike the detail presenter, it keeps
 * nothing.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeListContract;
import com.lanlatro.epark.parking.model.CarLifeListModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CarLifeListPresenter extends BasePresenter<CarLifeListContract.IViewSub, CarLifeListModel> {

    public CarLifeListPresenter(Activity context, CarLifeListContract.IViewSub view, CarLifeListModel carLifeListModel) {
        super(context, view, carLifeListModel);
    }

    public void reqCarLifeList() {
        // Each call starts a new request and adds one more subscription to rxManage; earlier
        // requests are not cancelled here.
        Subscription subscribe = mModel.reqCarLifeList()
                .compose(RxUtils.<ResCarLifeListInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarLifeListInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeListInfo data) {
                        // The response is passed on unchanged, so any unpacking of its contents
                        // happens in the view.
                        mView.setSuccData(data);

                    }

                    @Override
                    protected void onUserError(CommonException baseDataResult) {
                        mView.setFailData(baseDataResult.getMsg());

                    }
                });
        rxManage.add(subscribe);

    }
}
