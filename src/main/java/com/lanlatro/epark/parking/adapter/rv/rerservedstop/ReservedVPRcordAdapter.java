/*
 * Pages through a list of ReservedDetailPager objects by handing each one's own view to the
 * ViewPager container. The view itself serves as the page key, so instantiateItem and destroyItem
 * only add and remove views while the pager objects stay in the list.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.parking.ui.view.ReservedDetailPager;

import java.util.List;

/**
 * 进行中预约的翻页: 每页是一个ReservedDetailPager的视图
 */
public class ReservedVPRcordAdapter<T extends ReservedDetailPager> extends PagerAdapter {
    private List<T> mPagers;

    public ReservedVPRcordAdapter(List<T> pagers) {
        mPagers = pagers;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks instantiateItem for a position.
        return mPagers == null ? 0 : mPagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager keeps its inflated view; drop it from an old parent before adding it again.
        View view = mPagers.get(position).getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The pager object remains in mPagers, and its view is added
        // again on the next instantiateItem for that position.
        container.removeView((View) object);
    }
}
