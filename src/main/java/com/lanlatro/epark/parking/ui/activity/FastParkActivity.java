/*
 * Hosts the "我要停车" screen: it puts one FastRoadFragment into fast_content, reusing an existing one
 * found by tag, and records how long the page is visible for analytics. The nested IntentBuilder
 * collects optional berth, type, order, enable and reserve values and opens FastParkSubActivity
 * with them. Every launch path first checks that road parking is supported and turned on. A
 * payment result with request code PAY_RESULT and RESULT_OK closes this activity.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 我要停车Activity
 */
public class FastParkActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_tv)
    TextView txHeadRight;
    /**
     * Read from the "type" extra in initView; it is 0 when the extra is missing.
     */
    protected int comingType;
    protected Fragment fastBuyedFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Request codes for activity results; onActivityResult here checks only PAY_RESULT.
     */
    public static final int INTENT_SELECT_COUPON = 7;//选择优惠券
    public static final int PAY_RESULT = 6;
    public static final int INTENT_SELECT_PLATE = 8;
    public static final int KJ_IDC = 9;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        showFragment();
    }

    @Override
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("我要停车");
        comingType = getIntent().getIntExtra("type", 0);
    }

    /**
     * 显示停车页面
     */
    private void showFragment() {
        // A transaction is opened, filled by isFastBuyedPark and committed, so the fragment is
        // either added or shown in one step.
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isFastBuyedPark();
        ft.commit();
    }

    /**
     * 添加或显示停车Fragment
     */
    private void isFastBuyedPark() {
        // Looks the fragment up by the "buyedpark" tag first, so an instance the fragment manager
        // already holds is shown instead of a second one being added.
        if (fastBuyedFragment == null) {
            fastBuyedFragment = fm.findFragmentByTag("buyedpark");
        }
        if (fastBuyedFragment == null) {
            fastBuyedFragment = FastRoadFragment.newInstance();
            ft.add(R.id.fast_content, fastBuyedFragment, "buyedpark");
        } else {
            ft.show(fastBuyedFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    /**
     * The duration is reported under "Park_lasting" only when it is positive.
     */
    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Park_lasting", duration);
        }
    }

    private void setRightLoc() {
        SelectCityEntity entity = CitySelectHelper.getDefault().entityOfcity;
        // Shows the selected city without its suffix, or "未选择" when no city or no city id is set.
        if (entity != null && !TextUtils.isEmpty(entity.cityid)) {
            txHeadRight.setText(entity.getCitynameClearSuffix());
        } else {
            txHeadRight.setText("未选择");
        }
        Drawable nav_up = AppCompatResources.getDrawable(mContext, R.drawable.vct_selector_parking_home_ic_loc);
        // Bounds are set from the drawable's minimum size before it is put on the left of the
        // text.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        txHeadRight.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
    }

    public void setTitle(String s) {
        headTitle.setText(s);
    }

    @Override
    public void setTitleColor(int color) {
        headTitle.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.head_right_tv:
                openCityList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The return event is logged after the default back handling.
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Park_return");
    }

    /**
     * 跳到城市选择
     */
    private void openCityList() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        // Opens the city picker with the "click" extra set to true.
        intent.putExtra("click", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for PAY_RESULT finishes this activity as well.
        if (requestCode == PAY_RESULT && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    public static IntentBuilder build() {
        return new IntentBuilder();
    }

    /**
     * type -1 marks "not set", so no "type" extra is sent. Empty berth and order strings are also
     * left out, while enable (default true) and isReserve (default false) are always sent.
     */
    public static class IntentBuilder {
        String berthCode, orderId;
        int type = -1;
        boolean enable = true, isReserve = false;

        public IntentBuilder setBerthCode(String berthCode) {
            this.berthCode = berthCode;
            return this;
        }

        public IntentBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public IntentBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public IntentBuilder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public IntentBuilder setReserve(boolean reserve) {
            isReserve = reserve;
            return this;
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, FastParkSubActivity.class);
            if (!TextUtils.isEmpty(berthCode)) {
                intent.putExtra("data", berthCode);
            }
            if (type != -1) {
                intent.putExtra("type", type);
            }
            if (!TextUtils.isEmpty(orderId)) {
                intent.putExtra("orderid", orderId);
            }
            intent.putExtra("enable", enable);
            intent.putExtra("isReserve", isReserve);
            return intent;
        }

        /**
         * Each to overload returns without starting anything when road parking is not supported or
         * not turned on.
         */
        public void to(Activity activity, int requestCode) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;
            Intent intent = getIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        }

        public void to(Fragment fragment, int requestCode) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;
            Intent intent = getIntent(fragment.getContext());
            fragment.startActivityForResult(intent, requestCode);
        }

        /**
         * 简化，不带 requestCode 的只能用于不关心结果的情况。
         * 如果需要结果请使用 {@link #to(Fragment, int)}
         */
        public void to(Fragment fragment) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;
            Intent intent = getIntent(fragment.getContext());
            fragment.startActivity(intent);
        }

        /**
         * {@link #to(Context, int)}
         */
        public void to(Context context) {
            // -1 means no flags are added to the intent.
            to(context, -1);
        }

        public void to(Context context, int flags) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;
            Intent intent = getIntent(context);
            if (flags != -1) intent.addFlags(flags);
            context.startActivity(intent);
        }

    }

}
