/*
 * First logoff screen: it shows the account's masked phone and the logoff conditions, then lets
 * the user start the eligibility check. Opening the page loads the conditions through the
 * presenter. Tapping confirm sends the stored phone for a condition check. The presenter's answer
 * then decides whether the blocking-reasons page or the confirmation page opens next.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffContract;
import com.lanlatro.epark.loginoff.model.LogoffModel;
import com.lanlatro.epark.loginoff.presenter.LogoffPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class LogoffActivity extends BasisActivity<LogoffPresenter> implements LogoffContract.IViewSub {
    TextView logoff_conditions2;
    TextView txTips;
    TextView txConditions;

    private boolean checksms;

    //转跳页面处理--------------------------------------------------------------------------------->
    public static void to(Context mContext) {
        Intent intent = new Intent(mContext, LogoffActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoffPresenter(this, this, new LogoffModel());
    }

    @Override
    protected void initData() {
        // Closes the page when isNotLogin reports no logged-in user.
        if (AppFunctionUtil.isNotLogin(this, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
            finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        // The phone shown here is the obscured form from preferences, not the raw number later
        // sent for the check.
        txTips.setText("将" + SettingPreferences.getInstance().getUserPhoneObscure() + "所绑定的账号注销");
    }

    @Override
    public void initReq() {
        super.initReq();
        mPresenter.reqLogoffParamInfo();
    }

    //点击事件------------------------------------------------------------------------------------->
    @SuppressWarnings("unused")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_exit:
                finish();
                break;
            case R.id.logoff_ok:
                SettingPreferences sp = SettingPreferences.getInstance();
                // Logged in with a phone that fails isPhone: the break leaves the page open and
                // nothing is sent. Logged out: control falls through to finish().
                if (sp.isLogin()) {
                    String phone = sp.getUserPhone();
                    if (StringsUtil.isPhone(phone))
                        mPresenter.reqLogoffParamInfo(phone);
                    break;
                }
                finish();
                break;
        }
    }

    @Override
    public void onLogoffConditions(String key, String text, LogoffInfo info) {
        // cancelcopywriting (text) fills txConditions and logofftips (key) fills
        // logoff_conditions2, each passed through MathsUtil.newline first.
        if (txConditions != null && key != null)
            txConditions.setText(MathsUtil.newline(text));
        if (logoff_conditions2 != null && text != null)
            logoff_conditions2.setText(MathsUtil.newline(key));
        checksms = info.checksms;
    }

    @Override
    public void onLogoff(LogoffInfo info, String tel) {
        // The error page gets only the info, while the apply page also needs the phone for its SMS
        // code and logoff requests.
        if (info.isError()) {
            LogoffErrorActivity.to(this, info);
        } else {
            LogoffApplyActivity.to(this, info, tel);
        }
    }
}
