/*
 * Shows a tabbed pager holding ElectronicInvoiceRoadFragment and ElectronicInvoiceParkFragment,
 * each added only when Configurator enables both its parking type and that type's invoice support.
 * Titles and fragments are built as two parallel lists that the pager adapter pairs by index, so
 * they must be appended together. Results delivered to the activity are passed on to every
 * fragment. An analytics event is logged when the screen opens and again when the road tab is
 * selected or scrolled to.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceParkFragment;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceAreaActivity extends BasisActivity<PullToRefreshPresenter> implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    private List<String> mTitleList = new ArrayList<>();
    /**
     * Created in initData; initView and the callbacks below expect it to be non-null.
     */
    private ArrayList<BasisFragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice;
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
        AppUiUtil.initTitleLayout("开具发票", this, true, null);
        mTitleList.clear();
        // addFragments appends titles and fragments in matching order; both lists start empty
        // here.
        addFragments(mTitleList, mFragments);
        //创建adapter
        TabLayoutPagerAdapter mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        //设置adapter
        mViewPager.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        // The offscreen limit above keeps every tab's fragment alive, for example 2 when both
        // types are enabled, and falls back to 1 when none are.
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.setOnPageChangeListener(this);
        // With a single tab the strip is hidden; with none, the pager has no pages.
        if (mFragments.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
        }
        UMAnalyzer.onEvent(mContext, "invoice_list");
    }

    /**
     * Protected so a subclass can supply other tabs; when enabled, the road tab always comes
     * before the parking-lot tab.
     */
    protected void addFragments(List<String> mTitleList, ArrayList<BasisFragment> mFragments) {
        if (Configurator.trinity().isSupportRoadParking() &&
                Configurator.support().isSupportRoadParkingInvoice()) {
            mTitleList.add("路边");
            ElectronicInvoiceRoadFragment fragmentRoad = new ElectronicInvoiceRoadFragment();
            mFragments.add(fragmentRoad);
        }
        if (Configurator.trinity().isSupportParkingLot()
                && Configurator.support().isSupportParkingLotInvoice()) {
            mTitleList.add("停车场");
            ElectronicInvoiceParkFragment fragmentParkLot = new ElectronicInvoiceParkFragment();
            mFragments.add(fragmentParkLot);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every fragment receives every result, so each must ignore request codes it did not
		// start.
		for (int i = 0; i < mFragments.size(); i++) {
			BasisFragment fragment = mFragments.get(i);
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

    @Override
    public void onTabSelect(int position) {
        // Positions beyond the list are ignored, and only the road fragment's tab logs an event.
        if (mFragments.size() > position) {
            BasisFragment basisFragment = mFragments.get(position);
            if (basisFragment instanceof ElectronicInvoiceRoadFragment) {
            	UMAnalyzer.onEvent(mContext, "invoice_list");
			}
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll callbacks pass the current position to onTabSelect, so its event logging also
        // runs while swiping.
        onTabSelect(position);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
