/*
 * A payment page on PayActivity that handles card top-ups and arrears back-payments itself, with
 * everything else going to the parent. Source value 1 only turns mixed payment off before the
 * parent runs. Own-funds payment of a card top-up uses the plain presenter calls, while escrow
 * payment uses the ThirdPay calls. Arrears are settled through payArrearOrderOnlineThirdPay once
 * an order id is known.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.presenter.PaySubPresenter;

import java.math.BigDecimal;

/**
 * <p>类描述：付款页</p>
 */

public class PaySubActivity2 extends PayActivity<PaySubPresenter> {
    //开通月卡充值
    public static final int INTENT_FROM_FLAG_APPLY_CARD_CZ = 134;
    //小区月卡充值
    public static final int INTENT_FROM_FLAG_PLO_CARD_CZ = 135;

    //子类引用
    private CardInfo mCardInfo;
    //子类引用
    private PloCardInfo mPloCardInfo;
    //应该支付金额
    private BigDecimal mShouldPayMoney;
    //实际支付金额
    private BigDecimal mRealPayMoney = new BigDecimal("0.00");
    private String                  orderAddress;
    /**
     * Filled only for source 3, from the Intent's arrears extras.
     */
    private String                  couponno;
    private String arrearId;

    @Override
    public void initPresenter() {
        mPresenter = new PaySubPresenter(this, this, new PaySubModel());
    }

    @Override
    public void onDataByRelevant(Bundle bundle, int intentFrom, BigDecimal balanceMoney) {
        if(INTENT_FROM_FLAG_APPLY_CARD_CZ == intentFrom) {
            setMixedPayment(false);
            if(bundle!=null){
                mCardInfo= (CardInfo) bundle.getSerializable("data");
            }
        }else if(INTENT_FROM_FLAG_PLO_CARD_CZ == intentFrom){
            setMixedPayment(false);
            if(bundle!=null){
                mPloCardInfo= (PloCardInfo) bundle.getSerializable("data");
            }
        }else if(1 == intentFrom){
            setMixedPayment(false);
            super.onDataByRelevant(bundle, intentFrom, balanceMoney);
        } else if (3 == intentFrom) {
            setMixedPayment(false);
            //如果是补缴相关的，查找从外面带来的参数
            if(3 == intentFrom){

                mShouldPayMoney=mShouldPayMoney;
                // The double extra is passed through a string into BigDecimal, so a missing extra
                // becomes 0.0.
                String  pay_arr_money = getIntent().getDoubleExtra("arrears_money",0) + "";
                mShouldPayMoney = new BigDecimal(pay_arr_money);
                orderAddress=orderAddress;
                orderAddress = getIntent().getStringExtra("arrears_address");
                couponno=couponno;
                couponno = getIntent().getStringExtra("arrears_couponno");
                orderId=getIntent().getStringExtra("arrears_order_id");

                arrearId=arrearId;
                arrearId=getIntent().getStringExtra("arrears_arrears_id");
                // Null and empty ids both become "", which makes reqBackChargeNum defer to the
                // parent.
                orderId = TextUtils.isEmpty(orderId)?"":orderId;
                arrearId = TextUtils.isEmpty(arrearId)?"":arrearId;
            }
            super.onDataByRelevant(bundle, intentFrom, balanceMoney);
        }
        else{
            super.onDataByRelevant(bundle, intentFrom, balanceMoney);
        }
    }

    @Override
    protected void onPayByOwn(int intentFrom, MultiPayInfo payInfo, BigDecimal realPayMoney) {
        if (INTENT_FROM_FLAG_APPLY_CARD_CZ == intentFrom) {
            // Own funds use payMonthCardOrder and payPloCardOrder, not the ThirdPay methods used
            // in onPayByEscrow.
            mPresenter.payMonthCardOrder(mCardInfo,String.valueOf(realPayMoney),payInfo);
        }else if(INTENT_FROM_FLAG_PLO_CARD_CZ == intentFrom){
            mPresenter.payPloCardOrder(mPloCardInfo,String.valueOf(realPayMoney),payInfo);
        }

        else{
            super.onPayByOwn(intentFrom, payInfo, realPayMoney);
        }
    }



    @Override
    protected void onPayByEscrow(int intentFrom, MultiPayInfo payInfo, BigDecimal realPayMoney) {
        //开通月卡
        if(INTENT_FROM_FLAG_APPLY_CARD_CZ == intentFrom){
            mPresenter.payMonthCardOrderThirdPay(mCardInfo,String.valueOf(realPayMoney),payInfo);
        }
        //开通小区月卡
        else if(INTENT_FROM_FLAG_PLO_CARD_CZ == intentFrom){
            mPresenter.payPloCardOrderThirdPay(mPloCardInfo,String.valueOf(realPayMoney),payInfo);
        }
        else{
            super.onPayByEscrow(intentFrom,payInfo,realPayMoney);
        }
    }


    @Override
    protected void reqBackChargeNum(ParamPayModel model) {
        // Uses the parent request unless a presenter exists and orderId is non-empty.
        if(null==mPresenter||null==orderId||orderId.isEmpty()){
            super.reqBackChargeNum(model);
            return;
        }
        mPresenter.payArrearOrderOnlineThirdPay(model,orderId);
    }


}
