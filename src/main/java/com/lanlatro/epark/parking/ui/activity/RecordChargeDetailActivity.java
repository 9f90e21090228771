/*
 * Shows one charging record passed in the "stopOneBean" Intent extra. initData reads the record,
 * and initView sets the title, logs an analytics event and fills the text fields, using empty
 * strings for a missing address, code or amount. Both the pay amount and the actually paid amount
 * show orderamount, and the discount and coupon rows are hidden.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * <p>描述：充电记录详情</p>
 */
public class RecordChargeDetailActivity extends BasisActivity implements View.OnClickListener {

    /**
     * These views are package-private so RecordChargeDetailActivity_ViewBinding can assign them.
     */
    TextView txPlace;
    TextView txStatus;
    TextView txChargeCode;
    TextView txStartTime;
    TextView txEndTime;
    TextView txChargeTime;
    TextView txChargePower;
    TextView txPayAmount;
    TextView txDiscount;
    TextView txCoupon;
    TextView txActuallyAmount;
    View panelDiscount;
    View panelCoupon;

    private ChargeRecodeInfoNew chargeRecodeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_charge_details;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void initData() {
        // initView dereferences this without a null check, so the extra must be present.
        chargeRecodeInfo= (ChargeRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        UMAnalyzer.onEvent(mContext, "Rec_chargedetail");
        txPlace.setText(!TextUtils.isEmpty(chargeRecodeInfo.address)?chargeRecodeInfo.address:"");
        txChargeCode.setText(!TextUtils.isEmpty(chargeRecodeInfo.chacode)?chargeRecodeInfo.chacode:"");
        // Times are formatted by DateDeserializer.longDateToStr2, and the duration by
        // StringsUtil.calcuAcTimeLength.
        txStartTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.starttime));
        txEndTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.endtime));
        txChargeTime.setText(StringsUtil.calcuAcTimeLength(chargeRecodeInfo.duration));
        txChargePower.setText(getString(R.string.power_zh,chargeRecodeInfo.power));

        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(chargeRecodeInfo.orderamount)?chargeRecodeInfo.orderamount:"")));
        // The actually paid amount shows orderamount, the same value as the pay amount.
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(chargeRecodeInfo.orderamount)?chargeRecodeInfo.orderamount:"")));
        // The discount and coupon rows are hidden every time this page shows a record.
        panelCoupon.setVisibility(View.GONE);
        panelDiscount.setVisibility(View.GONE);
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
