/*
 * Submits complaint text with a numeric complaint type through ComplaintModelSub. On success it
 * notifies the view and shows a message dialog that finishes the activity when confirmed. The
 * subscription is added to rxManage, and errors go to BaseSubscriber's own handling.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModelSub;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

import rx.Subscription;

/**
 * 投诉建议的投诉。
 */

public class ComplaintPresenterSub extends BasePresenter<ComplaintContract.IViewSub,ComplaintModelSub> {
    public ComplaintPresenterSub(Activity context, ComplaintContract.IViewSub view,
                                 ComplaintModelSub model) {
        super(context, view,model);
    }

    /**
     * complainttype is forwarded as an int; turning it into request fields is left to the model.
     */
    public void reqComplaint(String content, int complainttype){
        Subscription subscription = mModel.reqComplaint(content,complainttype)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.complaintSuccess();
                        mView.showOnlyMsgDialog("您的意见反馈已提交成功，我们将尽快为您处理", "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // The screen stays open until the user confirms, because finishing
                                // happens only in this dialog callback.
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }
}
