/*
 * Fills the city picker from cache first, then refreshes it from the server. getCityList reads the
 * cached city list entity from ACache. When the entity is present, the view shows it at once and
 * the refresh runs without a progress indicator; otherwise the request shows progress. A fresh
 * non-empty list replaces the adapter data and is handed to CitySelectHelper's default instance.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.interfaces.SelectCityContract;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class SelectCityPresenter extends BasePresenter<SelectCityContract.View,CityListModel> {
    private ACache aCache;
    public SelectCityEntity currentCity;
    public SelectCityPresenter(Activity mContext, SelectCityContract.View mView, CityListModel mModel) {
        super(mContext, mView, mModel);
        // Opens the ACache for this activity's context; getCityList reads the cached list from it.
        aCache = ACache.get(mContext);
    }

    public void getCityList() {
        Object cityEntity = AppFunctionUtil.getAsObject(aCache,CitySelectHelper.CTIY_LIST_ENTITY);
        if (null != cityEntity){
            SelectCityEntity entity = (SelectCityEntity)cityEntity;
            mView.setCurrentAdapter(entity.data);
            rxGEtCityList(false);
        }else{
            rxGEtCityList(true);
        }
    }

    public void rxGEtCityList(boolean progresState) {
        BaseSubscriberEx<SelectCityEntity> baseSubscriberEx = new BaseSubscriberEx<SelectCityEntity>(mContext, mView) {

            @Override
            protected void onUserSuccess(SelectCityEntity res) {
                // A null or empty list from the server is ignored, so any cached list already on
                // screen stays. Errors fall to BaseSubscriberEx's default handling, since only
                // onUserSuccess is overridden.
                if (null != res.data && !res.data.isEmpty()){
                    mView.setCurrentAdapter(res.data);
                    CitySelectHelper.getDefault().setCityList(res);
                }
            }
        };
        Subscription subscription = mModel.reqCityList().compose(RxUtils.<SelectCityEntity>getScheduler(progresState,mView)).subscribe(baseSubscriberEx);
        rxManage.add(subscription);
    }
}
