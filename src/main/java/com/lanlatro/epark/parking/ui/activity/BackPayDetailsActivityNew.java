/*
 * Shows one arrears record, loaded by the presenter for the arrears id passed in the launching
 * intent, and hands it on to the payment screen. initData reads the id, initReq asks the presenter
 * for the record, and the presenter replies through setData and showViews. The record kept by
 * setData is what toPayBack later reads to fill the payment intent. Payment opens PaySubActivity
 * for result with request code 3, and a RESULT_OK reply for that code closes this screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.BackPayDetailsContract;
import com.lanlatro.epark.parking.model.BackPayDetailsModel;
import com.lanlatro.epark.parking.presenter.BackPayDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

/**
 * 欠费补缴页面-新的
 */
public class BackPayDetailsActivityNew extends
        BasisActivity<BackPayDetailsPresenter> implements BackPayDetailsContract.IViewSub {

    /**
     * Intent extra keys: toPayBack writes them all for the payment screen, and initData also reads
     * ARREARS_ARREARS_ID from the intent that opened this screen.
     */
    public static final String ARREARS_MONEY = "arrears_money";
    public static final String ARREARS_ORDER_ID = "arrears_order_id";
    public static final String ARREARS_BOOKRECORD_ID = "arrears_bookrecord_id";
    public static final String ARREARS_ARREARS_ID = "arrears_arrears_id";
    public static final String ARREARS_ADDRESS = "arrears_address";
    public static final String ARREARS_COUPONNO = "arrears_couponno";

    /**
     * Plain view fields assigned by the matching binding class; they are null before binding and
     * after unbind.
     */
    TextView backdeplace;
    TextView backdecode;
    TextView berthcode;
    public TextView backdetime;
    public TextView backdeprice;
    TextView backdestop;
    public TextView backdesupe;

    ListNoDataView viewNoData;
    View viewHasBacks;

    /**
     * Last record passed to setData; it stays null until the first result arrives, and both
     * toPayBack overloads do nothing while it is null.
     */
    protected ResBackDetail mInfo;

    //折扣信息面板
    View viewLayoutDiscount;
    //停车费用
    TextView txParkingFares;
    //折扣后的停车费用
    TextView txDiscountPrice;
    //折扣率
    TextView txDiscountRate;

    /**
     * Arrears id from the launching intent; null if the extra was absent, in which case the paying
     * overload returns without navigating.
     */
    protected String mArrearsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_backpay_details_new2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BackPayDetailsPresenter(this, this, new BackPayDetailsModel());
    }

    @Override
    protected void initData() {
        mArrearsId = getIntent().getStringExtra(BackPayDetailsActivityNew.ARREARS_ARREARS_ID);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(R.string.payment_arrears_title,this,null);
        UMAnalyzer.onEvent(mContext, "Overdue_detail");
    }

    @Override
    public void initReq() {
        super.initReq();
        // Sends mArrearsId, so initData must already have stored it when this request is made.
        mPresenter.reqBackDetails(mArrearsId);
    }

    @Override
    public void setData(ResBackDetail info) {
        mInfo = info;
        backdeplace.setText(info.secname!=null?info.secname:"");
        backdecode.setText(info.ordercode!=null?info.ordercode:"");
        berthcode.setText(info.berthcode!=null?info.berthcode:"");
        // Billing start and exit times on two lines, joined by "至" with the line break after it.
        backdetime.setText(DateDeserializer.longDateToStr2(info.billstarttime) + "   至\n" + DateDeserializer.longDateToStr2(info.outtime));
        backdeprice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.shouldpay)));
        backdestop.setText(StringsUtil.calcuAcTimeLength(info.applyduration));
        backdesupe.setText(StringsUtil.calcuAcTimeLength(info.arrearstime));

        // The discount panel appears only when the record reports a discount, otherwise it is GONE
        // and takes no space; backdeprice shows shouldpay in both cases.
        if(info.isDiscount()){
            viewLayoutDiscount.setVisibility(View.VISIBLE);
            txDiscountRate.setText(getString(R.string.discount_rare,MathsUtil.formatDiscountData(info.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(info.discountprice)));
            txParkingFares.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(info.orderprice)));
        }else{
            viewLayoutDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showViews(boolean isShow) {
        // Exactly one of the details view and the no-data view is visible after each call.
        if (isShow) {
            viewHasBacks.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            viewHasBacks.setVisibility(View.GONE);
        }
    }

    /**
     * Called through the binding's debounced listener for backde_btn; any other id is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.backde_btn:
                UMAnalyzer.onEvent(mContext, "Overdue_detail_paynow");
                toPayBack();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code used by toPayBack; results for any other request are only passed
        // to super.
        if (3 == requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Pays the full shouldpay of the loaded record with no coupon, delegating to the overload
     * below, which repeats the null check.
     */
    protected void toPayBack() {
        if (mInfo == null) {
            return;
        }
        toPayBack(mInfo.shouldpay, null);
    }

    /**
     * Returns silently without a loaded record or a non-empty arrears id. The amount is parsed as
     * a double, for example "12.50" becomes 12.5; a null or non-numeric amount throws
     * NumberFormatException, which the catch below absorbs, so no screen opens.
     */
    protected void toPayBack(String shouldpay, String couponorder) {
        if (mInfo == null || mArrearsId == null || mArrearsId.isEmpty()) {
            return;
        }
        try {
            Intent intent = new Intent(mContext, PaySubActivity.class);
            intent.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
            intent.putExtra(ARREARS_MONEY, Double.parseDouble(shouldpay));
            intent.putExtra(ARREARS_ORDER_ID, mInfo.orderid);
            intent.putExtra(ARREARS_BOOKRECORD_ID, mInfo.bookrecordid);
            intent.putExtra(ARREARS_ARREARS_ID, mArrearsId);
            // Location label: the arrears string resource, a hyphen, then the section name.
            intent.putExtra(ARREARS_ADDRESS, mContext.getString(R.string.string_arrears).concat("-") + mInfo.secname);
            // The coupon extra is added only for a non-empty coupon number, so the payment screen
            // sees it absent rather than empty.
            if(couponorder!=null && !couponorder.isEmpty()){
                intent.putExtra(ARREARS_COUPONNO, couponorder);
            }
            // Request code 3 is the one onActivityResult checks before finishing this screen.
            mContext.startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
