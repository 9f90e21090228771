/*
 * Asks the model to clear messages and tells the view through onMessageClear once the request
 * succeeds; the subscription is kept in rxManage.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.MessageContractZj;
import com.lanlatro.epark.mine.model.MessageModelZj;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class MessagePresenterZj extends BasePresenter<MessageContractZj.IViewSub, MessageModelZj> {

    public MessagePresenterZj(Activity mContext, MessageContractZj.IViewSub mView, MessageModelZj mModel) {
        super(mContext, mView, mModel);
    }

    public void reqClear() {
        Subscription subscribe = mModel.reqClear().compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase resBase) {
                // Only the success path calls onMessageClear, so after a failed request the view
                // is never told to clear anything.
                mView.onMessageClear();
            }
        });
        rxManage.add(subscribe);
    }
}
