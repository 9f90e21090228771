/*
 * Hosts one recharge fragment in a container and closes when the back button is clicked. initView
 * opens a single transaction, and showFragment either adds a new fragment under the tag
 * "rechargeFragment" or shows the one the FragmentManager already holds under that tag. The
 * transaction is then committed.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

public class RechargeActivity extends BasisActivity implements View.OnClickListener {
    private BasisFragment rechargeFragment;
    private FragmentTransaction ft;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Starts RechargeSubActivity rather than this class.
     */
    public static void to(Context context){
        Intent intent = new Intent(context, RechargeSubActivity.class);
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
        ft = fm.beginTransaction();
        showFragment();
        ft.commit();
    }

    private void showFragment(){
        if(rechargeFragment == null){
            // Looking up by tag reuses a fragment the manager already holds, so a second one is
            // not added to the container.
            rechargeFragment = (BasisFragment) fm.findFragmentByTag("rechargeFragment");
        }
        if(rechargeFragment == null){
            Bundle bundle = new Bundle();
            rechargeFragment = getRechargeFragment(bundle);
            // "showback" is put into the bundle after the factory call but before setArguments, so
            // the fragment still receives it.
            bundle.putBoolean("showback",true);
            rechargeFragment.setArguments(bundle);
            ft.add(R.id.rl_recharge_container,rechargeFragment,"rechargeFragment");
        }else{
            ft.show(rechargeFragment);
        }
    }

    /**
     * Subclasses can override this to host another fragment; here the bundle is not read.
     */
    public BasisFragment getRechargeFragment(Bundle bundle) {
        return new RechargeSubFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
