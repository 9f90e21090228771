/*
 * Loads the data for the first logoff screen. One request fetches the conditions text shown before
 * the user applies; the other checks whether the account at a given phone may be logged off. Both
 * forward their LogoffInfo result to the view and add the subscription to the base presenter's
 * rxManage.
 */
package com.lanlatro.epark.loginoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffContract;
import com.lanlatro.epark.loginoff.model.LogoffModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class LogoffPresenter extends BasePresenter<LogoffContract.IViewSub, LogoffModel> {

    public LogoffPresenter(Activity context, LogoffContract.IViewSub view, LogoffModel model) {
        super(context, view, model);

    }

    public void reqLogoffParamInfo() {
        Subscription rxSubscription = mModel.reqLogoffParamInfo()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(LogoffInfo base) {
                        // logofftips goes out as the first argument and cancelcopywriting as the
                        // second, with the whole object last so the view can read further flags.
                        mView.onLogoffConditions(base.logofftips, base.cancelcopywriting, base);
                    }

                });
        rxManage.add(rxSubscription);

    }


    public void reqLogoffParamInfo(String tel) {
        Subscription rxSubscription = mModel.reqCheckLogoffCondition(tel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(LogoffInfo base) {
                        // The phone is passed back unchanged so the view can hand it on to the
                        // next screen.
                        mView.onLogoff(base, tel);
                    }

                });
        rxManage.add(rxSubscription);

    }
}
