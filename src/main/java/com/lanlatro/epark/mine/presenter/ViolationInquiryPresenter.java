/*
 * Fetches a photo record for the given xszbh through the public model and opens PhotoActivity with
 * path_type and the returned data. Unlike the other presenters, this request passes no view to the
 * scheduler helper or to the subscriber.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ViolationInquiryContract;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;

import rx.Subscription;

public class ViolationInquiryPresenter extends BasePresenter<ViolationInquiryContract.IViewSub,BaseModel> {
    public ViolationInquiryPresenter(Activity mContext, ViolationInquiryContract.IViewSub mView, BaseModel mModel) {
        super(mContext, mView, mModel);
    }


    public void getUploadPic(String path_type, String xszbh) {
        // Clearing first keeps repeated calls from piling up subscriptions in rxManage before the
        // new one is added.
        rxManage.clear();
        Subscription subscribe = getPubModel().getUploadPic(xszbh)
                .compose(RxUtils.getScheduler(false , null))
                .subscribe(new BaseSubscriber<PhotoInfo>(mContext,null) {
                    @Override
                    protected void onUserSuccess(PhotoInfo response) {
                        // path_type plays no part in the request; it is only forwarded to
                        // PhotoActivity.to together with the response data.
                        PhotoActivity.to(mContext,path_type,response.getData());
                    }
                });
        rxManage.add(subscribe);
    }
}
