/*
 * Login screen that fills the phone and password fields from the launching intent or from saved
 * settings, and turns the login button on only while the fields pass the watcher's checks. On
 * submit it keeps the stored password value when the saved-password placeholder is untouched, or
 * takes the MD5 of the typed text otherwise, and passes name and value to the presenter. A masked
 * phone number shown in the name field is swapped back to the stored number by getUserName. It
 * also opens the register and forgot-password screens, and it closes itself when registration
 * returns OK.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.interfaces.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.login.presenter.LoginPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.NetworkUtils;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class LoginActivity extends BasisActivity<LoginPresenter> implements View.OnClickListener, LoginContract.IViewSub, View.OnFocusChangeListener {
    /**
     * Intent extra key for the phone number, read only when the STATUS extra is 1.
     */
    protected static final String PHONENUMBER = "phonenumber";
    public static boolean hasCheckVersion = false;

    /****************
     * Variable
     ****************/
    protected static final int REQUEST_CODE_REGISTER = 1;

    private SettingPreferences spf;
    /**
     * Masked phone shown in the name field; getUserName and the watcher compare the field text
     * against it.
     */
    public String phoneStr = "";    //加密手机号码
    private String pwMD5 = "";        //密码MD5值
    private String phoneNo = "";    //手机号码
    /**
     * requestLogin tells the placeholder apart from a typed password by plain equality with this
     * value.
     */
    private String PW="&&%%$$&&&&";  //用户的密码的伪值，真实密码在sp里面

    /****************
     * View
     ****************/
    EditText etName, etPwd;
    Button btnLogin;
    View ivClose, ivHead;
    TextView tx_register, tx_forget;

    public static void to(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(LoginActivity.class));
        context.startActivity(intent);
    }

    public static void to(Activity context, int requestCode) {
        to(context, null, requestCode);
    }

    /**
     * The bundle's extras go onto the intent, so callers can pass STATUS and PHONENUMBER for
     * initView to read.
     */
    public static void to(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, Subclass.getClass(LoginActivity.class));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this, this, new LoginModel());
    }

    @Override
    protected void initData() {
        initRxbus();
    }

    @Override
    public void initView() {
        // Set here before any listener is attached, because the click and watcher code read saved
        // values through spf.
        spf = SettingPreferences.getInstance();
        ivClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // Stays disabled until the watcher finds an 11-character name and a password of at least 6
        // characters.
        btnLogin.setEnabled(false);
        tx_register.setOnClickListener(this);
        tx_forget.setOnClickListener(this);

        //STATUS为1时用传入的手机号填充，否则用本地保存的账号信息填充
        if (getIntent().getIntExtra("STATUS", 0) == 1) {
            etName.setText(getIntent().getStringExtra(PHONENUMBER));
            etPwd.setText("");
            etPwd.requestFocus();
        } else if (!"".equals(spf.getUserPhone()) && !"".equals(spf.getUserPassword())) {
            phoneStr = spf.getUserPhoneObscure();
            etName.setText(phoneStr);
            etPwd.setText(PW);
        } else if (!"".equals(spf.getUserPhone())) {
            phoneStr = spf.getUserPhoneObscure();
            etName.setText(phoneStr);
            etPwd.setText("");
            etPwd.requestFocus();
        }
        // The filled-in fields are checked by the same watcher as typing, a subclass's included.
        loginWatch.onTextChanged(etPwd.getText(), 0, 0, 0);

        // Listeners are attached only after the prefill, so the setText calls above never ran the
        // watcher.
        etName.addTextChangedListener(loginWatch);
        etPwd.addTextChangedListener(loginWatch);
        etName.setOnFocusChangeListener(this);
        etPwd.setOnFocusChangeListener(this);
        etPwd.getRootView().setBackgroundColor(Color.WHITE);
        // Opening this screen logs the user out of push and analytics.
        PushManager.logout(this);
        UMAnalyzer.onSignOff();
        UMAnalyzer.onEvent(mContext, "Login_page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Login_return");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_close:
                finish();
                UMAnalyzer.onEvent(mContext, "Login_return");
                break;
            case R.id.login_btn:
                // When offline this shows a toast, then still goes on to the login request.
                boolean netAvailable = NetworkUtils.isNetworkAvailable(this);
                if (!netAvailable) {
                    TagUtil.showToast(this, "无法连接网络");
                }
                UMAnalyzer.onEvent(mContext, "Login_submit");
                requestLogin(getUserName(), getPassword());
                break;
            case R.id.tx_forget:
                // Passes the field text as shown, which can be masked, together with the resolved
                // real number.
                ForgetPwdActivity.to(this, etName.getText().toString().trim(), getUserName());
                break;
            case R.id.tx_register_tips:
                RegisterActivity.to(this, REQUEST_CODE_REGISTER);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_REGISTER == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Example: if the field still holds the 10-character placeholder, the saved password value is
     * sent unchanged. If it holds "123456", the MD5 of "123456" is sent instead.
     */
    private void requestLogin(String name, String pwd) {
        if (pwd.equals(PW)) {
            pwMD5 = spf.getUserPassword();
        } else {
            pwMD5 = MathsUtil.getMD5Code(pwd);
        }
        phoneNo = name;
        mPresenter.reqLogin(name, pwMD5);
    }

    public String getUserName() {
        String string = etName.getText().toString();
        // The field is swapped to the stored phone only when it equals the masked value exactly.
        // The result is then passed through deleterTrim.
        if (string.contains("*") && !TextUtils.isEmpty(phoneStr) && string.equals(phoneStr)) {
            string = spf.getUserPhone();
        }
        return StringsUtil.deleterTrim(string);
    }

    public String getPassword() {
        return etPwd.getText().toString();
    }

    /**
     * Example: an 11-character name with "12345" keeps the button off, and "123456" turns it on.
     * The prefilled placeholder is 10 characters long, so a saved login enables the button at
     * once.
     */
    public TextWatcher loginWatch = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String name = etName.getText().toString();
            // Any text with '*' that is not exactly the masked phone is cleared, so editing one
            // digit of the masked number empties the field. setText(null) runs this watcher again,
            // and that pass sees an empty name and disables the button.
            if (name.contains("*") && (TextUtils.isEmpty(phoneStr) || !name.equals(phoneStr))) {
                etName.setText(null);
            }
            if (getPassword().length() >= 6 && getUserName().length() == 11) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };

}
