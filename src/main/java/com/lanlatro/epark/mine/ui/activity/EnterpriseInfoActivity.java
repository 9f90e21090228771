/*
 * Displays the enterprise information layout under a titled header; it has no data, presenter or
 * other logic.
 */
package com.lanlatro.epark.mine.ui.activity;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 企业信息
 */
public class EnterpriseInfoActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Passes null as the click listener.
        AppUiUtil.initTitleLayout("企业信息", this, null);
    }
}
