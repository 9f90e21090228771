/*
 * Loads one unpaid order by id and, once the user confirms, opens the payment screen for it.
 * initData reads the three extras and initReq asks the presenter for the detail without
 * confirmation. The presenter answers through showDetailInfos or showDetailFail. The pay button
 * asks again with the confirmation flag, and onPaymentOrder then starts PayActivity with the
 * order. The from value does three jobs: it picks the substitute flag sent with every request, it
 * decides whether the bind-plate link may show, and it is the request code that onActivityResult
 * treats as the payment result.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.ScanParkDetailContract;
import com.lanlatro.epark.parking.model.ScanParkDetailModel;
import com.lanlatro.epark.parking.presenter.ScanParkDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 订单详情与支付: 扫码支付(4)和代人缴费(5)共用, 支付走PayActivity
 */
public class ScanParkDetailActivity extends BasisActivity<ScanParkDetailPresenter> implements ScanParkDetailContract.IViewSub, View.OnClickListener {
    /**
     * to() writes these keys and initData reads them, so both sides must use the same constants.
     */
    private static final String EXTRA_ORDER_ID = "orderid";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FROM = "from";

    View llDetail;
    TextView txPlate;
    TextView txLocation;
    TextView txTimeIn;
    TextView txDuration;
    TextView txShouldPay;
    TextView txBindCar;
    TextView txFail;

    private String orderId;
    private String title;
    /**
     * Only two values are expected, the scan flag and the pay-for-others flag; any other value
     * counts as not a substitute.
     */
    private int from;

    /**
     * from: PayActivity.INTENT_FROM_FLAG_SCAN_BACK 或 INTENT_FROM_FLAG_OTHER_BACK
     */
    public static void to(Activity context, String orderid, String title, int from) {
        // Started with startActivity, not for a result.
        Intent intent = new Intent(context, ScanParkDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderid);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_park_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ScanParkDetailPresenter(this, this, new ScanParkDetailModel());
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // If the extra is missing, the scan flag is the default, so a missing value behaves as the
        // user's own order.
        from = getIntent().getIntExtra(EXTRA_FROM, PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
    }

    @Override
    public void initView() {
        // A null or empty title falls back to "订单详情".
        AppUiUtil.initTitleLayout(TextUtils.isEmpty(title) ? "订单详情" : title, this, this);
        llDetail = findViewById(R.id.ll_scan_detail);
        txPlate = (TextView) findViewById(R.id.tx_scan_plate);
        txLocation = (TextView) findViewById(R.id.tx_scan_location);
        txTimeIn = (TextView) findViewById(R.id.tx_scan_time_in);
        txDuration = (TextView) findViewById(R.id.tx_scan_duration);
        txShouldPay = (TextView) findViewById(R.id.tx_scan_should_pay);
        txBindCar = (TextView) findViewById(R.id.tx_scan_bind_car);
        txFail = (TextView) findViewById(R.id.tx_scan_fail);
        findViewById(R.id.btn_scan_pay).setOnClickListener(this);
        txBindCar.setOnClickListener(this);
    }

    @Override
    public void initReq() {
        // The first load goes without confirmation; only the pay button sends the confirming flag.
        reqDetail(ScanParkDetailPresenter.FLAG_CONFIRMATION_BEFORE_PAYMENT_NO);
    }

    private void reqDetail(String isconfirm) {
        // Each request carries the same orderId and substitute flag; only isconfirm changes
        // between the first load and the pay tap.
        mPresenter.reqTobePayiedOrderDetailById(orderId, isconfirm, getIsSubstitute());
    }

    private String getIsSubstitute() {
        // For example, from == INTENT_FROM_FLAG_OTHER_BACK gives "1"; the scan flag or anything
        // else gives "0".
        return PayActivity.INTENT_FROM_FLAG_OTHER_BACK == from ? "1" : "0";
    }

    @Override
    public void showDetailInfos(ScanDetailEntity scanDetail) {
        // Precondition: scanDetail and its orderInfo are non-null here.
        ResOrderInfo info = scanDetail.orderInfo;
        txFail.setVisibility(View.GONE);
        llDetail.setVisibility(View.VISIBLE);
        txPlate.setText(info.carplate != null ? info.carplate : "");
        // For example, secname "A" and berthcode "12" give "A 12"; a null berthcode gives "A";
        // both null give an empty string.
        txLocation.setText((info.secname != null ? info.secname : "") + (info.berthcode != null ? " " + info.berthcode : ""));
        // An intime of 0 or less shows "--" instead of a formatted date.
        txTimeIn.setText("驶入时间：" + (info.intime > 0 ? DateDeserializer.longDateToStr3(info.intime) : "--"));
        txDuration.setText("停车时长：" + (info.duration != null ? info.duration : "--"));
        // A null or empty shouldpay is formatted as "0", so the amount line always shows a number.
        txShouldPay.setText("应付金额：" + MathsUtil.formatMoneyData(TextUtils.isEmpty(info.shouldpay) ? "0" : info.shouldpay) + "元");
        // Only the owner's own order offers to bind its plate.
        txBindCar.setVisibility(PayActivity.INTENT_FROM_FLAG_SCAN_BACK == from
                && ResOrderInfo.PLATE_STATE_NOT_BIND == info.isbind ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDetailFail(ScanDetailEntity scanDetail, boolean isSaveSuccess) {
        // Swaps the detail block for the failure text; isSaveSuccess is not used here.
        llDetail.setVisibility(View.GONE);
        txFail.setVisibility(View.VISIBLE);
        // Uses the server's billdesc when the reply carries one; otherwise the fixed "no pending
        // order" text is shown.
        String desc = scanDetail != null && scanDetail.orderInfo != null ? scanDetail.orderInfo.billdesc : null;
        txFail.setText(!TextUtils.isEmpty(desc) ? desc : "未查询到待支付的订单");
    }

    @Override
    public void onPaymentOrder(ScanDetailEntity scanDetail) {
        // Without an order there is nothing to pay, so no screen opens.
        if (scanDetail == null || scanDetail.orderInfo == null) {
            return;
        }
        ResOrderInfo info = scanDetail.orderInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable(PayActivity.INTENT_ENTITY_FLAG, info);
        // For example, an empty title and secname "X" give the tip "停车缴费-X".
        bundle.putString(PayActivity.INTENT_PAY_NAME_TIPS_FLAG, (TextUtils.isEmpty(title) ? "停车缴费" : title) + "-" + info.secname);
        // Tells PayActivity whether the bill is still in the going state.
        bundle.putBoolean(PayActivity.INTENT_BACK_STATE_IS_GOING_FLAG, ResOrderInfo.BILL_STATE_GOING == info.billstate);
        PayActivity.to(this, from, info.shouldpay, info.secname, bundle);
    }

    @Override
    public void hideToBindCar() {
        // Called after the plate is bound, both from the presenter and from onActivityResult.
        txBindCar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mPresenter.toBack();
                break;
            case R.id.btn_scan_pay:
                // Paying starts with a confirming re-request, not with PayActivity itself;
                // PayActivity opens only when the presenter calls onPaymentOrder.
                reqDetail(ScanParkDetailPresenter.FLAG_CONFIRMATION_BEFORE_PAYMENT_YES);
                break;
            case R.id.tx_scan_bind_car:
                // The presenter starts plate verification; its result comes back through
                // onActivityResult.
                mPresenter.reqVerCarNum();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen leave this screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A request code equal to from marks the payment screen's result. The order is settled, so
        // this screen reports OK and closes.
        if (requestCode == from) {
            // Paid: this order is done.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == VeriCarPlateActivity.INTENT_FROM_FLAG_SCAN_DETAIL) {
            // The verify screen bound the plate.
            hideToBindCar();
        }
    }
}
