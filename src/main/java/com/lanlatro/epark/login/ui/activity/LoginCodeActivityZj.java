/*
 * Runs the SMS-code login screen, optionally pre-filled with a masked phone number that stands in
 * for a real one passed by the caller. initData reads the two intent extras and initView shows the
 * masked form in etPhone. getUserPhone maps that masked text back to the real number whenever a
 * number is read. One shared TextWatcher on the phone, code and image-code inputs, plus the
 * agreement checkbox, recomputes whether the send-code and login buttons are enabled. Clicks
 * forward the resolved number to the presenter, which shares msgTimerPresenter with the watcher so
 * a running countdown is left in charge of the send-code button.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.login.interfaces.LoginCodeContractZj;
import com.lanlatro.epark.login.model.LoginCodeModelZj;
import com.lanlatro.epark.login.presenter.LoginCodePresenterZj;
import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * 详细功能：验证码登录
 **/

public class LoginCodeActivityZj extends BasisActivity<LoginCodePresenterZj> implements View.OnClickListener, LoginCodeContractZj.IViewSub, CompoundButton.OnCheckedChangeListener {

    View backBtn;

    //填写手机号码
    EditText etPhone;

    //短信验证码
    EditText etSecurityCode;

    //获取短信验证码
    TextView btnSecurityCode;

    //同意用户协议
    CheckBox cbSave;

    //用户注册协议
    TextView txRegisterUrl;

    //登录
    Button btnCommit;

    /**
     * Image-verification input; whether it takes part in button gating depends on hasImgCodeFun.
     */
    EImgVeriCodeView evcView;

    /**
     * True when evcView was visible at initView time, read from the layout rather than from
     * configuration; later visibility changes are not picked up.
     */
    private boolean hasImgCodeFun;
    private HtmlPresenter htmlPresenter;
    private MsgTimerPresenter msgTimerPresenter;

    /**
     * Plain launch with no extras, so initData clears both phone fields and the phone input starts
     * empty.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, LoginCodeActivityZj.class);
        context.startActivity(intent);
    }

    /**
     * Passes a display string and the number it stands for under the keys initData reads, and
     * starts for a result under requestCode; for example "138****5678" shown for "13812345678".
     */
    public static void to(Activity context, String phoneStr, String phoneNum, int requestCode) {
        Intent intent = new Intent(context, LoginCodeActivityZj.class);
        intent.putExtra("phoneStr", phoneStr);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zj_activity_login_code;
    }

    @Override
    public void initPresenter() {
        // The same timer instance is registered as a side presenter and handed to mPresenter, so
        // the presenter's code request and the watcher's isCounting check see one shared
        // countdown.
        addOtherPs(msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnSecurityCode));
        mPresenter = new LoginCodePresenterZj(this, this, new LoginCodeModelZj());
        mPresenter.addMsgTimer(msgTimerPresenter);

        // Used by reqHtmlAddress to load the agreement and privacy pages.
        addOtherPs(htmlPresenter = new HtmlPresenter(this, this, null));
    }

    /**
     * phoneStr is the text placed in etPhone and phoneNum the number it maps to in getUserPhone;
     * both are empty unless initData accepted them.
     */
    private String phoneStr;
    private String phoneNum;

    @Override
    protected void initData() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneStr = getIntent().getStringExtra("phoneStr");
        // A masked number is only usable when both extras are present and phoneNum passes isPhone;
        // otherwise both are cleared so getUserPhone never substitutes a stale or partial value.
        if (TextUtils.isEmpty(phoneNum) || !StringsUtil.isPhone(phoneNum)
                || TextUtils.isEmpty(phoneStr)) {
            phoneNum = "";
            phoneStr = "";
        }
    }

    @Override
    public void initView() {
        //设置点击事件
        btnCommit.setOnClickListener(this);
        btnCommit.setEnabled(false);
        cbSave.setOnCheckedChangeListener(this);
        btnSecurityCode.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        txRegisterUrl.setOnClickListener(this);
        //设置事件监听
        etPhone.addTextChangedListener(registerWatch);
        etSecurityCode.addTextChangedListener(registerWatch);
        btnCommit.setEnabled(false);

        // The masked text is only placed in the field when the pair survived initData, so the
        // watcher's mask check below does not clear it at once.
        if (!TextUtils.isEmpty(phoneStr) && StringsUtil.isPhone(phoneNum)) {
            etPhone.setText(phoneStr);
            etPhone.setSelection(etPhone.length());
        }

        initImgCode();

    }

    private void initImgCode() {
        // Checked after the layout is inflated, so the layout file alone decides whether the image
        // code is used on this screen.
        hasImgCodeFun = evcView.getVisibility() == View.VISIBLE;
        if (hasImgCodeFun) {
            evcView.addTextWatcher(registerWatch);
            // In debug builds the image code is drawn without the mixed path and points.
            if (BuildConfig.DEBUG) {
                evcView.setMixPath(false);
                evcView.setMixPoint(false);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking or unticking the agreement re-evaluates the login button just as a text change
        // does.
        checkCommit();
    }

    /**
     * Shared by etPhone, etSecurityCode and evcView, but it always reads etPhone, so a change to
     * any of the three rechecks both buttons against the current phone text.
     */
    private TextWatcher registerWatch = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断请求按钮的背景
            checkCommit();

            //输入含掩码且与传入的掩码号码不一致时清空
            String userName = etPhone.getText().toString();
            // Any '*' text that is not exactly phoneStr is cleared, so an edited mask such as
            // "138****5679" cannot be sent. setText re-enters this watcher with empty text, which
            // does not match, so the clearing stops after one round; the outer call then goes on
            // with the old userName.
            if (userName.contains("*") && (TextUtils.isEmpty(phoneStr) || !userName.equals(phoneStr))) {
                etPhone.setText(null);
            }

            //判断发送验证码按钮背景
            if (StringsUtil.isPhone(userName)) {
                // While the countdown runs, the button state is left to the timer; otherwise
                // evcView decides, given whether the image code is in use.
                if (msgTimerPresenter == null || !msgTimerPresenter.isCounting()) {
                    evcView.setBtnState(hasImgCodeFun, btnSecurityCode);
                }
            } else {
                btnSecurityCode.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }
    };

    /**
     * The commit button needs a valid phone and a non-empty SMS code; evcView then decides whether
     * the image code also gates it. The agreement checkbox must also be checked.
     */
    private void checkCommit() {
        String userPhone = getUserPhone();
        if (cbSave.isChecked() && StringsUtil.isPhone(userPhone)
                && !TextUtils.isEmpty(etSecurityCode.getText().toString().trim())) {
            evcView.setBtnState(hasImgCodeFun, btnCommit);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    /**
     * Turns the masked display text back into the real number only when it matches phoneStr
     * exactly and both extras were kept; any other text is returned as typed, after
     * StringsUtil.deleterTrim.
     */
    public String getUserPhone() {
        String tmp = etPhone.getText().toString();
        if (tmp.contains("*") && !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneStr)) {
            if (tmp.equals(phoneStr)) {
                tmp = phoneNum;
            }
        }
        return StringsUtil.deleterTrim(tmp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // The raw field is checked for emptiness first so an empty field gets its own
                // message before mask mapping and format validation.
                String phoneNums = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNums)) {
                    showMsg("请输入手机号码");
                    return;
                }
                // Mapped through getUserPhone so a masked field still yields a number that passes
                // isPhone.
                phoneNums = getUserPhone();
                if (!StringsUtil.isPhone(phoneNums)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                mPresenter.reqMsgCode(StringsUtil.deleterTrim(phoneNums));
                break;
            case R.id.btn_commit:
                // No checks here: the button can only be clicked once checkCommit has enabled it,
                // which already needs a valid phone, a code and the agreement.
                String phoneNum = getUserPhone();
                String userCode = etSecurityCode.getText().toString().trim();
                mPresenter.reqLoginRegister(StringsUtil.deleterTrim(phoneNum), userCode);
                break;
            case R.id.iv_register_close:
                finish();
                break;
            case R.id.tx_register_url:
                reqHtmlAddress("userprotocol");
                break;
            case R.id.tx_privacy_url:
                //停车隐私政策
                reqHtmlAddress("privacypolicy");
                break;
            default:
                break;
        }
    }

    protected void reqHtmlAddress(String htmlKey) {
        htmlPresenter.reqHtmlAddress(htmlKey);
    }

}
