/*
 * Sends a car plate binding request through the model and reports the outcome to the screen that
 * started this one. On success the hosting activity is closed with RESULT_OK. On failure the
 * server's message is shown in the view and the screen stays open. The subscription is added to
 * rxManage, which is inherited from BasePresenter.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.VeriCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class VeriCarPlatePresenter extends BasePresenter<VeriCarPlateContract.IViewSub, BindCarPlateModel> {
    public VeriCarPlatePresenter(Activity context, VeriCarPlateContract.IViewSub viewSub, BindCarPlateModel pubModel) {
        super(context, viewSub, pubModel);
    }

    /**
     * The five arguments reach the model unchanged. The result is handled on the callbacks below
     * rather than returned to the caller.
     */
    public void reqBindCar(String carNum, boolean isNewEnergy, boolean isTradeCenter, String carid, String engineid) {
        Subscription subscription = getPubModel().reqBindCar(carNum, isNewEnergy, isTradeCenter, carid, engineid).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

            @Override
            protected void onUserSuccess(ResBase resData) {
                // RESULT_OK must be set before finish so the launching activity receives it in
                // onActivityResult.
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
            }

            @Override
            protected void onUserError(CommonException ex) {
                mView.showMsg(ex.getMsg());
            }
        });
        // Registering with rxManage keeps this request alongside the presenter's other
        // subscriptions held by the base class.
        rxManage.add(subscription);
    }
}
