/*
 * Hosts the quick-parking screen: it sets up the header, loads FastRoadFragmentZJ into the content
 * area and closes itself when a payment result comes back OK. The header views are filled in by
 * FastParkActivityZJ_ViewBinding before initView uses them. It reports page time and back presses
 * through UMAnalyzer. The nested IntentBuilder puts the extras for FastParkSubActivity together
 * and starts it. Each of its start methods does nothing unless Configurator reports road parking
 * as supported and open.
 */
package com.lanlatro.epark.home;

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

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class FastParkActivityZJ extends BasisActivity implements View.OnClickListener {

    /**
     * Request codes shared with callers; only PAY_RESULT is checked by this activity's own
     * onActivityResult.
     */
    public static final int PAY_RESULT = 6;
    public static final int INTENT_SELECT_COUPON = 7;
    public static final int INTENT_SELECT_PLATE = 8;
    public static final int KJ_IDC = 9;

    /**
     * Package-private so the generated view binding can assign them.
     */
    View backBtn;
    TextView headTitle, txHeadRight;

    /**
     * Both are set in showFragment; a transaction can be committed only once, so ft is only
     * meaningful during that call.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Kept across calls and tagged "buyedpark", so an instance the fragment manager restored is
     * reused, not added twice.
     */
    protected Fragment fastBuyedFragment;

    /**
     * Read from the "type" extra, 0 when it is absent.
     */
    protected int comingType;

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
        // Only the back button gets a click listener here.
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("我要停车");

        comingType = getIntent().getIntExtra("type", 0);

    }

    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isFastBuyedPark();
        ft.commit();
    }

    /**
     * Must run between beginTransaction and commit in showFragment. It looks up an existing
     * fragment by tag first (for example after the activity is recreated), adds a new one only
     * when none is found, and otherwise just shows it.
     */
    private void isFastBuyedPark() {
        if (fastBuyedFragment == null) {
            fastBuyedFragment = fm.findFragmentByTag("buyedpark");
        }
        if (fastBuyedFragment == null) {
            fastBuyedFragment = FastRoadFragmentZJ.newInstance();
            ft.add(R.id.fast_content, fastBuyedFragment, "buyedpark");
        } else {
            ft.show(fastBuyedFragment);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts on resume and stops on pause, so only visible time is measured.
        startPageDuration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Zero-length durations are not reported.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Park_lasting", duration);
        }
    }

    private void setRightLoc() {
        SelectCityEntity entityOfcity = CitySelectHelper.getDefault().entityOfcity;
        // The city name without its suffix is shown only when a city with a non-empty id is
        // selected; otherwise the placeholder text is shown.
        if (entityOfcity != null && !TextUtils.isEmpty(entityOfcity.cityid)) {
            txHeadRight.setText(entityOfcity.getCitynameClearSuffix());
        } else {
            txHeadRight.setText("未选择");
        }
        Drawable nav_up = AppCompatResources.getDrawable(mContext, R.drawable.vct_selector_parking_home_ic_loc);
        // The drawable needs bounds set before it is attached.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        txHeadRight.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
    }

    public void setTitle(String str) {
        headTitle.setText(str);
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
        // The return event is logged after the base class has handled the back press.
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Park_return");
    }

    private void openCityList() {
        Intent intent = new Intent(FastParkActivityZJ.this, SelectCityActivity.class);
        intent.putExtra("click", true);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the activity open.
        if (requestCode == PAY_RESULT && resultCode == RESULT_OK) {
            finish();
        }
    }


    public static IntentBuilder build() {
        return new IntentBuilder();
    }

    /**
     * Fluent builder for the FastParkSubActivity intent; -1 in type means no type was set.
     */
    public static class IntentBuilder {
        int type = -1;
        boolean enable = true;
        boolean isReserve = false;
        String orderId;
        String berthCode;

        public IntentBuilder() {
        }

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

        /**
         * berthCode goes in as "data" and orderId as "orderid", each only when non-empty, and type
         * only when not -1. enable and isReserve are always put in. Example: build().setType(2)
         * alone yields type=2, enable=true, isReserve=false.
         */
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

        public void to(Activity activity, int requestCode) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) {
                return;
            }
            Intent intent = getIntent(activity);
            activity.startActivityForResult(intent, requestCode);
        }

        public void to(Fragment fragment, int requestCode) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) {
                return;
            }
            // The context comes from the fragment, which is expected to be attached.
            Intent intent = getIntent(fragment.getContext());
            fragment.startActivityForResult(intent, requestCode);
        }

        public void to(Fragment fragment) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) {
                return;
            }
            Intent intent = getIntent(fragment.getContext());
            fragment.startActivity(intent);
        }

        public void to(Context context) {
            // -1 means no extra intent flags.
            to(context, -1);
        }

        public void to(Context context, int flag) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) {
                return;
            }
            Intent intent = getIntent(context);
            if (flag != -1) {
                intent.addFlags(flag);
            }
            context.startActivity(intent);
        }
    }
}
