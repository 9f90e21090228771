/*
 * Shows a static insurance page: only the layout and title are set, with no presenter or data
 * loading.
 */
package com.lanlatro.epark.serve.ui.activity;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 保险: 服务说明页
 */
public class CarInsuranceActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_insurance;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("保险", this, null);
    }
}
