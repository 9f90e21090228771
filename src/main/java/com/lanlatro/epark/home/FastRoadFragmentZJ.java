/*
 * Drives an on-street parking screen. The user enters a berth code, picks a car type, a payment
 * way ("1" prepay, "2" postpay), a bound plate and a duration, then sees the estimated fee,
 * discount and coupon before applying. The fragment gathers input and renders results.
 * FastRoadPresenterZJ, with the attached pay, coupon and promotion presenters, does the requests
 * and calls back through the view contracts this class implements. A complete berth code (length
 * PARK_NUM_TYPE) triggers reqBerthInfos, and the callbacks fill the selectors through setPayMode.
 * Picker or list changes run reqPreAccount, which asks for a price. The apply button sends a
 * prepay or postpay request. A non-zero intent "type" (mChannel) switches to renewal mode: prepay
 * is forced and the selectors are hidden.
 */
package com.lanlatro.epark.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.FastPlateAdapter;
import com.lanlatro.epark.activity.adapter.FastTypeAdpater;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.presenter.PaySubPresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListPayTypeView;
import com.lanlatro.epark.view.numberpicker.NumberPickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements several view contracts so the main presenter and its helper presenters can all call
 * back into this one fragment and share its selection state.
 */
public class FastRoadFragmentZJ extends BasisFragment<FastRoadPresenterZJ> implements
        AdapterView.OnItemClickListener, FastRoadContract.IViewSub, PayContract.IViewSub, CouponContractZJ.IViewSub {
    /**
     * Payment type codes compared against ResPark.SelectTypeInfo.type; "2" is postpay and also the
     * fallback when nothing else decides.
     */
    public static final String FLAG_POST_STR = "2";
    public static final String FLAG_PRE_STR = "1";

    /**
     * Berth code length. It is static, so the value written by initBerthType is shared by every
     * instance, and every "is the code complete" check compares against it.
     */
    public static final int PARK_NUM_TYPE_DEFAULT = 6;
    public static int PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
    ScrollView mScrollView;
    GroupEditTextViewNew mGroupEdit;
    TextView mTextBerthTips;
    TextView mTextBerthTime;
    TextView mTextCouponCount;
    TextView mTextCouponPrice;
    View mLayoutCoupon;
    CheckBox mCbCarPlate;
    ListPayTypeView mLvCarPlate;
    CheckBox mCbLight;
    CheckBox mCbCarType;
    CheckBox mCbPayWay;
    ListPayTypeView mLvCarType;
    ListPayTypeView mLvPayWay;
    View mLayoutCarPlate;
    View mLayoutCarType;
    View mLayoutPayWay;
    TextView mTextBerthEnergyTips;
    NumberPickerView mTimePicker;
    View mLayoutPicker;
    View mLayoutShouldPay;
    TextView mTextShouldPay;
    Button mBtnApply;

    TextView mTextDiscountPrice;
    TextView mTextDiscountRate;
    TextView mTextActualPay;
    View mLayoutDiscount;
    View mLayoutDivider;
    View mLayoutActualPay;
    View mLayoutEvents;

    /**
     * Plate chosen in the plate list, set by the adapter's change listener. Null means no plate is
     * selected, which affects isCommitEnable and loadBindPlateText.
     */
    BindCarInfo mBindCarInfo;
    private String deAmount;

    /**
     * Kept non-null (initData turns a missing extra into ""), so the length() checks in
     * reqPreAccount and setBerthByInput cannot throw.
     */
    private String mBerthCode = "";
    /**
     * Parking duration in hours, taken from the picker. loadCouponMoney sends it to the server as
     * whole minutes, e.g. 0.5 becomes 30.
     */
    private float mTimeHours = 0.5f;

    /**
     * Each item's checked flag is the selection state. The adapters are built on these same list
     * objects, so setPayMode refills them in place rather than replacing them.
     */
    protected List<ResPark.SelectTypeInfo> mPayWayList = new ArrayList<>();
    protected List<ResPark.SelectTypeInfo> mCarTypeList = new ArrayList<>();

    protected FastTypeAdpater mPayWayAdapter;
    protected FastTypeAdpater mCarTypeAdapter;
    FastPlateAdapter mPlateAdapter;
    /**
     * Intent extra "type": 0 is normal parking, and non-zero values are treated as renewal by most
     * checks. getSelectedPayType and getSelectedCarType re-read it from the intent on every call.
     */
    protected int mChannel;

    public static FastRoadFragmentZJ newInstance() {
        return newInstance(null);
    }

    /**
     * Subclass.getObject may supply an instance registered for this class; when it returns null a
     * plain instance is created. Arguments are only set when given.
     */
    public static FastRoadFragmentZJ newInstance(Bundle args) {
        FastRoadFragmentZJ fragment = Subclass.getObject(FastRoadFragmentZJ.class);
        if (fragment == null) {
            fragment = new FastRoadFragmentZJ();
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_roadzji;
    }

    /**
     * Protected factory so a subclass can supply a different presenter or model while keeping the
     * wiring in initPresenter.
     */
    protected FastRoadPresenterZJ getFastRoadPresenter() {
        return new FastRoadPresenterZJ(getContextV(), this, new FastParkModel());
    }

    /**
     * The main presenter must exist first because each helper presenter is handed to it through a
     * setter after being registered with addOtherPs. Promotion data is requested here so that
     * loadPayWay can later copy the promotion tip onto the prepay item.
     */
    @Override
    public void initPresenter() {
        mPresenter = getFastRoadPresenter();
        PaySubPresenter payPresenter = new PaySubPresenter(mContext, this, new PaySubModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);

        CouponPresenterZJ couponPresenter = new CouponPresenterZJ(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);

        PromotionPresenter promotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(promotionPresenter);
        mPresenter.setPromotionPresenter(promotionPresenter);
        promotionPresenter.initPromotion();
    }

    @Override
    public void initData() {
        // Collapses every section and zeroes the amounts before any data arrives, so no stale
        // totals show while the berth lookup runs.
        hideAllViews(true);
        // Must run before setBerthNum, because that call compares the code length against the
        // PARK_NUM_TYPE set here.
        initBerthType();
        FastParkActivityZJ act = getContextV();
        mBerthCode = act.getIntent().getStringExtra("data");
        boolean isValid = act.getIntent().getBooleanExtra("enable", true);
        mBerthCode = !TextUtils.isEmpty(mBerthCode) ? mBerthCode : "";

        // Only the value 1 takes the renewal setup here; the other methods test mChannel != 0. In
        // renewal the berth is marked valid in the presenter and the code is shown as editable
        // (isValidNumber false), so the user goes straight to the duration.
        mChannel = act.getIntent().getIntExtra("type", 0);
        if (mChannel == 1) {
        	act.setTitle("续费");
            setPayWayText("预付费");
            mPresenter.setValidNumber(true);
            setBerthNum(mBerthCode, false);
            AppUiUtil.hideKeyBoard(getActivity());
        } else {
            /**初始化选中的城市**/
            mCityId = CitySelectHelper.getDefault().getCurrentCityId();

            boolean isReserve = getContextV().getIntent().getBooleanExtra("isReserve", false);
            act.setTitle(isReserve ? "次日预约" : "我要停车");
            // A result of 0 means no such color resource exists, and the title keeps its default
            // color.
            int tranId = ResourceManager.getColorId(getActivity(), "fast_park_text_color");
            if (tranId != 0)
                act.setTitleColor(getResources().getColor(tranId));

            setTipsAllowTime(null);
            // At this point the lists are usually still empty, so both selector sections end up
            // hidden. setPayMode rebuilds them once the berth lookup answers.
            loadCarType();
            loadPayWay();
            checkEnergyType();
            setCommitBg(false);
            // Runs last so that a prefilled complete code immediately starts the berth request
            // with the selectors already set up.
            setBerthNum(mBerthCode, isValid);

        }
    }

    @Override
    public void initView(View view) {
        UMAnalyzer.onEvent(mContext, "Park_page");
        // Each time the grouped input reports completion, its text goes through the same path as a
        // prefilled code.
        mGroupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String berthInput) {
                setBerthByInput(berthInput);
            }
        });

        mTimePicker = (NumberPickerView) view.findViewById(R.id.view_time_picker);
        loadDefaultPicker();
        //时间选择后，请求预估金额
        mTimePicker.setPickerSelector(times -> {
            mTimeHours = times;
            reqPreAccount();
        });

        // The checked argument is ignored. The open state comes from the list's current visibility
        // (open it if it is gone), and setChecked then makes the box and its list agree.
        mCbCarType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                setChecked(mCbCarType, mLvCarType.getVisibility() == View.GONE);
            }
        });
        mCbPayWay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                setChecked(mCbPayWay, mLvPayWay.getVisibility() == View.GONE);
            }
        });
        mCbCarPlate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                setChecked(mCbCarPlate, mLvCarPlate.getVisibility() == View.GONE);
            }
        });
        // Goes through the PermissionsDispatcher-generated helper, which calls getPermission once
        // the camera permission is available, or the rationale and denial hooks below.
        mCbLight.setOnCheckedChangeListener((buttonView, isChecked) ->
                FastRoadFragmentZJPermissionsDispatcher.getPermissionWithCheck(FastRoadFragmentZJ.this));
    }

    /**
     * Reads the berth-format preference. Its length becomes the code length, and every position
     * holding "1" is collected as an index for setGroCharLoc. For example, "011000" gives length 6
     * and indices [1, 2]. An empty preference gives the default length 6 and no indices.
     */
    private void initBerthType() {
        String berthCodeType = SettingPreferences.getInstance().getBerthCodeType();
        Integer[] indexNums = null;
        List<Integer> nums = new ArrayList<>();
        if (!TextUtils.isEmpty(berthCodeType)) {
            PARK_NUM_TYPE = berthCodeType.length();
            for (int i = 0; i < PARK_NUM_TYPE; i++) {
                StringBuffer buffer = new StringBuffer(berthCodeType);
                String indexStr = buffer.substring(i, i + 1);
                if (!"1".equals(indexStr)) continue;
                nums.add(i);
            }
        } else {
            PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
        }
        indexNums = nums.toArray(new Integer[nums.size()]);
        mGroupEdit.setGroParkNumType(PARK_NUM_TYPE)
                .setGroCharLoc(indexNums);
    }

    /***
     * 设置泊位号，并根据长度调整软键盘
     * **/
    private void setBerthNum(String plate, boolean isValidNumber) {
        // A null code changes nothing. initData passes "" instead, which still resets the views
        // through setBerthByInput.
        if (plate != null) {
            mGroupEdit.setTextStr(plate, isValidNumber);

            // Focus is cleared only when the caller marks the number valid, so the keyboard is not
            // pulled back by the field.
            if (isValidNumber)
                mGroupEdit.clearFocus();

            setBerthByInput(plate);
            // The keyboard is shown while the code is shorter or longer than PARK_NUM_TYPE and
            // hidden once it matches. With length 6, "12345" keeps it visible.
            getActivity().getWindow().setSoftInputMode(
                    plate.length() != PARK_NUM_TYPE ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        }
    }

    /**
     * Stores the code in either case. An incomplete code clears the tips and collapses everything.
     * A complete one requests berth information. The button is disabled in both branches, and only
     * reqPreAccount enables it again.
     */
    private void setBerthByInput(final String berthInput) {
        mBerthCode = berthInput;
        if (berthInput.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
            setTipsAllowTime(null);
            hideAllViews(true);
        } else {
            setCommitBg(false);
            reqBerthInfos();
        }
    }

    /**
     * Showing only changes visibility. Hiding also zeroes both amount fields, resets the
     * presenter's money state and hides the discount and coupon rows, so a new berth starts from
     * nothing.
     */
    private void hideAllViews(boolean isHide) {
        int visibility = isHide ? View.GONE : View.VISIBLE;
        mLayoutCarType.setVisibility(visibility);
        mLvCarType.setVisibility(visibility);
        mLayoutCarPlate.setVisibility(visibility);
        mLvCarPlate.setVisibility(visibility);
        mLayoutPayWay.setVisibility(visibility);
        mLvPayWay.setVisibility(visibility);

        mLayoutPicker.setVisibility(visibility);
        mTextBerthTime.setVisibility(visibility);
        mTextBerthEnergyTips.setVisibility(visibility);
        mLayoutShouldPay.setVisibility(visibility);
        mLayoutActualPay.setVisibility(visibility);

        setCarTypeText(null);
        if (isHide) {
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            mPresenter.reSetMony();
            showLayoutVisibility(visibility, visibility);
        }
    }

    /**
     * A null argument leaves that row as it is. The decision then reads back both rows, so it also
     * covers a row set by an earlier call. Example: discount VISIBLE and coupon GONE gives the
     * events block shown and the divider hidden, because the divider needs both rows visible.
     */
    private void showLayoutVisibility(Integer discountState, Integer couponState) {
        if (discountState != null)
            mLayoutDiscount.setVisibility(discountState);
        if (couponState != null)
            mLayoutCoupon.setVisibility(couponState);
        Integer vis1 = mLayoutDiscount.getVisibility();
        Integer vis2 = mLayoutCoupon.getVisibility();
        if (vis1 == View.VISIBLE || vis2 == View.VISIBLE) {
            if (isHasCouponForTaizhouPost()){
                mLayoutActualPay.setVisibility(View.GONE);
            }else {
            mLayoutActualPay.setVisibility(View.VISIBLE);
            }
            // At least one row is visible here, so equal visibilities mean both are visible.
            if (vis1.equals(vis2)) {
                mLayoutDivider.setVisibility(View.VISIBLE);
            } else {
                mLayoutDivider.setVisibility(View.GONE);
            }

            mLayoutEvents.setVisibility(View.VISIBLE);
        } else {
            mLayoutEvents.setVisibility(View.GONE);
            mLayoutActualPay.setVisibility(View.GONE);
            mLayoutDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTipsAllowTime(String tipsAllowTime) {
        // setTipsAllowTime and setInvContent write the same tips view; null or empty text clears
        // it.
        mTextBerthTips.setText(!TextUtils.isEmpty(tipsAllowTime) ? tipsAllowTime : "");
    }

    @Override
    public void setInvContent(String berthInvalidStr) {
        mTextBerthTips.setText(!TextUtils.isEmpty(berthInvalidStr) ? berthInvalidStr : "");
    }

    @Override
    public void handleUserBalance(Double d) {
        //路内不使用本接口
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfoModel, ResCouponEntity resCouponEntity) {
    }

    /**
     * Renewal mode never shows the coupon row. Otherwise the row is hidden for postpay or when the
     * coupon preference is off. With a result whose usable count is zero or more, the price and
     * actual-pay texts are refreshed from the presenter and the row is shown. A null result hides
     * it, which is how local callers collapse the row.
     */
    @Override
    public void setCouponList(boolean loadMoney, ResCouponList res) {
        if (mChannel != 0) {
            showLayoutVisibility(null, View.GONE);
            return;
        }
        if (isHasCouponForTaizhouPost()) {
            if (res != null && res.usablecount >= 0) {
                mTextCouponCount.setVisibility(View.GONE);
                mTextCouponPrice.setTextSize(0,getResources().getDimension(R.dimen.text_14));
                mTextCouponPrice.setText(String.format("%s张可用", res.usablecount));
                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
            return;
        }
        boolean isSupportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if ("2".equals(getSelectedPayType())
                || !isSupportCoupon) {//后付费或是不支持优惠卷进行隐藏操作
            showLayoutVisibility(null, View.GONE);
        } else {
            if (res != null && res.usablecount >= 0) {
                loadCouponMoneyState();
                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
        }
    }

    private List<CardEntity> cardEntities;

    /**
     * Receives the card list for the current estimate. In normal mode, with prepay selected and
     * coupons enabled, the first card is selected automatically (stored in carden) and its
     * deduction is requested at once. An empty or null list hides the coupon row.
     */
    @Override
    public void setKj(List<CardEntity> list) {
        if (mChannel != 0) {
            showLayoutVisibility(null, View.GONE);
            return;
        }
        cardEntities = list;
        isHasCouponForTaizhouPost();
        boolean isSupportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if ("2".equals(getSelectedPayType())
                || !isSupportCoupon) {//后付费或是不支持优惠卷进行隐藏操作
            showLayoutVisibility(null, View.GONE);
        } else {
            if (list != null && !list.isEmpty()) {
                loadCouponMoney(list.get(0), mBerthCode, getSelectedCarType(), mBindCarInfo, mTimeHours);
                carden = list.get(0);

                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
        }
    }

    /**
     * Shows the server's deduction and the resulting amount to pay, and hands both values back to
     * the presenter so its stored money matches what is displayed.
     */
    @Override
    public void deAmount(PrepaymentEntity prepaymentEntity) {
        mTextCouponPrice.setText("" + prepaymentEntity.getDeAmount());
        mTextActualPay.setText("" + prepaymentEntity.getShouldpay());
        mPresenter.setMoneyy(prepaymentEntity.getShouldpay(), prepaymentEntity.getDeAmount());
    }

    /**
     * Coupon label has three states: not usable gives a blank label, usable but none chosen gives
     * "未使用" unselected, and a chosen coupon shows its price in selected style. The actual-pay text
     * is refreshed from the presenter afterwards either way.
     */
    private void loadCouponMoneyState() {
        String couponPrice = mPresenter.getCouponPrice();
        if (!mPresenter.isCouponUsable()) {
            setCouponPrice(null, false);
        } else {
            if (TextUtils.isEmpty(couponPrice)) {
                setCouponPrice("未使用", false);
            } else {
                setCouponPrice(couponPrice, true);
            }
        }
        String actualPrice = mPresenter.getActualPrice();
        mTextActualPay.setText(MathsUtil.formatMoneyData(actualPrice));
    }

    private void loadCouponMoney(CardEntity cardEntity, String berthcode, String vehicletype, BindCarInfo
            carnumber, float time) {

        // The cast truncates: 1.25 hours gives 75 minutes, and 0.999 hours gives 59.
        int parkTime = (int) (time * 60);
        mPresenter.setMoney(cardEntity, berthcode, vehicletype, carnumber, "" + parkTime);
    }

    /**
     * No-op while isHasCouponForTaizhouPost returns true, because in that case the price text
     * holds the usable-count message set in setCouponList.
     */
    private void setCouponPrice(String price, boolean isSelected) {
        if (isHasCouponForTaizhouPost()) return;
        if (mTextCouponPrice != null) {
            mTextCouponPrice.setText(price != null ? price : "");
            mTextCouponPrice.setSelected(isSelected);
        }
    }

    private void setCouponCount(int count) {
        if (mTextCouponCount != null) {
            mTextCouponCount.setText(String.format("%s张可用", count));
            // A count of zero or less hides the text, but the text is still updated.
            mTextCouponCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isHasCouponForTaizhouPost() {
        //泰州路内标识
        return false;
    }


    @Override
    public void showEnergyTips(String energyTips) {
        // Energy tips appear only for prepay. The text is cleared otherwise because setPreView
        // decides visibility from whether the text is empty.
        if (!TextUtils.isEmpty(energyTips) && "1".equals(getSelectedPayType())) {
            mTextBerthEnergyTips.setText(energyTips);
            mTextBerthEnergyTips.setVisibility(View.VISIBLE);
        } else {
            mTextBerthEnergyTips.setVisibility(View.GONE);
            mTextBerthEnergyTips.setText("");
        }
    }

    @Override
    public void showPayAccount(String account) {
        mTextShouldPay.setText(account);
    }

    /**
     * The time is shown for prepay, or in renewal when a discount applies. Every "/" becomes "-".
     * In all other cases the text is cleared, which setPreView and showDiscount rely on, since
     * both read this view.
     */
    @Override
    public void showApplyTime(String applyTime, boolean isHavaCous) {
        if (!TextUtils.isEmpty(applyTime)) {
            boolean isPrePay = "1".equals(getSelectedPayType());
            if (isPrePay || (mChannel != 0 && isHavaCous)) {//判断是否有优惠来决定是否显示停车时间
                mTextBerthTime.setText(applyTime.replaceAll("/", "-"));
                mTextBerthTime.setVisibility(View.VISIBLE);
                return;
            }
        }
        mTextBerthTime.setText("");
        mTextBerthTime.setVisibility(View.GONE);
    }

    @Override
    public void showDiscount(boolean isShow, String shouldPay, String actualPay, String discountPrice,
                             String discountRate, boolean isHavaCous) {
        // Depends on showApplyTime having run first: outside renewal the discount is shown only
        // when the apply-time view is visible. When no discount text is supplied, it is built from
        // the two amounts, e.g. "10.00" and "8.50" give "1.50".
        if (isShow && isHavaCous && (mTextBerthTime.getVisibility() == View.VISIBLE || mChannel != 0)) {
            discountPrice = (TextUtils.isEmpty(discountPrice)) ? getString(R.string.discount_rmb_zh,
                    getDiscountPrice(shouldPay, actualPay)) : discountPrice;
            mTextDiscountPrice.setText(discountPrice);
            mTextShouldPay.setText(MathsUtil.formatMoneyData(shouldPay));
            mTextActualPay.setText(MathsUtil.formatMoneyData(actualPay));
            mTextDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(discountRate)));
            showLayoutVisibility(View.VISIBLE, null);
            loadCouponMoneyState();
        } else {
            showLayoutVisibility(View.GONE, null);
        }
    }

    /**
     * Uses BigDecimal so the difference is exact and keeps the input scale ("10.00" − "8.5" gives
     * "1.50"). Only a positive difference is returned, so "5.00" − "6.00" gives "0.00".
     * Non-numeric text throws NumberFormatException from BigDecimal.
     */
    public String getDiscountPrice(String shouldPayBefore, String shouldpay) {
        if (!TextUtils.isEmpty(shouldPayBefore) && !TextUtils.isEmpty(shouldpay)) {
            BigDecimal before = new BigDecimal(shouldPayBefore);
            BigDecimal pay = new BigDecimal(shouldpay);
            BigDecimal subtract = before.subtract(pay);
            if (subtract.compareTo(new BigDecimal("0.00")) == 1) {
                return subtract.toString();
            }
        }
        return "0.00";
    }

    @Override
    public void setPayMode(List<ResPark.SelectTypeInfo> payTypes, List<ResPark.SelectTypeInfo> carTypes) {
        // Refills the lists in place so existing adapters see the new items. The car-type label is
        // cleared first so that loadCarType sets it only when a default is found.
        mCarTypeList.clear();
        if (carTypes != null && !carTypes.isEmpty())
            mCarTypeList.addAll(carTypes);
        mPayWayList.clear();
        if (payTypes != null && !payTypes.isEmpty())
            mPayWayList.addAll(payTypes);
        setCarTypeText(null);
        loadCarType();
        loadPayWay();
        checkEnergyType();
    }

    @Override
    public void setCommitBg(boolean b) {
        // The requested state is combined with isCommitEnable, so passing true can still leave the
        // button disabled.
        boolean check = b && isCommitEnable();
        mBtnApply.setEnabled(check);
    }

    /**
     * 开启停车的点击按钮的有效性判断
     */
    public boolean isCommitEnable() {
        // Berth validity comes from the presenter, which is null before initPresenter.
        boolean berthNum = (mPresenter != null) && (mPresenter.isValidNumber());
        // A duration is only required for prepay; postpay passes regardless of mTimeHours.
        boolean leaveTime = !"1".equals(getSelectedPayType()) || (mTimeHours > 0);
        // The plate condition passes when the plate feature is off, in renewal, or when the
        // adapter exists and it is not the case that isValidPlate holds while no plate is chosen.
        // With the feature on, in normal mode and with no adapter yet, the condition is false.
        boolean plateNum = !Configurator.support().isSupportRoadParkingPlate() ||
             mChannel != 0 || ((mPlateAdapter != null) && !(mPlateAdapter.isValidPlate() && (mBindCarInfo == null)));
        return berthNum && leaveTime && plateNum;
    }

    /**
     * 停车相关信息请求（预估金额减免信息优惠信息）
     */
    protected void reqPreAccount() {
        // Needs a complete code and a duration above 0.1 hours (0.5 passes, 0 fails) before it
        // enables the button and asks for a price.
        if (mBerthCode.length() == PARK_NUM_TYPE && mTimeHours > 0.1) {
            setCommitBg(true);
            reqParkPrice();
        } else {
            // isPre is true when the selected type is not prepay, so postpay keeps the button
            // enabled without a duration. Either way the amounts are zeroed and the time, tips,
            // discount and coupon rows are cleared.
            boolean isPre = !"1".equals(getSelectedPayType());
            setCommitBg(isPre);
            mPresenter.reSetMony();
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            showApplyTime(null, false);
            showEnergyTips(null);
            showLayoutVisibility(View.GONE, View.GONE);
        }
        // The presenter's coupon entity is dropped after every recompute, so a coupon picked for
        // an earlier estimate is not reused.
        mPresenter.setResCouponEntity(null);
    }

    protected void setPayWayText(String payWayText) {
        mCbPayWay.setText(!TextUtils.isEmpty(payWayText) ? payWayText : "");
    }

    protected void setCarTypeText(String carTypeText) {
        mCbCarType.setText(!TextUtils.isEmpty(carTypeText) ? carTypeText : "");
        Log.d("TAG", mCbCarType.getText().toString());
    }

    /**
     * Renewal hides the pay-way section and always shows the duration area. In normal mode with
     * two or more options, the default comes from preferences (falling back to postpay), and the
     * last matching item is checked. The prepay item gets the promotion tip. The list stays
     * collapsed when a default matched and open when none did. With one option or none, the
     * section is hidden and the duration area is shown only for a single prepay item.
     */
    private void loadPayWay() {
        boolean isValid = (mPayWayList != null) && (mPayWayList.size() > 1);
        if (mChannel == 0) {
            if (isValid) {
                mLayoutPayWay.setVisibility(View.VISIBLE);
                String payType = SettingPreferences.getInstance().getDefaultPayType();
                payType = TextUtils.isEmpty(payType) ? FLAG_POST_STR : payType;
                int count = mPayWayList.size();
                int index = -1;
                for (int i = 0; i < count; i++) {
                    ResPark.SelectTypeInfo selectInfo = mPayWayList.get(i);
                    if (payType.equals(selectInfo.type)) {
                        index = i;
                    }
                    //预付费文案传递到 selectInfo 中进行显示
                    if (FLAG_PRE_STR.equals(selectInfo.type)) {
                        String promotionTips = mPresenter.getPromotionTips();
                        if (!TextUtils.isEmpty(promotionTips)) {
                            selectInfo.couponTip = promotionTips;
                        }
                    }
                }
                if (index != -1) {
                    mPayWayList.get(index).checked = true;
                    setChecked(mCbPayWay, false);
                    setPayWayText(mPayWayList.get(index).name);
                } else {
                    setChecked(mCbPayWay, true);
                }
                // The duration area follows the preference default rather than the checked item,
                // so they agree only when the default matched an item.
                if (FLAG_PRE_STR.equals(payType)) {
                    setPreView(true);
                } else {
                    setPreView(false);
                }

                ListView lv = mLvPayWay.getListView();
                // The adapter is created once and bound to mPayWayList; later calls only notify
                // it, relying on the in-place refill in setPayMode.
                if (mPayWayAdapter == null) {
                    mPayWayAdapter = new FastTypeAdpater(getActivity(), mPayWayList);
                    lv.setAdapter(mPayWayAdapter);
                    lv.setOnItemClickListener(this);
                } else {
                    mPayWayAdapter.notifyDataSetChanged();
                }
                AppUiUtil.setListViewHeight(lv, 0);
            } else {
                mLayoutPayWay.setVisibility(View.GONE);
                mLvPayWay.setVisibility(View.GONE);
                if (FLAG_PRE_STR.equals(getSelectedPayType()) && !mPayWayList.isEmpty()) {
                    setPreView(true);
                } else {
                    setPreView(false);
                }
            }
        } else {
            mLayoutPayWay.setVisibility(View.GONE);
            mLvPayWay.setVisibility(View.GONE);
            setPreView(true);
        }
    }


    /**
     * Same pattern as loadPayWay, with car type "1" as the fallback default. With fewer than two
     * types, or in renewal, the section is hidden, and getSelectedCarType then supplies the value.
     */
    public void loadCarType() {
        boolean isValid = (mCarTypeList != null) && (mCarTypeList.size() > 1);
        if (mChannel == 0) {
            if (isValid) {
                mLayoutCarType.setVisibility(View.VISIBLE);
                String carType = SettingPreferences.getInstance().getDefaultCarType();
                carType = TextUtils.isEmpty(carType) ? "1" : carType;
                if (!TextUtils.isEmpty(carType)) {
                    int count = mCarTypeList.size();
                    int index = -1;
                    for (int i = 0; i < count; i++) {
                        ResPark.SelectTypeInfo selectInfo = mCarTypeList.get(i);
                        if (carType.equals(selectInfo.type)) {
                            index = i;
                        }
                    }
                    if (index != -1) {
                        mCarTypeList.get(index).checked = true;
                        setChecked(mCbCarType, false);
                        setCarTypeText(mCarTypeList.get(index).name);
                    } else {
                        setChecked(mCbCarType, true);
                    }
                } else {
                    setChecked(mCbCarType, true);
                }
                ListView lv = mLvCarType.getListView();
                if (mCarTypeAdapter == null) {
                    mCarTypeAdapter = new FastTypeAdpater(getActivity(), mCarTypeList);
                    lv.setAdapter(mCarTypeAdapter);
                    lv.setOnItemClickListener(this);
                } else {
                    mCarTypeAdapter.notifyDataSetChanged();
                }
                AppUiUtil.setListViewHeight(lv, 0);
            } else {
                mLayoutCarType.setVisibility(View.GONE);
                mLvCarType.setVisibility(View.GONE);
            }
        } else {
            mLayoutCarType.setVisibility(View.GONE);
            mLvCarType.setVisibility(View.GONE);
        }
    }

    /**
     * If the checked car type is "4", every pay item is unchecked and marked gone except the first
     * "2" item, which becomes checked and visible. The duration area collapses and the coupon row
     * is hidden through setCouponList(null). Without a "2" item the whole pay section is hidden.
     * Any other car type unhides all pay items. With no checked car type nothing changes.
     */
    public void checkEnergyType() {
        if (null == mCarTypeList || null == mPayWayList)
            return;
        ResPark.SelectTypeInfo lastTypeInfo = null;
        for (ResPark.SelectTypeInfo info : mCarTypeList) {
            if (info.checked) {
                lastTypeInfo = info;
                break;
            }
        }
        if (lastTypeInfo == null) return;
        if ("4".equals(lastTypeInfo.type)) {
            ResPark.SelectTypeInfo newPayType = null;
            for (ResPark.SelectTypeInfo item : mPayWayList) {
                item.checked = false;
                item.gone = true;
                if (newPayType == null && "2".equals(item.type)) {
                    newPayType = item;
                }
            }
            if (newPayType != null) {
                newPayType.checked = true;
                newPayType.gone = false;
                setPayWayText(newPayType.name);
                setPreView(false);
                setCouponList(true, null);
            } else {
                mLayoutPayWay.setVisibility(View.GONE);
                mLvPayWay.setVisibility(View.GONE);
            }
        } else {
            for (ResPark.SelectTypeInfo info : mPayWayList) {
                info.gone = false;
            }
        }
        // The gone flags alter how many rows the pay list shows, so its height is recalculated and
        // the adapter refreshed after every change.
        if (mPayWayAdapter != null) {
            ListView lv = mLvPayWay.getListView();
            AppUiUtil.setListViewHeight(lv, mPayWayAdapter.getCount(), 0);
            mPayWayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择支付方式或是车辆类型回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The source list is identified by reference. Pay and car-type choices are exclusive:
        // everything is unchecked before the tapped item is checked. Choosing postpay also hides
        // the coupon row through setCouponList(null). Choosing a car type re-applies the type "4"
        // rule.
        if (parent == mLvPayWay.getListView()) {
            int count = mPayWayList.size();
            for (int i = 0; i < count; i++) {
                mPayWayList.get(i).checked = false;
            }

            ResPark.SelectTypeInfo selectInfo = mPayWayList.get(position);
            selectInfo.checked = true;
            onSelectTypeByUM(parent, selectInfo);
            setPayWayText(selectInfo.name);
            mPayWayAdapter.notifyDataSetChanged();
            setChecked(mCbPayWay, false);
            if (FLAG_PRE_STR.equals(selectInfo.type)) {
                setPreView(true);
            } else {
                setPreView(false);
                setCouponList(true, null);
            }
        } else if (parent == mLvCarType.getListView()) {
            int count = mCarTypeList.size();
            for (int i = 0; i < count; i++) {
                mCarTypeList.get(i).checked = false;
            }
            ResPark.SelectTypeInfo selectInfo = mCarTypeList.get(position);
            selectInfo.checked = true;
            onSelectTypeByUM(parent, selectInfo);
            setCarTypeText(selectInfo.name);
            mCarTypeAdapter.notifyDataSetChanged();
            setChecked(mCbCarType, false);
            checkEnergyType();
        } else if (parent == mLvCarPlate.getListView()) {
            if (mPlateAdapter != null) {
                boolean isBindItem = mPlateAdapter.isBindItem(position);
                // The bind item opens plate binding with request code 8 and returns early. The
                // estimate is then refreshed only after onActivityResult reloads the list.
                if (isBindItem) {
                    BindPlatesActivity.to(this, 8);
                    return;
                }
                mPlateAdapter.setIndex(position);
                loadBindPlateText();
                setChecked(mCbCarPlate, false);
            } else {
                setChecked(mCbCarPlate, false);
            }
        }
        // Every selection except the bind item ends with a recompute, so the button state and
        // amounts follow the new choice.
        reqPreAccount();
    }

    /**
     * Analytics events are recorded only for pay types "1" and "2" and car types "1" and "2";
     * other types send nothing.
     */
    protected void onSelectTypeByUM(View parent, ResPark.SelectTypeInfo info) {
        if (parent == mLvPayWay.getListView()) {
            if (FLAG_PRE_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_prepay");
            } else if (FLAG_POST_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_postpay");
            }
        } else if (parent == mLvCarType.getListView()) {
            if ("1".equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_small");
            } else if ("2".equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_large");
            }
        }
    }

    /**
     * The picker and amount rows follow the flag directly. The time and energy-tip rows are shown
     * only when they also have text, so an empty row never appears as a blank line.
     */
    protected void setPreView(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mLayoutPicker.setVisibility(visibility);
        mLayoutShouldPay.setVisibility(visibility);
        if (TextUtils.isEmpty(mTextBerthTime.getText())) {
            mTextBerthTime.setVisibility(View.GONE);
        } else {
            mTextBerthTime.setVisibility(visibility);
        }
        if (TextUtils.isEmpty(mTextBerthEnergyTips.getText())) {
            mTextBerthEnergyTips.setVisibility(View.GONE);
        } else {
            mTextBerthEnergyTips.setVisibility(visibility);
        }
    }

    /**
     * @param box    点中的View
     * @param isOpen true 点中会打开对应的listView
     */
    protected void setChecked(CheckBox box, boolean isOpen) {
        if (box == mCbCarType) {
            mCbCarType.setChecked(isOpen);
            mLvCarType.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else if (box == mCbPayWay) {
            mCbPayWay.setChecked(isOpen);
            mLvPayWay.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else if (box == mCbCarPlate) {
            mCbCarPlate.setChecked(isOpen);
            mLvCarPlate.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.apply_btn:
                // Reservation mode does not submit and only shows "暂未开放". Otherwise the apply path
                // in reqApplyPark runs.
                boolean isReserve = getContextV().getIntent().getBooleanExtra("isReserve", false);
                if (isReserve) {
                    showMsg("暂未开放");
                } else {
                    UMAnalyzer.onEvent(mContext, "Park_submit");
                    reqApplyPark();
                }
                break;
            case R.id.layout_coupon:
                UMAnalyzer.onEvent(mContext, "Park_coupon ");
                if (isHasCouponForTaizhouPost()) {
                    mPresenter.toSelectCouponAct(this);
                } else {
                    // The current card and duration are passed so the picker can show the
                    // deduction for this estimate. Its answer comes back as request code 7.
                    mPresenter.toSelectCouponAct(this, carden, mTimeHours);
                }

                break;
        }
    }

    /**
     * Card chosen for the current estimate, set from setKj or the coupon picker. Null means none,
     * and reqApplyPark passes it on as it is.
     */
    CardEntity carden;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Code 7 is the coupon picker. An "id" extra means a card result: type "isa" clears the
        // choice, resets actual pay to the should-pay text and shows "未使用", while any other type
        // requests the new card's deduction. Without "id", a ResCouponEntity is stored instead and
        // the card is cleared.
        if (requestCode == 7
                && resultCode == Activity.RESULT_OK) {
            if (result.getStringExtra("id") != null) {
                CardEntity couponEntity = (CardEntity)
                        result.getSerializableExtra("kj_ID");
                if (TextUtils.equals(result.getStringExtra("type"), "isa")) {
                    carden = null;
                    mPresenter.setResCouponEntity(null);
                    String shouldPay = mTextShouldPay.getText().toString();
                    mTextActualPay.setText(shouldPay);
                    mTextCouponPrice.setText("未使用");
                } else {
                    loadCouponMoney(couponEntity, mBerthCode, getSelectedCarType(), mBindCarInfo, mTimeHours);
                    carden = couponEntity;
                    mPresenter.setResCouponEntity(null);
                }

            } else {
                ResCouponEntity couponEntity = (ResCouponEntity)
                        result.getSerializableExtra("result_coupon");
                mPresenter.setResCouponEntity(couponEntity);

                loadCouponMoneyState();
                carden = null;
            }
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            boolean isCarChanged = result.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if (isCarChanged) {
                if (mPresenter != null) {
                    //车辆列表绑定后返回list
                    mPresenter.reqCarList();
                }
            }
        }
    }

    private String mCityId;

    /**
     * In normal mode a city change resets the picker, re-runs the berth handling and collapses the
     * duration area. On the first resume after initData nothing resets, because initData already
     * stored the city. In renewal mode mCityId stays null but the mode check skips the reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        String cityId = CitySelectHelper.getDefault().getCurrentCityId();
        if (!cityId.equals(mCityId) && mChannel == 0) {
            loadDefaultPicker();
            setBerthByInput(mBerthCode);
            setPreView(false);

        }
        mCityId = CitySelectHelper.getDefault().getCurrentCityId();
    }

    /**
     * The picker is given its default and mTimeHours is read back from it, so the stored duration
     * always matches what the picker shows.
     */
    private void loadDefaultPicker() {
        if ("xuzhou".equals("zhenjiang")) {//起始时间只显示小时
            mTimePicker.goneMinutePicker();
            mTimePicker.setHourStart();
        } else {
            mTimePicker.setDefaultValue();
        }
        mTimeHours = mTimePicker.getTime();
    }

    /**
     * The last checked item wins. A single-item list always yields that item's type, and an empty
     * list yields the preference or "1". Renewal overrides everything with the preference default.
     */
    @Override
    public String getSelectedCarType() {
        String carType = null;
        int count = mCarTypeList.size();
        for (int i = 0; i < count; i++) {
            if (mCarTypeList.get(i).checked) {
                carType = mCarTypeList.get(i).type;
            }
        }

        if (count == 1) {
            carType = mCarTypeList.get(0).type;
        } else if (count == 0) {
            carType = SettingPreferences.getInstance().getDefaultCarType();
            carType = TextUtils.isEmpty(carType) ? "1" : carType;
        }
        mChannel = getContextV().getIntent().getIntExtra("type", 0);
        if (mChannel != 0) {
            carType = SettingPreferences.getInstance().getDefaultCarType();
            carType = TextUtils.isEmpty(carType) ? "1" : carType;
        }
        return carType;
    }

    @Override
    public void onBindPlates(List<BindCarInfo> carList, boolean isOverPlate) {
        ListView lv = mLvCarPlate.getListView();
        // The adapter is created once, with a listener that records the plate, relabels the box
        // and recomputes the estimate. Later calls only replace its data. The section becomes
        // visible on every call.
        if (mPlateAdapter == null) {
            mPlateAdapter = getFastPlateAdapter(getActivity(), carList, new FastPlateAdapter.OnPlateChangedListener() {
                @Override
                public void onPlateChanged(BindCarInfo bindCarInfo) {
                    mBindCarInfo = bindCarInfo;
                    loadBindPlateText();
                    reqPreAccount();
                }
            });
            mPlateAdapter.adjustPlate();
            lv.setAdapter(mPlateAdapter);
            lv.setOnItemClickListener(this);
        } else {
            mPlateAdapter.setData(carList);
        }
        mPlateAdapter.setOver(isOverPlate);
        AppUiUtil.setListViewHeight(lv, 0);
        loadBindPlateText();
        mLayoutCarPlate.setVisibility(View.VISIBLE);
    }

    /**
     * Protected factory so a subclass can supply its own adapter while keeping the listener wiring
     * above.
     */
    protected FastPlateAdapter getFastPlateAdapter(Context context, List<BindCarInfo> carList, FastPlateAdapter.OnPlateChangedListener listener) {
        return new FastPlateAdapter(context, carList, listener);
    }

    /**
     * For an energy car shown with the energy mark, the suffix "(新能源)" is appended and spanned
     * from its start to the end in a theme color at 75% size. A 7-character plate gives a span
     * over characters 7 to 12. With no plate the hint comes from the adapter, which therefore must
     * already exist.
     */
    protected void loadBindPlateText() {
        if (mBindCarInfo != null) {
            String numberCar = mBindCarInfo.getCarnumber();
            if (mBindCarInfo.isEnergyCar() && mPlateAdapter != null && mPlateAdapter.hasEnergyMark()) {
                String tageName = "(新能源)";
                numberCar = numberCar.concat(tageName);
                SpannableString spannableString = new SpannableString(numberCar);

                int greenColor = getContext().getResources().getColor(R.color.text_theme_03);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(greenColor);
                spannableString.setSpan(colorSpan, numberCar.indexOf(tageName), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
                spannableString.setSpan(sizeSpan, numberCar.indexOf(tageName), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mCbCarPlate.setText(spannableString);
            } else {
                mCbCarPlate.setText(numberCar);
            }
        } else {
            mCbCarPlate.setText("");
            mCbCarPlate.setHint(mPlateAdapter.getNoSelectedString());
        }
    }

    @Override
    public BindCarInfo getSelectedCarPlate() {
        return mBindCarInfo;
    }

    /**
     * Same resolution as getSelectedCarType: the last checked item wins, a single item always
     * wins, and an empty list means postpay. Renewal always returns prepay.
     */
    private String getSelectedPayType() {
        String payType = null;
        int count = mPayWayList.size();
        for (int i = 0; i < count; i++) {
            if (mPayWayList.get(i).checked) {
                payType = mPayWayList.get(i).type;
            }
        }
        if (count == 1) {
            payType = mPayWayList.get(0).type;
        } else if (count == 0) {
            payType = FLAG_POST_STR;
        }
        mChannel = getContextV().getIntent().getIntExtra("type", 0);
        if (mChannel != 0) {
            payType = FLAG_PRE_STR;
        }
        return payType;
    }

    /**
     * Casts the host activity, so this fragment must be hosted by FastParkActivityZJ, or a
     * ClassCastException follows.
     */
    public FastParkActivityZJ getContextV() {
        return (FastParkActivityZJ) getActivity();
    }

    public void reqBerthInfos() {
        mPresenter.reqBerthInfos(mBerthCode, mTimeHours);
    }

    public void reqParkPrice() {
        mPresenter.reqParkPrice(mBerthCode, mTimeHours, mBindCarInfo, getSelectedCarType());
    }

    private void reqApplyPark() {
        // Prepay sends the duration, car type and chosen card. Postpay sends only the berth and
        // car type, because the fee is settled later.
        if (FLAG_PRE_STR.equals(getSelectedPayType())) {
            mPresenter.reqPreApply(mBerthCode, mTimeHours, true, getSelectedCarType(), carden);
        } else {
            mPresenter.reqPostApply(mBerthCode, getSelectedCarType());
        }
    }

    private FlashlightHelper flashlightHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only once the light was toggled. Turning the light off here keeps it
        // from staying on after the screen is gone.
        if (flashlightHelper != null) {
            flashlightHelper.lightSwitch(getContext(), false);
        }
    }

    /**
     * Called by the dispatcher once the camera permission is available. The helper is created
     * lazily and the light follows the checkbox. Any exception unchecks the box and asks the user
     * to check the camera permission or whether the camera is in use.
     */
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        try {
            flashlightHelper = flashlightHelper == null ? new FlashlightHelper() : flashlightHelper;
            if (mCbLight.isChecked()) {
                flashlightHelper.lightSwitch(getContext(), true);
            } else {
                flashlightHelper.lightSwitch(getContext(), false);
            }

        } catch (Exception e) {
            mCbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // The request proceeds at once, with no explanation shown.
        request.proceed();
    }

    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which decides whether to call
        // getPermission or one of the denial hooks.
        FastRoadFragmentZJPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
