/*
 * Shows the wallet screen: a visible "明细" link in the title bar and a recharge button both go
 * through onClick, which finishes the activity for a logged-out user. Each resume asks
 * WalletPresenter for recharge limits and starts a page timer that onPause stops; positive
 * durations go to UMAnalyzer. When the launching intent or a later one carries EXTRA_RECHARGE_ID,
 * the presenter is asked to check for a share dialog. The presenter updates the screen through the
 * view callbacks showUserBalance, which reads the formatted balance from SettingPreferences, and
 * showShareDialog.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.interfaces.WalletContract;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.parking.presenter.WalletPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

/**
 * 钱包详情
 */
public class WalletActivity extends BasisActivity<WalletPresenter> implements WalletContract.IViewSub, View.OnClickListener {

    /*引用id*/
    public static final String EXTRA_RECHARGE_ID = "rechargeid";

    /** 用户余额 */
    TextView mBalance;
    /*标题中“明细”文字*/
    TextView txTitleRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WalletPresenter(this, this, new WalletModel());
    }

    @Override
    protected void initData() {
        // Only the launch intent is read here; an intent delivered to an instance that already
        // exists is handled by onNewIntent, and a missing extra means no share check.
        String rechargeId = getIntent().getStringExtra(EXTRA_RECHARGE_ID);
        if (rechargeId != null) {
            mPresenter.checkShareDialog(rechargeId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String rechargeId = intent.getStringExtra(EXTRA_RECHARGE_ID);
        if (rechargeId != null) {
            mPresenter.checkShareDialog(rechargeId);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("钱包", this, null);
        txTitleRight.setText("明细");
        txTitleRight.setVisibility(View.VISIBLE);
        txTitleRight.setOnClickListener(this);
        findViewById(R.id.wallet_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
        // Guards against a resume before initPresenter has set the presenter; the limit request
        // repeats on every resume, not just the first.
        if (mPresenter != null) {
            mPresenter.reqLimitRecharge();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int pageDuration) {
        super.onPageDuration(pageDuration);
        // A zero or negative duration is not reported.
        if (pageDuration > 0) {
            UMAnalyzer.onEvent(mContext, "Me_wallet_time", pageDuration);
        }
    }

    @Override
    public void onClick(View v) {
        /*如果未登录，直接返回*/
        if (AppFunctionUtil.isNotLogin(this, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
            // The login check runs before the switch, so both the recharge button and the detail
            // link close this screen when no user is logged in.
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.wallet_btn://充值
                RechargeSubActivity.to(this);
                UMAnalyzer.onEvent(mContext, "Me_wallet_topup");
                break;
            case R.id.head_right_text://明细
                RefreshRechargeActivity.to(this);
                UMAnalyzer.onEvent(mContext, "Me_wallet_detail");
                break;
        }

    }

    @Override
    public void showLimitTips(String msg) {
        /*该界面没有显示提示信息*/
    }

    @Override
    public void showUserBalance() {
        mBalance.setText(SettingPreferences.getInstance().getUserBalanceFormat());
    }

    @Override
    public void showShareDialog(ResPromotionEntity bean, String rechargeid) {
        // Only the first call builds a dialog, filling in the fixed result text, share title and
        // recharge id; later calls reshow the stored dialog and ignore the new bean and recharge
        // id.
        if (mPubDialogHelper.getShareDialog() == null) {
            bean.localPromoresult = "充值成功";
            bean.localPromoShareTitle = "分享给好友";
            bean.refid = rechargeid;
            ShareRechargeDialog shareRechargeDialog = ShareRechargeDialog.createDialog(mContext, bean, "1");
            mPubDialogHelper.setShareDialog(shareRechargeDialog);
        } else {
            mPubDialogHelper.getShareDialog().show();
        }
    }
}
