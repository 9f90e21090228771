/*
 * Shows parking and charging order records as tabs. initView takes the title from the configured
 * home shortcut, builds one fragment per supported record type, and wires a ViewPager and a
 * SlidingTabLayout to the same adapter. The load methods append a title and a fragment together,
 * keeping mTitleList and mFragments index-aligned for TabLayoutPagerAdapter. Tab taps and page
 * swipes both end in onTabSelect, which logs an analytics event for the record type shown.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.parking.ui.fragment.RecordChargeFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopParkLotFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RefreshStopRecordingActivity extends BasisActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    SlidingTabLayout tablayoutStop;
    ViewPager viewPagerStop;
    protected ArrayList<BasisFragment> mFragments;
    private TabLayoutPagerAdapter mAdapter;
    protected List<String> mTitleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Falls back to "订单记录" when there is no home config, no matching shortcut, or the
        // shortcut's name is null or empty.
        String title = null;
        HomeConfigure home = Configurator.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcuts = home.getShortcutList();
            ItemConfigure configure = home.getItemConfigure(shortcuts, "ITEM_HOME_PARK_RECORD");
            if (configure != null) {
                title = configure.getName();
            }
        }

        AppUiUtil.initTitleLayout(title != null && !title.isEmpty() ? title : "订单记录",
                this, true, null);

        mTitleList.clear();
        // When the configured list has entries, tabs follow its order and skip hidden or unknown
        // types; a type listed twice adds its tab twice.
        List<ItemConfigure> list = Configurator.trinity().getList();
        if (list != null && !list.isEmpty()) {
            // Only the first shown, known type sends its opening analytics event. For example,
            // [hidden road, lot, charge] logs only the parking-lot event, and the flag clears even
            // if that type is unsupported and adds no tab.
            boolean sentUE = true;
            for (ItemConfigure it : list) {
                if (!it.isShow()) {
                    continue;
                }
                String type = it.getType();
                if ("TYPE_PARK_ROAD".equals(type)) {
                    loadRoadParking();
                    if (sentUE) {
                        UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
                        sentUE = false;
                    }
                } else if ("TYPE_PARKING_LOT".equals(type)) {
                    loadParkingLot();
                    if (sentUE) {
                        UMAnalyzer.onEvent(mContext, "Rec_offstreetlsit");
                        sentUE = false;
                    }
                } else if ("TYPE_PARK_CHARGE".equals(type)) {
                    loadCharging();
                    if (sentUE) {
                        UMAnalyzer.onEvent(mContext, "Rec_chargelist");
                        sentUE = false;
                    }
                }
            }
        } else {
            // Without a configured list, all three kinds are tried in fixed order, each still
            // gated by its support flag, and the on-street event is always logged.
            loadRoadParking();
            loadParkingLot();
            loadCharging();

            UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
        }

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // Keeps up to three pages on each side of the current one alive, so with one tab per kind
        // no created fragment is torn down while swiping.
        viewPagerStop.setOffscreenPageLimit(3);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        viewPagerStop.setOnPageChangeListener(this);

        // With zero or one tab the strip is hidden, leaving the pager alone.
        if (mFragments.size() <= 1) {
            tablayoutStop.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否有路边停车
     */
    protected void loadRoadParking() {
        // Title and fragment are added in the same branch so their indices match; an unsupported
        // type adds neither.
        if (Configurator.trinity().isSupportRoadParking()) {
            mTitleList.add("路边");

            RecordStopRoadFragment fragmentRoad = new RecordStopRoadFragment();
            mFragments.add(fragmentRoad);
        }
    }

    /**
     * 判断是否有停车场
     */
    protected void loadParkingLot() {
        if (Configurator.trinity().isSupportParkingLot()) {
            mTitleList.add("停车场");

            RecordStopParkLotFragment fragmentParkLot = new RecordStopParkLotFragment();
            mFragments.add(fragmentParkLot);
        }
    }

    /**
     * 判断是否有充电桩
     */
    protected void loadCharging() {
        if (Configurator.trinity().isSupportCharging()) {
            mTitleList.add("充电桩");
            RecordChargeFragment fragmentCharge = new RecordChargeFragment();
            mFragments.add(fragmentCharge);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Positions past the built fragments are ignored. The fragment's class picks the event
        // rather than its position, because tab order depends on configuration.
        if (mFragments.size() > position) {
            BasisFragment fragment = mFragments.get(position);
            if (fragment instanceof RecordStopRoadFragment) {
                UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
            } else if (fragment instanceof RecordStopParkLotFragment) {
                UMAnalyzer.onEvent(mContext, "Rec_offstreetlsit");
            } else if (fragment instanceof RecordChargeFragment) {
                UMAnalyzer.onEvent(mContext, "Rec_chargelist");
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes reuse the tap handler, so both paths log the same event.
        onTabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
