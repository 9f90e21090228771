/*
 * Hosts the arrears record list: it titles the screen and places a RecordBackRoadFragment into the
 * shared record host layout.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 欠费补缴: 欠费记录列表(RecordBackRoadFragment)
 */
public class RefreshBackRecordingActivity extends BasisActivity {

    /**
     * Callers start this screen with any Context and pass no extras.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, RefreshBackRecordingActivity.class));
    }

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
        AppUiUtil.initTitleLayout(getString(R.string.string_arrears), this, null);
        // replace, rather than add, leaves exactly one fragment in ll_record_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_record_content, new RecordBackRoadFragment())
                .commit();
    }
}
