/*
 * Entry screen for road parking: a title bar with a back button and four rows that each open
 * another part of the app. It has no presenter and loads no data. onClick handles only the back
 * button, while onViewClick maps each row id to a destination.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 道路停车入口
 */

public class ParkRoadList extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_road_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("道路停车", this, this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Ids not listed here are ignored. Three rows go through swithNativePage with a MainItemInfo
     * type constant, and the park row calls toPark with a null second argument.
     */
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.rl_to_park:

                // 附近去停车
                AppFunctionUtil.toPark(ParkRoadList.this, null);
                break;

            case R.id.rl_stop_record:

                // 停车记录
                AppFunctionUtil.swithNativePage(ParkRoadList.this, MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                break;

            case R.id.rl_pay_back:

                // 未缴费订单
                AppFunctionUtil.swithNativePage(ParkRoadList.this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                break;

            case R.id.rl_pay_others:

                // 代缴记录
                AppFunctionUtil.swithNativePage(ParkRoadList.this, MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                break;

        }

    }


}
