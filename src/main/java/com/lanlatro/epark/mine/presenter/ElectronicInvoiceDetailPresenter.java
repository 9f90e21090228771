/*
 * Loads one invoice's detail by id and hands the whole response entity to the view's setSuccData.
 * The model method it calls is reqApplyInvoice, and the subscription is kept in rxManage like the
 * other requests.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class ElectronicInvoiceDetailPresenter extends BasePresenter<ElectronicInvoiceDetailContract.IViewSub, ElectronicInvoiceDetailModel> {
    public ElectronicInvoiceDetailPresenter(Activity mContext, ElectronicInvoiceDetailContract.IViewSub mView, ElectronicInvoiceDetailModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * The id goes to the model unchanged; nothing here checks it for null or empty before the
     * request.
     */
    public void reqMebInvoiceDetail(String id) {
        Subscription subscribe = mModel.reqApplyInvoice(id).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResInvoiceDetailEntity>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResInvoiceDetailEntity resInvoiceDetailEntity) {
                mView.setSuccData( resInvoiceDetailEntity);
            }
        });
        rxManage.add(subscribe);
    }
}
