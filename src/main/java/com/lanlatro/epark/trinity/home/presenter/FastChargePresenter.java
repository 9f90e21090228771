/*
 * Looks up a charge pile by its serial code, caches the result, and opens the charge detail screen
 * for it. reqChargePileInfo stores the pile data on success and tells the view through
 * onNumCallBack(true). The view can then read the data with getResChargePileInfo and pass it to
 * toApplyChargePage.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.ui.activity.ChargeDetailActivity;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class FastChargePresenter extends BasePresenter<FastChargeContract.IViewSub, IModel> {

    /**
     * Null until a request returns data; each later successful request replaces it.
     */
    private ResChargePileInfo resChargePileInfo;

    public ResChargePileInfo getResChargePileInfo() {
        return resChargePileInfo;
    }

    public FastChargePresenter(Activity context, FastChargeContract.IViewSub view, IModel model) {
        super(context, view, model);
    }


    /**
     * 请求充电桩信息
     *
     * @param chargeCode 序列号
     */
    public void reqChargePileInfo(String chargeCode) {
        // The second argument is a fixed "2" passed to the shared model.
        Subscription subscribe = getPubModel().reqChargePileInfo(chargeCode, "2")
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResChargePileInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResChargePileInfo model) {
                        // A reply with no data is reported as an error, and the cached value is
                        // left as it was.
                        if (model.data != null) {//获取成功
                            resChargePileInfo = model.data;//缓存快充信息
                            ((FastChargeContract.IViewSub) mView).onNumCallBack(true);
                        } else {//无法获取到数据
                            ((FastChargeContract.IViewSub) mView).showMsg("获取信息异常");
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        ((FastChargeContract.IViewSub) mView).showMsg(ex.getMsg());

                    }

                    // The empty body replaces the base subscriber's unified error handling for
                    // this request, leaving onUserError to report errors.
                    @Override
                    protected void onUnifiedError(CommonException ex) {
                    }
                });

        rxManage.add(subscribe);
    }

    /**
     * 跳转充电详情页面
     */
    public static void toApplyChargePage(Activity context, ResChargePileInfo model) {
        // A null model is ignored, so callers may pass getResChargePileInfo() before any load has
        // succeeded.
        if (model == null) return;//桩信息为空,不跳转
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        // Request code 3 is what the calling activity receives in onActivityResult when the detail
        // screen returns.
        AppFunctionUtil.openActivityWithBundleForResult(context, ChargeDetailActivity.class, bundle, 3);

    }
}
