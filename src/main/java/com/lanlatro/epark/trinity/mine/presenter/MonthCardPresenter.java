package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardModel;

import java.util.List;

import rx.Subscription;

/**
 * Loads the month card list for the list screen. It asks MonthCardModel for the list, applies the
 * shared scheduler transform, and hands the data field of a successful reply to the view. Each
 * call replaces the entry held in rxManage with its own subscription.
 */
public class MonthCardPresenter extends BasePresenter<MonthCardContract.IViewSub, MonthCardModel> {
    public MonthCardPresenter(Activity context, MonthCardContract.IViewSub view, MonthCardModel model) {
        super(context, view, model);
    }

    public void getMonthCardList() {
        // The clear must come before the add; swapping them would clear the subscription just
        // registered.
        rxManage.clear();
        Subscription subscribe = mModel.getMonthCardList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResMonthCardList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResMonthCardList res) {
                        // data is forwarded as it stands; if the reply has no data field, Gson
                        // leaves it null and the view receives null.
                        List<ResMonthCardInfo> data = res.data;
                        mView.onMonthCardList(data);
                    }
                });
        rxManage.add(subscribe);

    }
}
