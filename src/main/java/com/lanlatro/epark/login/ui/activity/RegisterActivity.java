/*
 * Runs the registration screen, which collects phone, SMS code, password and agreement consent. A
 * single watcher on the phone, code and password fields, plus the image-code view when
 * configuration turns it on, recomputes whether the send-code and register buttons are enabled.
 * Sending a code first goes through the presenter's phone-existence check, and registering passes
 * phone, password and code to the presenter's code check. Launch target, presenter creation and
 * the request methods are resolved or overridable so subclasses such as RegisterActivitySub can
 * change layout and behaviour.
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
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.login.presenter.RegisterPresenter;
import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * 详细功能：注册
 */

public class RegisterActivity extends BasisActivity<RegisterPresenter>
        implements View.OnClickListener, RegiseterContract.IViewSub, CompoundButton.OnCheckedChangeListener{

    View ivHead;
    View backBtn;
    //填写手机号码
    EditText etPhone;
    // 短信验证码
    EditText etSecurityCode;
    // 获取短信验证码
    TextView btnSecurityCode;
    // 设置密码
    EditText etPwd;
    // 同意用户协议
    CheckBox cbSave;
    // 用户注册协议
    TextView txRegisterUrl;
    // 注册
    Button btnCommit;

    TextView he;
    TextView park_privacy_policy;
    EImgVeriCodeView evcView;
    private boolean hasImgCodeFun;
    private HtmlPresenter htmlPresenter;
    private MsgTimerPresenter msgTimerPresenter;

    public static final String RX_FLAG_REGISTER_SUCC = "RX_FLAG_REGISTER_SUCC";

    public static void to(Context context) {
        // The launch class comes from Subclass.getClass rather than being fixed to this class.
        Intent intent = new Intent(context, Subclass.getClass(RegisterActivity.class));
        context.startActivity(intent);
    }

    public static void to(Activity context,int requestCode) {
        Intent intent = new Intent(context,  Subclass.getClass(RegisterActivity.class));
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // The timer is both registered as a side presenter and given to mPresenter, so the
        // watcher's isCounting check sees the countdown the presenter drives.
        addOtherPs(msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnSecurityCode));

        mPresenter = getRegisterPresenter();
        mPresenter.addMsgTimer(msgTimerPresenter);

        addOtherPs(htmlPresenter = new HtmlPresenter(this, this, null));
    }

    /**
     * Factory hook called from initPresenter; overriding it lets a subclass supply its own
     * presenter while keeping the timer wiring.
     */
    protected RegisterPresenter getRegisterPresenter() {
        return new RegisterPresenter(this, this, new RegisterModel());
    }

    @Override
    protected void initData() {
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
        etPwd.addTextChangedListener(registerWatch);

        btnCommit.setEnabled(false);

        //当渠道是镇江时隐私协议显示
        if("wufeng".equals("zhenjiang")){
            if (park_privacy_policy != null) {
                park_privacy_policy.setVisibility(View.VISIBLE);
                he.setVisibility(View.VISIBLE);
            }
        }

        initImgCode();
    }

    private void initImgCode() {
        // Unlike the login screen, configuration decides and the view's visibility is set to
        // match, so the layout cannot override it.
        hasImgCodeFun = Configurator.support().isNeedGraphicVeriCode();
        evcView.setVisibility(hasImgCodeFun ? View.VISIBLE : View.GONE);
        if (hasImgCodeFun) {
            evcView.addTextWatcher(registerWatch);
            if (BuildConfig.DEBUG) {
                evcView.setMixPath(false);
                evcView.setMixPoint(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the default back handling, which finishes the activity.
        UMAnalyzer.onEvent(mContext,"Register_return");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkCommit();
    }

    private TextWatcher registerWatch = new SimpleTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断请求按钮的背景
            checkCommit();

            // Raw phone text is used here with no mask mapping; the phone field only ever holds
            // what the user typed.
            String userName = etPhone.getText().toString();

            //判断发送验证码按钮背景
            if (StringsUtil.isPhone(userName)) {
                // A running countdown keeps control of the send-code button; otherwise evcView
                // decides, given whether the image code is in use.
                if (msgTimerPresenter == null || !msgTimerPresenter.isCounting()) {
                    evcView.setBtnState(hasImgCodeFun, btnSecurityCode);
                }
            } else {
                btnSecurityCode.setEnabled(false);
            }

        }
    };

    /**
     * Only length is checked, on the already-trimmed text from checkCommit: "abc12" gives false,
     * "abc123" true.
     */
    public boolean isPasswod(String pass) {
        if (!TextUtils.isEmpty(pass) && pass.length() >= 6) {
            return true;
        }
        return false;
    }

    private void checkCommit() {
        // All four conditions must hold before evcView may enable the register button; any failure
        // disables it outright.
        if (StringsUtil.isPhone(etPhone.getText().toString())
                && cbSave.isChecked()
                && !TextUtils.isEmpty(etSecurityCode.getText().toString().trim())
                && isPasswod(etPwd.getText().toString().trim())) {
            evcView.setBtnState(hasImgCodeFun, btnCommit);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // No validation here, since the button is only enabled after checkCommit passes.
                String phoneNum = etPhone.getText().toString();
                String userPwd = etPwd.getText().toString().trim();
                String userCode = etSecurityCode.getText().toString().trim();
                reqCheckMsgCode(StringsUtil.deleterTrim(phoneNum), userPwd, userCode);
                UMAnalyzer.onEvent(mContext,"Register_submit");
                break;
            case R.id.code_btn:
                String userName = etPhone.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showMsg("请输入手机号码");
                    return;
                }
                // Validates the raw text, then passes it through deleterTrim for the request.
                if (!StringsUtil.isPhone(userName)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                // Goes through the presenter's existence check rather than requesting a code
                // directly.
                reqCheckPhoneExist(StringsUtil.deleterTrim(etPhone.getText().toString()));
                UMAnalyzer.onEvent(mContext,"Register_sendcode");
                break;
            case R.id.iv_register_close:
                // onBackPressed logs Register_return itself, and this case logs it once more.
                onBackPressed();
                UMAnalyzer.onEvent(mContext,"Register_return");

                break;
            case R.id.tx_register_url:
                reqHtmlAddress("userprotocol");
                break;
        }
    }

    /**
     * Skips the request when no presenter exists yet; subclasses may override to change what
     * sending a code does.
     */
    protected void reqCheckPhoneExist(String phoneNum) {
        if (mPresenter != null) {
            mPresenter.checkPhoneExist(phoneNum);
        }
    }

    /**
     * Same null guard as reqCheckPhoneExist; the number is passed through deleterTrim again before
     * reaching the presenter.
     */
    protected void reqCheckMsgCode(String phoneNum, String userPwd, String userCode) {
        if (mPresenter != null) {
            mPresenter.checkMsgCode(StringsUtil.deleterTrim(phoneNum), userPwd,userCode);
        }
    }

    protected void reqHtmlAddress(String htmlKey) {
        htmlPresenter.reqHtmlAddress(htmlKey);
    }

    /**
     * Opens the privacy policy page through htmlPresenter.
     */
    public void onViewClicked() {
        reqHtmlAddress("privacypolicy");
    }
}
