/*
 * Hosts the search for orders that can be paid on behalf of another car. It shows
 * RecordPayForOtherFragment and turns the title bar's right-hand text into a link to the
 * substitute-payment history screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.fragment.RecordPayForOtherFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 代人缴费: 按车牌搜索可代缴订单(RecordPayForOtherFragment); 右上角看代缴记录
 */
public class RefreshPayForOtherRecordingActivity extends BasisActivity {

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
        AppUiUtil.initTitleLayout("代人缴费", this, null);
        // head_right_tv must exist in this layout, since the result is used without a null check.
        TextView headRight = (TextView) findViewById(R.id.head_right_tv);
        headRight.setText("代缴记录");
        headRight.setVisibility(View.VISIBLE);
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new history activity with no extras.
                startActivity(new Intent(mContext, RefreshPayOtherHistoryRecordingActivity.class));
            }
        });
        // replace leaves RecordPayForOtherFragment as the only fragment in ll_record_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_record_content, new RecordPayForOtherFragment())
                .commit();
    }
}
