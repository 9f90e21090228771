/*
 * Shows a two-tab pager of CardFragment and CouponFragment, reusing the pager, tab layout, adapter
 * field and title and fragment lists inherited from CouponActivity but filling them itself.
 * initPresenter keeps the parent's presenter setup and registers a second presenter, which is used
 * here only to request coupon instructions when the header icon is tapped. to() is the entry point
 * and launches the screen with the extra_show_select flag turned off.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.interfaces.CouponContractZj;
import com.lanlatro.epark.mine.model.CouponModelZj;
import com.lanlatro.epark.mine.presenter.CouponPresenterZj;
import com.lanlatro.epark.mine.ui.fragment.CouponFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;

public class CouponSubActivity extends CouponActivity implements CouponContractZj.IViewSub {
    private CouponPresenterZj mCouponPresenterZj;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The extra presenter is also kept in a field so the header click below can reach it;
        // whatever super.initPresenter set up stays in place.
        addOtherPs(mCouponPresenterZj = new CouponPresenterZj(this, this, new CouponModelZj()));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // The header slot is set up only when it is an ImageView; otherwise no icon or click
        // handler is added.
        View view = findViewById(R.id.head_right_screen);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.mipmap.icon_wenhao);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                if (mCouponPresenterZj != null) mCouponPresenterZj.reqCouponInstructions();
            });
        }
        AppUiUtil.initTitleLayout("卡包", this, null);
        // Both lists are cleared first so the tabs are exactly the two added below, in this order,
        // whatever they held before.
        mTitleList.clear();
        mFragments.clear();
        mTitleList.add("卡");
        mTitleList.add("优惠券");
        //添加fragment
        mFragments.add(CardFragment.getInstance());
        mFragments.add(CouponFragment.get());
        //创建adapter
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        //设置adapter
        viewPagerStop.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        // The offscreen limit set just above equals the fragment count, so with two tabs both
        // fragments stay created while switching.
        viewPagerStop.setAdapter(mAdapter);
        tabLayoutStop.setViewPager(viewPagerStop);
        // With one fragment or none the tab strip is hidden; with the two added here it stays
        // visible.
        if (mFragments.size() <= 1) {
            tabLayoutStop.setVisibility(View.GONE);
        }
    }

    public static void to(Context context) {
        Intent intent = new Intent(context, CouponSubActivity.class);
        // extra_show_select is always false from this entry point and is the only extra it sets.
        intent.putExtra("extra_show_select", false);
        context.startActivity(intent);
    }
}
