/*
 * Screen listing arrears payment records through a tab pager that holds a single roadside records
 * fragment. initView registers one title and one fragment, then wires the adapter, pager and tab
 * strip, and hides the strip because only one tab exists. initView adds to mFragments, which
 * initData creates, so initData must run before initView. No presenter is set up; the fragment
 * does its own loading.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.trinity.home.ui.fragment.RoadArrearsRecordFragment;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 补缴记录
 */
public class ArrearsRecordActivity extends BasisActivity implements OnTabSelectListener {

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    private TabLayoutPagerAdapter mAdapter;
    private ArrayList<BasisFragment> mFragments;
    /**
     * Tab titles, paired by index with mFragments; the adapter receives both lists.
     */
    private List<String> mTitleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_record;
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
        AppUiUtil.initTitleLayout("补缴记录",this,null);
        // Clearing first keeps the title list from holding entries left by an earlier call.
        mTitleList.clear();
        mTitleList.add("路边");
        RoadArrearsRecordFragment mBerthFragment = new RoadArrearsRecordFragment();
        mFragments.add(mBerthFragment);

        // One title and one fragment at index 0, so the pager has exactly one page.
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        // Hidden since a single tab needs no strip; the pager still shows the fragment.
        mTabLayout.setVisibility(View.GONE);

    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 设置Fragment的bundle
     *
     * @param fragment 要设置bundle的fragment
     * @param key      bundle的key
     * @param value    bundle的value
     */
    public void setFragmentBundle(Fragment fragment, String key, String value) {
        // Builds a fresh Bundle holding only this key/value, stored as a CharSequence;
        // setArguments replaces any arguments the fragment already had.
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key, value);
        fragment.setArguments(bundle);
    }
}
