/*
 * Shows the detail of one on-street parking record. The static to methods put a StopRecodeInfoNew
 * in the Intent under "stopOneBean", and initData reads it back. initView logs an analytics event
 * and hands that record to setData. setData fills the text rows and decides which optional rows
 * are visible: coupon, discount and plate. setData writes to the view fields, so it must not run
 * before they are assigned from the layout.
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

public class RecordRoadDetailActivity extends BasisActivity implements View.OnClickListener {
    /**
     * Package-private view fields, assigned from the layout before initView uses them.
     */
    TextView txPlace;
    TextView txBerthCode;
    TextView txPlate;
    TextView txStatus;
    TextView txStartTime;
    TextView txBillTime;
    TextView txEndTime;
    TextView txBillDuration;
    TextView txPayAmount;
    TextView txDiscount;
    TextView txCoupon;
    TextView txActuallyAmount;
    TextView txDiscountRate;
    View panelDiscount;
    View panelCoupon;
    View panelPlate;
    /**
     * Read from the Intent in initData. It is null if the extra is missing, and setData
     * dereferences whatever record it is given without a check.
     */
    private StopRecodeInfoNew stopRecodeInfo;

    /**
     * Starts the detail screen with no extra Intent flags.
     */
    public static void to(Context context, StopRecodeInfoNew stopRecodeInfoNew) {
        to(context, stopRecodeInfoNew, null);
    }

    /**
     * Adds flag to the Intent only when it is not null. The "stopOneBean" key must match the one
     * read in initData.
     */
    public static void to(Context context, StopRecodeInfoNew stopRecodeInfoNew, Integer flag) {
        Intent intent = new Intent(context, Subclass.getClass(RecordRoadDetailActivity.class));
        intent.putExtra("stopOneBean", stopRecodeInfoNew);
        if (flag != null) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details;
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
        UMAnalyzer.onEvent(mContext, "Rec_onstreetdetail");

        // Passes the record read in initData, so initData must have run first.
        setData(stopRecodeInfo);
    }

    /**
     * Each optional row is first set GONE and reopened only when its data is present, so every
     * call leaves the visibility matching the record given.
     */
    public void setData(StopRecodeInfoNew stopRecodeInfo) {
        txPlace.setText(TextUtils.isEmpty(stopRecodeInfo.parkingarea) ? "" : stopRecodeInfo.parkingarea);
        txBerthCode.setText(TextUtils.isEmpty(stopRecodeInfo.berthcode) ? "" : stopRecodeInfo.berthcode);
        // intime, billstart and outtime go to longDateToStr2 with no null check. billstart fills a
        // separate billing-start row.
        txStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        txBillTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.billstart));
        txEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        if ("jingdezhen".equals("zhenjiang")) {
            txBillDuration.setText(StringsUtil.calcuAcTimeLength(TextUtils.isEmpty(stopRecodeInfo.duration) ? "" : stopRecodeInfo.duration));
        } else {
            // The duration text comes from billduration, with null or empty turned into "" before
            // StringsUtil.calcuAcTimeLength.
            txBillDuration.setText(StringsUtil.calcuAcTimeLength(TextUtils.isEmpty(stopRecodeInfo.billduration) ? "" : stopRecodeInfo.billduration));
        }
        // shouldpay and actualpay are passed to formatMoneyData as they are, null included, and
        // then placed into the rmb_zh template.
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay)));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(stopRecodeInfo.actualpay)));

        panelCoupon.setVisibility(View.GONE);
        // The coupon row shows only for a couponprice that is non-empty and not exactly "0.00".
        // The comparison is on text, so "0" still shows the row.
        if (!TextUtils.isEmpty(stopRecodeInfo.couponprice) && !"0.00".equals(stopRecodeInfo.couponprice)) {
            panelCoupon.setVisibility(View.VISIBLE);
            txCoupon.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.couponprice)));
        }

        panelDiscount.setVisibility(View.GONE);
        // The discount row needs isDiscount() plus a discountprice that is non-empty and not
        // exactly "0.00".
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
                    if (txDiscountRate != null) {//部分项目在页面中无此TextView.
                        txDiscountRate.setText(getString(R.string.discount_rare, this.stopRecodeInfo.discountrate));
                    }
                }
                // The discount amount is formatted by formatMoneyDataNumber into the
                // discount_rmb_zh template.
                txDiscount.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
            }
        }
        // The plate row is hidden until a non-empty carplate is confirmed below.
        panelPlate.setVisibility(View.GONE);
        if (stopRecodeInfo.carplate != null && !stopRecodeInfo.carplate.isEmpty()) {
            String plateText = stopRecodeInfo.carplate;
            String carTypeName = stopRecodeInfo.getCarTypeName();
            if (carTypeName != null && !carTypeName.isEmpty()) {
                // Appends the car type name in full-width parentheses. For example, plate "A1"
                // with type "T" becomes "A1（T）"; with no type name the plate shows alone.
                plateText = plateText.concat("（").concat(carTypeName).concat("）");
            }
            txPlate.setText(plateText);
            panelPlate.setVisibility(View.VISIBLE);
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
