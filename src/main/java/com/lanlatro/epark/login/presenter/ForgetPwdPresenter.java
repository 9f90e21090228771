/*
 * Drives the first step of password recovery. reqPhoneExist checks the number's format and
 * registration status, and only for a registered, active number does it chain into reqMsgCode.
 * reqMsgCode stores the returned security-code id in reCode and starts the resend timer.
 * checkMsgCode sends that id back with the user's code and, on success, opens the second step.
 * Calls must follow that order: checkMsgCode uses whatever reCode holds at the time.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.ui.activity.Forget_TwoStepActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

public class ForgetPwdPresenter extends BasePresenter<IView, IModel> {
    /**
     * Security-code id from the latest successful reqMsgCode. Before any code is requested,
     * checkMsgCode sends this initial value unchanged.
     */
    private String reCode = "***";
    /**
     * Trimmed number kept for reqMsgCode, which takes no parameter and reads it from here.
     */
    private String phoneNum;
    /**
     * Optional countdown helper set through addMsgTimer. Every use is null-checked, so the
     * presenter also works without one.
     */
    private MsgTimerPresenter msgTimer;

    public ForgetPwdPresenter(Activity context, IView view, IModel model) {
        super(context, view, model);
    }

    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter) {
        this.msgTimer = msgTimerPresenter;
    }


    public void reqPhoneExist(String phoneNum) {
        // Accepts only 11 characters starting with "1". For example, "13800000000" passes, while
        // "23800000000" or a 10-digit entry fails. The length test runs first, so an empty string
        // never reaches substring.
        if (phoneNum.length() != 11 || !"1".equals(phoneNum.substring(0, 1))) {
            mView.showMsg("手机号码格式错误");
            return;
        }
        this.phoneNum = StringsUtil.deleterTrim(phoneNum);

        // The status query uses the parameter as passed, while the trimmed copy in this.phoneNum
        // is what reqMsgCode later sends.
        Subscription subscription = getPubModel().reqPhoneExist(phoneNum)
                .compose(RxUtils.<CheckPhoneEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckPhoneEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CheckPhoneEntity res) {
                        // Only status 2 continues to the code request. Statuses 0 and 1 report not
                        // registered and not activated, and any other value reports the number as
                        // cancelled.
                        if (res.getRegstatus() == 0) {
                            mView.showMsg("号码没有注册");
                        } else if (res.getRegstatus() == 1) {
                            mView.showMsg("号码没有激活");
                        } else if (res.getRegstatus() == 2) {
                            reqMsgCode();
                        } else {
                            mView.showMsg("号码已经注销");
                        }
                    }
                });
        rxManage.add(subscription);
    }

    private void reqMsgCode() {
        // Requests the code with type "3", the same type that checkMsgCode later sends for
        // verification.
        Subscription subscription = getPubModel().reqMsgCode(phoneNum, "3")
                .compose(RxUtils.<GetSecurityCodeModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel res) {
                        if (msgTimer != null) {
                            // The timer starts only after the server confirms the code was sent.
                            // Both error paths below switch it off again, so the user can retry at
                            // once.
                            msgTimer.setTimeTaskState(true);
                        }
                        reCode = res.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                        if (msgTimer != null) {
                            msgTimer.setTimeTaskState(false);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (msgTimer != null) {
                            msgTimer.setTimeTaskState(false);
                        }
                    }
                });
        rxManage.add(subscription);
    }

    public void checkMsgCode(final String phoneNum, String userCode) {
        // Repeats the same format check as reqPhoneExist, because the number may have been edited
        // after the code was sent.
        if (phoneNum.length() != 11 || !"1".equals(phoneNum.substring(0, 1))) {
            mView.showMsg("手机号码格式错误");
            return;
        }
        this.phoneNum = StringsUtil.deleterTrim(phoneNum);
        Subscription subscription = getPubModel().checkMsgCode("3", phoneNum, reCode, userCode)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // A verified code ends the countdown before leaving for the next step.
                        if (msgTimer != null) {
                            msgTimer.setTimeTaskState(false);
                        }
                        Intent intent = new Intent(mContext, Forget_TwoStepActivity.class);
                        // The second step reads the number under the key "phonenun", and the two
                        // must match. The result comes back to the calling activity under request
                        // code 1.
                        intent.putExtra("phonenun", phoneNum);
                        mContext.startActivityForResult(intent, 1);
                    }
                });
        rxManage.add(subscription);
    }
}
