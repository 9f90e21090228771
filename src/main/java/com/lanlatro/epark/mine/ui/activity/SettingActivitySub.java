/*
 * Settings screen variant that always shows the logoff row; clicking it opens a message dialog
 * with a customer-service notice instead of a logoff screen.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import com.lanlatro.epark.publics.helper.PubDialogHelper;

/**
 * 注销账户
 */
public final class SettingActivitySub extends SettingActivity {

    @Override
    public void initView() {
        super.initView();

        mLayoutLogoff.setVisibility(View.VISIBLE);
        // Replaces the parent's listener, so onClick's logoff_user case no longer runs for this
        // row.
        mLayoutLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlyMsgDialog("注销请拨打客服电话：000-00000000", "账号注销", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                }, false);
            }
        });
    }
}
