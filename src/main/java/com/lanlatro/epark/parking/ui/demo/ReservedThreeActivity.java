/*
 * Third step of the reservation chain, reached from both the entry screen and the search screen:
 * iv_reserved_one opens ReservedFourActivity, and the title back button just finishes this screen.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedThreeActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_three;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // This activity is the listener, so back_btn is routed to onClick together with
        // iv_reserved_one.
        AppUiUtil.initTitleLayout("车位预定", this, this);

        findViewById(R.id.iv_reserved_one).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_reserved_one:
                AppFunctionUtil.openActivity(mContext, ReservedFourActivity.class);
                break;

        }
    }


}
