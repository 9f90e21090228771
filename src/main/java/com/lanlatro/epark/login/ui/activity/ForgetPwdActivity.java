/*
 * Runs the first step of password recovery. The user enters a phone number, requests an SMS code
 * and submits it to ForgetPwdPresenter. A caller can pass a masked number to show and the real
 * number behind it, and getUserPhone substitutes the real number while the field still shows the
 * mask exactly. The text watcher enables the code and commit buttons only for a valid number,
 * leaves the code button alone while its countdown runs, and wipes masked text once it has been
 * edited. A RESULT_OK for request 1 makes this activity finish with RESULT_OK as well.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.presenter.ForgetPwdPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * 详细功能：忘记密码, 第一步: 短信验证码验证手机号
 **/
public class ForgetPwdActivity extends BasisActivity<ForgetPwdPresenter> implements View.OnClickListener {

    EditText etPhone;
    EditText etSecurityCode;
    TextView btnSecurityCode;
    Button btnCommit;

    private MsgTimerPresenter msgTimerPresenter;
    private String phoneStr;
    private String phoneNum;

    /**
     * phoneStr is the text shown in the field, which may contain '*', and phoneNum is the real
     * number. initData checks both.
     */
    public static void to(Activity context, String phoneStr, String phoneNum) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("phoneStr", phoneStr);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initPresenter() {
        // The timer needs the code button, so the views are looked up here, before initView.
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSecurityCode = (EditText) findViewById(R.id.code_tx);
        btnSecurityCode = (TextView) findViewById(R.id.code_btn);
        btnCommit = (Button) findViewById(R.id.btn_commit);

        // The timer drives btnSecurityCode and is handed to the presenter through addMsgTimer.
        addOtherPs(msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnSecurityCode));
        // The model argument is null here.
        mPresenter = new ForgetPwdPresenter(this, this, null);
        mPresenter.addMsgTimer(msgTimerPresenter);
    }

    @Override
    protected void initData() {
        // If the real number is missing or invalid, or there is no display text, both values are
        // cleared. In that case there is no prefill, getUserPhone never substitutes, and the user
        // types the number in.
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneStr = getIntent().getStringExtra("phoneStr");
        if (TextUtils.isEmpty(phoneNum) || !StringsUtil.isPhone(phoneNum)
                || TextUtils.isEmpty(phoneStr)) {
            phoneNum = "";
            phoneStr = "";
        }
    }

    @Override
    public void initView() {
        setTitleTxet("忘记密码");
        findViewById(R.id.back_btn).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        btnSecurityCode.setOnClickListener(this);
        etPhone.addTextChangedListener(watcher);
        etSecurityCode.addTextChangedListener(watcher);
        // Both buttons start disabled. The listeners are added before the prefill, so the setText
        // below runs the watcher and sets the buttons for the prefilled number.
        btnCommit.setEnabled(false);
        btnSecurityCode.setEnabled(false);

        if (!TextUtils.isEmpty(phoneStr)) {
            etPhone.setText(phoneStr);
            etPhone.setSelection(etPhone.length());
        }
    }

    private TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String userName = etPhone.getText().toString();
            // Text that contains '*' but is not exactly the prefill is an edited mask, so the
            // field is wiped. For example, deleting one character of a masked prefill empties the
            // field. The wipe runs the watcher again, and that second pass sees no '*'.
            if (userName.contains("*") && (TextUtils.isEmpty(phoneStr) || !userName.equals(phoneStr))) {
                etPhone.setText(null);
            }
            String userPhone = getUserPhone();
            // While the countdown runs, the code button's enabled state is left to the timer.
            if (msgTimerPresenter == null || !msgTimerPresenter.isCounting()) {
                btnSecurityCode.setEnabled(StringsUtil.isPhone(userPhone));
            }
            // Commit needs both a valid phone number and a non-blank code.
            btnCommit.setEnabled(StringsUtil.isPhone(userPhone)
                    && !TextUtils.isEmpty(etSecurityCode.getText().toString().trim()));
        }
    };

    /**
     * The unchanged masked prefill stands for the real number passed in.
     */
    public String getUserPhone() {
        String tmp = etPhone.getText().toString();
        // When the field still equals a non-empty masked prefill, tmp becomes phoneNum. Once
        // initData has cleared phoneStr, no substitution happens.
        if (tmp.contains("*") && !TextUtils.isEmpty(phoneStr) && tmp.equals(phoneStr)) {
            tmp = phoneNum;
        }
        return StringsUtil.deleterTrim(tmp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.code_btn:
                String phone = getUserPhone();
                if (!StringsUtil.isPhone(phone)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                // A valid number goes to reqPhoneExist, while an invalid one only shows a message.
                mPresenter.reqPhoneExist(phone);
                break;
            case R.id.btn_commit:
                // Both values are read again here rather than taken from the watcher.
                mPresenter.checkMsgCode(getUserPhone(), etSecurityCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The second step set the new password: this step is done too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
