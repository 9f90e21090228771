/*
 * Performs password login. reqLogin sends the name and an already hashed password through the
 * model, records a success or failure analytics event, and passes a successful result to the
 * shared loginSuccess flow.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.login.interfaces.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

/*********************
 *登录页使用的Presenter
 *<p>
 *<p>
 ******************/
public class LoginPresenter extends LoginRegisterPresenter<LoginContract.IViewSub,LoginModel> {


    public LoginPresenter(Activity context, LoginContract.IViewSub view, LoginModel model) {
        super(context, view, model);
    }

    /**
     * 登录请求函数
     */
    public void reqLogin(String name,String pwMD5) {
        // pwMD5 is forwarded unchanged, so callers must hash the password before calling.
        Subscription subscription = mModel.reqLogin(name,pwMD5)
                .compose(RxUtils.<LoginRegisterInfo>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext,mView){

                    @Override
                    protected void onUserSuccess(LoginRegisterInfo loginResult) {
                        UMAnalyzer.onEvent(mContext,"Login_success");
                        loginSuccess(loginResult);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // The super calls keep BaseSubscriber's standard error handling; the
                        // override only adds the failure event after it.
                        super.onUserError(ex);
                        UMAnalyzer.onEvent(mContext,"Login_fail");
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        UMAnalyzer.onEvent(mContext,"Login_fail");
                    }
                });
        rxManage.add(subscription);
    }

}
