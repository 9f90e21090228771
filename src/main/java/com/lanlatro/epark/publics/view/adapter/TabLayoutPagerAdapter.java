/*
 * Feeds a ViewPager from two lists kept by reference: FragmentPagerAdapter asks getCount for the
 * page count, getItem for each fragment and getPageTitle for each tab label.
 */
package com.lanlatro.epark.publics.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of a tab screen: one fragment per tab, the tab's title at the same index.
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public TabLayoutPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, position 2 gets a null title instead of an
        // IndexOutOfBoundsException.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
