/*
 * Fetches one card by monthcardid, either as card info or as pay info, and both requests end in
 * the same onCardInfo view callback. Each call clears rxManage before it subscribes through
 * RxUtils.getScheduler(true, mView) and adds the new Subscription afterward, so a second call
 * replaces what the first one registered.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.CardDetailsContract;
import com.lanlatro.epark.card.model.CardDetailsModel;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CardDetailsPresenter extends BasePresenter<CardDetailsContract.IViewSub, CardDetailsModel> {
    public CardDetailsPresenter(Activity context, CardDetailsContract.IViewSub view, CardDetailsModel model) {
        super(context, view, model);
    }

    public void getMonthCardInfo(String monthcardid){
        rxManage.clear();
        Subscription subscribe = mModel.getMonthCardInfo(monthcardid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CardInfo res) {
                        mView.onCardInfo(res);
                    }

                });
        rxManage.add(subscribe);
    }

    /**
     * Takes the same id and yields a CardInfo, as getMonthCardInfo does; only the model request
     * differs, so the view cannot tell from the callback which of the two was asked.
     */
    public void getMonthCardPayInfo(String monthcardid){
        rxManage.clear();
        Subscription subscribe = mModel.getMonthCardPayInfo(monthcardid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CardInfo res) {
                        mView.onCardInfo(res);
                    }

                });
        rxManage.add(subscribe);
    }


}
