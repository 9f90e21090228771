/*
 * Entry screen for closing an account: it loads and shows the logoff conditions, and on confirm
 * asks the server whether the stored phone's account may be logged off. The reply goes to the
 * error list screen when it holds blocking reasons, and otherwise to the application screen along
 * with the phone.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffContract;
import com.lanlatro.epark.logoff.model.LogoffModel;
import com.lanlatro.epark.logoff.presenter.LogoffPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class LogoffActivity extends BasisActivity<LogoffPresenter> implements LogoffContract.IViewSub {

    public static void to(Context context) {
        Intent intent = new Intent(context, LogoffActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned outside this class; onLogoffConditions guards against it being null.
     */
    TextView txConditions;
    TextView txTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoffPresenter(this, this, new LogoffModel());
    }

    @Override
    protected void initData() {
        // Leaves at once when the user is not logged in.
        if (AppFunctionUtil.isNotLogin(this, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
            finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        // The app name is read from resources, so the warning text follows whatever app_name the
        // build defines.
        txTips.setText("原账号将无法在《" + getResources().getString(R.string.app_name) + "》APP与微信公众号等终端上登录，且无法重新注册");
    }

    @Override
    public void initReq() {
        super.initReq();
        // Runs after the base initReq; the reply arrives in onLogoffConditions.
        mPresenter.reqLogoffParamInfo();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_exit:
                finish();
                break;
            case R.id.logoff_ok:
                // Login is checked again at click time; a logged-out user just leaves the screen.
                SettingPreferences sp = SettingPreferences.getInstance();
                if (sp.isLogin()) {
                    String phone = sp.getUserPhone();
                    // An invalid stored phone makes the click do nothing, with no message.
                    if (StringsUtil.isPhone(phone))
                        mPresenter.reqLogoffParamInfo(phone);
                } else finish();
                break;
        }
    }


    @Override
    public void onLogoffConditions(String message) {
        if (txConditions == null || message == null) return;
        txConditions.setText(MathsUtil.newline(message));
    }

    @Override
    public void onLogoff(LogoffInfo info, String phone) {
        // Non-empty data means blocking reasons, which are shown on the error screen; otherwise
        // the user moves on to apply.
        if (info.isError()) {
            LogoffErrorActivity.to(this, info);
        } else {
            LogoffApplyActivity.to(this, info, phone);
        }
    }
}
