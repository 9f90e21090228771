/*
 * Shows a live charging order with its elapsed time, energy, amount and state of charge, plus a
 * button to end charging. The presenter reports order state through onCharging and the
 * end-charging callbacks. A Handler ticks once a second to move the shown time forward locally,
 * and every fifth tick it asks the presenter for fresh data. The isParking flag is set only by
 * onCharging and decides whether page-duration tracking restarts on resume. An order that is no
 * longer parking closes the page.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;
import com.lanlatro.epark.trinity.home.presenter.ChargingPresenter;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class ChargingActivity extends BasisActivity<ChargingPresenter> implements ChargingContract.IViewSub {
    @BindView(R.id.fast_charge_degree)
    TextView mDegree;
    @BindView(R.id.fast_charge_amount)
    TextView mAmount;
    @BindView(R.id.fast_charge_consuming_time)
    TextView mTime;
    @BindView(R.id.fast_charge_electric_quantity)
    TextView mElectricQuantity;
    @BindView(R.id.fast_charge_btn)
    TextView mBtnEnd;

    private boolean isParking;
    private ChargingOrderInfo mChargingOrderInfo;
    /**
     * Number of one-second ticks between server refreshes. With 5, ticks 5, 10, 15 and so on call
     * reqParking.
     */
    private final long REFRESH_INTERVAL = 5;
    /**
     * Each message adds 1000 ms to chargetime and schedules itself again one second later, so only
     * one chain runs as long as startTiming has cleared earlier ones. Example: a chargetime of
     * 61000 becomes 62000, and the view shows 62 seconds.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Counts ticks since the activity was created and is never reset, so the refresh cadence
        // carries on across onCharging calls.
        private int count;

        @Override
        public boolean handleMessage(Message msg) {
            // With no order loaded, the tick does nothing and does not reschedule, so the chain
            // stops.
            if (null != mChargingOrderInfo) {
                count++;
                mChargingOrderInfo.chargetime += 1000;
                if (mChargingOrderInfo.chargetime >= 0) {
                    setTime(mChargingOrderInfo.chargetime);
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                if (count % REFRESH_INTERVAL == 0) reqParking();
            }
            return false;
        }
    });

    /**
     * Starts the class that Subclass.getClass returns for this activity, with no extras. The order
     * is loaded through the presenter instead.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(ChargingActivity.class));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_charging;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChargingPresenter(this, this, new ChargingModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        //沉浸模式,顶部布局设置
        ImmerseModeUtils.fitsStatusBarMargin(this, findViewById(R.id.back_btn));
        // The end button stays disabled until onCharging confirms a parking order.
        setBtnEnable(false);
        UMAnalyzer.onEvent(mContext, "Charge_timer");
    }

    private void reqParking() {
        if (null != mPresenter) mPresenter.reqParking();
    }

    protected void reqEndCharging(String orderid, boolean loading) {
        if (null != mPresenter && null != orderid) mPresenter.reqEndCharging(orderid, loading);
    }

    protected void setBtnEnable(boolean isEnable) {
        if (null != mBtnEnd) mBtnEnd.setEnabled(isEnable);
    }

    protected void setBtnText(String text) {
        if (null != mBtnEnd) mBtnEnd.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-duration tracking resumes here only for an order already known to be parking.
        // Otherwise the first start happens in onCharging.
        if (isParking) {
            startPageDuration();
        }
        // Each resume asks the presenter for the current order, and the answer arrives through
        // onCharging.
        reqParking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are cancelled before teardown so the callback cannot run after the
        // activity is destroyed.
        recycleTiming();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Charge_return");
    }

    @OnClick({R.id.back_btn, R.id.fast_charge_btn})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.fast_charge_btn:
                // A tap needs a loaded order with a non-empty id; otherwise it does nothing.
                if (null != mChargingOrderInfo && !mChargingOrderInfo.orderid.isEmpty())
                    reqEndCharging(mChargingOrderInfo.orderid, true);
                break;
        }
    }

    @Override
    public void onCharging(ChargingOrderInfo chargingOrderInfo, boolean isParking) {
        // Kept so that page-duration tracking starts only when the flag goes from false to true,
        // not on every refresh.
        boolean preIsParking = this.isParking;
        this.isParking = isParking;
        if (isParking) {
            this.mChargingOrderInfo = chargingOrderInfo;
            setBtnText(getString(R.string.end_charge));
            setBtnEnable(true);

            // While charging, the raw value goes through MajorEx.getNotEmptyStr. Otherwise an
            // empty reading falls back to 0.000.
            if (chargingOrderInfo.isCharging()) {
                mDegree.setText(MajorEx.getNotEmptyStr(chargingOrderInfo.chargeelectric));
            } else {
                if (!TextUtils.isEmpty(chargingOrderInfo.chargeelectric)) {
                    mDegree.setText(chargingOrderInfo.chargeelectric);
                } else {
                    mDegree.setText("0.000");
                }
            }

            if (!TextUtils.isEmpty(chargingOrderInfo.money)) {
                mAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(chargingOrderInfo.money)));
            } else {
                mAmount.setText(chargingOrderInfo.msg);
            }

            // State of charge is shown only while charging and only when present. In other cases
            // the order's msg text fills the field, as it does for an empty money value.
            if (!TextUtils.isEmpty(chargingOrderInfo.soc) && chargingOrderInfo.isCharging()) {
                mElectricQuantity.setText(chargingOrderInfo.soc);
            } else {
                mElectricQuantity.setText(chargingOrderInfo.msg);
            }
            // The server's time replaces the locally ticked value on each refresh, and the tick
            // chain then restarts from it.
            setTime(chargingOrderInfo.chargetime);

            startTiming();
            if (!preIsParking) startPageDuration();
        } else {
            showMsg("该订单已结束");
            finish();
        }
    }

    @Override
    public void onChargeEndStart() {

    }

    /**
     * The button is disabled while an end request is in progress. A later onCharging for a parking
     * order enables it again.
     */
    @Override
    public void onChargeEnding(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        setBtnEnable(false);
    }

    @Override
    public void onChargeEndSucceed(String msg) {
        showMsg(msg);
        finish();
    }

    @Override
    public void onChargeEndFailure(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        setBtnEnable(false);
    }

    private void setTime(long chargetime) {
        // chargetime is in milliseconds, and integer division gives whole seconds: 62500 becomes
        // 62.
        if (null != mTime) mTime.setText(MathsUtil.formatTimeForSeconds(chargetime / 1000));
    }

    private void startTiming() {
        // Queued ticks are removed first so that a second parallel chain does not start when
        // onCharging runs again on each refresh.
        mHandler.removeMessages(0);
        if (null == mChargingOrderInfo) return;
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void recycleTiming() {
        if (null != mHandler) {
            mHandler.removeMessages(0);
            // Set to null so the activity releases the Handler.
            mHandler = null;
        }
    }
}
