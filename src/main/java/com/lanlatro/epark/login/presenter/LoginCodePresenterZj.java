/*
 * Handles login or registration by SMS code in two calls. reqMsgCode asks the model for a code and
 * keeps the returned id in codeid. reqLoginRegister sends that id, the trimmed phone number and
 * the typed code. The server reply decides between the shared loginSuccess and registerSuccess
 * flows from LoginRegisterPresenter. An optional MsgTimerPresenter is switched on when a code is
 * sent and off when the request fails.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.interfaces.LoginCodeContractZj;
import com.lanlatro.epark.login.model.LoginCodeModelZj;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

/*********************
 *验证码登录、注册presenter
 *<p>
 *<p>
 ******************/
public class LoginCodePresenterZj extends LoginRegisterPresenter<LoginCodeContractZj.IViewSub, LoginCodeModelZj> {
    /**
     * Empty until a code request succeeds. reqLoginRegister refuses to proceed while it is empty,
     * so a code must be requested first.
     */
    private String codeid;
    private MsgTimerPresenter msgTimer;

    public LoginCodePresenterZj(Activity context, LoginCodeContractZj.IViewSub view, LoginCodeModelZj model) {
        super(context, view, model);
    }

    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter) {
        this.msgTimer = msgTimerPresenter;
    }

    /**
     * 请求手机验证码
     */
    public void reqMsgCode(String phoneNum) {
        // The number is passed to the model as given, with no trimming or format check here.
        Subscription subscription = mModel.reqLoginCode(phoneNum)
                .compose(RxUtils.<GetSecurityCodeModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel res) {
                        if (msgTimer != null) {
                            msgTimer.setTimeTaskState(true);
                        }
                        codeid=res.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                        // Both failure paths turn the timer off so the user can request another
                        // code at once.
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
     * 登录注册请求函数
     */
    public void reqLoginRegister(String phoneNum,String code) {
        // Trims before the emptiness check, so input made only of whitespace counts as no number.
        String phone= StringsUtil.deleterTrim(phoneNum);
        if (TextUtils.isEmpty(phone)) {
            mView.showMsg("请输入手机号码");
            return;
        }

        // The checks run in a fixed order (phone, code id, typed code), so only the first missing
        // item is reported.
        if (TextUtils.isEmpty(codeid)) {
            mView.showMsg("请先获取验证码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            mView.showMsg("请输入验证码");
            return;
        }

        Subscription subscription = mModel.reqLoginRegister(codeid,phone,code)
                .compose(RxUtils.<LoginRegisterInfo>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext,mView){

                    @Override
                    protected void onUserSuccess(LoginRegisterInfo loginResult) {
                        // The same call covers both cases: an existing member goes through
                        // loginSuccess, and otherwise the account is treated as newly registered.
                        if(loginResult.isMeb()){
                            loginSuccess(loginResult);
                        }else {
                            registerSuccess(loginResult);
                        }
                    }
                });
        rxManage.add(subscription);
    }
}
