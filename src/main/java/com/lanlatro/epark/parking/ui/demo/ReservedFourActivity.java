/*
 * Last screen of the reservation chain: it shows its layout, and both the title back button and
 * the iv_reserved_one view return to the main screen and set the static isReserved flag.
 */
package com.lanlatro.epark.parking.ui.demo;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class ReservedFourActivity extends BasisActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives this activity; nothing here resets it to false once a click
     * sets it to true.
     */
    public static boolean isReserved = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_four;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, this);

        findViewById(R.id.iv_reserved_one).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            // Falls through from back_btn, so the back button also goes to the main screen instead
            // of simply finishing.
            case R.id.iv_reserved_one:
                AppFunctionUtil.toBackMain(mContext);
                isReserved = true;
                break;

        }
    }


}
