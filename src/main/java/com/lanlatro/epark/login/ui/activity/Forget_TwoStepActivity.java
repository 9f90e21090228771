/*
 * Second step of a password reset: the user types a new password twice, and the commit button
 * sends it together with the phone number passed in by the previous screen. The text watcher keeps
 * commit enabled only while both fields hold non-blank text. The click handler checks that the two
 * trimmed entries match before handing them to the presenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.interfaces.ForgetTwoContract;
import com.lanlatro.epark.login.presenter.ForgetTwoPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * 详细功能：忘记密码, 第二步: 设置新密码
 **/
public class Forget_TwoStepActivity extends BasisActivity<ForgetTwoPresenter> implements View.OnClickListener, ForgetTwoContract.IViewSub {

    EditText etPwd;
    EditText etPwdAgain;
    Button btnCommit;

    /**
     * Read once in initData from the intent extra. If the caller put no such extra it stays null,
     * and reqSetPwd then receives null.
     */
    private String phoneNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_two;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ForgetTwoPresenter(this, this, null);
    }

    @Override
    protected void initData() {
        phoneNum = getIntent().getStringExtra("phonenun");
    }

    @Override
    public void initView() {
        setTitleTxet("设置新密码");
        etPwd = (EditText) findViewById(R.id.et_new_pwd);
        etPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        findViewById(R.id.back_btn).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        etPwd.addTextChangedListener(watcher);
        etPwdAgain.addTextChangedListener(watcher);
        // Starts disabled because the watcher only runs once the text changes.
        btnCommit.setEnabled(false);
    }

    /**
     * The field initializer creates this when the activity is constructed, so it already exists
     * when initView registers it on both fields.
     */
    private TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btnCommit.setEnabled(!TextUtils.isEmpty(etPwd.getText().toString().trim())
                    && !TextUtils.isEmpty(etPwdAgain.getText().toString().trim()));
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_commit:
                String pwd = etPwd.getText().toString().trim();
                // The comparison uses trimmed text, so "abc " and "abc" count as the same
                // password, and the trimmed value is what gets sent.
                if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
                    showMsg("两次输入的密码不一致");
                    return;
                }
                mPresenter.reqSetPwd(phoneNum, pwd);
                break;
            default:
                break;
        }
    }
}
