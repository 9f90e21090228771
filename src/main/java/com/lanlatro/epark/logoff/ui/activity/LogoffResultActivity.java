/*
 * Confirmation screen that shows a fixed title and closes itself when the view with id logoff_ok
 * is clicked. It is started through to(), which stores the given text under the "message" extra.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class LogoffResultActivity extends BasisActivity {

    TextView mTips;

    public static void to(Context context, String data) {
        Intent intentThis = new Intent(context, LogoffResultActivity.class);
        intentThis.putExtra("message", data);
        context.startActivity(intentThis);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("提交成功", this, null);
    }

    /**
     * Only a click from the view with id logoff_ok finishes the screen; clicks from any other view
     * fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_ok:
                finish();
                break;
            default:
                break;
        }
    }
}
