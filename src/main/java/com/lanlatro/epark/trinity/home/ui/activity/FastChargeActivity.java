/*
 * Hosts the fast-charge number entry screen. It shows a back button and a title, then shows a
 * FastChargeFragment in the fast_content container. It has no presenter. A RESULT_OK coming back
 * from a child started with request code 3 is passed on to the caller, and the activity then
 * finishes.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastChargeFragment;

/**
 * Describe:快速缴费界面
 */

public class FastChargeActivity extends BasisActivity implements View.OnClickListener {
    private FragmentManager fm;
    /**
     * The transaction opened in showFragment. isFastChargePark adds or shows the fragment on it
     * and must run before the commit.
     */
    private FragmentTransaction ft;
    private FastChargeFragment fastChargeFragment;
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.head_title)
    TextView headTitle;
  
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
      headTitle.setText("输入编号");
    }
  
    private void showFragment() {
      // A fresh transaction is opened on each call, and fm is reassigned each time.
      fm = getSupportFragmentManager();
      ft = fm.beginTransaction();
      isFastChargePark();
      ft.commit();
    }

    private void isFastChargePark() {
        // The first call adds the fragment under the tag "fastCharge". Later calls only show the
        // instance already held or restored under that tag.
        if (fastChargeFragment == null) {
          fastChargeFragment = (FastChargeFragment) fm.findFragmentByTag("fastCharge");
        }
        if (fastChargeFragment == null) {
          fastChargeFragment = new FastChargeFragment();
          ft.add(R.id.fast_content, fastChargeFragment, "fastCharge");
        } else {
          ft.show(fastChargeFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 together with RESULT_OK is passed on. Any other result leaves this
        // screen open.
        if (RESULT_OK == resultCode && 3 == requestCode) {
            mContext.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.back_btn:
          FastChargeActivity.this.finish();
          break;
      }
    }
}
