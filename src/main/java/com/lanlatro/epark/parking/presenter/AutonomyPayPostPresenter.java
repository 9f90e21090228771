/*
 * Loads a parking order for active payment and shows it when its bill state allows paying. On
 * confirmation it either settles a zero amount directly or opens the payment screen. The fetched
 * ScanDetailEntity is kept in a field that every fee and eligibility getter reads, so they answer
 * from the latest response. Coupon pricing is handed to the CouponPresenter and zero-amount
 * payment to the PayPresenter. Both must be set through their setters before the detail loads or
 * confirmation is requested, because the callbacks use them without checks.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.AutonomyPayPostContract;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;

import java.math.BigDecimal;

import rx.Subscription;

public class AutonomyPayPostPresenter extends BasePresenter<AutonomyPayPostContract.IViewSub, PubModel> {
    public ScanDetailEntity scanDetailEntity;
    public PayPresenter payPresenter;
    public PromotionPresenter promotionPresenter;
    public CouponPresenter mCouponPresenter;

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    public void setPromotionPresenter(PromotionPresenter promotionPresenter) {
        this.promotionPresenter = promotionPresenter;
    }

    public void setCouponPresenter(CouponPresenter couponPresenter) {
        this.mCouponPresenter = couponPresenter;
    }

    public AutonomyPayPostPresenter(Activity context, AutonomyPayPostContract.IViewSub view, PubModel model) {
        super(context, view, model);
    }

    public ScanDetailEntity getScanDetailEntity() {
        return scanDetailEntity;
    }

    /**
     * 请求订单信息
     *
     * @param isconfirm  空串为查询订单，1为去支付节点
     */
    public void reqTobePayiedOrderDetailById(String orderid, final String isconfirm, String issubstitute, boolean isLoading) {
        Subscription subscription = getPubModel().getFreePayOrderDetail(orderid, isconfirm, issubstitute, "1")
                .compose(RxUtils.getScheduler(isLoading, mView))
                .subscribe(new BaseSubscriberEx<ScanDetailEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ScanDetailEntity res) {
                        // The response is stored before branching, so later getters see it even if
                        // it is then reported as a failure.
                        scanDetailEntity = res;
                        if ("".equals(isconfirm)) {
                            // Only bill states 1 and 3 are shown. Any other state, or a missing
                            // order, goes to the failure view with the unified-error flag false.
                            if (res != null && res.orderInfo != null && (1 == res.orderInfo.billstate || 3 == res.orderInfo.billstate)) {
                                mView.showDetailInfos(res);

                                toReqPromoData();
                            } else {
                                mView.showDetailFail(res, false);
                            }

                        } else if ("1".equals(isconfirm)) {
                            ///进入支付页面
                            int intForFrom = 6;
                            Intent intent = new Intent(mContext, PaySubActivity.class);
                            intent.putExtra("INTENT_FROM_FLAG", intForFrom);
                            // The chosen coupon and the discounted price are written into the
                            // order before it goes into the intent, so both the payment screen and
                            // the free-pay call see the discounted amount.
                            res.orderInfo.couponno = mCouponPresenter.getCouponId();
                            res.orderInfo.shouldpayfee_coupon = getActualMoney();
                            intent.putExtra("INTENT_ENTITY_FLAG", res.orderInfo);
                            String payName = "停车缴费";
                            intent.putExtra("INTENT_PAY_NAME_TIPS_FLAG", payName + "-" + res.orderInfo.secname);
                            intent.putExtra("INTENT_BACK_STATE_FLAG", true);
                            //判断金额是否为0
                            if (new BigDecimal(res.orderInfo.shouldpayfee_coupon).compareTo(new BigDecimal("0")) == 0) {
                                //调用支付接口,如果为0
                                payPresenter.parkFreePay("1", res.orderInfo);
                            } else {
                                // This runs only when the discounted amount is not zero.
                                // BigDecimal comparison ignores scale, so "0.00" and "0" both take
                                // the free-pay branch instead. Request code 6 matches the
                                // INTENT_FROM_FLAG extra.
                                mContext.startActivityForResult(intent, intForFrom);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // On confirmation, a business error only shows its message and leaves the
                        // stored entity alone. On a query, the entity is replaced by the error's
                        // response object so the failure view can still show it.
                        if ("1".equals(isconfirm)) {
                            mView.showMsg(ex.getMsg());
                        } else {
                            scanDetailEntity = (ScanDetailEntity) ex.getResObj();
                            mView.showDetailFail(scanDetailEntity, false);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // The true flag marks a unified failure; the stored entity is not cleared
                        // here.
                        mView.showDetailFail(null, true);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 能否缴费判断逻辑
     */
    public boolean isCanSubmit() {
        // Without a loaded order the answer is false; otherwise the order decides through
        // isOrderCanContribute.
        if (scanDetailEntity == null || scanDetailEntity.orderInfo == null) {
            return false;
        }
        return scanDetailEntity.orderInfo.isOrderCanContribute();
    }

    public String getShouldPayFee() {
        // Falls back to "0.00" when nothing is loaded or the fee is empty, so getActualMoney
        // always passes a non-empty string.
        if (isShouldPayFeeNull()) return "0.00";
        else return scanDetailEntity.orderInfo.shouldpayfee;
    }

    public void toReqPromoData() {
        // Coupons are requested only when the stored setting enables them. Otherwise no list is
        // loaded, and the coupon getters use whatever the CouponPresenter already holds.
        boolean isSupprotCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (isSupprotCoupon) {
            mCouponPresenter.reqCouponList(scanDetailEntity.orderInfo.shouldpayfee, scanDetailEntity.orderInfo.orderid, scanDetailEntity.orderInfo.sectionid);

        }
    }

    public String getCouponMoney() {

        return mCouponPresenter.getCouponPrice();
    }

    /**
     * @return 优惠券是否可用
     */
    public boolean isCouponUsable() {
        return mCouponPresenter.isCouponUsable();
    }

    public String getActualMoney() {
        // Passes the base fee from getShouldPayFee, including its "0.00" fallback, to the coupon
        // presenter to get the price after discount.
        return mCouponPresenter.getActualPrice(getShouldPayFee());
    }

    private String getCouponId() {

        return mCouponPresenter.getCouponId();
    }

    public void setResCouponEntity(ResCouponEntity resCouponEntity) {

        mCouponPresenter.setResCouponEntity(resCouponEntity);
    }

    /**
     * 判空
     */
    private boolean isShouldPayFeeNull() {
        //判空
        return scanDetailEntity == null || scanDetailEntity.orderInfo == null || TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpayfee);
    }

    /**
     * 订单支付金额是否不大于零判断逻辑
     */
    public boolean isShouldPayZero() {
        if (scanDetailEntity == null || scanDetailEntity.orderInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpay)) {
            return false;
        }
        // This reads shouldpay, not shouldpayfee. compareTo returns 1 only for positive amounts,
        // so "0.00" or "-1" give true and "5" gives false. A missing order or an empty value gives
        // false.
        return new BigDecimal(scanDetailEntity.orderInfo.shouldpay).compareTo(new BigDecimal("0.00")) != 1;
    }


}
