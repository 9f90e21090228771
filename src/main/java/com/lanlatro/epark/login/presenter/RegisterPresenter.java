/*
 * Runs phone registration in three server steps. First, checkPhoneExist asks for the number's
 * status, and only status 0 goes on to reqMsgCode, which sends an SMS code. Next, checkMsgCode
 * sends the typed code back together with the code id saved by reqMsgCode. Only after that
 * succeeds does reqRegister submit the account. An optional MsgTimerPresenter starts counting when
 * a code is sent, and it stops when sending fails or the code is accepted. Each request's
 * Subscription is added to rxManage.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

/**
 * 注册: 号码未注册才发验证码, 验证码比对通过后再提交注册
 */
public class RegisterPresenter extends LoginRegisterPresenter<RegiseterContract.IViewSub, RegisterModel> {
    /**
     * The id of the last code sent. Each successful reqMsgCode replaces it, and checkMsgCode sends
     * its initial value if no code has gone out yet.
     */
    private String reCode = "***";
    /**
     * The trimmed number from checkPhoneExist, which reqMsgCode uses. checkMsgCode overwrites it
     * with its own argument.
     */
    private String phoneNum;
    /**
     * This may stay null, and every use checks for null first.
     */
    private MsgTimerPresenter msgTimer;

    public RegisterPresenter(Activity context, RegiseterContract.IViewSub view, RegisterModel model) {
        super(context, view, model);
    }

    /**
     * Call this before checkPhoneExist so the countdown can start when a code is sent.
     */
    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter) {
        this.msgTimer = msgTimerPresenter;
    }

    public void checkPhoneExist(String phoneNum) {
        // The number is trimmed once here, and the same trimmed value goes to the later SMS
        // request.
        this.phoneNum = StringsUtil.deleterTrim(phoneNum);
        Subscription subscription = getPubModel().reqPhoneExist(this.phoneNum)
                .compose(RxUtils.<CheckPhoneEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckPhoneEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CheckPhoneEntity res) {
                        // Only status 0 continues to sending a code. Status 1 shows "not
                        // activated", 2 shows "already registered", and any other value, such as
                        // 3, shows "cancelled".
                        if (res.getRegstatus() == 0) {
                            reqMsgCode();
                        } else if (res.getRegstatus() == 1) {
                            mView.showMsg("号码没有激活");
                        } else if (res.getRegstatus() == 2) {
                            mView.showMsg("号码已经注册");
                        } else {
                            mView.showMsg("号码已经注销");
                        }
                    }
                });
        rxManage.add(subscription);
    }

    private void reqMsgCode() {
        // The same "1" is passed as the first argument of checkMsgCode.
        Subscription subscription = getPubModel().reqMsgCode(phoneNum, "1")
                .compose(RxUtils.<GetSecurityCodeModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel res) {
                        if (msgTimer != null) {
                            // The countdown starts only after the server confirms the send.
                            msgTimer.setTimeTaskState(true);
                        }
                        // Kept for checkMsgCode, which sends it along with the code the user
                        // typed.
                        reCode = res.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    // Both error paths stop the countdown. onUnifiedError keeps the base class
                    // handling and adds the stop.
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

    /**
     * phoneNum is stored exactly as the caller gives it, without trimming. The timer stops and
     * registration starts only when the server accepts reCode together with userCode.
     */
    public void checkMsgCode(final String phoneNum, final String userPwd, String userCode) {
        this.phoneNum = phoneNum;
        Subscription subscription = getPubModel().checkMsgCode("1", phoneNum, reCode, userCode)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (msgTimer != null) {
                            msgTimer.setTimeTaskState(false);
                        }
                        // userPwd reaches reqRegister unchanged, and the transform is applied
                        // there.
                        reqRegister(phoneNum, userPwd);
                    }
                });
        rxManage.add(subscription);
    }

    private void reqRegister(String phoneNum, String userPwd) {
        // This step uses mModel rather than getPubModel. The password is sent only after it passes
        // through MathsUtil.getMD5Code.
        Subscription subscription = mModel.reqRegister(phoneNum, MathsUtil.getMD5Code(userPwd))
                .compose(RxUtils.<LoginRegisterInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo info) {
                        // registerSuccess comes from LoginRegisterPresenter.
                        registerSuccess(info);
                    }
                });
        rxManage.add(subscription);
    }
}
