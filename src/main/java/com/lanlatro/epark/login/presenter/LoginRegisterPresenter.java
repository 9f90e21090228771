/*
 * Holds the follow-up steps shared by the SMS-code and password login presenters once the server
 * has answered. Both methods post true on "LOGIN_EXIT_FLAG" through RxBus, write the user's
 * details into SettingPreferences, and finish the current activity with RESULT_OK. registerSuccess
 * first clears stored user data and may hand a result dialog off through RxBus. loginSuccess
 * resets shared main-screen state, signs in analytics, and may log in to push.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/********************
 *登录、注册共有的业务逻辑
 *<p>
 ******************/
public class LoginRegisterPresenter<T extends IView,E extends IModel> extends BasePresenter<T,E>{

    public LoginRegisterPresenter(Activity context, T view, E model) {
        super(context, view, model);
    }


    /**
     * 注册成功回调函数
     * @param loginResult 注册结果实体类
     */
    public void registerSuccess(LoginRegisterInfo loginResult) {
        RxBus.getDefault().post(true, "LOGIN_EXIT_FLAG");
        // When actresult asks for a dialog, it is posted on "RX_FLAG_REGISTER_SUCC" for another
        // subscriber to display, and the plain message is skipped.
        if(loginResult.actresult!=null&&loginResult.actresult.isShowResultDialog()){
            RxBus.getDefault().post(loginResult.actresult, "RX_FLAG_REGISTER_SUCC");
        }else {
            mView.showMsg(loginResult.msg);
        }

        //注册成功就保存电话号码
        SettingPreferences sp = SettingPreferences.getInstance();
        // Clears the previous user's stored data before the new account's values are written.
        // loginSuccess does not do this.
        sp.clearUserMsg(false);
        sp.setUserPhone(loginResult.getUserPhoneNum());
        sp.setUserName(loginResult.getNickname());
        // Identity number and real name are written only when present, so a null in the reply
        // leaves any stored value in place.
        if (loginResult.identitynum != null) {
            sp.setIdentitynum(loginResult.identitynum);
        }
        if (loginResult.realname != null) {
            sp.setRealname(loginResult.realname);
        }
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * 登录成功回调函数
     * @param loginResult 登录结果实体类
     */
    public void  loginSuccess(LoginRegisterInfo loginResult) {
        RxBus.getDefault().post(true,"LOGIN_EXIT_FLAG");

        // Clears the static park state held by MainActivity and resets MainPresenter.hasBacks
        // together, but only when a park state exists.
        if (MainActivity.parkState != null) {
            MainActivity.parkState = null;
            MainPresenter.hasBacks =false;
        }

        SettingPreferences spf = SettingPreferences.getInstance();
        spf.setUserPhone(loginResult.getUserPhoneNum());
        spf.setUserName(loginResult.getNickname());

        if (loginResult.identitynum != null) {
            spf.setIdentitynum(loginResult.identitynum);
        }

        if (loginResult.realname != null) {
            spf.setRealname(loginResult.realname);
        }

        // Runs after the phone and name are saved and reads the user id back from preferences for
        // both the analytics sign-in and the push login.
        UMAnalyzer.onSignIn(spf.getU());

        // Push login happens only when the stored push-message setting is on.
        if (ConfigInfo.getPushMessage(mContext))
            PushManager.login(mContext,spf.getU());

        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }
}
