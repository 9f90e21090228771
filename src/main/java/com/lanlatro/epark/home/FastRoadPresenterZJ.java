/*
 * Drives the on-street fast park and fast renew screen: it looks up a berth, decides whether it
 * may be parked on or renewed, prices the chosen duration, and sends the user to paid prepay, a
 * free direct order, or post-pay. reqBerthInfos feeds verifyBerth, which records the section and
 * company id, reorders payment methods, sets isValidNumber and, when allowed, calls reqParkPrice.
 * The price result in setPayAccount stores mAmount and triggers coupon and card queries through
 * the coupon presenter. reqPreApply and reqPostApply re-check this stored state before handing off
 * to toSecConfirm, toPrePay or toPostPay. The pay, promotion and coupon presenters must be set
 * through their setters first, because their methods are called directly.
 */
package com.lanlatro.epark.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.presenter.PaySubPresenter;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.view.ParkSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Presenter for the fast road view; berth, price and channel state are kept in fields between the
 * lookup, pricing and submit steps.
 */
public class FastRoadPresenterZJ extends BasePresenter<FastRoadContract.IViewSub, FastParkModel> {

    /**
     * Channel values compared with the activity intent's "type" extra; any value other than
     * FAST_PARK is treated as renewal.
     */
    public static final int FAST_PARK = 0;//闪电停
    public static final int FAST_RENEW = 1;//闪电续
    /**
     * Keys used in the Bundle that toPrePay passes to PaySubActivity.
     */
    public static final String FAST_PAGE_TYPE = "pagetype";
    public static final String FAST_COUPON = "fast_coupon";
    public static final String FAST_COMID = "comid";

    public static final String FAST_PAY_MONEY = "money";
    public static final String CARD_AMOUNT = "card_amount";
    public static final String CARD_ID = "card_id";
    public static final String FAST_PAY_VEHICLETYPE = "vehicletype";
    public static final String FAST_PAY_PARKSTR = "parkstr";
    public static final String FAST_PAY_CAR_PLATE = "carplate";
    public static final String FAST_PAY_TIMENUM = "timeunm";
    public static final String FAST_PAY_ADDREES = "address";
    public static final String FAST_APPLY_PARK_PAYED = "1";
    private PromotionPresenter mPromotionPresenter;
    private CouponPresenterZJ mCouponPresenter;
    private PaySubPresenter mPayPresenter;
    /**
     * Last berth code entered; read by pricing, the confirm dialog and the pay bundle.
     */
    private String mBerthCode = "";
    private float mTimeHours;
    /**
     * Formatted price from the last price response; null after a failed berth lookup or reSetMony,
     * which blocks fast park submission.
     */
    private String mAmount;
    private String mReqComid;
    /**
     * Gates pricing and submission; set by verifyBerth from allowPark and the channel, or from
     * outside through setValidNumber.
     */
    private boolean isValidNumber = false;
    private CardEntity mCardEntity;
    private List<CardEntity> mList;
    private ParkSecConfirmDialog confirmDialog;
    //车牌的默认类型
    private static final String FLAG_CAR_TYPE_DEFUALT = "1";
    /**
     * Kept apart from rxManage so a new price request can cancel the one still in flight.
     */
    private Subscription subParkPrice;

    /**
     * Default berth error text, replaced by the server message on lookup failure or when parking
     * is refused.
     */
    private String mBerthInvalidStr = "泊位信息有误";
    /**
     * Card deduction amount stored by setMoneyy and put in the bundle only when a card is chosen.
     */
    private String deAmount;

    public FastRoadPresenterZJ(Activity context, FastRoadContract.IViewSub view, FastParkModel model) {
        super(context, view, model);
        // Initial channel from the launching intent; several methods read it again later.
        mChannel = context.getIntent().getIntExtra("type", FAST_PARK);
    }

    public void setPayPresenter(PaySubPresenter presenter) {
        mPayPresenter = presenter;
    }

    public void setPromotionPresenter(PromotionPresenter presenter) {
        mPromotionPresenter = presenter;
    }

    public void setCouponPresenter(CouponPresenterZJ presenter) {
        mCouponPresenter = presenter;
    }

    /**
     * 查询泊位状态信息
     */
    public void reqBerthInfos(final String berthCode, float timeNum) {
        // Stored so verifyBerth can price this berth and duration once the lookup returns.
        mBerthCode = berthCode;
        mTimeHours = timeNum;
        CitySelectHelper.getDefault().getCurrentCityId();
        Subscription subscribe = mModel.reqBerthState(berthCode)
                .compose(RxUtils.<ResPark>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    //继承父类，使其知道当前网络请求的上下文环境
                    @Override
                    protected void onUserSuccess(ResPark res) {
                        verifyBerth(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A failed lookup clears the berth, the price and the payment modes, so
                        // submit stays disabled and later checks show this server message.
                        mView.setCommitBg(false);
                        isValidNumber = false;
                        resBerth = null;
                        mAmount = null;
                        mBerthInvalidStr = ex.getMsg();
                        mView.setPayMode(null, null);//设置支持支付方式
                        mView.setInvContent(mBerthInvalidStr);

                    }
                });
        rxManage.add(subscribe);
    }

    private void verifyBerth(ResPark res) {
        // Assigned before the null check, so a null response also clears the previously stored
        // berth.
        resBerth = res;
        if (res == null) return;
        mSectionName = res.sectionname;
        mReqComid = res.comid;
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        //判断路边停车模块是否开启了车牌校验，若开启再查询车牌列表
        if (Configurator.support().isSupportRoadParkingPlate() && mChannel == FAST_PARK) {
            reqCarList();
        }
        showAllowTime(res);
        //先设置提示语，再把类型为"2"的支付方式移到最前
        if (res.paymethodsupport != null && res.paymethodsupport.size() > 1) {
            int size = res.paymethodsupport.size();
            int index = -1;
            for (int i = 0; i < size; i++) {
                if ("2".equals(res.paymethodsupport.get(i).type)) {
                    index = i;
                }
                if (index != -1) {
                    ResPark.SelectTypeInfo indexInfo = res.paymethodsupport.remove(index);
                    res.paymethodsupport.add(0, indexInfo);
                    break;
                }

            }
        }
        mView.setPayMode(res.paymethodsupport, res.vehicletypesupport);//设置支持支付方式
        //判断可停车或不可延时
        if (1 == res.allowPark) {//是否允许停车：0不允许，1允许
            isValidNumber = true;
            if (isRenewState()) {//若为可停车时，且为续费，强制修改为不可续费
                isValidNumber = false;
            }
        } else {
            if (isRenewState()) {//若为不可停车时，且为续费，强制修改为可续费
                isValidNumber = true;
            } else {
                isValidNumber = false;
            }
            //说明不可停车，添加提示语
            if (mChannel == FAST_PARK && !TextUtils.isEmpty(res.msg)) {//若不是可停车状态,设置最新的内容到描述
                mBerthInvalidStr = res.msg;
                showInvalidTips();
            }
        }
        //重新计算停车费用
        if (mTimeHours > 0 && !TextUtils.isEmpty(mBerthCode)) {
            if (!isValidNumber && mChannel == FAST_PARK) {
                return;
            }
            BindCarInfo carInfo = mView.getSelectedCarPlate();
            reqParkPrice(mBerthCode, mTimeHours, carInfo, null);
        }

        mView.setCommitBg(isValidNumber);
    }

    public void reqParkPrice(String berthCode, float timeNum, BindCarInfo carInfo, String carType) {
        // Also reached from outside; when the berth is not valid it shows the stored error instead
        // of pricing.
        if (!isValidNumber) {//后台返回不可续费，进行拦截提示
            mView.showMsg(mBerthInvalidStr);
            return;
        }
        // Hours are converted to whole minutes by truncation, e.g. 1.5 gives 90 and 0.75 gives 45.
        final int time = (int) (timeNum * 60);
        // The order id extra, used for renewal, is sent as an empty string when absent.
        String orderid = mContext.getIntent().getStringExtra("orderid");
        String vehicletype = getVehicletype(carType);

        // Cancels the earlier price request so a late response cannot overwrite the newer price.
        if (subParkPrice != null && !subParkPrice.isUnsubscribed()) {
            subParkPrice.unsubscribe();
        }
        subParkPrice = mModel.reqParkPrice(berthCode, time,
                TextUtils.isEmpty(orderid) ? "" : orderid,
                vehicletype,
                mReqComid, carInfo)
                .compose(RxUtils.<ResParkPrice>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResParkPrice>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResParkPrice res) {
                        // Passes the minutes as a string, which the card query needs along with
                        // the price.
                        setPayAccount(res, time + "");
                    }
                });
    }

    /**
     * Picks the car type: the view's selection first, then the argument, then the default "1".
     */
    private String getVehicletype(String carType) {
        String selectedCarType = mView.getSelectedCarType();
        if (!TextUtils.isEmpty(selectedCarType)) {
            return selectedCarType;
        } else {
            if (TextUtils.isEmpty(carType)) {
                carType = FLAG_CAR_TYPE_DEFUALT;
            }
            return String.valueOf(carType);
        }
    }

    //设置费用信息
    private void setPayAccount(ResParkPrice res, String time) {
        // A response without a tip is ignored entirely, leaving the previous mAmount in place.
        if (res == null || TextUtils.isEmpty(res.tip)) return;
        //处理金额  显示格式
        String str = MathsUtil.formatMoneyData("" + res.price);
        mView.showPayAccount(str);
        mAmount = str;
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        mView.showApplyTime(res.tip, res.isDiscount());
        mView.showEnergyTips(res.newenergytip == null || res.newenergytip.isEmpty() ? null : res.newenergytip);
        //在接口返回之后查询优惠券。
        boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (supportCoupon) {
            reqCouponList();
            reqKjList(str, time);
        }
        mView.showDiscount(res.isDiscount(), res.shouldpay, mAmount, res.discountprice, res.discountrate, res.isDiscount());
    }

    /**
     * 请求卡券列表
     */
    private void reqKjList(String price, String time) {
        mCouponPresenter.reqKjList(price, time);
    }

    /**
     * Checks run in order: berth length, zero duration, berth validity, car type, then a known
     * price; the first failure shows a message and stops.
     */
    public void reqPreApply(String berthCode, float timeNum, boolean isBuyed, String carType, CardEntity cardEntity) {
        mBerthCode = berthCode;
        mTimeHours = timeNum;
        // Equivalent to assigning cardEntity directly; a null argument clears any earlier card.
        if (cardEntity != null) {
            mCardEntity = cardEntity;
        } else {
            mCardEntity = null;
        }
        //重新对支付信息进行校验
        if (berthCode.length() != FastRoadFragmentZJ.PARK_NUM_TYPE) {
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }
        if (timeNum == 0) {
            mView.showMsg("购买时长不能为0");
            return;
        }
        // Only fast park is stopped by an invalid berth here; renewal continues.
        if ((!isValidNumber && mChannel == FAST_PARK) || TextUtils.isEmpty(berthCode)) {
            showInvalidTips();
            return;
        }
        if (TextUtils.isEmpty(carType)) {
            mView.showMsg("请选择车型");
            return;
        }
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        // A missing price blocks fast park here; renewal reaches toPrePay, which checks mAmount
        // itself.
        if (TextUtils.isEmpty(mAmount) && mChannel == FAST_PARK) {
            mView.showMsg("该泊位续费信息异常");
            return;
        }

        // Fast park goes through the confirmation dialog first, while renewal goes straight to
        // prepay.
        if (mChannel == FAST_PARK) {
            toSecConfirm(true, carType);
        } else {
            toPrePay(carType);
        }
    }

    /**
     * 从二次确认对话框转入先付停车或后付停车
     *
     * @param isPrePay true 先付停车；false 后付停车
     */
    private void toSecConfirm(final boolean isPrePay, final String carType) {
        if ("taizhou".equals("zhenjiang")) {
            if (isPrePay) {
                toPrePay(carType);
            } else {
                toPostPay(carType);
            }
            return;
        }
        // The dialog is created lazily and reused; button callbacks are attached only when it is
        // not already showing.
        if (confirmDialog == null)
            confirmDialog = new ParkSecConfirmDialog(mContext);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setBtnCallBack(new View.OnClickListener() {
                //确定按钮
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (isPrePay) {
                        toPrePay(carType);
                    } else {
                        toPostPay(carType);
                    }
                }
            }, new View.OnClickListener() {
                //取消按钮
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        //设置UI
        ResParkSec resParkSec = new ResParkSec();
        resParkSec.berthCode = mBerthCode;
        resParkSec.berthTimeIn = DateDeserializer.longDateToStr2(resBerth.intime) + " 驶入";
        // Each single space becomes two, widening the gap between the date and the label.
        resParkSec.berthTimeIn = resParkSec.berthTimeIn.replace(" ", "  ");
        if (isPrePay) {
            // Hours are converted to milliseconds, e.g. 2 hours gives 7,200,000, and added to the
            // entry time to show the leave time.
            long time = (long) (mTimeHours * 60 * 60 * 1000);
            resParkSec.berthLength = StringsUtil.calcuTimeHm(time);
            long timeLong = (resBerth.intime + time);
            resParkSec.berthTimeOut = DateDeserializer.longDateToStr2(timeLong) + " 离开";
            resParkSec.berthTimeOut = resParkSec.berthTimeOut.replace(" ", "  ");
        } else {
            // Post-pay has no fixed duration, so no length or leave time is shown.
            resParkSec.berthLength = "";
        }
        confirmDialog.setSecData(resParkSec);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The price request is cancelled here because it is not registered with rxManage.
        if (subParkPrice != null && !subParkPrice.isUnsubscribed()) {
            subParkPrice.unsubscribe();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    private SpannableString getBenthTips() {
        String msg = "泊位号为：" + mBerthCode;
        SpannableString sp = new SpannableString(msg);
        // Colors only the text after the full-width colon, i.e. the berth code itself.
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02)), msg.lastIndexOf("：") + 1, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Post-pay checks berth length, validity and car type, then always goes through the
     * confirmation dialog.
     */
    public void reqPostApply(String berthCode, String carType) {
        mBerthCode = berthCode;
        if (berthCode.length() != FastRoadFragmentZJ.PARK_NUM_TYPE) {
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }
        if (!isValidNumber) {
            showInvalidTips();
            return;
        }
        if (TextUtils.isEmpty(carType)) {
            mView.showMsg("请选择车型");
            return;
        }
        toSecConfirm(false, carType);
    }

    private void toPrePay(String carType) {
        BindCarInfo carInfo = mView.getSelectedCarPlate();
        String mCarPlate = carInfo != null ? carInfo.getCarnumber() : "";
        String vehicletype = getVehicletype(carType);
        Bundle bundle = new Bundle();
        String secname;
        if (mChannel == FAST_PARK) {
            // The origin flag is written both to the current intent and to the bundle sent to the
            // payment screen.
            mContext.getIntent().putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_APPLY_PARK); //闪停支付
            bundle.putInt("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_APPLY_PARK);
            secname = "停车费 - " + mSectionName;
            //保存车牌号
            SettingPreferences.getInstance().setDefaultCarPlate(mCarPlate);
        } else {
            mContext.getIntent().putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_RENEW_PARK); //闪续支付
            bundle.putInt("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_RENEW_PARK);
            secname = "续费" + (TextUtils.isEmpty(mSectionName) ? "" : " - " + mSectionName);
        }
        // With a card, the amount stored by setMoneyy is used; otherwise the price after the
        // coupon is applied.
        String money = null;
        if (mCardEntity != null) {
            money = moneyquery;
        } else {
            money = getActualPrice();
        }
        bundle.putString(FAST_PAY_PARKSTR, mBerthCode);
        bundle.putString(FAST_PAY_VEHICLETYPE, vehicletype);
        bundle.putString(FAST_PAY_ADDREES, secname);
        bundle.putString(FAST_PAY_MONEY, money);
        bundle.putFloat(FAST_PAY_TIMENUM, mTimeHours);
        if (mCardEntity != null) {
            bundle.putString(CARD_ID, mCardEntity.getNo());
            bundle.putString(CARD_AMOUNT, deAmount);
        }
        bundle.putSerializable(FAST_PAY_CAR_PLATE, carInfo);
        String comIdStr = MajorEx.getComIdStr(mReqComid);
        bundle.putString(FAST_COMID, comIdStr);
        bundle.putString(FAST_COUPON, getCouponId());
        // Checked after the bundle is built but before any order is placed or screen is opened.
        if (TextUtils.isEmpty(mAmount)) {
            mView.showMsg("停车金额信息有误");
            return;
        }
        //支付金额为0，停车免费，直接下单
        if (new BigDecimal(money).compareTo(new BigDecimal("0")) == 0) {
            if (mChannel == FAST_PARK) {
                if (mCardEntity != null) {
                    // The card variant also sends the card number and its use amount.
                    mPayPresenter.reqPreApply(mBerthCode,
                            String.valueOf((int) (mTimeHours * 60)),
                            vehicletype,
                            comIdStr, money, getCouponId(), carInfo, mCardEntity.getNo(), mCardEntity.getUseAmount() + "");

                } else {
                    mPayPresenter.reqPreApply(mBerthCode,
                            String.valueOf((int) (mTimeHours * 60)),
                            vehicletype,
                            comIdStr, money, getCouponId(), carInfo);
                }
            } else {
                mPayPresenter.reqApplyRenew(mBerthCode,
                        String.valueOf((int) (mTimeHours * 60)),
                        comIdStr);
            }
        } else {
            // A non-zero amount opens PaySubActivity for a result with request code 6.
            AppFunctionUtil.openActivityWithBundleForResult(mContext, PaySubActivity.class, bundle, 6);
        }
        // Saved on both the free and paid paths; prepay stores pay type "1", while post-pay stores
        // "2".
        SettingPreferences.getInstance().setDefaultCarType(vehicletype);
        SettingPreferences.getInstance().setDefaultPayType("1");
    }

    /**
     * 闪电付停车费
     */
    private void toPostPay(String carType) {
        //执行闪电停支付
        BindCarInfo carInfo = mView.getSelectedCarPlate();
        String vehicletype = getVehicletype(carType);
        // Post-pay applies with duration "0" and no prepaid amount, using the selected coupon and
        // plate.
        Subscription subscribe = getPubModel().reqParkApply(mBerthCode, "0", vehicletype, mReqComid, "", getCouponId(), carInfo)
                .compose(RxUtils.<ResPark>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    //继承父类，使其知道当前网络请求的上下文环境
                    @Override
                    protected void onUserSuccess(ResPark res) {
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        AppFunctionUtil.postParkSuccess();
                        SettingPreferences.getInstance().setDefaultPayType("2");//默认选择后付
                        SettingPreferences.getInstance().setDefaultCarType(carType);//默认车型
                        // The plate is read again at success time, so it reflects the view's
                        // selection when the response arrives.
                        BindCarInfo carInfo = mView.getSelectedCarPlate();
                        SettingPreferences.getInstance().setDefaultCarPlate(carInfo != null ? carInfo.getCarnumber() : "");//默认车牌
                        paySuccess(res, vehicletype);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        UMAnalyzer.onEvent(mContext, "Park_failed");
                        payFailed(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    private void showInvalidTips() {
        mView.showOnlyMsgDialog(mBerthInvalidStr, "", null, true);
    }

    protected void paySuccess(ResPark res, String carType) {
        // The success dialog cannot be cancelled; confirming it opens the parking screen and
        // closes this activity.
        mView.showOnlyMsgDialog(res.msg, "", new PubDialogHelper.PubDialogListener() {

            @Override
            public void callBack() {
                AppFunctionUtil.toParking(mContext);
                mContext.finish();
            }
        }, false);
    }

    private void payFailed(String msg) {
        // A "no_money" message offers a jump to recharge; any other message is shown as a plain
        // dialog.
        if ("no_money".equals(msg)) {
            mView.showSelectDialog(msg, new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    RechargeSubActivity.to(mContext);
                }
            }, null, true, "去充值", "取消");
        } else {
            mView.showOnlyMsgDialog(msg, "", null, true);
        }
    }


    /**
     * 设置允许停车时间的提示语
     */
    private void showAllowTime(ResPark resPark) {
        // The hint is only updated when the berth response has one, so an older hint stays
        // otherwise.
        if (!TextUtils.isEmpty(resPark.chargeTip)) {
            mView.setTipsAllowTime(resPark.chargeTip);
        }
    }

    public void setValidNumber(boolean flag) {
        isValidNumber = flag;
    }

    public boolean isValidNumber() {
        return isValidNumber;
    }

    private ResPark resBerth;
    private String mSectionName = "";

    private int mChannel;

    /**
     * Reads the intent again and also updates mChannel as a side effect.
     */
    public boolean isRenewState() {
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        return mChannel != FAST_PARK;
    }

    public String getPromotionTips() {
        return mPromotionPresenter.getPromotionTips();
    }

    public void reqCouponList() {//获取优惠券
        mCouponPresenter.reqCouponList(mAmount);
    }

    /**
     * Falls back to "0.00" when no price is known, e.g. before pricing or after reSetMony.
     */
    public String getShoudPayMoney() {
        return TextUtils.isEmpty(mAmount) ? "0.00" : mAmount;
    }

    public void reSetMony() {
        mAmount = null;
    }

    public String getCouponPrice() {
        return mCouponPresenter.getCouponPrice();
    }

    public boolean isCouponUsable() {
        return mCouponPresenter.isCouponUsable();
    }

    //减去优惠券后的价格
    public String getActualPrice() {
        return mCouponPresenter.getActualPrice(mAmount);
    }

    private String getCouponId() {
        return mCouponPresenter.getCouponId();
    }

    public void setResCouponEntity(ResCouponEntity resCouponEntity) {
        mCouponPresenter.setResCouponEntity(resCouponEntity);
    }

    public void toSelectCouponAct(Fragment fragment, float timeNum) {
        // A zero duration has no price, so coupon selection is refused.
        if (timeNum == 0) {
            mView.showMsg("请选择购买时长");
            return;
        }
        CouponSubActivity.toSelectCouponAct(fragment, getShoudPayMoney(), getCouponId());
    }

    public void toSelectCouponAct(Fragment fragment, CardEntity cardEntities, float timeNum) {
        if (timeNum == 0) {
            mView.showMsg("请选择购买时长");
            return;
        }
        String card_id;
        if (cardEntities == null) {
            // "0" is sent as the card id when no card is chosen.
            card_id = "0";
        } else {
            card_id = cardEntities.getId();
        }
        CouponSubActivity.toSelectCouponAct(fragment, card_id, getShoudPayMoney(), getCouponId());
    }

    public List<CardEntity> getList() {
        return mList;
    }

    public String getId() {
        // Returns the first card's id when a list exists, and null otherwise.
        if (mList != null) {
            return mList.get(0).getId();
        }
        return null;
    }


    public void toSelectCouponAct(Fragment fragment) {
        CouponSubActivity.to(fragment.getContext());
    }

    public void reqCarList() {
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.<BindCarModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel model) {
                        // Hands the bound plates and the over-limit flag to the view; on failure
                        // the view gets an empty list marked as over the limit, plus the error
                        // message.
                        boolean isOver = model.isOverBindPlates();
                        List<BindCarInfo> list = model.getData();
                        mView.onBindPlates(list, isOver);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.onBindPlates(new ArrayList<BindCarInfo>(), true);
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Only forwards to the coupon presenter when a card is given, resolving the car type with the
     * same fallback as pricing.
     */
    public void setMoney(CardEntity cardEntity, String berthcode, String vehicletype1, BindCarInfo carnumber, String time) {

        if (cardEntity != null) {
            String vehicletype = getVehicletype(vehicletype1);
            mCouponPresenter.setPrepayment(cardEntity, berthcode, vehicletype, carnumber, time);
        }
    }

    private String moneyquery;


    /**
     * Stores the card-adjusted amount and the card deduction that toPrePay puts into the pay
     * bundle.
     */
    public void setMoneyy(String money, String amount) {
        moneyquery = money;
        deAmount = amount;
    }
}
