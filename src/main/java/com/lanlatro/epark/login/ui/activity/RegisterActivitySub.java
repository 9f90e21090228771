/*
 * Registration variant that swaps in the zj_activity_register layout and adds a click handler
 * opening the privacy policy.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;

import com.lanlatro.epark.R;

public final class RegisterActivitySub extends RegisterActivity {
    @Override
    public int getLayoutId() {
        return R.layout.zj_activity_register;
    }

    public void onClickSub(View view) {
        reqHtmlAddress("privacypolicy");
    }
}
