/*
 * Runs the two requests of the logoff entry screen and forwards each LogoffInfo reply to the view,
 * leaving errors to BaseSubscriber. Both subscriptions are added to rxManage.
 */
package com.lanlatro.epark.logoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffContract;
import com.lanlatro.epark.logoff.model.LogoffModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class LogoffPresenter extends BasePresenter<LogoffContract.IViewSub, LogoffModel> {

    public LogoffPresenter(Activity context, LogoffContract.IViewSub rootView, LogoffModel model) {
        super(context, rootView, model);
    }

    /**
     * Fetches only the conditions text; the rest of the reply is dropped.
     */
    public void reqLogoffParamInfo() {
        Subscription subscription = mModel.reqLogoffParamInfo()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo info) {
                        mView.onLogoffConditions(info.logofftips);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Despite sharing the name of the no-argument fetch, this overload checks whether the account
     * for tel may be logged off. tel is passed back so the view can forward it to the next screen.
     */
    public void reqLogoffParamInfo(String tel) {
        Subscription subscription = mModel.reqCheckLogoffCondition(tel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo info) {
                        mView.onLogoff(info, tel);
                    }
                });
        rxManage.add(subscription);
    }

}
