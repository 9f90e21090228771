/*
 * Shows the car wash page with a title and a header search button that jumps to the native car
 * life service page.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 洗车: 右上角搜索进入附近的车联生活服务
 */
public class CarWashActivity extends BasisActivity {

    /**
     * Must be assigned before initView, which sets its click listener.
     */
    View headRightSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_wash;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("洗车", this, null);
        headRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the header button in CarIllegalActivity, no login check comes first.
                AppFunctionUtil.swithNativePage(CarWashActivity.this, MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE);
            }
        });
    }
}
