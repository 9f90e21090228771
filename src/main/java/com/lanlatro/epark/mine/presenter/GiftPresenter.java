/*
 * Sends a gift request built from an id and a phone number through BaseSubscriberEx. The success
 * callback takes no further action, and the view is typed as GiftContract.IPresenter.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.GiftContract;
import com.lanlatro.epark.mine.model.GiftModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import rx.Subscription;

public class GiftPresenter extends BasePresenter<GiftContract.IPresenter,GiftModel> {

    public GiftPresenter(Activity mContext, GiftContract.IPresenter mView, GiftModel mModel) {
        super(mContext, mView, mModel);
    }

    public  void setGift(String id,String phone){
        // The model takes phone first and id second, which is the reverse of this method's
        // parameter order.
        Subscription subscription=mModel.GiftData(phone,id).compose(RxUtils.getScheduler(true,mView)).subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase giftInfo) {
            }
        });
        rxManage.add(subscription);
    }
}
