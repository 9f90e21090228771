/*
 * Submits an invoice application and drives the screen from the outcome. On success it logs an
 * analytics event, shows the server message in a dialog and, when the dialog listener fires,
 * returns RESULT_OK and closes the activity. Both failure callbacks keep the base handling and add
 * a failure event.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceInputModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

public class ElectronicInvoiceInputPresenter extends BasePresenter<ElectronicInvoiceInputContract.IViewSub, ElectronicInvoiceInputModel> {
    public ElectronicInvoiceInputPresenter(Activity mContext, ElectronicInvoiceInputContract.IViewSub mView, ElectronicInvoiceInputModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqApplyInvoice(ResInvoiceApply info) {
        Subscription subscribe = mModel.reqApplyInvoice(info).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase resBase) {
                UMAnalyzer.onEvent(mContext, "invoice_submitsucceed");
                // The title is empty and the text is the server's msg. The result is set and the
                // activity finished only inside the listener's callBack, not right after the
                // request succeeds.
                mView.showOnlyMsgDialog(resBase.msg, "", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                }, false);
            }

            @Override
            protected void onUserError(CommonException commonException) {
                // super runs first so the base error handling still happens, and the failure event
                // is logged in addition to it.
                super.onUserError(commonException);
                UMAnalyzer.onEvent(mContext, "invoice_submitfailed");
            }

            @Override
            protected void onUnifiedError(CommonException commonException) {
                // Logs the same failure event as onUserError, so both error routes are counted
                // under one event name.
                super.onUnifiedError(commonException);
                UMAnalyzer.onEvent(mContext, "invoice_submitfailed");
            }
        });
        rxManage.add(subscribe);
    }
}
