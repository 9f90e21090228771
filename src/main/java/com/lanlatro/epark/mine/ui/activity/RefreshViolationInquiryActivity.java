/*
 * Shows the violation query results for one plate number in two tabs. Both tabs hold a
 * ViolationInquiryFragment; the first is for violations/overtime and the second for arrears.
 * initData reads carNum from the intent and creates the fragment list. initView then fills that
 * list and gives each fragment its arguments through setFragmentBundle. Finally it ties the
 * sliding tab layout to the view pager through TabLayoutPagerAdapter, which gets the fragments and
 * titles in matching order.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.fragment.ViolationInquiryFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature: 违章查询结果
 */
public class RefreshViolationInquiryActivity extends BasisActivity implements OnTabSelectListener
{

    SlidingTabLayout tablayoutStop;

    ViewPager viewPagerStop;

    private List<String>           mTitleList = new ArrayList<>();
    private ArrayList<BasisFragment> mFragments;
    private TabLayoutPagerAdapter    mAdapter;
    private String                   carNum;       //车牌号


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData()
    {
        carNum=getIntent().getStringExtra("carNum");
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView()
    {
        AppUiUtil.initTitleLayout("查询结果", this, true, null);
        mTitleList.clear();
        // Titles and fragments are added in pairs, so index 0 is the non-arrears page and index 1
        // the arrears page.
        mTitleList.add("违法/超时");
        ViolationInquiryFragment otherRoadFragment = new ViolationInquiryFragment();
        mFragments.add(otherRoadFragment);
        setFragmentBundle(otherRoadFragment,"isArrears",false);
        mTitleList.add(getString(R.string.string_arrears));
        ViolationInquiryFragment netContractFragment = new ViolationInquiryFragment();
        mFragments.add(netContractFragment);
        setFragmentBundle(netContractFragment,"isArrears",true);
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // With two pages, a limit of 2 keeps both fragments alive while either one is shown.
        viewPagerStop.setOffscreenPageLimit(2);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // After the two adds above, the size is 2 and the tab strip stays visible; it is hidden
        // only when there is at most one page.
        if (mFragments.size() <= 1)
        {
            tablayoutStop.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the fragment a fresh Bundle holding the given boolean under key, plus carNum. That
     * makes carNum as read in initData part of every fragment's arguments, and it replaces any
     * earlier arguments.
     */
    public void setFragmentBundle(Fragment f,String key,boolean value)
    {
        Bundle b = new Bundle();
        b.putBoolean(key,value);
        b.putString("carNum",carNum);
        f.setArguments(b);
    }

    @Override
    public void onTabSelect(int position)
    {

    }

    @Override
    public void onTabReselect(int position)
    {

    }
}
