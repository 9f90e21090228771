/*
 * Presenter for the coupon screen: it runs each remote request through the model's getPubModel,
 * switches it via RxUtils.getScheduler and registers the subscription in rxManage, then pushes
 * results to the view. It also caches the last coupon list response and the coupon the user
 * picked. From those it answers price questions synchronously: the label for the discount, the
 * total after the discount (clamped at zero) and the coupon number. The caller sets a coupon with
 * setResCouponEntity before asking for prices; until then the price getters fall back to empty
 * text or the unchanged total.
 */
package com.lanlatro.epark.home;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.util.MathsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CouponPresenterZJ extends BasePresenter<CouponContractZJ.IViewSub, PersonalModel> {

    /**
     * Last successful coupon list response; reset to null when a list request fails, so the two
     * availability checks then return false.
     */
    private ResCouponList mCouponList;
    /**
     * Coupon chosen by the user; null means none is chosen, and all three price and id getters
     * read it.
     */
    private ResCouponEntity mCouponInfo;

    public CouponPresenterZJ(Activity context, CouponContractZJ.IViewSub mView, PersonalModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * Fetches the current parking order state and returns it paired with the coupon passed in, so
     * the view gets both together; failures only show the error message.
     */
    public void reqOrder(final ResCouponEntity resCouponEntity) {
        Subscription subscription = getPubModel()
                .getParkingState()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(true, this.mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext,this.mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                        mView.handleOrderState(resParkState,resCouponEntity);
                    }
                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        this.rxManage.add(subscription);
    }

    public void reqCouponList(String money) {
        Subscription subscription = getPubModel()
                .reqMebCouponList(money)
                .compose(RxUtils.<ResCouponList>getScheduler(true, this.mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext,this.mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList=res;
                        // The empty flag follows the money argument, not the response:
                        // reqCouponList("") gives setCouponList(true, res), reqCouponList("12.00")
                        // gives false.
                        mView.setCouponList(TextUtils.isEmpty(money),res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // On failure the cache is dropped and the view is told to show an empty
                        // state with a fresh ResCouponList.
                        mCouponList=null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        this.rxManage.add(subscription);
    }

    /**
     * Same as the one-argument overload, but also sends the order id and session id; the success
     * and failure handling is identical.
     */
    public void reqCouponList(String money, String orderid, String sessionid) {
        Subscription subscription = getPubModel()
                .reqMebCouponList(money, orderid, sessionid)
                .compose(RxUtils.<ResCouponList>getScheduler(true, this.mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext,this.mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList=res;
                        mView.setCouponList(TextUtils.isEmpty(money),res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mCouponList=null;
                        mView.setCouponList(true, new ResCouponList());
                    }

                });
        this.rxManage.add(subscription);
    }

    public boolean hasCouponDatas() {
        // True for any cached list whose usablecount is zero or more, while isCouponUsable below
        // needs at least one usable coupon.
        return mCouponList!=null&&mCouponList.usablecount>=0;
    }
    public boolean isCouponUsable() {
        return mCouponList!=null&&mCouponList.usablecount>0;
    }
    public void setResCouponEntity(ResCouponEntity resCouponEntity){
        this.mCouponInfo=resCouponEntity;
    }
    /**
     * The deduct name wins over the amount; otherwise the amount is shown as "-" plus the
     * formatted money plus the yuan sign. The result is empty with no coupon or when both fields
     * are empty.
     */
    public String getCouponPrice(){
        if(mCouponInfo==null){
            return "";
        }
        if(!TextUtils.isEmpty(mCouponInfo.deductname)) {
            return mCouponInfo.deductname;
        }else if(!TextUtils.isEmpty(mCouponInfo.amount)) {
            return  "-"+ MathsUtil.formatMoneyData(mCouponInfo.amount)+"元";
        }else return "";
    }
    /**
     * ratioprice is used before amount. Examples: total "10.00" with amount "3" gives "7.00";
     * total "5" with amount "8" gives "0.00". With no coupon, or with neither field set, the total
     * comes back as passed. Non-numeric strings make BigDecimal throw NumberFormatException.
     */
    public String getActualPrice(String totalprice){
        if(TextUtils.isEmpty(totalprice)){
            return "0.00";
        }
        if(mCouponInfo!=null){
            String couponPriceStr=null;
            if(!TextUtils.isEmpty(mCouponInfo.ratioprice)) {
                couponPriceStr=mCouponInfo.ratioprice;
            }else if(!TextUtils.isEmpty(mCouponInfo.amount)) {
                couponPriceStr=mCouponInfo.amount;
            }
            if(couponPriceStr!=null){
                 //还需要减去优惠券
                BigDecimal subtract=new BigDecimal(totalprice).subtract(new BigDecimal(couponPriceStr));
                // compareTo returns 1 only when the difference is strictly above zero, so an exact
                // zero also falls through to "0.00".
                if(subtract.compareTo(new BigDecimal("0.00"))==1){
                    // The result keeps the larger scale of the two operands, e.g. "10" minus "2.5"
                    // gives "7.5".
                    return subtract.toString();
                }else {
                    return "0.00";
                }
            }
        }
        return totalprice;
    }
    public String getCouponId(){
        if(mCouponInfo==null||TextUtils.isEmpty(mCouponInfo.couponno)){
            return "";
        }else {
            return mCouponInfo.couponno;
        }
    }
    /**
     * Requests the card list for a price and time. The cards are copied into a new list before the
     * view gets them. With no onUserError override, errors go to BaseSubscriberEx's own handling.
     */
    public void reqKjList(String price, String time){
        Subscription subscribe = getPubModel().getKj(price, time)
                .compose(RxUtils.<CardListEntity<CardEntity>>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<CardListEntity<CardEntity>>(mContext,this.mView) {
                    @Override
                    protected void onUserSuccess(CardListEntity<CardEntity> cardEntityCardListEntity) {
                        List<CardEntity> cardEntities=new ArrayList<>();
                        cardEntities.addAll(cardEntityCardListEntity.getCards());
                        mView.setKj(cardEntities);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Asks for a prepayment for the given card, berth, vehicle type, car and time, then passes the
     * result to the view's deAmount.
     */
    public void setPrepayment(CardEntity mCard, String berthcode, String vehicletype, BindCarInfo carInfo, String time) {
        Subscription subscription = getPubModel()
                .getPrepayment(mCard, berthcode, vehicletype, carInfo, time)
                .compose(RxUtils.<PrepaymentEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<PrepaymentEntity>(mContext,this.mView) {
                    @Override
                    protected void onUserSuccess(final PrepaymentEntity prepaymentEntity) {
                        mView.deAmount(prepaymentEntity);
                    }
                });
        rxManage.add(subscription);
    }

}
