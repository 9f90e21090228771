/*
 * Final logoff page, showing either a plain success text or the message returned for an
 * application that still needs review. The launcher passes the message and a needcheck flag in the
 * intent; the confirm button just closes the page.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * @ClassName: LogoffResultActivity
 * @Description: 注销结果
 */
public class LogoffResultActivity extends BasisActivity {
    TextView result;
    TextView mTips;
    private String message;
    private boolean needcheck;

    public static void to(Context mContext, String message, boolean needcheck) {
        Intent intent = new Intent(mContext, LogoffResultActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("needcheck", needcheck);
        mContext.startActivity(intent);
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
        Intent intent = getIntent();
        message = intent.getStringExtra("message");
        // A missing flag reads as false, which gives the plain success case.
        needcheck = intent.getBooleanExtra("needcheck", false);
        // With needcheck set, the message goes into mTips and result is left untouched; otherwise
        // mTips is hidden and result shows the success text.
        if (needcheck) {
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(message);
        } else {
            result.setText("注销成功");
            mTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销账号", this, null);
    }

    //点击事件------------------------------------------------------------------------------------->
    @SuppressWarnings("unused")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_ok:
                finish();
                break;
        }
    }

}
