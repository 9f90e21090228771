/*
 * Runs the change-password screen, with an old and a new password field and a submit button. Both
 * fields' watchers call one length check, which enables the button only while each field holds
 * more than five characters. On submit the new password must differ from the old one and pass
 * MathsUtil.regatRegax. The stored user phone and both passwords then go to the presenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.presenter.ModifyLoginPwdPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 详细功能：修改密码
 */

public class ModifyLoginPwdActivity extends BasisActivity<ModifyLoginPwdPresenter> implements View.OnClickListener {
    MaterialEditText etOldPwd;
    MaterialEditText etNewPwd;
    Button btnModifyPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_pwd2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ModifyLoginPwdPresenter(this, this, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_change_pwd_close).setOnClickListener(this);
        // Sets the initial button state from whatever the fields already hold, before any typing
        // fires the watchers.
        checkPasswordAndSetBtn(etOldPwd.getText().toString(), etNewPwd);
        btnModifyPwd.setOnClickListener(this);
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher passes its own new text plus the other field, so whichever field
                // changes, both lengths are rechecked.
                checkPasswordAndSetBtn(s, etNewPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPasswordAndSetBtn(s, etOldPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * The second parameter is the other field, not always the new-password one. The edited text is
     * counted as is and the other field after trim: "12345" (5 chars) disables the button, while
     * "123456" enables it only if the other field also has at least six non-blank-edged
     * characters.
     */
    private void checkPasswordAndSetBtn(CharSequence s, MaterialEditText etNewPwd) {
        if (s.length() > 5) {
            if (etNewPwd.getText().toString().trim().length() > 5) {
                btnModifyPwd.setEnabled(true);
            } else {
                btnModifyPwd.setEnabled(false);
            }
        } else {
            btnModifyPwd.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_pwd:
                // The event is logged before validation, so rejected attempts are counted too.
                UMAnalyzer.onEvent(mContext,"Me_passwordchange");

                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                // The account phone comes from stored settings, not from this screen.
                String userPhone = SettingPreferences.getInstance().getUserPhone();
                if (oldPwd.equals(newPwd)) {
                    showMsg("新密码不能与原密码相同");
                    return;
                }
                //新密码必须由字母、数字或符号中的两种或两种以上组成
                if (!MathsUtil.regatRegax(newPwd)) {
                    // Clearing the field fires its watcher, which drops the length to zero and
                    // disables the button until a new password is typed.
                    etNewPwd.setText("");
                    showMsg("密码至少包含字母、数字或符号中的两种字符");
                    return;
                }
                mPresenter.reqSetPwd(userPhone, oldPwd, newPwd);
                break;
            case R.id.iv_change_pwd_close:
                finish();
                break;
        }
    }
}
