/*
 * Fetches the detail record for one provider type through the model, caches the response, and
 * passes it or the error message to the view. The three getters then read the phone number and
 * coordinates from the first data entry of that cached response, and return defaults until a
 * successful response has arrived.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeDetailContract;
import com.lanlatro.epark.parking.model.CarLifeDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CarLifeDetailPresenter extends BasePresenter<CarLifeDetailContract.IViewSub, CarLifeDetailModel> {

    /**
     * Last successful response; null until reqCarDetail succeeds or the setter is called.
     */
    private ResCarLifeDetailtInfo resCarLifeDetailtInfo;

    public ResCarLifeDetailtInfo getResCarLifeDetailtInfo() {
        return resCarLifeDetailtInfo;
    }

    public void setResCarLifeDetailtInfo(ResCarLifeDetailtInfo resCarLifeDetailtInfo) {
        this.resCarLifeDetailtInfo = resCarLifeDetailtInfo;
    }

    public CarLifeDetailPresenter(Activity context, CarLifeDetailContract.IViewSub view, CarLifeDetailModel carLifeDetailModel) {
        super(context, view, carLifeDetailModel);
    }

    public void reqCarDetail(String providertype) {
        Subscription subscribe = mModel.reqCarDetail(providertype)
                .compose(RxUtils.<ResCarLifeDetailtInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarLifeDetailtInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeDetailtInfo data) {
                        // Cached before the view is told, so a view that calls getTelNum or the
                        // coordinate getters from inside setSuccData already sees the new data.
                        setResCarLifeDetailtInfo(data);
                        mView.setSuccData(data);
                    }

                    @Override
                    protected void onUserError(CommonException baseDataResult) {
                        mView.setFailData(baseDataResult.getMsg());

                    }
                });
        rxManage.add(subscribe);
    }

    public String getTelNum() {
        // Returns an empty string when there is no response or its data list is null or empty;
        // only the first entry is ever read.
        return resCarLifeDetailtInfo != null && resCarLifeDetailtInfo.data != null && !resCarLifeDetailtInfo.data.isEmpty() ? resCarLifeDetailtInfo.data.get(0).tel : "";
    }

    public String getLatitude() {
        // Same fallback rule as getTelNum, except that the default is the string "0".
        return resCarLifeDetailtInfo != null && resCarLifeDetailtInfo.data != null && !resCarLifeDetailtInfo.data.isEmpty() ? resCarLifeDetailtInfo.data.get(0).latitude : "0";
    }

    public String getLongitude() {
        return resCarLifeDetailtInfo != null && resCarLifeDetailtInfo.data != null && !resCarLifeDetailtInfo.data.isEmpty() ? resCarLifeDetailtInfo.data.get(0).longitude : "0";
    }

}
