/*
 * Hosts the contribution record list by titling the screen and placing a
 * RecordContributionFragment into the shared record host layout.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.fragment.RecordContributionFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 贡献记录: 车主自助缴费的记录(RecordContributionFragment)
 */
public class RefreshContributionRecordActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_record_host;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("贡献记录", this, null);
        // A new fragment is created each time initView runs, and it replaces whatever
        // ll_record_content held before.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_record_content, new RecordContributionFragment())
                .commit();
    }
}
