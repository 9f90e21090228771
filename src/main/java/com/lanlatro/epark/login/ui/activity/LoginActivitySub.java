/*
 * Login screen variant with its own layout and a required check box: login is enabled only when
 * the password has at least 6 characters, the user name has exactly 11, and the box is ticked. The
 * same rule is applied from the text watcher and from the check box listener. A second presenter
 * fetches web page addresses for the user-agreement and privacy links.
 */
package com.lanlatro.epark.login.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.view.SimpleTextWatcher;

public final class LoginActivitySub extends LoginActivity implements CompoundButton.OnCheckedChangeListener {
    private HtmlPresenter htmlPresenter;
    /**
     * Bound by LoginActivitySub_ViewBinding from R.id.save_check.
     */
    CheckBox cbSave;

    @Override
    public int getLayoutId() {
        return R.layout.zj_activity_login;
    }

    @Override
    public void initView() {
        // The watcher is built before super.initView() runs; the check box listener is attached
        // only after it.
        loginWatch = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = etName.getText().toString();
                // A name containing '*' is kept only when it equals the stored phoneStr; any other
                // '*' text is cleared.
                if (name.contains("*") && (TextUtils.isEmpty(phoneStr) || !name.equals(phoneStr))) {
                    etName.setText(null);
                }
                // Example: an 11-character name with a 6-character password stays disabled until
                // the box is ticked. This rule is repeated in onCheckedChanged, so both places
                // must change together.
                if (getPassword().length() >= 6 && getUserName().length() == 11 && cbSave.isChecked()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        };
        super.initView();
        cbSave.setOnCheckedChangeListener(this);
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        htmlPresenter = new HtmlPresenter(this, this, null);
        addOtherPs(htmlPresenter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (getPassword().length() >= 6 && getUserName().length() == 11 && cbSave.isChecked()) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    protected void reqHtmlAddress(String htmlKey) {
        htmlPresenter.reqHtmlAddress(htmlKey);
    }

    public void onLoginCodeClick(View view) {
        // Passes both the raw trimmed field text and getUserName(), which may differ when the
        // field holds a value containing '*'.
        LoginCodeActivityZj.to(this, etName.getText().toString().trim(), getUserName(), REQUEST_CODE_REGISTER);
    }

    public void onClickSub(View view) {
        switch (view.getId()) {
            // Each link view maps to a fixed page key that HtmlPresenter resolves.
            case R.id.tx_register_url:
                reqHtmlAddress("userprotocol");
                break;
            case R.id.tx_privacy_url:
                reqHtmlAddress("privacypolicy");
                break;
        }
    }

}
