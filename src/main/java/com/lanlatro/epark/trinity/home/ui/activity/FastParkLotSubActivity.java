/*
 * Concrete parking-lot screen that fixes the presenter type to FastParkLotPresenter and supplies
 * FastParkLotBottomPagerAdapterSub for the bottom pager.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;

import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotBottomPagerAdapterSub;
import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;

import java.util.List;

public class FastParkLotSubActivity extends FastParkLotActivity<FastParkLotPresenter> {

    /**
     * Builds a new adapter from the given activity and list on each call.
     */
    @Override
    public FastParkLotBottomPagerAdapter getFastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> datas) {
        return new FastParkLotBottomPagerAdapterSub(activity, datas);
    }
}
