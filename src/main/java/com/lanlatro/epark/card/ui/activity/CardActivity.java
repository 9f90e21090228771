/*
 * Shows the user's month cards in a tabbed pager with up to two pages, roadside and parking lot,
 * each added only when Configurator reports that kind of parking as supported. The optional "flag"
 * extra picks the page that opens first. mFragments is created in initData and filled in initView,
 * so initData must run first. With one page or none, the tab strip is hidden.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.ui.fragment.CardParkLotFragment;
import com.lanlatro.epark.card.ui.fragment.CardRoadFragment;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends BasisActivity implements OnTabSelectListener {

    public final static String FLAG_ROAD = "flag_road";
    public final static String FLAG_PARK_LOT = "flag_park_lot";

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private List<String> mTitleList = new ArrayList<>();
    private TabLayoutPagerAdapter mAdapter;
    private ArrayList<BasisFragment> mFragments;

    public static void to(Context context) {
        Intent intent = new Intent(context, CardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the screen at a given tab; the "flag" key must match the one read in initView, and
     * the value should be FLAG_ROAD or FLAG_PARK_LOT.
     */
    public static void to(Context context, String flag) {
        AppFunctionUtil.toBackMain(context);

        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card;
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
        AppUiUtil.initTitleLayout("我的月卡", this, true, null);

        int selectId = 0;

        String flag = getIntent().getStringExtra("flag");

        mTitleList.clear();
        if (Configurator.trinity().isSupportRoadParking()) {
            mTitleList.add("路边月卡");
            CardRoadFragment fragmentRoad = new CardRoadFragment();
            mFragments.add(fragmentRoad);
            // selectId is the index the page just got, so it follows which tabs exist: with both
            // tabs and FLAG_PARK_LOT it is 1, and with only the parking lot tab it is 0.
            if (FLAG_ROAD.equals(flag))
                selectId = mFragments.size() - 1;
        }
        if (Configurator.trinity().isSupportParkingLot()) {
            mTitleList.add("停车场月卡");
            CardParkLotFragment fragmentParkLot = new CardParkLotFragment();
            mFragments.add(fragmentParkLot);
            if (FLAG_PARK_LOT.equals(flag))
                selectId = mFragments.size() - 1;
        }

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // With at most two pages, a limit of 1 keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        // A single page needs no tab strip, and with no supported kind the pager is empty.
        if (mFragments.size() <= 1)
            tabLayout.setVisibility(View.GONE);

        // With no pages the count is 0, so this falls back to item 0.
        viewPager.setCurrentItem(mAdapter.getCount() > selectId ? selectId : 0);
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
