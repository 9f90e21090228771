/*
 * Entry screen of the reservation chain, with two routes forward: iv_reserved_one opens
 * ReservedThreeActivity directly, while reserved_search opens ReservedTwoActivity, which in turn
 * also leads to ReservedThreeActivity. The title back button only finishes this screen, leaving
 * earlier screens on the stack.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedStopOneActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_one;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Passes this activity as the click listener, so the title's back_btn click arrives in
        // onClick below.
        AppUiUtil.initTitleLayout("车位预定", this, this);

        findViewById(R.id.iv_reserved_one).setOnClickListener(this);

        findViewById(R.id.reserved_search).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Skips the search screen and goes straight to the third step.
            case R.id.iv_reserved_one:
                AppFunctionUtil.openActivity(mContext, ReservedThreeActivity.class);
                break;
            case R.id.reserved_search:
                AppFunctionUtil.openActivity(mContext, ReservedTwoActivity.class);
                break;

        }
    }


}
