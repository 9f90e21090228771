/*
 * Requests the life list data around a map point through the shared public model. It reports the
 * result to the sub view on success and a failure call otherwise. Both error callbacks lead to the
 * same failure call, so the view cannot tell a user error from a unified one. The subscription
 * joins rxManage like in the other presenters.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.near.interfaces.MapLifeContract;
import com.lanlatro.epark.near.model.MapLifeModel;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.PtrParamInfo;

import rx.Subscription;

/**
 * 地图停车列表更新操作  逻辑控制。
 * 接口调用，封装。
 *
 */

public class MapLifePresenter extends BasePresenter<MapLifeContract.IViewSub, MapLifeModel> {

    public MapLifePresenter(Activity context, MapLifeContract.IViewSub iView, MapLifeModel iModel) {
        super(context, iView, iModel);
    }

    /**
     * The request parameters are built from the target point alone, and empty strings go in as the
     * other two arguments of reqLifeListData.
     */
    public void reqParkPosList(LatLng target, int distance) {
        PtrParamInfo info = new PtrParamInfo();
        // String concatenation turns the double into text; for example, 30.5 becomes "30.5".
        info.latitude = "" + target.latitude;
        info.longitude = "" + target.longitude;
        Subscription subscribe = getPubModel()
                .reqLifeListData(info, "", "")
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<ResCarLifeDetailtInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeDetailtInfo res) {
                        mView.handlerParkSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.handlerParkFail();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.handlerParkFail();
                    }

                });

        rxManage.add(subscribe);
    }
}
