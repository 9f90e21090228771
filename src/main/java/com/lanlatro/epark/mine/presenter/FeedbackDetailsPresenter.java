/*
 * Loads a single feedback record by id and passes it to the view for display. Each call clears
 * rxManage before subscribing, so only the newest request's subscription is held there.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.interfaces.FeedbackDetailsContract;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class FeedbackDetailsPresenter extends BasePresenter<FeedbackDetailsContract.IViewSub, FeedbackDetailsModel> {

    public FeedbackDetailsPresenter(Activity mContext, FeedbackDetailsContract.IViewSub mView, FeedbackDetailsModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqFeedbackInfo(String id) {
        // Because of this clear, a repeated call, such as a reload with another id, does not leave
        // the earlier subscription in rxManage alongside the new one.
        rxManage.clear();
        Subscription subscribe = mModel.reqFeedbackInfo(id)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResFeedbackInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResFeedbackInfo resFeedbackInfo) {
                        mView.showFeedbackInfo(resFeedbackInfo);
                    }
                });
        rxManage.add(subscribe);
    }
}
