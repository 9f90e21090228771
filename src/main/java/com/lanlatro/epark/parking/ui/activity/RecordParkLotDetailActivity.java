/*
 * Shows the detail of one off-street parking record that arrives as an Intent extra. The static to
 * methods put a StopRecodeInfoNew under the key "stopOneBean" and start the activity. initData
 * reads it back into stopRecodeInfo, and initView relies on that field to fill the views that
 * RecordParkLotDetailActivity_ViewBinding assigns from the layout. The only click handled is the
 * back button.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class RecordParkLotDetailActivity extends BasisActivity implements View.OnClickListener {
    /**
     * Package-private so that RecordParkLotDetailActivity_ViewBinding, in the same package, can
     * assign and clear them.
     */
    TextView txPlace;
    TextView txStatus;
    TextView txCarPlate;
    TextView txStartTime;
    TextView txEndTime;
    TextView txBillDuration;
    TextView txPayWay;
    TextView txPayAmount;
    TextView txDiscount;
    TextView txCoupon;
    TextView txActuallyAmount;
    TextView txDiscountRate;
    View panelDiscount;
    View panelCoupon;

    /**
     * Set once in initData from the Intent. It is null when the "stopOneBean" extra is absent, and
     * initView dereferences it without a check.
     */
    private StopRecodeInfoNew stopRecodeInfo;

    /**
     * Starts the detail screen with no extra Intent flags.
     */
    public static void to(Context context, StopRecodeInfoNew stopRecodeInfoNew){
        to(context, stopRecodeInfoNew, null);
    }

    /**
     * When flag is not null it is added to the Intent's flags. The record goes in under
     * "stopOneBean", which initData reads back with getSerializableExtra, so the two keys must
     * stay equal.
     */
    public static void to(Context context, StopRecodeInfoNew stopRecodeInfoNew, Integer flag) {
        // The target class is whatever Subclass.getClass returns for this activity, not
        // necessarily this class itself.
        Intent intent = new Intent(context, Subclass.getClass(RecordParkLotDetailActivity.class));
        intent.putExtra("stopOneBean", stopRecodeInfoNew);
        if (flag != null) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_park_lot_details;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        //set title
        AppUiUtil.initTitleLayout("订单详情", this, true, this);

        /**记录--停车记录--详情页面*/
        UMAnalyzer.onEvent(mContext, "Rec_offstreetdetail");

        // TextUtils.isEmpty is true for both null and "", so a missing area shows as blank text.
        txPlace.setText(TextUtils.isEmpty(stopRecodeInfo.parkingarea) ? "" : stopRecodeInfo.parkingarea);
        txCarPlate.setText(TextUtils.isEmpty(stopRecodeInfo.carplate) ? "" : stopRecodeInfo.carplate);
        // intime and outtime go to DateDeserializer.longDateToStr2 as they are, with no null
        // check.
        txStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        txEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        txBillDuration.setText(StringsUtil.calcuAcTimeLength(TextUtils.isEmpty(stopRecodeInfo.duration) ? "" : stopRecodeInfo.duration));
        txPayWay.setText(stopRecodeInfo.getPaymentWayName());
        // A null or empty amount is passed to MathsUtil.formatMoneyData as "", and the formatted
        // result is placed into the rmb_zh string template.
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(stopRecodeInfo.shouldpay) ? "" : stopRecodeInfo.shouldpay)));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(stopRecodeInfo.actualpay) ? "" : stopRecodeInfo.actualpay)));

        // Hidden first, so the coupon row shows only when the check below passes, whatever
        // visibility the layout gives it.
        panelCoupon.setVisibility(View.GONE);
        // The comparison is on text, so only the exact string "0.00" counts as zero; "0" or "0.0"
        // would still show the row.
        if (!TextUtils.isEmpty(stopRecodeInfo.couponprice) && !"0.00".equals(stopRecodeInfo.couponprice)) {
            panelCoupon.setVisibility(View.VISIBLE);
            txCoupon.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.couponprice)));
        }

        // The discount row needs both isDiscount() and a discountprice that is non-empty and not
        // exactly "0.00".
        panelDiscount.setVisibility(View.GONE);
        if (stopRecodeInfo.isDiscount()) {
            if (!TextUtils.isEmpty(stopRecodeInfo.discountprice) && !"0.00".equals(stopRecodeInfo.discountprice)) {
                panelDiscount.setVisibility(View.VISIBLE);
                if ("huzhou".equals("zhenjiang")) {
                    try {
                        if (Double.valueOf(stopRecodeInfo.discountprice) != 0) {
                            txDiscountRate.setVisibility(View.VISIBLE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    txDiscountRate.setText(getString(R.string.discount_rare, stopRecodeInfo.discountrate));
                }
                // The discount amount is formatted by formatMoneyDataNumber and placed into the
                // discount_rmb_zh template.
                txDiscount.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only back_btn is handled, and it closes this screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
