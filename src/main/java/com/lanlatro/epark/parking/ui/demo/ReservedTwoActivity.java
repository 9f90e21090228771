/*
 * Search step of the reservation chain, opened from the entry screen's reserved_search view:
 * iv_reserved_one moves on to ReservedThreeActivity, and the title back button finishes this
 * screen.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedTwoActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_two;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // This activity is the listener, so the back_btn click is handled in onClick.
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
                AppFunctionUtil.openActivity(mContext, ReservedThreeActivity.class);
                break;

        }
    }


}
