/*
 * Logoff confirmation screen, opened with a LogoffInfo and the phone number from the first logoff
 * page. It shows the masked phone and any HTML tips, may send an SMS code as soon as it loads, and
 * checks the typed code and reason before asking the presenter to submit. A message timer built
 * around the get-code button is attached to the presenter so that code requests can drive it. When
 * the presenter reports success, the screen clears the local login, returns to the main home tab
 * and opens the result page.
 */
package com.lanlatro.epark.loginoff.ui.activity;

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
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.loginoff.model.LogoffApplyModel;
import com.lanlatro.epark.loginoff.presenter.LogoffApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;

/**
 * @ClassName: LogoffApplyActivity
 * @Description: 注销
 */
public class LogoffApplyActivity extends BasisActivity<LogoffApplyPresenter> implements LogoffApplyContract.IViewSub {
    TextView txPhone;
    EditText etSecurityCode;
    TextView txGetCode;
    EditText etReason;
    TextView txReasonLength;
    View layoutTips;
    TextView txTips;
    View verification;

    /**
     * Both come from the launching intent in initData; later steps read them without null checks.
     */
    private LogoffInfo mInfo;
    private String mPhone;

    public static void to(Context mContext, LogoffInfo info, String phone) {
        Intent intent = new Intent(mContext, LogoffApplyActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_apply;
    }

    @Override
    public void initPresenter() {
        // txGetCode must already be bound here, since the timer is built around it; the timer is
        // created before the presenter so addMsgTimer can hand it over at once.
        MsgTimerPresenter msgTimerPresenter = new MsgTimerPresenter(this, null, null, txGetCode);
        addOtherPs(msgTimerPresenter);//绑定生命周期

        mPresenter = new LogoffApplyPresenter(this, this, new LogoffApplyModel());
        mPresenter.addMsgTimer(msgTimerPresenter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof LogoffInfo) {
            mInfo = (LogoffInfo) data;
            // When SMS is not required, the whole verification block is hidden.
            if (!mInfo.checksms) verification.setVisibility(View.GONE);
        }
        mPhone = intent.getStringExtra("phone");
        // A missing extra of either kind closes the page.
        if (mInfo == null || mPhone == null) finish();

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销确认", this, null);

        // Only an 11-character number is masked. For example, 13812345678 becomes 138****5678 (the
        // first 3 characters, four stars, then everything from index 7). Any other length is shown
        // as is.
        txPhone.setText(mPhone.length() == 11 ? mPhone.substring(0, 3) + "****" + mPhone.substring(7) : mPhone);
        layoutTips.setVisibility(mInfo.tips == null || mInfo.tips.isEmpty() ? View.GONE : View.VISIBLE);
        // Tips are rendered as HTML markup; a null or empty value gives an empty text and a hidden
        // layout.
        txTips.setText(mInfo.tips == null || mInfo.tips.isEmpty() ? "" : Html.fromHtml(mInfo.tips));
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200, so 15 typed characters give
                // 15/200; this listener does not itself stop longer input.
                txReasonLength.setText(String.valueOf(s.length()).concat("/200"));
            }
        });
    }

    @Override
    public void initReq() {
        super.initReq();
        // The code is requested automatically on load when SMS is required; the get-code button
        // can request it again.
        if (mInfo.checksms) reqMsgCode();
    }

    //请求申请注销相关接口及数据处理--------------------------------------------------------------->
    private void reqMsgCode() {
        if (mPresenter != null && mPhone != null && StringsUtil.isPhone(mPhone))
            mPresenter.reqMsgCode(mPhone);
    }

    private void reqLogoff() {
        if (mPresenter != null && mPhone != null && StringsUtil.isPhone(mPhone)) {
            String code = etSecurityCode.getText().toString().trim();
            // The code is required only when checksms is set, while a reason is always required;
            // each field's hint text is reused as the prompt.
            if (code.isEmpty() && mInfo.checksms) {
                showMsg(etSecurityCode.getHint().toString());
                return;
            }
            String reason = etReason.getText().toString().trim();
            if (reason.isEmpty()) {
                showMsg(etReason.getHint().toString());
                return;
            }
            mPresenter.reqLogoff(mPhone, reason, code, mInfo.checksms);
        }
    }

    @SuppressWarnings("unused")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_ok:
                // Applications that need approval are submitted directly; all others first show a
                // confirmation dialog whose callback submits.
                if (mInfo.isApprove) {
                    reqLogoff();
                    break;
                }
                showOnlyMsgDialog("确认注销吗？", "注销确认", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        reqLogoff();
                    }
                }, false);
                break;
            case R.id.logoff_security_code_get:
                reqMsgCode();
                break;
        }
    }

    @Override
    public void onLogoffSuccess(String msg, String approveMsg) {
        //注销成功
        UMAnalyzer.onSignOff();
        // The steps run in order: analytics and push logout, then clearing the stored user, then
        // back to the main home tab. The result page opens last, with approveMsg as its message
        // and isApprove as its needcheck flag.
        PushManager.logout(this);// 删除消息推送
        SettingPreferences sp = SettingPreferences.getInstance();
        sp.clearUserMsg(true);// 清楚用户信息
        PubDialogHelper.exitAction(this);// 中止后续操作
        AppFunctionUtil.toBackMain(this, "TAB_MAIN_HOME");
        LogoffResultActivity.to(this, approveMsg, mInfo.isApprove);
        finish();
    }

}
