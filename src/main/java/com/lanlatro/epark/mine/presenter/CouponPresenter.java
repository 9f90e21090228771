/*
 * Drives coupon selection for a parking payment. It loads the member's coupon list, remembers the
 * coupon the user picks, and derives the label, the amount left to pay and the coupon number from
 * that pick. The list and parking-state requests go through getPubModel(), not through the
 * PersonalModel given to the constructor. The cached list and the selected coupon are plain fields
 * read by the getters, so each result depends on which request or setter ran last.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.util.MathsUtil;

import java.math.BigDecimal;

import rx.Subscription;

public class CouponPresenter extends BasePresenter<CouponContract.IViewSub, PersonalModel> {

    /**
     * Last coupon list received. It is reset to null after a failed list request, which makes both
     * availability checks return false.
     */
    private ResCouponList mCouponList;
    /**
     * Coupon chosen through setResCouponEntity. Null means no coupon, and every price getter
     * checks for that.
     */
    private ResCouponEntity mCouponInfo;

    public CouponPresenter(Activity context, CouponContract.IViewSub view, PersonalModel model) {
        super(context, view, model);
    }

    public void reqOrder(final ResCouponEntity item) {
        // Fetches the current parking state and passes it, with the tapped coupon, to the view.
        // Errors show their message through onUserError instead of the subscriber's default
        // handling.
        Subscription subscription = getPubModel().getParkingState()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                        mView.handleOrderState(resParkState, item);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    public void reqCouponList(final String money) {
        Subscription subscription = getPubModel().reqMebCouponList(money)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList = res;
                        // The flag is true when money is null or empty.
                        mView.setCouponList(TextUtils.isEmpty(money), res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mCouponList = null;
                        // On failure the view still gets a list, an empty new ResCouponList with
                        // the flag forced to true, so it is not handed null.
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Same result handling as the one-argument form, with the order and session ids also sent to
     * the model.
     */
    public void reqCouponList(final String money, String orderid, String sessionid) {
        Subscription subscription = getPubModel().reqMebCouponList(money, orderid, sessionid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList = res;
                        mView.setCouponList(TextUtils.isEmpty(money), res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Also forwards carnumber and shouldpay. Success and failure handling match the other list
     * requests.
     */
    public void reqCouponList_gov(final String money, String orderid, String sessionid, String carnumber, String shouldpay) {
        Subscription subscription = getPubModel().reqMebCouponList(money, orderid, sessionid, carnumber, shouldpay)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList = res;
                        mView.setCouponList(TextUtils.isEmpty(money), res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    public boolean hasCouponDatas() {
        // Zero still counts as data here: usablecount 0 gives true, while isCouponUsable gives
        // false for the same list.
        return mCouponList != null && mCouponList.usablecount >= 0;
    }

    /**
     * True only when at least one coupon is usable, for example usablecount 2.
     */
    public boolean isCouponUsable() {
        return mCouponList != null && mCouponList.usablecount > 0;
    }

    /**
     * 设置选择了的优惠劵信息
     */
    public void setResCouponEntity(ResCouponEntity couponEntity) {
        // Passing null clears the choice, and the getters then behave as if no coupon was picked.
        this.mCouponInfo = couponEntity;
    }

    /**
     * Prefers deductname as the label. Otherwise it formats amount as a negative price with the
     * yuan suffix, and it returns an empty string when neither field is set.
     */
    public String getCouponPrice() {
        if (mCouponInfo == null) return "";
        if (!TextUtils.isEmpty(mCouponInfo.deductname)) {
            return mCouponInfo.deductname;
        }
        if (!TextUtils.isEmpty(mCouponInfo.amount)) {
            return "-".concat(MathsUtil.formatMoneyData(mCouponInfo.amount)) + "元";
        }
        return "";
    }

    /**
     * shouldPay为抵扣前的停车费用，优先取ratioprice字段，其次amount
     *
     * @param shouldPay
     * @return 优惠劵金额抵扣计算
     */
    public String getActualPrice(String shouldPay) {
        // An empty or null price gives "0.00" before any coupon is looked at.
        if (TextUtils.isEmpty(shouldPay)) return "0.00";

        if (mCouponInfo != null) {
            String discounts = null;
            // ratioprice wins over amount when both are set.
            if (!TextUtils.isEmpty(mCouponInfo.ratioprice)) {
                discounts = mCouponInfo.ratioprice;
            } else if (!TextUtils.isEmpty(mCouponInfo.amount)) {
                discounts = mCouponInfo.amount;
            }

            if (discounts != null) {
                // Both strings must be numeric, or BigDecimal throws NumberFormatException. The
                // result keeps the larger scale, so "10.00" minus "3" gives "7.00", while "10"
                // minus "3" gives "7".
                BigDecimal actualPrice = new BigDecimal(shouldPay).subtract(new BigDecimal(discounts));
                // compareTo returns 1 only when the result is above zero. So "5.50" minus "8"
                // gives -2.50 and returns "0.00", and an exact zero also returns "0.00".
                if (actualPrice.compareTo(new BigDecimal("0.00")) == 1) {
                    return actualPrice.toString();
                } else {
                    return "0.00";
                }
            }
        }
        // With no coupon, or with a coupon lacking both ratioprice and amount, the price is
        // returned unchanged.
        return shouldPay;
    }

    public String getCouponId() {
        // Returns an empty string when no coupon is selected or the selected one has no number.
        if (mCouponInfo == null || TextUtils.isEmpty(mCouponInfo.couponno)) return "";
        return mCouponInfo.couponno;
    }
}
