/*
 * Loads the member's card list from CardModel and hands the cards to the view. The request runs
 * through the shared RxUtils scheduler transform. Its subscription is added to the inherited
 * rxManage along with the presenter's other subscriptions.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.zhenjiangBase;
import com.lanlatro.epark.mine.interfaces.CardContract;
import com.lanlatro.epark.mine.model.CardModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CardPresenter extends BasePresenter<CardContract.IPresenter,CardModel>{


    public CardPresenter(Activity context, CardContract.IPresenter view, CardModel model) {
        super(context, view,model);
    }

    public void setData(){
        // On success only res.data.getCards() reaches the view, and res.data must be non-null or
        // this throws. Errors fall to BaseSubscriber's own handling, since onUserError is not
        // overridden here.
        Subscription subscription = mModel.reqPtrListData()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<zhenjiangBase<CardListEntity<CardEntity>>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(zhenjiangBase<CardListEntity<CardEntity>> res) {
                        mView.loadData(res.data.getCards());
                    }
                });
        rxManage.add(subscription);
    }

}
