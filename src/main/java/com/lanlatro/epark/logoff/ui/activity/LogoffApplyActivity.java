/*
 * Logoff application screen: it shows the masked phone and server tips, requests an SMS code on
 * opening and from the get-code button, and submits the code with a reason. A MsgTimerPresenter
 * tied to the get-code view is shared with LogoffApplyPresenter, so code requests drive its timer
 * state. On success it signs the user out locally, returns to the main home tab and opens the
 * result screen.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.logoff.model.LogoffApplyModel;
import com.lanlatro.epark.logoff.presenter.LogoffApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;

public class LogoffApplyActivity extends BasisActivity<LogoffApplyPresenter> implements LogoffApplyContract.IViewSub {

    /**
     * The whole LogoffInfo travels as a Serializable extra under "data" and is read back in
     * initData with an instanceof check.
     */
    public static void to(Context context, LogoffInfo info, String phone) {
        Intent intent = new Intent(context, LogoffApplyActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    TextView txPhone;
    EditText etSecurityCode;
    TextView txGetCode;
    EditText etReason;
    TextView txReasonLength;
    View layoutTips;
    TextView txTips;

    private LogoffInfo mInfo;
    private String mPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_apply;
    }

    @Override
    public void initPresenter() {
        // 初始化定时器Presenter
        MsgTimerPresenter msgTimer = new MsgTimerPresenter(this, null, null, txGetCode);
        // The timer is registered with the base activity and also handed to the presenter, so both
        // hold the same timer.
        addOtherPs(msgTimer);
        mPresenter = new LogoffApplyPresenter(this, this, new LogoffApplyModel());
        mPresenter.addMsgTimer(msgTimer);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof LogoffInfo) mInfo = (LogoffInfo) data;
        mPhone = intent.getStringExtra("phone");
        // Missing or wrong-typed extras close the screen.
        if (mInfo == null || mPhone == null) finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销申请", this, null);
        // An 11-character phone is masked in the middle, so 12345678901 becomes 123****8901; any
        // other length is shown as it is.
        txPhone.setText(mPhone.length() == 11 ? mPhone.substring(0, 3) + "****" + mPhone.substring(7) : mPhone);
        // The tips block is hidden when tips is null or empty; otherwise tips is rendered as HTML.
        layoutTips.setVisibility(mInfo.tips == null || mInfo.tips.isEmpty() ? View.GONE : View.VISIBLE);
        txTips.setText(mInfo.tips != null && !mInfo.tips.isEmpty() ? Html.fromHtml(mInfo.tips) : "");
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length against 200, so 12 characters give "12/200"; this watcher
                // does not enforce the limit.
                txReasonLength.setText(String.valueOf(s.length()).concat("/200"));
            }
        });
    }

    @Override
    public void initReq() {
        super.initReq();
        // A code is requested as soon as the screen loads, so the user need not tap the button
        // first.
        reqMsgCode();
    }

    private void reqMsgCode() {
        // Does nothing, silently, when the phone is missing or fails StringsUtil.isPhone.
        if (mPresenter == null || mPhone == null || !StringsUtil.isPhone(mPhone)) return;
        // 获取短信
        mPresenter.reqMsgCode(mPhone);
    }

    private void reqLogoff() {
        if (mPresenter == null || mPhone == null || !StringsUtil.isPhone(mPhone)) return;
        String code = etSecurityCode.getText().toString().trim();
        if (code.isEmpty()) {// 检查验证码
            // The field's hint doubles as the error message, so changing the hint changes what the
            // user is told.
            showMsg(etSecurityCode.getHint().toString());
            return;
        }
        String reason = etReason.getText().toString().trim();
        if (reason.isEmpty()) {// 注销理由
            showMsg(etReason.getHint().toString());
            return;
        }
        // The presenter still drops this call when no code id has been stored.
        mPresenter.reqLogoff(mPhone, reason, code);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_security_code_get: // 获取验证码
                reqMsgCode();
                break;
            case R.id.logoff_ok:
                reqLogoff();
                break;
        }
    }

    @Override
    public void onLogoffSuccess(String message) {
        // 友盟账号注销
        UMAnalyzer.onSignOff();
        // Local sign-out runs in this order: analytics sign-off, push logout, clearing stored user
        // data, then exitAction.
        PushManager.logout(this);
        SettingPreferences.getInstance().clearUserMsg(true);
        PubDialogHelper.exitAction(this);
        // After the main home tab is restored, the result screen opens with the server message and
        // this screen finishes.
        AppFunctionUtil.toBackMain(this, "TAB_MAIN_HOME");
        LogoffResultActivity.to(this, message);
        finish();
    }
}
