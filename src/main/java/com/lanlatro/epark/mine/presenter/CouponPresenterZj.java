/*
 * Fetches a parameter text from the model and shows it in a message-only dialog with a fixed
 * title. When the host is a BasisActivity, it then left-aligns that dialog's content. The request
 * goes through the shared scheduler helper, and its subscription is kept in rxManage.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.view.Gravity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.CouponContractZj;
import com.lanlatro.epark.mine.model.CouponModelZj;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResParameterInfo;

import rx.Subscription;

public class CouponPresenterZj extends BasePresenter<CouponContractZj.IViewSub, CouponModelZj> {


    public CouponPresenterZj(Activity mContext, CouponContractZj.IViewSub mView, CouponModelZj mModel) {
        super(mContext, mView, mModel);
    }


    public void reqCouponInstructions() {
        Subscription subscribe = mModel.reqCouponInstructions().compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResParameterInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResParameterInfo resParameterInfo) {
                        String resParameter = resParameterInfo.getParavalue();
                        // A null value becomes an empty string so the dialog never receives null;
                        // an already empty value stays as it is.
                        if (resParameter == null || resParameter.isEmpty())
                            resParameter = "";
                        mView.showOnlyMsgDialog(resParameter, "优惠券使用说明", null, false);

                        // This runs after showOnlyMsgDialog, so it reaches the prompt dialog
                        // through mPubDialogHelper once that dialog has been shown; other Activity
                        // types keep the default alignment.
                        if (mContext instanceof BasisActivity){
                            ((BasisActivity) mContext).mPubDialogHelper.getPromptDialog().setContentGravity(Gravity.LEFT);
                        }

                    }
                });
        rxManage.add(subscribe);
    }
}
