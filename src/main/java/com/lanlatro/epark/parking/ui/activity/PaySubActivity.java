/*
 * Routes a payment on top of PayActivity by the source flag the page was opened with. Monthly card
 * and residential card top-ups, parking apply and renew orders, and arrears back-payments get
 * their own handling here; any other flag goes to the parent. onDataByRelevant reads the source's
 * inputs from the Bundle or Intent. The pay button calls onPayMoney, which picks balance-only,
 * mixed or third-party payment, sets mRealPayMoney and mPaySceneType, and calls payByOwn or
 * payByEscrow. onPayByOwn and onPayByEscrow then call the PaySubPresenter request for that source,
 * and parking requests also cache the plate, vehicle type and pay type as defaults.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.presenter.PaySubPresenter;
import com.lanlatro.epark.util.TagUtil;

import java.math.BigDecimal;

/**
 * Payment page for card top-ups, parking orders and arrears; every other
 * source falls through to PayActivity.
 */
public class PaySubActivity extends PayActivity<PaySubPresenter> {
    //开通月卡充值
    public static final int INTENT_FROM_FLAG_APPLY_CARD_CZ = 134;
    //小区月卡充值
    public static final int INTENT_FROM_FLAG_PLO_CARD_CZ = 135;

    //子类引用
    private CardInfo mCardInfo;
    //子类引用
    private PloCardInfo mPloCardInfo;
    //实际支付金额
    private BigDecimal mRealPayMoney = new BigDecimal("0.00");
    /**
     * Card id and amount come from the "card_id" and "card_amount" Intent extras and are only read
     * for parking sources. reqPreApply drops both when either is null, while reqPreChannelApply
     * decides on card_id alone.
     */
    private String                  card_id;
    private String                  useAmount;
    private String                  orderAddress;
    /**
     * The coupon number is filled only by the arrears branch, but both parking pre-pay requests
     * pass it on, so for parking sources it stays null unless set elsewhere.
     */
    private String                  couponno;
    /**
     * Read only for the arrears source, and turned into "" when missing or empty.
     */
    private String arrearId;

    @Override
    public void initPresenter() {
        mPresenter = new PaySubPresenter(this, this, new PaySubModel());
    }

    @Override
    public void onDataByRelevant(Bundle bundle, int intentFrom, BigDecimal balanceMoney) {
        // Each source handled here turns mixed payment off before reading its data; the final else
        // leaves that to the parent.
        if(INTENT_FROM_FLAG_APPLY_CARD_CZ == intentFrom) {
            setMixedPayment(false);
            if(bundle!=null){
                // The card top-up branches do not call super.onDataByRelevant, so only the card
                // object from the "data" extra is set. A null bundle leaves the card null.
                mCardInfo= (CardInfo) bundle.getSerializable("data");
            }
        }else if(INTENT_FROM_FLAG_PLO_CARD_CZ == intentFrom){
            setMixedPayment(false);
            if(bundle!=null){
                mPloCardInfo= (PloCardInfo) bundle.getSerializable("data");
            }
        }else if(INTENT_FROM_FLAG_APPLY_PARK == intentFrom || INTENT_FROM_FLAG_RENEW_PARK == intentFrom){
            setMixedPayment(false);
            super.onDataByRelevant(bundle, intentFrom, balanceMoney);
            // These reads come after the parent call. The check below then needs parkStr and
            // vehicletype non-empty and timeNum non-zero, or else it shows a parameter error and
            // closes the page.
            card_id = getIntent().getStringExtra("card_id");
            useAmount = getIntent().getStringExtra("card_amount");
            if (TextUtils.isEmpty(parkStr) || TextUtils.isEmpty(vehicletype) || (timeNum == 0)) {
                TagUtil.showToast("参数错误！");
                finish();
            }
        } else if (INTENT_FROM_FLAG_BACK == intentFrom) {
            setMixedPayment(false);
            //如果是补缴相关的，查找从外面带来的参数
            if(INTENT_FROM_FLAG_BACK == intentFrom){
                mShouldPayMoney=mShouldPayMoney;
                // The double extra is turned into a string and then parsed. For example, 12.5
                // gives "12.5" and BigDecimal 12.5; a missing extra falls back to 0 and gives
                // "0.0".
                String  pay_arr_money = getIntent().getDoubleExtra("arrears_money",0) + "";
                mShouldPayMoney = new BigDecimal(pay_arr_money);
                orderAddress=orderAddress;
                orderAddress = getIntent().getStringExtra("arrears_address");
                couponno=couponno;
                couponno = getIntent().getStringExtra("arrears_couponno");
                orderId=getIntent().getStringExtra("arrears_order_id");
                arrearId=arrearId;
                arrearId=getIntent().getStringExtra("arrears_arrears_id");
                // Null or empty ids both end up as "", so reqBackChargeNum sees an empty orderId
                // and falls back to the parent request.
                orderId = TextUtils.isEmpty(orderId)?"":orderId;
                arrearId = TextUtils.isEmpty(arrearId)?"":arrearId;
            }
            // The parent runs only after the arrears fields above are filled.
            super.onDataByRelevant(bundle, intentFrom, balanceMoney);
        }
        else{
            super.onDataByRelevant(bundle, intentFrom, balanceMoney);
        }
    }

    @Override
    public void onPayByOwn(int intentFrom, MultiPayInfo payInfo, BigDecimal realPayMoney) {
        // Both card top-ups call the same ThirdPay presenter methods here as in onPayByEscrow,
        // passing realPayMoney as a string.
        if (INTENT_FROM_FLAG_APPLY_CARD_CZ == intentFrom) {
            mPresenter.payMonthCardOrderThirdPay(mCardInfo,String.valueOf(realPayMoney),payInfo);
        }else if(INTENT_FROM_FLAG_PLO_CARD_CZ == intentFrom){
            mPresenter.payPloCardOrderThirdPay(mPloCardInfo,String.valueOf(realPayMoney),payInfo);
        }
        else if(INTENT_FROM_FLAG_APPLY_PARK == intentFrom) {
            // APPLY_PARK paid from the balance goes to the parking pre-pay request. RENEW_PARK falls
            // through to the parent.
            reqPreApply();
        } else{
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
        else if(INTENT_FROM_FLAG_APPLY_PARK == intentFrom || INTENT_FROM_FLAG_RENEW_PARK == intentFrom) {
            // type is "1" for APPLY_PARK and "2" for RENEW_PARK. Only those two flags reach this
            // branch, so it is never null when passed on.
            String type = null;
            if (INTENT_FROM_FLAG_APPLY_PARK == intentFrom) {
                type = "1";
            } else if (INTENT_FROM_FLAG_RENEW_PARK == intentFrom) {
                type = "2";
            }
            reqPreChannelApply(type, payInfo);
        }
        else{
            super.onPayByEscrow(intentFrom,payInfo,realPayMoney);
        }
    }

    @Override
    protected void reqBackChargeNum(ParamPayModel paramPayModel) {
        // Falls back to the parent when there is no presenter or orderId is null or empty.
        // Otherwise the arrears order is paid online under orderId.
        if(null==mPresenter||null==orderId||orderId.isEmpty()){
            super.reqBackChargeNum(paramPayModel);
            return;
        }
        mPresenter.payArrearOrderOnlineThirdPay(paramPayModel,orderId);
    }

    @Override
    public void initView() {
        super.initView();
        mPayBtn.setOnClickListener(v -> toPayMoney());
    }

    //点击支付按钮
    private void toPayMoney() {
        onPayMoney(intForFrom,mRealPayMoney);
    }

    //根据是否选择余额确定支付流程
    @Override
    protected void onPayMoney(int from, BigDecimal realPayMoney) {
        // For SCAN_BACK and OTHER_BACK with an order in progress, a finished countdown stops
        // payment and shows the countdown dialog.
        if(this.isOrderGoing&&(INTENT_FROM_FLAG_SCAN_BACK==intForFrom||INTENT_FROM_FLAG_OTHER_BACK==intForFrom)){
            // isCountStop matters only when an order is in progress for a SCAN_BACK or OTHER_BACK
            // source; every other case skips the countdown dialog.
            if(isCountStop){
                //倒计时结束
                showCountDownDialog();
                return;
            }
        }
        if (mBalanceRl.isSelected()) {
            // With the balance row selected, an empty balance stops here. An enough balance pays
            // it all from own funds, and any other balance is used alongside third-party payment
            // for the remainder.
            if(!hasBalance() ) {
                showMsg("余额不足");
                return ;
            }else if (isEnoughBalance()) {
                //全额余额支付 隐藏第三方
                mPaySceneType = MultiPayInfo.CASE_TYPE_BALANCE;
                this.mRealPayMoney = mShouldPayMoney;
                payByOwn();
                payBalanceUMAnalyzer(intForFrom);
            }else{
                //混合支付
                mPaySceneType = MultiPayInfo.CASE_TYPE_BOTH;
                // The third party covers only what the balance leaves. For example, due 20.00 with
                // balance 5.00 gives 15.00.
                this.mRealPayMoney = mShouldPayMoney.subtract(mBalanceMoney);
                payByEscrow();
                payBothUMAnalyzer(intForFrom);
            }
        }else {
            //纯第三方支付
            mPaySceneType = MultiPayInfo.CASE_TYPE_THIRD;
            this.mRealPayMoney = mShouldPayMoney;
            MultiPayInfo payInfo = payByEscrow();
            // When payByEscrow returns no pay info, no analytics event is sent.
            if(payInfo!=null) {
                payThirdUMAnalyzer(intForFrom, payInfo.getSelectType());
            }
        }
    }



    /**
     * 尝试使用用户自有账户资金支付
     */
    @Override
    protected  void payByOwn(){
        // compareTo returns -1 only for a negative amount, so zero still goes on to payment.
        if (mRealPayMoney.compareTo(new BigDecimal("0.00")) == -1) {
            showMsg("支付金额有误");
            return;
        }
        // Own-funds payment always uses type "TYPE_OWN" and paytype "1", with the scene type that
        // onPayMoney just set.
        MultiPayInfo payInfo = new MultiPayInfo("TYPE_OWN");
        payInfo.paytype="1";
        payInfo.setPaySceneType(mPaySceneType);
        onPayByOwn(intForFrom,payInfo,mRealPayMoney);
    }

    //请求停车订单预支付
    private void reqPreApply() {
        // The duration is sent as timeNum*60 cast to int; for example, timeNum 2 is sent as "120".
        if (card_id == null || useAmount == null) {
            mPresenter.reqPreApply(parkStr, String.valueOf((int) (timeNum * 60)),
                    vehicletype, reComId, String.valueOf(mRealPayMoney), couponno, carInfo);
        } else {
            mPresenter.reqPreApply(parkStr, String.valueOf((int) (timeNum * 60)),
                    vehicletype, reComId, String.valueOf(mRealPayMoney), couponno, carInfo, card_id, useAmount);
        }
        // The defaults are cached after the own-funds request here but before the request in
        // reqPreChannelApply.
        setDefaultCacheType();
    }


    /**
     * 请求预支付单
     */
    private void reqPreChannelApply(String type, MultiPayInfo multiPayInfo) {
        setDefaultCacheType();
        // Only card_id decides which overload is used; useAmount is passed as it is.
        if (card_id == null) {
            mPresenter.reqPreEscrowApply(parkStr, String.valueOf((int) (timeNum * 60)),
                    vehicletype, String.valueOf(mRealPayMoney), type, reComId,couponno, carInfo, multiPayInfo);
        } else {
            mPresenter.reqPreEscrowApply(parkStr, String.valueOf((int) (timeNum * 60)),
                    vehicletype, String.valueOf(mRealPayMoney), type, reComId,couponno, carInfo, multiPayInfo, card_id, useAmount);
        }
    }

    /**
     * 用户在提交订单时缓存该次操作的车牌和支付类型，作为下次默认显示数据
     */
    private void setDefaultCacheType() {
        // The plate is cached only when carInfo exists, while the vehicle type and pay type "1"
        // are always written.
        if(carInfo!=null) {
            SettingPreferences.getInstance().setDefaultCarPlate(carInfo.getCarnumber());
        }
        SettingPreferences.getInstance().setDefaultCarType(vehicletype);
        SettingPreferences.getInstance().setDefaultPayType("1");
    }

}
