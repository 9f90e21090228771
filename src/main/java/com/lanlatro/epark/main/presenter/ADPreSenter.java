/*
 * Loads an interstitial ad of a given type and reports when it is shown or clicked, all through
 * the model's Rx streams. getInsertScreenData fetches the ad and passes it to the view's
 * showInsertScreen. The view later calls the show and click listeners, which post a hit record for
 * the ad's id. Every subscription is added to rxManage, the presenter's shared subscription
 * holder.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.main.interfaces.ADContractSub;
import com.lanlatro.epark.main.model.ADModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class ADPreSenter extends BasePresenter<ADContractSub.ADContractSubView, ADModel> implements ADContractSub.ADPresenterSub {

    public ADPreSenter(Activity context, ADContractSub.ADContractSubView view, ADModel model) {
        super(context, view, model);

    }

    @Override
    public void getInsertScreenData(String type) {
        getUsingAdvertisement(type);
    }

    @Override
    public void onShowInsertScreenLisener(ADInfo data) {
        // The tag "2" marks a display and "1" marks a click; the tag is the only difference
        // between the two paths.
        updateStatisticsHits(data.getId(),"2");
    }

    @Override
    public void onClickInsertScreenLisener(ADInfo data) {
        updateStatisticsHits(data.getId(),"1");
    }


    /**
     * Success does nothing, and errors get only BaseSubscriber's default handling, so a failed
     * count is neither retried nor reported by this class.
     */
    private void updateStatisticsHits(String adid,String ishints) {
        Subscription subscriber = mModel.updateStatisticsHits(adid,ishints).compose(RxUtils.<ResBase>getScheduler(false,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase){

                    }



                });
        rxManage.add(subscriber);

    }

    /**
     * On failure the base error handling runs first, then onAdvertiseError tells the view that no
     * ad will come.
     */
    private void getUsingAdvertisement(String type) {
        Subscription subscription =  mModel.getUsingAdvertisement(type).compose(RxUtils.<ADInfo>getScheduler(false,mView))
                .subscribe(new BaseSubscriber<ADInfo>(mContext,mView) {
                   @Override
                    protected void onUserSuccess(ADInfo data) {

                       mView.showInsertScreen(data);

                   }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onAdvertiseError();
                    }
                });
        rxManage.add(subscription);

    }
}
