/*
 * Loads the car-services page and records clicks on its entries. reqCarLifeShowList clears
 * rxManage, then fetches one response: the banner list and the services list go to the view, and
 * the services list also decides whether the page counts as empty. reqUpdateClickRate sends a
 * business id quietly and ignores the reply.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.NoDataSubscriber;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.home.interfaces.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;

import java.util.List;

import rx.Subscription;

/**
 * 车服务页面主业务.
 */
public class CarServicesPresenter extends BasePresenter<CarServicesContract.IViewSub,CarServicesModel> {

    public CarServicesPresenter(Activity context, CarServicesContract.IViewSub view, CarServicesModel model) {
        super(context, view, model);
    }

    public void reqCarLifeShowList() {
        // Cleared before subscribing, so afterwards rxManage tracks only this load.
        rxManage.clear();
        Subscription subscribe = mModel.reqCarLifeShowList().compose(RxUtils.<ResCarServicesData>getScheduler(true, mView))
                .subscribe(new NoDataSubscriber<ResCarServicesData>(mContext, mView) {
                    // Set only in onUserSucceed; until then it is null, so isNoData reports no
                    // data.
                    private List<ResCarServicesInfo> list;

                    @Override
                    protected boolean isNoData() {
                        return list == null || list.isEmpty();
                    }

                    @Override
                    protected void onUserSucceed(ResCarServicesData bean) {
                        mView.showBannerList(bean.getAdverlist());
                        list = bean.getCarlifelist();
                        mView.showServicesList(list);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 更新车服务的点击率.
     */
    public void reqUpdateClickRate(String bussnessId) {
        // Null or empty ids are skipped, and no request is sent.
        if (!TextUtils.isEmpty(bussnessId)){
            // false keeps the loading indicator off, and the empty onUserSuccess means the reply
            // changes nothing on screen.
            Subscription subscription =mModel.reqUpdateClickRate(bussnessId)
                    .compose(RxUtils.getScheduler(false, mView))
                    .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResBase base) {
                        }
                    });
            rxManage.add(subscription);
        }
    }
}
