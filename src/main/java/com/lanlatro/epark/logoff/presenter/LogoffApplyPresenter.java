/*
 * Drives the logoff request screen in two steps: reqMsgCode asks for an SMS code and stores the
 * returned security code id, then reqLogoff sends the application with that id and the typed code.
 * The optional timer's state is set true when a code is sent and false on either error path. Each
 * subscription is added to rxManage.
 */
package com.lanlatro.epark.logoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.logoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.logoff.model.LogoffApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;

import rx.Subscription;

public class LogoffApplyPresenter extends BasePresenter<LogoffApplyContract.IViewSub, LogoffApplyModel> {

    /**
     * Optional: every use checks for null, so the presenter works without a timer.
     */
    private MsgTimerPresenter mMsgTimer;
    /**
     * Null until a code request succeeds, and reqLogoff needs it.
     */
    private String mSecurityCodeId;

    public LogoffApplyPresenter(Activity context, LogoffApplyContract.IViewSub rootView, LogoffApplyModel model) {
        super(context, rootView, model);
    }

    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter) {
        mMsgTimer = msgTimerPresenter;
    }

    public void reqMsgCode(String phoneNum) {
        Subscription subscription = getPubModel().
                reqMsgCode(phoneNum, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel codeModel) {
                        // Timer state goes true only here; both error callbacks below set it
                        // false.
                        if (mMsgTimer != null)
                            mMsgTimer.setTimeTaskState(true);
                        // A later successful request replaces the id, so reqLogoff pairs with the
                        // newest code sent.
                        mSecurityCodeId = codeModel.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // The super call keeps the base subscriber's own error handling before the
                        // timer state is reset.
                        super.onUserError(ex);
                        if (mMsgTimer != null)
                            mMsgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (mMsgTimer != null)
                            mMsgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscription);
    }

    public void reqLogoff(String phoneNum, String applyReason, String code) {
        // Without a stored id the call returns silently, so the user gets no message if no code
        // was ever sent successfully.
        if (mSecurityCodeId == null || mSecurityCodeId.isEmpty()) return;
        Subscription subscription = mModel.reqLogoff(phoneNum, applyReason, "1", mSecurityCodeId, code)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        // The server message is handed to the view, which passes it on to the
                        // result screen.
                        mView.onLogoffSuccess(base.msg);
                    }
                });
        rxManage.add(subscription);
    }
}
