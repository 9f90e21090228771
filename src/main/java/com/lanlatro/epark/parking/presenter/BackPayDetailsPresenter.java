/*
 * Fetches the arrears-payment detail for one id through its model, then shows or hides the detail
 * views depending on the outcome.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.BackPayDetailsContract;
import com.lanlatro.epark.parking.model.BackPayDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BackPayDetailsPresenter extends BasePresenter<BackPayDetailsContract.IViewSub,BackPayDetailsModel> {
    public BackPayDetailsPresenter(Activity context, BackPayDetailsContract.IViewSub view, BackPayDetailsModel model) {
        super(context, view, model);
    }

    /**
     * 获取补欠费信息
     */
    public void reqBackDetails(String arrearsId) {
        // The true scheduler argument asks for the loading indicator, and the subscription is
        // tracked in rxManage with the presenter's others.
        Subscription reqBackDetails = mModel.reqBackDetails(arrearsId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBackDetail>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBackDetail resBackDetail) {
                        // Data is set before the views are made visible, so they appear already
                        // filled.
                        mView.setData(resBackDetail);
                        mView.showViews(true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A business error only hides the views; no message is shown from here.
                        mView.showViews(false);
                    }
                });
        rxManage.add(reqBackDetails);
    }
}
