/*
 * Service screen with a "搜索" text button in the title, which hosts a single MapLifeFragment in the
 * fl_scan container. initView sets up the title and then adds the fragment, or shows an existing
 * one found by its tag. The same FragmentTransaction is opened in showFragment and committed there
 * after isScanFragment has queued its add or show.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.ui.fragment.MapLifeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class MapLifeActivity extends BasisActivity implements View.OnClickListener{

    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.ll_title)
    View title;

    private FragmentManager fm;
    private FragmentTransaction ft;
    private MapLifeFragment fragment;

    @Override
    public int getLayoutId() {

        // Reuses the scan layout, which supplies the fl_scan container and ll_title view.
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    protected void initData() {

    }


    @Override
    public void initView() {
        title.setVisibility(View.GONE);
        // The activity is passed as the click listener, so back_btn is handled in onClick.
        AppUiUtil.initTitleLayout("服务", this, this);
        headRightTv.setCompoundDrawables(null, null, null, null);
        headRightTv.setText("搜索");
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setOnClickListener(this);

        showFragment();
    }

    /**
     * fm and ft must be set here before isScanFragment runs, since it adds to or shows on ft.
     */
    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isScanFragment();
        ft.commit();
    }

    private void isScanFragment() {
        if(null==fragment){
            // Looking up by tag first finds a fragment the fragment manager kept from an earlier
            // instance, so a second copy is not added.
            fragment = (MapLifeFragment) fm.findFragmentByTag("scan_fragment");
        }
        if(null==fragment){
            fragment = new MapLifeFragment();
            ft.add(R.id.fl_scan, fragment, "scan_fragment");
        }else {
            ft.show(fragment);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled; the search button's clicks reach here but match no
            // case.
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
