/*
 * Hosts a single scan fragment beneath a title bar. On first display it adds a ScanFragmentSub;
 * otherwise it shows the fragment already registered under the tag "scan_fragment". The
 * SCAN_FROM_TYPE intent extra decides whether the right-hand title text becomes a help link, which
 * asks HtmlPresenter for the page keyed "scanpayinstruction".
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragmentSub;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppUiUtil;

public class ScanActivity extends BasisActivity implements View.OnClickListener {
    /**
     * Bound by ScanActivity_ViewBinding.
     */
    FrameLayout flScan;
    TextView txTitleRight;
    /**
     * fm and ft are set in showFragment, and isScanFragment requires both before it runs.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ScanFragment scanFragment;
    private HtmlPresenter htmlPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }


    @Override
    public void initPresenter() {
        // Serves the help-link request made from onClick.
        htmlPresenter = new HtmlPresenter(this, this, null);
        addOtherPs(htmlPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        ImmerseModeUtils.fitsStatusBarMargin(this, new View[]{findViewById(R.id.ll_title)});
        AppUiUtil.initTitleLayout("扫码", this, this);
        // Defaults to the road type when the extra is absent; the charging type suppresses the help link.
        int type = getIntent().getIntExtra("SCAN_FROM_TYPE", ScanFragment.SCAN_FROM_TYPE_ROAD);//类型
        // The null check leaves the help link off when the right title view is not bound.
        if (txTitleRight != null && ScanFragment.SCAN_FROM_TYPE_CHARGE != type) {
            txTitleRight.setText("帮助");
            txTitleRight.setOnClickListener(this);
            txTitleRight.setVisibility(View.VISIBLE);
        }
        showFragment();
    }


    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Must run after beginTransaction and before commit, because it queues its add or show on
        // ft.
        isScanFragment();
        ft.commit();
    }


    private void isScanFragment() {
        if (scanFragment == null) {
            // Looks up a fragment the manager may already hold, such as one restored after the
            // activity was recreated, so a second fragment is not stacked over it.
            scanFragment = (ScanFragment) fm.findFragmentByTag("scan_fragment");
        }
        if (scanFragment == null) {
            scanFragment = new ScanFragmentSub();
            ft.add(R.id.fl_scan, scanFragment, "scan_fragment");
        } else {
            ft.show(scanFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_text:
                // A tap on the right title text requests the help page address for the key
                // "scanpayinstruction".
                htmlPresenter.reqHtmlAddress("scanpayinstruction");
                break;
        }
    }


}
