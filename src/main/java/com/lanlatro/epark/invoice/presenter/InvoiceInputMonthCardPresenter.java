/*
 * Connects the invoice form screen to InvoiceInputMonthCardModel. The view is given the chance to
 * show the server's message once the apply request succeeds. When the user dismisses that message,
 * the hosting activity returns RESULT_OK and closes, so the screen that started it can react to a
 * submitted invoice.
 */
package com.lanlatro.epark.invoice.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.invoice.model.InvoiceInputMonthCardModel;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

import rx.Subscription;

public class InvoiceInputMonthCardPresenter extends BasePresenter<ElectronicInvoiceInputContract.IViewSub, InvoiceInputMonthCardModel> {
    public InvoiceInputMonthCardPresenter(Activity context, ElectronicInvoiceInputContract.IViewSub view, InvoiceInputMonthCardModel model) {
        super(context, view, model);
    }

    public void reqApplyInvoice(ResInvoiceApply resInvoiceApply, String roadcardorderids, String parkcardorderids) {
        // The subscription is composed with RxUtils.getScheduler(true, mView) and consumed by a
        // BaseSubscriber bound to the same context and view.
        Subscription subscribe = mModel.reqApplyInvoice(resInvoiceApply, roadcardorderids, parkcardorderids)
                .compose(RxUtils.<ResBase>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.showOnlyMsgDialog(res.msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // RESULT_OK is set before finish so the result reaches the caller
                                // when this activity closes.
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }
                        },false);
                    }
                });
        // Kept in rxManage together with the presenter's other subscriptions.
        rxManage.add(subscribe);
    }
}
