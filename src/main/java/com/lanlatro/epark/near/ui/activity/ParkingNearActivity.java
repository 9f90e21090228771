/*
 * Opens a screen that hosts the nearby-parking map fragment in one container and passes it a view
 * type and whether a back button is shown. Callers start it through the static to methods, which
 * pack both values as intent extras. initView then opens one fragment transaction, showFragment
 * adds or re-shows the fragment inside it, and the transaction is committed. An analytics event is
 * recorded when the screen is destroyed.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 停车地点
 */
public class ParkingNearActivity extends BasisActivity implements View.OnClickListener {


    /**
     * The same key carries the type in the intent and in the fragment's arguments bundle.
     */
    public static final String EXTRA_NEAR_TYPE = "extra_near_type";
    public static final String EXTRA_HAS_BACK = "extra_has_back";


    private FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction ft;
    private ParkNearViewFragment parkNearViewFragment;//停车地点

    public static void to(Context context) {
        // Default entry: type 0, with a back button.
        to(context, 0, true);
    }

    public static void toParkingLot(Context context) {
        // Opens type 2 with no back button.
        to(context, 2, false);
    }

    public static void to(Context context, int type, boolean hasBack) {

        Intent intent = new Intent(context, ParkingNearActivity.class);
        intent.putExtra(EXTRA_NEAR_TYPE, type);//跳转类型
        intent.putExtra(EXTRA_HAS_BACK, hasBack);//返回按钮


        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_container;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The transaction has to exist before showFragment runs, because showFragment only queues
        // an add or show on it. Nothing takes effect until the commit below.
        ft = fm.beginTransaction();

        showFragment();

        ft.commit();
    }



    private void showFragment() {


        // Lookup order is the cached field, then a fragment already registered under the tag
        // "near" (such as one the fragment manager restored), and only then a new fragment. This
        // keeps repeated calls from stacking a second fragment in the container.
        if (null != parkNearViewFragment) {
            ft.show(parkNearViewFragment);
        } else {
            Fragment fragment = fm.findFragmentByTag("near");
            if (fragment instanceof ParkNearViewFragment) {
                ft.show(fragment);
                parkNearViewFragment = (ParkNearViewFragment) fragment;
            } else {

                parkNearViewFragment = new ParkNearViewFragmentSub();

                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // Copies the extras into the arguments. When an extra is absent the defaults are
                // type 0 and no back button, whereas to(context) asks for a back button.
                bundle.putInt(EXTRA_NEAR_TYPE, intent.getIntExtra(EXTRA_NEAR_TYPE, 0));//跳转类型
                bundle.putBoolean(EXTRA_HAS_BACK, intent.getBooleanExtra(EXTRA_HAS_BACK, false));//返回按钮


                parkNearViewFragment.setArguments(bundle);
                ft.add(R.id.rl_recharge_container, parkNearViewFragment, "near");
            }
        }



    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_btn://返回按钮
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        UMAnalyzer.onEvent(mContext, "Find_switchtolist");
        super.onDestroy();



    }
}
