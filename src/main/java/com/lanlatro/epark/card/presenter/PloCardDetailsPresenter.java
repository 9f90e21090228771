/*
 * Loads one PloCardInfo by cardid and passes it to the view's onCardInfo. As in the other
 * presenters, it clears rxManage first and adds the new Subscription after it subscribes.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.PloCardDetailsContract;
import com.lanlatro.epark.card.model.PloCardDetailsModel;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class PloCardDetailsPresenter extends BasePresenter<PloCardDetailsContract.IViewSub, PloCardDetailsModel> {
    public PloCardDetailsPresenter(Activity context, PloCardDetailsContract.IViewSub view, PloCardDetailsModel model) {
        super(context, view, model);
    }

    /**
     * ishandle goes straight to the model, and the view gets the same onCardInfo callback whether
     * it is true or false.
     */
    public void getCardInfo(String cardid, boolean ishandle){
        rxManage.clear();
        Subscription subscribe = mModel.getCardInfo(cardid, ishandle)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<PloCardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(PloCardInfo res) {
                        mView.onCardInfo(res);
                    }

                });
        rxManage.add(subscribe);
    }


}
