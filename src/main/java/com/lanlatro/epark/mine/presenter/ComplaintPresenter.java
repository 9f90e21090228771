/*
 * Submits complaint or feedback text and, on success, notifies the view and shows a message dialog
 * whose confirmation finishes the activity. The two overloads differ only in whether an opinion
 * type is passed to the model. Both add their subscription to rxManage and leave failures to
 * BaseSubscriber's own handling.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

import rx.Subscription;

/**
 * 投诉建议的投诉。
 */

public class ComplaintPresenter extends BasePresenter<ComplaintContract.IViewSub,ComplaintModel> {
    public ComplaintPresenter(Activity context, ComplaintContract.IViewSub view,
                              ComplaintModel model) {
        super(context, view,model);
    }

    /**
     * Text-only form of the request; the two-argument overload below also passes an opinion type.
     */
    public void reqComplaint(String content){
        Subscription subscription = mModel.reqComplaint(content)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // complaintSuccess runs before the dialog is shown, so the view is told of
                        // success even if the user never confirms.
                        mView.complaintSuccess();
                        mView.showOnlyMsgDialog("您的意见反馈已提交成功，我们将尽快为您处理", "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // The activity closes only when the user confirms the dialog, not
                                // as soon as the request succeeds.
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Same success flow as the text-only overload, with opinionType passed straight to the model.
     */
    public void reqComplaint(String content, String opinionType){
        Subscription subscription = mModel.reqComplaint(content, opinionType)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.complaintSuccess();
                        mView.showOnlyMsgDialog("您的意见反馈已提交成功，我们将尽快为您处理", "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }
}
