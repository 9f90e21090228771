/*
 * Hosts coupon fragments in a ViewPager under a SlidingTabLayout and defines the intent keys the
 * coupon screens exchange. Every static launcher starts CouponSubActivity, either plainly or for a
 * result with request code 7 carrying a price and the id of the coupon already chosen. initView
 * relies on initData having created mFragments, then calls addFragment, which a subclass can
 * override to supply other tabs. With a single fragment the tab strip is hidden.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.ui.fragment.CouponFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券容器
 *
 */

public class CouponActivity extends BasisActivity {
    public static final String EXTRA_LIST = "kj_list";
    /**
     * Key for a card or coupon id; CardFragment reads it from its host activity's intent and
     * returns the picked entity under the same key.
     */
    public static final String EXTRA_KAJUAN = "kj_ID";
    public static final String CAR_NUMBER = "car_number";
    public static final String RESULT_COUPON_COUNT = "result_coupon_count";//可使用的优惠券数量
    public static final String RESULT_COUPON = "result_coupon";
    public static final String EXTRA_PRICE = "extra_price";
    public static final String EXTRA_SELECT_COUPON_ID = "extra_select_coupon_id";
    public static final String EXTRA_SHOW_SELECT = "extra_show_select";
    ViewPager viewPagerStop;
    SlidingTabLayout tabLayoutStop;

    protected ArrayList<BasisFragment> mFragments;
    protected List<String> mTitleList = new ArrayList<String>();
    protected TabLayoutPagerAdapter mAdapter;
    protected String orderid,sectionid;

    public static void to(Context context) {
        final Intent intent = new Intent(context, CouponSubActivity.class);
        // The right-hand literal comparison always evaluates true, so the flag equals the
        // road-parking check alone.
        boolean bo= Configurator.trinity().isSupportAndOpenRoadParking()&&(!"jingzhou".equals("zhenjiang")||!"yinan".equals("zhenjiang"));
        intent.putExtra(EXTRA_SHOW_SELECT, bo);
        context.startActivity(intent);
    }

    /**
     * 进入优惠券选择页面
     * @param context
     * @param money
     * @param select_id  已选中的优惠Id
     */
    public static void toSelectCouponAct(Activity context, String money, String select_id){
        final Intent intent = new Intent(context, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, money);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, select_id);
        // Every selection launcher uses request code 7, so the caller's onActivityResult sees the
        // same code whichever overload was used.
        context.startActivityForResult(intent, 7);
    }

    /**
     * 进入优惠券选择页面
     * @param context
     * @param money
     * @param select_id  已选中的优惠Id
     */
    public static void toSelectCouponAct(Fragment context, String money, String select_id){
        final Intent intent = new Intent(context.getContext(), CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, money);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, select_id);
        // Started from the fragment, so the result is delivered to that fragment's
        // onActivityResult.
        context.startActivityForResult(intent, 7);
    }
    /**
     * 进入优惠券选择页面
     * @param context
     * @param money
     * @param select_id  已选中的优惠Id
     */
    public static void toSelectCouponAct(Activity context, String money, String select_id,String orderid,String sectionid){
        final Intent intent = new Intent(context, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, money);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, select_id);
        // Order and section ids travel under the plain keys "orderid" and "sectionid", which have
        // no constants here.
        intent.putExtra("orderid", orderid);
        intent.putExtra("sectionid", sectionid);
        context.startActivityForResult(intent, 7);
    }

    /**
     * 进入优惠券选择页面
     * @param context
     * @param money
     * @param select_id  已选中的优惠Id
     * @param nid
     */
    public static void toSelectCouponAct(Fragment context, String nid, String money, String select_id){
        // Differs from the three-argument Fragment overload only by the id under EXTRA_KAJUAN; nid
        // comes before money in the argument list.
        final Intent intent = new Intent(context.getContext(), CouponSubActivity.class);
        intent.putExtra(CouponActivity.EXTRA_KAJUAN, nid);
        intent.putExtra(EXTRA_PRICE, money);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, select_id);
        context.startActivityForResult(intent, 7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        mFragments=new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的优惠券", this, null);
        // Titles are cleared before addFragment fills the titles and fragments together, one title
        // per fragment.
        mTitleList.clear();
        addFragment(mTitleList, mFragments);
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // Keeps every tab's page alive; the floor of 1 matches ViewPager's minimum, e.g. three
        // fragments give a limit of 3.
        viewPagerStop.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        viewPagerStop.setAdapter(mAdapter);
        tabLayoutStop.setViewPager(viewPagerStop);
        // Hidden for zero or one fragment, which is the case with the default addFragment, since
        // it adds exactly one.
        if (mFragments.size() <= 1) {
            tabLayoutStop.setVisibility(View.GONE);
        }
    }

    protected void addFragment(List<String> mTitleList, ArrayList<BasisFragment> mFragmentList) {
        // A single tab with an empty title, holding the instance returned by CouponFragment.get().
        mTitleList.add("");
        mFragmentList.add(CouponFragment.get());
    }

    public void setFragmentBundle(Fragment fragment, String key, String data) {
        // Replaces the fragment's arguments with a new Bundle holding only this key, so arguments
        // set earlier are lost.
        Bundle args = new Bundle();
        args.putCharSequence(key, data);
        fragment.setArguments(args);
    }

}
