/*
 * Drives the on-street parking payment screen: a berth lookup, then a price query, then a coupon
 * query, and finally a prepaid payment, a zero-cost direct apply, or a postpaid parking apply.
 * reqBerthInfos stores its results in fields (resBerth, isValidNumber, mAmount, mSectionName,
 * mReqComid, mBerthInvalidStr), and reqPreApply and reqPostApply later read those fields, so the
 * lookup must finish first. Whether the screen is a new park or a renewal comes from the Activity
 * intent's "type" extra, which is read again at several points. Payment, promotion and coupon work
 * goes to presenters passed in through setters, which must be set before any method that forwards
 * to them is called.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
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
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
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
 * mView, mModel, mContext and rxManage come from BasePresenter; subscriptions added to rxManage
 * are released by the base class, not by this class.
 */
public class FastRoadPresenter extends BasePresenter<FastRoadContract.IViewSub, FastParkModel> {

    public FastRoadPresenter(Activity context, FastRoadContract.IViewSub view, FastParkModel model) {
        super(context, view, model);
        // The channel is read once here, but verifyBerth, setPayAccount, reqPreApply and
        // isRenewState read it again from the intent, so a changed extra takes effect without
        // rebuilding the presenter.
        mChannel = context.getIntent().getIntExtra("type", 0);//0停车，非0续费
    }


    /**
     * Keys under which toPrePay stores the payment data in the Bundle it passes to PaySubActivity.
     */
    public final static String FAST_PAY_PARKSTR = "parkstr";
    public final static String FAST_PAY_VEHICLETYPE = "vehicletype";
    public final static String FAST_PAY_MONEY = "money";
    public final static String FAST_PAY_TIMENUM = "timeunm";
    public final static String FAST_PAY_ADDREES = "address";
    public final static String FAST_PAY_CAR_PLATE = "carplate";

    public final static String FAST_COMID = "comid";
    public static final String FAST_COUPON = "fast_coupon";
    public final static String FAST_PAGE_TYPE = "pagetype";
    public static final int FAST_PARK = 0;
    public static final int FAST_RENEW = 1;

    public static final String FAST_APPLY_PARK_PAYED = "1";
    /**
     * Fallback vehicle type that getVehicletype uses when neither the view nor the caller gives
     * one.
     */
    private static final String FLAG_CAR_TYPE_DEFUALT = "1";//默认车型


    /**
     * Kept apart from rxManage so reqParkPrice can cancel an unfinished price query before it
     * starts a new one; onDestroy releases it.
     */
    private Subscription subParkPrice;
    private ParkSecConfirmDialog confirmDialog;
    private String mBerthCode = "";
    private int mChannel;//通道
    /**
     * True when the current berth may be priced and submitted; verifyBerth sets it from allowPark
     * and the channel, and setValidNumber can override it.
     */
    private boolean isValidNumber = false;//泊位是否是有效的
    /**
     * Formatted price from the last successful price query; null until then and after a berth
     * error or reSetMony, and both submit paths stop while it is empty.
     */
    private String mAmount;//停车金额
    private float mTimeHours;//购买时间
    private String mReqComid;//运营商id
    private String mSectionName = "";//路段名称
    /**
     * Overwritten by the server's error text or by the berth's msg, so showInvalidTips always
     * shows the latest reason.
     */
    private String mBerthInvalidStr = "泊位信息有误";//泊位不可用提示


    /**
     * Last berth response; toSecConfirm reads its intime, so a berth lookup must succeed before
     * the confirm dialog is built.
     */
    private ResPark resBerth;
    private PayPresenter mPayPresenter;
    private PromotionPresenter mPromotionPresenter;
    private CouponPresenter mCouponPresenter;

    public void setPayPresenter(PayPresenter payPresenter) {
        this.mPayPresenter = payPresenter;
    }


    public void setPromotionPresenter(PromotionPresenter promotionPresenter) {
        mPromotionPresenter = promotionPresenter;
    }

    public void setCouponPresenter(CouponPresenter couponPresenter) {
        mCouponPresenter = couponPresenter;
    }

    /**
     * 查询路内停车泊位信息
     *
     * @param berthCode
     */
    public void reqBerthInfos(String berthCode, float timeNum) {
        // Stored so verifyBerth can request the price with the same berth and duration once the
        // lookup returns.
        mBerthCode = berthCode;
        mTimeHours = timeNum;
        CitySelectHelper.getDefault().getCurrentCityId();
        Subscription subscribe = mModel.reqBerthState(berthCode)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark res) {
                        verifyBerth(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A failed lookup clears every cached berth value, so the submit methods
                        // show the server's message instead of acting on an earlier berth.
                        mView.setCommitBg(false);
                        isValidNumber = false;
                        resBerth = null;
                        mAmount = null;
                        mBerthInvalidStr = ex.getMsg();
                        mView.setPayMode(null, null);
                        mView.setInvContent(mBerthInvalidStr);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 验证泊位状态有效性
     *
     * @param res
     */
    private void verifyBerth(ResPark res) {
        // Stored even when null; in that case nothing else is updated and the commit button is
        // left as it was.
        resBerth = res;
        if (res == null) {
            return;
        }

        mSectionName = res.sectionname;
        mReqComid = res.comid;

        mChannel = mContext.getIntent().getIntExtra("type", 0);//0停车，非0续费

        // The bound-plate list is fetched only for a new park, and only when road parking plates
        // are enabled in the configuration.
        if (Configurator.support().isSupportRoadParkingPlate()) {
            if (mChannel == 0)
                reqCarList();
        }
        //显示可支付时间段
        showAllowTime(res);

        //支付方式排序，type为"2"的排到首位
        if (res.paymethodsupport != null && res.paymethodsupport.size() > 1) {
            // Moves the last entry whose type is "2" to the front and keeps the rest in order:
            // types [1,2,3] become [2,1,3], and [2,1,2] becomes [2,2,1]. Lists with zero or one
            // entry are not touched.
            int size = res.paymethodsupport.size();
            int index = -1;
            for (int i = 0; i < size; i++) {
                if ("2".equals(res.paymethodsupport.get(i).type)) {
                    index = i;
                }
            }
            if (index != -1) {
                ResPark.SelectTypeInfo indexInfo = res.paymethodsupport.remove(index);
                res.paymethodsupport.add(0, indexInfo);
            }
        }
        mView.setPayMode(res.paymethodsupport, res.vehicletypesupport);


        // Resulting validity: allowPark 1 with a new park is valid, allowPark 1 with a renewal is
        // invalid, any other allowPark with a renewal is valid, and with a new park is invalid.
        if (1 == res.allowPark) {
            isValidNumber = true;
            if (isRenewState())
                isValidNumber = false;
        } else {
            if (isRenewState())
                isValidNumber = true;
            else
                isValidNumber = false;

            // Only a new park shows the berth's own message as a dialog; for a renewal the message
            // is neither stored nor shown.
            if (0 == mChannel && !TextUtils.isEmpty(res.msg)) {
                mBerthInvalidStr = res.msg;
                showInvalidTips();
            }
        }
        // A price is requested only when a duration and berth code are known. An invalid renewal
        // still reaches reqParkPrice, which then only shows mBerthInvalidStr.
        if (mTimeHours > 0 && !TextUtils.isEmpty(mBerthCode)) {
            if (!isValidNumber && 0 == mChannel)//停车状态下的不可用泊位无需请求金额
                return;
            BindCarInfo carInfo = mView.getSelectedCarPlate();
            reqParkPrice(mBerthCode, mTimeHours, carInfo, null);
        }

        //按钮样式刷新
        mView.setCommitBg(isValidNumber);

    }

    /**
     * 查询路内停车金额
     *
     * @param berthCode 泊位号
     * @param timeNum   购买时长（小时）
     */
    public void reqParkPrice(String berthCode, float timeNum, BindCarInfo carInfo, String carType) {
        // Guard shared by every caller, including the view when it changes the duration or car
        // type.
        if (!isValidNumber) {
            mView.showMsg(mBerthInvalidStr);
            return;
        }
        // Hours become whole minutes by truncation: 1.5 gives 90 and 0.99 gives 59.
        int time = (int) (timeNum * 60);
        // An absent orderid extra is sent as an empty string.
        String orderid = mContext.getIntent().getStringExtra("orderid");
        String vehicletype = getVehicletype(carType);
        // Cancelling the earlier query means only the latest duration or car type can set the
        // shown amount.
        if (subParkPrice != null && !subParkPrice.isUnsubscribed())
            subParkPrice.unsubscribe();//解除订阅
        subParkPrice = mModel.reqParkPrice(berthCode,
                time, TextUtils.isEmpty(orderid)?"":orderid, vehicletype,
                mReqComid, carInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResParkPrice>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResParkPrice res) {
                        setPayAccount(res);
                    }

                });
    }

    /**
     * Precedence: the view's selected car type, then the carType argument, then
     * FLAG_CAR_TYPE_DEFUALT ("1").
     */
    private String getVehicletype(String carType) {
        String selectedCarType = mView.getSelectedCarType();
        if (!TextUtils.isEmpty(selectedCarType)) {
            return selectedCarType;
        }
        return TextUtils.isEmpty(carType) ? String.valueOf(FLAG_CAR_TYPE_DEFUALT) : carType;
    }


    private void setPayAccount(ResParkPrice res) {
        // A response with no tip is ignored completely, so mAmount and the shown price keep their
        // earlier values.
        if (res == null || TextUtils.isEmpty(res.tip)) {
            return;
        }
        // The formatted string becomes mAmount, which the coupon presenter later receives for
        // listing coupons and computing the actual price.
        String str = MathsUtil.formatMoneyData(res.price + "");
        mView.showPayAccount(str);
        mAmount = str;
        mChannel = mContext.getIntent().getIntExtra("type", 0);//0停车，非0续费
        mView.showApplyTime(res.tip, res.isDiscount());
        //新能源
        String energyTips;
        // An empty energy tip is passed to the view as null, the same as a missing one.
        if(res.newenergytip == null
                || res.newenergytip.isEmpty())
            energyTips = null;
        else
        energyTips = res.newenergytip;

        mView.showEnergyTips(energyTips);
        // Coupons are requested only after mAmount is updated, so reqCouponList sends the new
        // amount.
        boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (supportCoupon)
            reqCouponList();
        //显示优惠金额
        mView.showDiscount(res.isDiscount(), res.shouldpay, mAmount, res.discountprice, res.discountrate, res.isDiscount());
    }

    /**
     * @param berthCode
     * @param timeNum
     * @param isBuyed   是否购买预定时长
     */
    public void reqPreApply(String berthCode, float timeNum, boolean isBuyed, String carType) {
        // Stored before validation, so even a rejected attempt updates the berth and duration used
        // by later calls.
        mBerthCode = berthCode;
        mTimeHours = timeNum;
        // berthCode must not be null, since length() is called before any empty check; its length
        // must equal FastRoadFragment.PARK_NUM_TYPE.
        if (berthCode.length() != FastRoadFragment.PARK_NUM_TYPE) {
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }

        // Exact float comparison; any nonzero duration, however small, passes.
        if (0 == timeNum) {
            mView.showMsg("购买时长不能为0");
            return;
        }

        // Reads as (invalid and new park) or empty berth code, so an invalid renewal passes this
        // check.
        if (!isValidNumber && 0 == mChannel//停车状态下的不可用泊位支付
                || TextUtils.isEmpty(berthCode)) {
            showInvalidTips();
            return;
        }
        //路内车辆必选
        if (TextUtils.isEmpty(carType)) {
            mView.showMsg("请选择车型");
            return;
        }

        mChannel = mContext.getIntent().getIntExtra("type", 0);//0停车，非0续费
        // Only a new park needs a price here; a renewal with no amount is stopped later inside
        // toPrePay.
        if (TextUtils.isEmpty(mAmount) && 0 == mChannel) {
            mView.showMsg("该泊位续费信息异常");
            return;
        }

        // A new park must confirm in a dialog first; a renewal goes straight to payment.
        if (0 == mChannel) {
            toSecConfirm(true, carType);
        } else {
            toPrePay(carType);
        }

    }

    /**
     * The dialog is created once and reused. Its confirm button dispatches to prepaid or postpaid
     * handling, and its data is refreshed on every call.
     */
    private void toSecConfirm(final boolean isPrePay, String carType) {
        if ("taizhou".equals("zhenjiang")) {
            if (isPrePay)
                toPrePay(carType);
            else
                toPostPay(carType);
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new ParkSecConfirmDialog(mContext);
        }
        // If the dialog is already showing, the old button callbacks stay in place, but the data
        // below is still replaced.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setBtnCallBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (isPrePay)
                        toPrePay(carType);
                    else
                        toPostPay(carType);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        ResParkSec resParkSec = new ResParkSec();
        resParkSec.berthCode = mBerthCode;
        // Each single space in the formatted time is doubled, spacing out the date, time and
        // label.
        resParkSec.berthTimeIn = DateDeserializer.longDateToStr2(resBerth.intime) + " 驶入";
        resParkSec.berthTimeIn = resParkSec.berthTimeIn.replace(" ", "  ");

        //路内显示预付相关信息
        if (isPrePay) {
            // Hours to milliseconds: 1.5 hours gives 5,400,000 ms, added to intime to get the
            // shown leave time.
            long l = (long) (mTimeHours * 60 * 60 * 1000);
            resParkSec.berthLength = StringsUtil.calcuTimeHm(l);

            long leaveTime = resBerth.intime + l;
            resParkSec.berthTimeOut = DateDeserializer.longDateToStr2(leaveTime) + " 离开";
            resParkSec.berthTimeOut = resParkSec.berthTimeOut.replace(" ", "  ");


        } else {
            // Postpaid has no bought duration, so the length is blank and no leave time is set.
            resParkSec.berthLength = "";
        }
        confirmDialog.setSecData(resParkSec);
    }

    /**
     * The price subscription and the dialog are not in rxManage, so they are released here;
     * nulling the dialog makes a later toSecConfirm build a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != subParkPrice && !subParkPrice.isUnsubscribed())
            subParkPrice.unsubscribe();//解除订阅
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
        confirmDialog = null;
    }

    /**
     * Colours only the text after the full-width colon, which is the berth code: for "泊位号为：123456"
     * the span covers the six digits.
     */
    private SpannableString getBenthTips() {
        String msg = "泊位号为：" + mBerthCode;
        SpannableString sp = new SpannableString(msg);
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02)),
                msg.lastIndexOf("：") + 1, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * @param berthCode 泊位号
     * @param carType   车型
     */
    public void reqPostApply(String berthCode, String carType) {
        // Unlike reqPreApply, an invalid berth is rejected whatever the channel, and every
        // accepted request goes through the confirm dialog as postpaid.
        mBerthCode = berthCode;
        if (berthCode.length() != FastRoadFragment.PARK_NUM_TYPE) {
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }

        if (!isValidNumber) {
            showInvalidTips();
            return;
        }

        //路内车辆必选
        if (TextUtils.isEmpty(carType)) {
            mView.showMsg("请选择车型");
            return;
        }

        toSecConfirm(false, carType);

    }

    /**
     * Builds the payment Bundle; when the actual price after coupons is zero, PayPresenter applies
     * or renews directly, otherwise PaySubActivity is opened.
     */
    private void toPrePay(String carType) {
        BindCarInfo carInfo = mView.getSelectedCarPlate();
        String carplate = carInfo != null ? carInfo.getCarnumber() : "";
        String vehicletype = getVehicletype(carType);
        Bundle bundle = new Bundle();
        String secname = "";
        if (mChannel == 0) {
            // The flag is written to both the activity intent and the bundle.
            mContext.getIntent().putExtra("INTENT_FROM_FLAG",PayActivity.INTENT_FROM_FLAG_APPLY_PARK);
            bundle.putInt("INTENT_FROM_FLAG",PayActivity.INTENT_FROM_FLAG_APPLY_PARK);
            secname = "停车费" + " - " + mSectionName;
            //设置默认车牌
            SettingPreferences.getInstance().setDefaultCarPlate(carplate);
        } else {
            mContext.getIntent().putExtra("INTENT_FROM_FLAG",PayActivity.INTENT_FROM_FLAG_RENEW_PARK);
            bundle.putInt("INTENT_FROM_FLAG",PayActivity.INTENT_FROM_FLAG_RENEW_PARK);
            // For a renewal with no section name the label is just "续费", since secname is still
            // empty here.
            secname = "续费" + (TextUtils.isEmpty(mSectionName) ? secname : (" - " + mSectionName));
        }

        // Price after the selected coupon, computed by the coupon presenter from mAmount.
        String reMoney = getActualPrice();//实际支付价格

        bundle.putString(FAST_PAY_PARKSTR, mBerthCode);
        bundle.putString(FAST_PAY_VEHICLETYPE, vehicletype);
        bundle.putString(FAST_PAY_ADDREES, secname);
        bundle.putString(FAST_PAY_MONEY, reMoney);
        bundle.putFloat(FAST_PAY_TIMENUM, mTimeHours);
        bundle.putSerializable(FAST_PAY_CAR_PLATE, carInfo);
        String comIdStr = MajorEx.getComIdStr(mReqComid);
        bundle.putString(FAST_COMID, comIdStr);
        bundle.putString(FAST_COUPON, getCouponId());
        // The Bundle is fully built before this check, but nothing is opened or saved when the
        // amount is missing.
        if (TextUtils.isEmpty(mAmount)) {
            mView.showMsg("停车金额信息有误");
            return;
        }
        // new BigDecimal throws if reMoney is not a number; compareTo ignores scale, so "0.00"
        // counts as zero.
        BigDecimal costmoney =new BigDecimal(reMoney);
        BigDecimal zero =new BigDecimal("0");
        if (costmoney.compareTo(zero)==0){
            // Minutes are truncated the same way as in reqParkPrice, so the applied duration
            // matches the priced one.
            if (0 == mChannel)
                mPayPresenter.reqPreApply(mBerthCode, String.valueOf((int) (mTimeHours * 60)), vehicletype,
                        comIdStr, reMoney, getCouponId(), carInfo);//0停车，非0续费
            else
                mPayPresenter.reqApplyRenew(mBerthCode, String.valueOf((int) (mTimeHours * 60)), comIdStr);//0停车，非0续费
        }else {
            // Opened for a result with request code 6.
            AppFunctionUtil.openActivityWithBundleForResult(mContext, PaySubActivity.class, bundle, 6);
        }


        //设置默认车型
        SettingPreferences.getInstance().setDefaultCarType(vehicletype);
        // "1" marks prepaid as the default pay type; toPostPay stores "2". These defaults are
        // saved in both the zero-price and payment branches.
        SettingPreferences.getInstance().setDefaultPayType("1");//默认预付费
    }


    private void toPostPay(String carType) {
        BindCarInfo carInfo = mView.getSelectedCarPlate();
        String vehicletype = getVehicletype(carType);
        // Applies for postpaid parking through the shared public model with the cached comid, the
        // selected coupon id and the current plate.
        Subscription subscribe = getPubModel().reqParkApply(mBerthCode, "0", vehicletype,
                mReqComid, "", getCouponId(), carInfo
        ).compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark res) {
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        AppFunctionUtil.postParkSuccess();
                        //设置默认后付费
                        SettingPreferences.getInstance().setDefaultPayType("2");
                        //设置默认车型
                        SettingPreferences.getInstance().setDefaultCarType(carType);
                        //设置默认车牌
                        BindCarInfo carInfo = mView.getSelectedCarPlate();
                        // The plate is read again at success time, so it reflects the view's
                        // selection when the reply arrives.
                        SettingPreferences.getInstance().setDefaultCarPlate(carInfo != null ? carInfo.getCarnumber() : "");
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


    /**
     * Shows whichever reason was last stored in mBerthInvalidStr.
     */
    private void showInvalidTips() {
        mView.showOnlyMsgDialog(mBerthInvalidStr, "", null, true);
    }

    /**
     * 停车申请成功提示
     */
    protected void paySuccess(ResPark res, String carType) {
        // Confirming the success dialog opens the parking page and finishes this Activity.
        mView.showOnlyMsgDialog(res.msg, "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                //跳转到停车页并关闭当前页
                AppFunctionUtil.toParking(mContext);
                mContext.finish();
            }
        }, false);

    }

    //付款失败
    private void payFailed(String msg) {
        // The literal server message "no_money" turns into a dialog that offers a recharge; any
        // other message is just shown.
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
     * 显示提供时间
     */
    private void showAllowTime(ResPark resPark) {
        // An empty chargeTip leaves any previously shown tip unchanged.
        if (!TextUtils.isEmpty(resPark.chargeTip)) {
            mView.setTipsAllowTime(resPark.chargeTip);
        }
    }


    /**
     * Lets the view override the flag that reqParkPrice, reqPreApply and reqPostApply check.
     */
    public void setValidNumber(boolean flag) {
        this.isValidNumber = flag;

    }

    public boolean isValidNumber() {
        return isValidNumber;
    }

    /**
     * 判断续费状态，false为新停车 ， true为续费
     *
     * @return
     */
    public boolean isRenewState() {
        // Reading the state also updates mChannel, so calling this refreshes the channel for every
        // method that uses the field.
        mChannel = mContext.getIntent().getIntExtra("type", 0);//0停车，非0续费
        return mChannel != 0;
    }

    public String getPromotionTips() {
        // Needs setPromotionPresenter to have been called first.
        return mPromotionPresenter.getPromotionTips();
    }

    //查询优惠券
    public void reqCouponList() {
        // Sends the current mAmount, which may be null if no price has arrived yet.
        mCouponPresenter.reqCouponList(mAmount);
    }


    /**
     * 得到应付金额
     *
     * @return
     */
    public String getShoudPayMoney() {
        // Falls back to "0.00" when no price is known.
        return TextUtils.isEmpty(mAmount) ? "0.00" : mAmount;
    }

    public void reSetMony() {
        // With the amount cleared, reqPreApply refuses a new park until a new price query
        // succeeds.
        mAmount = null;
    }


    public String getCouponPrice() {
        return mCouponPresenter.getCouponPrice();
    }

    /**
     * coupon状态是否可用
     *
     * @return
     */
    public boolean isCouponUsable() {
        return mCouponPresenter.isCouponUsable();
    }

    /**
     * 计算实付金额
     *
     * @return
     */
    public String getActualPrice() {
        // Needs setCouponPresenter to have been called; every coupon method below forwards to that
        // presenter the same way.
        return mCouponPresenter.getActualPrice(mAmount);
    }

    private String getCouponId() {
        return mCouponPresenter.getCouponId();
    }

    public void setResCouponEntity(ResCouponEntity resCouponEntity) {
        mCouponPresenter.setResCouponEntity(resCouponEntity);
    }


    public void toSelectCouponAct(Fragment fragment, float timeNum) {
        // Coupons can only be chosen once a duration is set, since the offered coupons depend on
        // the amount owed.
        if (timeNum == 0) {
            mView.showMsg("请选择购买时长");
            return;
        }

        CouponSubActivity.toSelectCouponAct(fragment,
                getShoudPayMoney(), getCouponId());
    }

    public void toSelectCouponAct(Fragment fragment) {
        // Opens the coupon screen without passing an amount or the current coupon id.
        CouponSubActivity.to(fragment.getContext());
    }


    /**
     * 获取绑定车辆列表
     */
    public void reqCarList() {
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel model) {
                        boolean isOver = model.isOverBindPlates();
                        List<BindCarInfo> list = model.getData();
                        mView.onBindPlates(list, isOver);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A failed fetch gives the view an empty list with the over-limit flag set
                        // to true, then shows the error message.
                        mView.onBindPlates(new ArrayList<BindCarInfo>(), true);
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }


}
