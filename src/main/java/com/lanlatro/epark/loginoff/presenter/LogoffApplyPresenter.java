/*
 * Drives the two network calls of the logoff confirmation screen: sending an SMS verification code
 * to a phone number and submitting the logoff application. A successful code request stores the
 * returned security-code id, and a later logoff request sends it back with the typed code. So a
 * code request must succeed before a logoff that needs SMS can go out. An optional message timer,
 * attached through addMsgTimer, gets true when a code is sent and false when the request fails.
 * Results and prompts go back to the view through the contract interface.
 */
package com.lanlatro.epark.loginoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.loginoff.model.LogoffApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;

import rx.Subscription;

public class LogoffApplyPresenter extends BasePresenter<LogoffApplyContract.IViewSub, LogoffApplyModel> {

    /**
     * Optional; every use checks for null, so the presenter also works without a timer.
     */
    private MsgTimerPresenter mMsgTimer;
    /**
     * Stays null until a code request succeeds; each later success overwrites it with the newest
     * id.
     */
    private String mSecurityCodeId;

    public LogoffApplyPresenter(Activity context, LogoffApplyContract.IViewSub view, LogoffApplyModel mode) {
        super(context, view, mode);
    }

    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter) {
        mMsgTimer = msgTimerPresenter;
    }

    public void reqMsgCode(String phone) {

        Subscription rxSubscription = mModel.reqMsgCode(phone, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel base) {
                        if (mMsgTimer != null) mMsgTimer.setTimeTaskState(true);
                        mSecurityCodeId = base.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // super runs first so the base subscriber's own error handling still
                        // happens before the timer is told false.
                        super.onUserError(ex);
                        if (mMsgTimer != null) mMsgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (mMsgTimer != null) mMsgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(rxSubscription);
    }

    public void reqLogoff(String telephone, String reason, String securitycode, boolean needsms) {
        // Without a stored code id, a logoff that needs SMS is dropped silently; when needsms is
        // false the request goes out even with a null id.
        if ((mSecurityCodeId == null || mSecurityCodeId.isEmpty()) && needsms) return;
        Subscription rxSubscription = mModel.reqLogoff(telephone, reason, "1", mSecurityCodeId, securitycode)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(LogoffInfo base) {
                        // A non-null messageArr means the application is blocked: only the message
                        // is shown and onLogoffSuccess is not called.
                        if (base.messageArr != null) {
                            mView.showMsg(base.msg);
                        } else {
                            mView.onLogoffSuccess(base.msg, base.approveMessage);
                        }
                    }
                });
        rxManage.add(rxSubscription);
    }
}
