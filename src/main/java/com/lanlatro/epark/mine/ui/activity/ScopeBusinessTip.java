/*
 * Shows a business-scope notice with a title bar and a phone number. Clicking the phone row or the
 * number text opens the dialer with the number as currently shown in txScopePhone.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 功能描述：业务范围说明
 ***************************************/
public class ScopeBusinessTip extends BasisActivity{

    /**
     * Bound by ScopeBusinessTip_ViewBinding.
     */
    TextView txScopePhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scope_business_tip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("业务范围",this,null);
    }

    /**
     * Not an override; ScopeBusinessTip_ViewBinding routes the clicks here. Both the row and the
     * number text dial the same number.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scope_phone://呼叫
            case R.id.tx_scope_phone:
                // ACTION_DIAL only fills in the dialer and starts no call. The tel: URI uses the
                // displayed text as is, so whatever the view shows is what gets dialled.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txScopePhone.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

}
