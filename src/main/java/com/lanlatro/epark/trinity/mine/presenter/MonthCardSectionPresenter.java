package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardSectionModel;

import rx.Subscription;

/**
 * Backs section selection in two steps that the screen can call separately. getBindCarList loads
 * the bound plates, and getAvaliableStation loads the sections and card types for one plate. Each
 * subscribes to the model's Observable and forwards a successful result to the matching view
 * callback.
 */
public class MonthCardSectionPresenter extends BasePresenter<MonthCardSectionContract.IViewSub, MonthCardSectionModel> {
    public MonthCardSectionPresenter(Activity context, MonthCardSectionContract.IViewSub view, MonthCardSectionModel model) {
        super(context, view, model);
    }

    /**
     * 获取绑定的车牌列表
     */
    public void getBindCarList() {
        // This method shares rxManage with getAvaliableStation, and each call clears it before
        // adding its own subscription, so the two requests are never tracked together.
        rxManage.clear();
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel res) {
                        // Only the list from getData reaches the view; the rest of BindCarModel is
                        // dropped here.
                        mView.onBindPlateData(res.getData());
                    }
                });
        rxManage.add(subscribe);
    }

    public void getAvaliableStation(String carnumber) {
        // carnumber is passed through unchanged, and the returned model carries both typelist and
        // the grouped section data on to onSectionData.
        rxManage.clear();
        Subscription subscribe = mModel.getAvaliableStation(carnumber)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCardSectionModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCardSectionModel res) {
                        mView.onSectionData(res);
                    }
                });
        rxManage.add(subscribe);
    }
}
