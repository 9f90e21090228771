/*
 * Runs a parking entry screen: the user enters a berth code, picks car type, bound plate and
 * payment mode (prepaid with a duration picker, or postpaid), sees the price, discount and coupon
 * state, and submits a parking application. A finished code goes through setBerthByInput; once its
 * length matches PARK_NUM_TYPE the FastRoadPresenter is asked for berth info, and the presenters
 * call back into the view methods here (setPayMode, onBindPlates, showApplyTime, showDiscount,
 * setCouponList and others) to fill lists and switch visibility. Selection state lives in the
 * checked flags of mPayWayList and mCarTypeList, with mBerthCode, mTimeHours, mBindCarInfo and
 * mChannel (read from the intent's "type" extra, 0 for normal parking) shared across methods.
 * Changes to the duration, list selections or the selected plate re-run reqPreAccount, which
 * re-prices and drops any chosen coupon. initPresenter must run before initData, because initData
 * already calls into mPresenter through hideAllViews.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.presenter.FastRoadPresenter;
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

import butterknife.BindView;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for the PermissionsDispatcher library, which provides
 * FastRoadFragmentPermissionsDispatcher used below to gate the flashlight on the CAMERA
 * permission.
 */
@RuntimePermissions
public class FastRoadFragment extends BasisFragment<FastRoadPresenter> implements AdapterView.OnItemClickListener, FastRoadContract.IViewSub, PayContract.IViewSub, CouponContract.IViewSub {
    /**
     * Pay-type value treated as prepaid: choosing it shows the duration picker and the should-pay
     * row through setPreView(true).
     */
    public static final String FLAG_PRE_STR = "1";
    /**
     * Pay-type value treated as postpaid, and the fallback when no pay options exist.
     */
    public static final String FLAG_POST_STR = "2";
    /**
     * Intent extra key holding the berth code to prefill.
     */
    public static final String DATA = "data";

    /**
     * Each adapter is created once and then refreshed with notifyDataSetChanged, so the two lists
     * below are always edited in place rather than replaced.
     */
    protected FastTypeAdpater mCarTypeAdapter;
    protected FastTypeAdpater mPayWayAdapter;
    protected List<ResPark.SelectTypeInfo> mPayWayList = new ArrayList<>();
    protected List<ResPark.SelectTypeInfo> mCarTypeList = new ArrayList<>();

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.groupEdit)
    GroupEditTextViewNew mGroupEdit;

    // 计时器区域
    public static final int PARK_NUM_TYPE_DEFAULT = 6;
    /**
     * Expected berth code length, reset by initBerthType from the stored code pattern; being
     * static, the value is shared by every instance of this fragment.
     */
    public static int PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
    private String mBerthCode = "";
    /**
     * Prepaid duration in hours, kept in step with the time picker by loadDefaultPicker and the
     * picker listener.
     */
    private float mTimeHours = 0.5f;
    /**
     * City seen at the last resume; onResume compares against it to detect a city switch.
     */
    private String mCityId;

    @BindView(R.id.cb_care_type)
    CheckBox mCbCarType;
    @BindView(R.id.lv_care_type)
    ListPayTypeView mLvCarType;
    @BindView(R.id.layout_car_type)
    View mLayoutCarType;

    @BindView(R.id.cb_car_plate)
    CheckBox mCbCarPlate;
    @BindView(R.id.lv_car_plate)
    ListPayTypeView mLvCarPlate;
    @BindView(R.id.layout_car_plate)
    View mLayoutCarPlate;

    @BindView(R.id.cb_pay_way)
    CheckBox mCbPayWay;
    @BindView(R.id.lv_pay_way)
    ListPayTypeView mLvPayWay;
    @BindView(R.id.layout_pay_way)
    View mLayoutPayWay;

    @BindView(R.id.layout_time_picker)
    View mLayoutPicker;
    @BindView(R.id.view_time_picker)
    NumberPickerView mTimePicker;
    @BindView(R.id.text_time)
    TextView mTextBerthTime;

    @BindView(R.id.text_energy_tips)
    TextView mTextBerthEnergyTips;
    @BindView(R.id.text_tips)
    TextView mTextBerthTips;

    // 优惠
    @BindView(R.id.layout_events)
    View mLayoutEvents;
    @BindView(R.id.layout_discount)
    View mLayoutDiscount;
    @BindView(R.id.text_discount_price)
    TextView mTextDiscountPrice;
    @BindView(R.id.text_discount_rate)
    TextView mTextDiscountRate;
    @BindView(R.id.layout_coupon)
    View mLayoutCoupon;
    @BindView(R.id.text_coupon_price)
    TextView mTextCouponPrice;
    @BindView(R.id.text_coupon_count)
    TextView mTextCouponCount;
    @BindView(R.id.divider)
    View mLayoutDivider;
    @BindView(R.id.layout_pay_should)
    View mLayoutShouldPay;
    @BindView(R.id.layout_actual_pay)
    View mLayoutActualPay;

    @BindView(R.id.price_should_pay)
    TextView mTextShouldPay;
    @BindView(R.id.price_actual_pay)
    TextView mTextActualPay;

    @BindView(R.id.apply_btn)
    Button mBtnApply;

    /**
     * Stays null until the first onBindPlates call, so plate code must check it.
     */
    FastPlateAdapter mPlateAdapter;
    /**
     * Plate chosen through the plate adapter's change callback; null when none is selected.
     */
    BindCarInfo mBindCarInfo;
    CheckBox mCbLight;
    private FlashlightHelper flashlightHelper;
    /**
     * 0 for the normal parking flow; any other value takes the renewal paths that hide selectors
     * and force prepaid.
     */
    protected int mChannel;

    public static FastRoadFragment newInstance() {
        // Delegates with no arguments, so the fragment gets no argument bundle.
        return newInstance(null);
    }

    public static FastRoadFragment newInstance(Bundle bundle) {
        // Subclass.getObject may provide a replacement instance; a plain FastRoadFragment is built
        // only when it returns null.
        FastRoadFragment fragment = Subclass.getObject(FastRoadFragment.class);
        if (fragment == null) fragment = new FastRoadFragment();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_road;
    }

    /**
     * Overridable factory so a subclass can supply its own presenter.
     */
    protected FastRoadPresenter getFastRoadPresenter() {
        return new FastRoadPresenter(getContextV(), this, new FastParkModel());
    }

    /**
     * Creates the main presenter first, then registers the pay, coupon and promotion presenters
     * through addOtherPs and hands each to the main presenter; this fragment acts as the view for
     * all of them. initPromotion is started at once so that loadPayWay can later read the
     * promotion tips through the main presenter.
     */
    @Override
    public void initPresenter() {
        mPresenter = getFastRoadPresenter();

        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);

        CouponPresenter couponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);

        PromotionPresenter promotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(promotionPresenter);
        mPresenter.setPromotionPresenter(promotionPresenter);
        promotionPresenter.initPromotion();
    }

    @Override
    public void initData() {
        // Starts with every selector and price row hidden; they are revealed as berth and
        // presenter data arrive.
        hideAllViews(true);
        initBerthType();

        FastParkActivity activity = getContextV();
        mBerthCode = activity.getIntent().getStringExtra(DATA);
        boolean showNum = activity.getIntent().getBooleanExtra("enable", true);
        // A missing extra becomes an empty string, so length checks against PARK_NUM_TYPE never
        // see null.
        mBerthCode = !TextUtils.isEmpty(mBerthCode) ? mBerthCode : "";
        mChannel = activity.getIntent().getIntExtra("type", 0);
        // Renewal entry: the title is set, the pay label is fixed to prepaid, the number is marked
        // valid up front, and the berth code is filled without displaying it in the input boxes.
        if (mChannel == 1) {
            activity.setTitle("续费");
            setPayWayText("预付费");
            mPresenter.setValidNumber(true);
            setBerthNum(mBerthCode, false);
            AppUiUtil.hideKeyBoard(getActivity());
        } else {
            mCityId = CitySelectHelper.getDefault().getCurrentCityId();

            boolean reserve = getContextV().getIntent().getBooleanExtra("isReserve", false);
            activity.setTitle(reserve ? "次日预约" : "我要停车");
            int colorId = ResourceManager.getColorId(getActivity(), "fast_park_text_color");
            if (colorId != 0) {
                activity.setTitleColor(getResources().getColor(colorId));
            }
            setTipsAllowTime(null);

            loadCarType();
            loadPayWay();
            // checkEnergyType needs the checked flags that the two loaders set, so it must come
            // after them.
            checkEnergyType();// Call after loadCarType & loadPayWay
            setCommitBg(false);
            // The "enable" extra (default true) decides whether the code is shown in the input and
            // focus cleared.
            setBerthNum(mBerthCode, showNum);
        }
    }

    @Override
    public void initView(View view) {
        UMAnalyzer.onEvent(mContext, "Park_page");

        mGroupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String number) {
                setBerthByInput(number);
            }
        });

        mTimePicker = (NumberPickerView) view.findViewById(R.id.view_time_picker);
        loadDefaultPicker();
        // Every picker change stores the new duration and re-prices immediately.
        mTimePicker.setPickerSelector(new NumberPickerView.NumberPickerListener() {
            @Override
            public void select(float num) {
                mTimeHours = num;
                reqPreAccount();
            }
        });

        // The listener ignores isChecked and uses the list's visibility as the source of truth, so
        // tapping always toggles the list; passing the box its current state to setChecked does
        // not fire this listener again.
        mCbCarType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbCarType, mLvCarType.getVisibility() == View.GONE);
            }
        });

        mCbPayWay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbPayWay, mLvPayWay.getVisibility() == View.GONE);
            }
        });

        mCbCarPlate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbCarPlate, mLvCarPlate.getVisibility() == View.GONE);
            }
        });
        // The flashlight switch goes through the permission check; getPermission then reads the
        // checkbox to decide on or off.
        mCbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FastRoadFragmentPermissionsDispatcher.getPermissionWithCheck(FastRoadFragment.this);
            }
        });
    }

    /**
     * Runs once CAMERA is granted. The helper is created lazily and the light is set to match the
     * checkbox; any exception unchecks the box and shows a message asking the user to check the
     * camera permission or whether the camera is in use.
     */
    @SuppressWarnings("unused")
    @NeedsPermission(Manifest.permission.CAMERA)
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        try {
            if (flashlightHelper == null) flashlightHelper = new FlashlightHelper();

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

    @SuppressWarnings("unused")
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Proceeds straight to the system prompt without showing an explanation first.
        request.proceed();
    }

    @SuppressWarnings("unused")
    @OnPermissionDenied(Manifest.permission.CAMERA)
    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @SuppressWarnings("unused")
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    /**
     * Forwards results to the dispatcher so the annotated permission callbacks above are invoked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FastRoadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reads the stored code pattern: its length becomes PARK_NUM_TYPE and the indexes of '1'
     * characters go to setGroCharLoc. For example "0101" gives length 4 and indexes [1, 3]; an
     * empty pattern keeps length 6 with no indexes.
     */
    private void initBerthType() {
        //获取0101格式
        String berthCodeType = SettingPreferences.getInstance().getBerthCodeType();
        PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(berthCodeType)) {
            PARK_NUM_TYPE = berthCodeType.length();//获得长度
            String flag = null;//存放字符串
            for (int i = 0; i < PARK_NUM_TYPE; i++) {
                flag = berthCodeType.substring(i, i + 1);
                if ("1".equals(flag)) {
                    list.add(i);
                }
            }
        }
        int size = list.size();
        Integer[] numbers = list.toArray(new Integer[size]);
        mGroupEdit.setGroParkNumType(PARK_NUM_TYPE)
                .setGroCharLoc(numbers);
    }

    /**
     * A null code is ignored. The code is fed through the same path as typed input, and the soft
     * keyboard is kept visible while the code is shorter or longer than PARK_NUM_TYPE and hidden
     * when it is complete.
     */
    private void setBerthNum(String number, boolean showNum) {
        if (number == null) return;
        mGroupEdit.setTextStr(number, showNum);
        if (showNum) {
            mGroupEdit.clearFocus();
        }
        setBerthByInput(number);

        getActivity().getWindow().setSoftInputMode(number.length() != PARK_NUM_TYPE ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Submit is disabled on both branches. An incomplete code clears the tips and hides
     * everything; a complete one asks the presenter for berth info, and submit stays off until a
     * later reqPreAccount enables it.
     */
    private void setBerthByInput(String number) {
        mBerthCode = number;
        if (number.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
            setTipsAllowTime(null);
            hideAllViews(true);
        } else {
            setCommitBg(false);
            reqBerthInfos();
        }
    }

    /**
     * Shows or hides all selector and prepaid rows together and always clears the car type label.
     * Only hiding also zeroes both prices, resets the presenter's amounts and collapses the
     * discount and coupon rows; showing leaves those two rows as they were.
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

    // 整体布局控制 mLayoutEvents
    private void showLayoutVisibility(Integer discountVisi, Integer couponVisi) {
        // 1.控制局部布局显示/隐藏
        if (discountVisi != null)
            mLayoutDiscount.setVisibility(discountVisi);
        if (couponVisi != null)
            mLayoutCoupon.setVisibility(couponVisi);
        // 2.控制实付金额
        Integer dislay = mLayoutDiscount.getVisibility();
        Integer coulay = mLayoutCoupon.getVisibility();
        if (dislay != View.VISIBLE && coulay != View.VISIBLE) {
            mLayoutEvents.setVisibility(View.GONE);
            mLayoutActualPay.setVisibility(View.GONE);
            mLayoutDivider.setVisibility(View.GONE);
        } else {
            if (isHasCouponForTaizhouPost()) {
                // 泰州单独处理
                mLayoutActualPay.setVisibility(View.GONE);
            } else {
                mLayoutActualPay.setVisibility(View.VISIBLE);
            }
            // At least one row is visible here, so equal visibility means both are shown; the
            // divider only appears between two visible rows.
            if (dislay.equals(coulay)) {
                mLayoutDivider.setVisibility(View.VISIBLE);
            } else {
                mLayoutDivider.setVisibility(View.GONE);
            }
            mLayoutEvents.setVisibility(View.VISIBLE);
        }
    }

    // ------接口实现
    @Override
    public void setTipsAllowTime(String content) {
        mTextBerthTips.setText(!TextUtils.isEmpty(content) ? content : "");
    }

    @Override
    public void setInvContent(String content) {
        mTextBerthTips.setText(!TextUtils.isEmpty(content) ? content : "");
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfo, ResCouponEntity couponEntity) {
    }

    @Override
    public void handleUserBalance(Double balance) {

    }

    /**
     * Checks run in order: any non-zero channel hides coupons, then postpaid or a region without
     * coupon support hides them, then a list with a usable count of zero or more shows the row.
     * Callers pass null coupons to force the row hidden, as the postpaid paths in onItemClick and
     * checkEnergyType do.
     */
    @Override
    public void setCouponList(boolean isCalPrice, ResCouponList coupons) {
        if (mChannel != 0) {// 续费隐藏
            showLayoutVisibility(null, View.GONE);
            return;
        }
        if (isHasCouponForTaizhouPost()) {// 泰州单独处理
            if (coupons != null && coupons.usablecount >= 0) {
                mTextCouponCount.setVisibility(View.GONE);
                mTextCouponPrice.setTextSize(0, getResources().getDimension(R.dimen.text_14));
                mTextCouponPrice.setText(String.format("%s张可用", coupons.usablecount));
                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
            return;
        }
        boolean isSupportCoup = SettingPreferences.getInstance().getSupportCoupon();
        if (FLAG_POST_STR.equals(getSelectedPayType()) || !isSupportCoup) {
            showLayoutVisibility(null, View.GONE);
            return;
        }
        if (coupons != null && coupons.usablecount >= 0) {
            loadCouponMoneyState();
            setCouponCount(coupons.usablecount);
            showLayoutVisibility(null, View.VISIBLE);
        } else {
            showLayoutVisibility(null, View.GONE);
        }
    }

    /**
     * Coupon text has three states: coupons unusable gives blank, usable but none chosen gives
     * "未使用" (unused), and a chosen coupon shows its amount with the view selected. The actual-pay
     * text is then replaced by the presenter's actual price.
     */
    private void loadCouponMoneyState() {
        String moneyStr = mPresenter.getCouponPrice();
        if (!mPresenter.isCouponUsable()) {
            setCouponPrice(null, false);// 优惠券不可用
        } else if (TextUtils.isEmpty(moneyStr)) {
            setCouponPrice("未使用", false);// 有优惠券但未使用
        } else {
            setCouponPrice(moneyStr, true);
        }

        String actualPrice = mPresenter.getActualPrice();
        mTextActualPay.setText(MathsUtil.formatMoneyData(actualPrice));
    }

    /**
     * The selected state lets the view's drawable or colour selector mark an applied coupon
     * amount; null text becomes empty.
     */
    private void setCouponPrice(String text, boolean isSurplus) {
        if (isHasCouponForTaizhouPost()) return; // 泰州单独处理
        if (mTextCouponPrice != null) {
            mTextCouponPrice.setText(text != null ? text : "");
            mTextCouponPrice.setSelected(isSurplus);
        }
    }

    /**
     * A count of zero or less hides only the count label, while setCouponList still shows the row
     * for a usable count of zero.
     */
    private void setCouponCount(int count) {
        if (mTextCouponCount != null) {
            mTextCouponCount.setText(String.format("%s张可用", count));
            mTextCouponCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isHasCouponForTaizhouPost() {
        return false;
    }

    /**
     * Shown only for a non-empty message while prepaid is selected; otherwise the text is cleared
     * too, so setPreView, which checks for empty text, keeps it hidden.
     */
    @Override
    public void showEnergyTips(String message) {
        if (TextUtils.isEmpty(message) || !FLAG_PRE_STR.equals(getSelectedPayType())) {
            mTextBerthEnergyTips.setVisibility(View.GONE);
            mTextBerthEnergyTips.setText("");
            return;
        }
        mTextBerthEnergyTips.setText(message);
        mTextBerthEnergyTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayAccount(String account) {
        // Sets the amount exactly as given, without the money formatting used elsewhere.
        mTextShouldPay.setText(account);
    }

    /**
     * Because getSelectedPayType reports prepaid whenever the intent's type is non-zero, the time
     * is in effect hidden only for empty content or for a postpaid choice in the normal channel.
     * Every "/" in the content is shown as "-".
     */
    @Override
    public void showApplyTime(String content, boolean haveDiscount) {
        if (TextUtils.isEmpty(content) || (!FLAG_PRE_STR.equals(getSelectedPayType()) && (mChannel == 0 || !haveDiscount))) {
            mTextBerthTime.setText("");
            mTextBerthTime.setVisibility(View.GONE);
            return;
        }
        mTextBerthTime.setText(content.replaceAll("/", "-"));
        mTextBerthTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDiscount(boolean isShow, String shouldpay, String actualpay, String price,
                             String rate, boolean isPrepay) {
        // The discount row needs a shown, prepaid discount and, in the normal channel, a visible
        // apply time from showApplyTime.
        if (!isShow || !isPrepay || (mTextBerthTime.getVisibility() != View.VISIBLE && mChannel == 0)) {
            showLayoutVisibility(View.GONE, null);
            return;
        }
        // 优惠金额，不能小于0
        price = TextUtils.isEmpty(price) ? getString(R.string.discount_rmb_zh,
                getDiscountPrice(shouldpay, actualpay)) : price;
        mTextDiscountPrice.setText(price);
        mTextShouldPay.setText(MathsUtil.formatMoneyData(shouldpay));
        mTextActualPay.setText(MathsUtil.formatMoneyData(actualpay));
        mTextDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(rate)));

        showLayoutVisibility(View.VISIBLE, null);
        // This refresh overwrites the actual-pay text set just above with the presenter's actual
        // price, so the presenter's figure is what finally shows.
        loadCouponMoneyState();
    }

    /**
     * Returns the positive difference or "0.00". For example "10.00" and "7.50" give "2.50"; "5"
     * and "6" give "0.00", as does an empty argument. A non-numeric string makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public String getDiscountPrice(String bCharge, String aCharge) {
        if (TextUtils.isEmpty(bCharge) || TextUtils.isEmpty(aCharge)) return "0.00";
        BigDecimal bDecimal = new BigDecimal(bCharge);
        BigDecimal aDecimal = new BigDecimal(aCharge);
        BigDecimal result = bDecimal.subtract(aDecimal);
        if (result.compareTo(new BigDecimal("0.00")) == 1) {
            return result.toString();
        }
        return "0.00";
    }

    @Override
    public void setPayMode(List<ResPark.SelectTypeInfo> channelList, List<ResPark.SelectTypeInfo> carList) {
        // Contents are replaced in place so the existing adapters, which hold these same lists,
        // pick up the new data; null or empty input leaves a list empty.
        mCarTypeList.clear();
        if (carList != null && !carList.isEmpty()) {
            mCarTypeList.addAll(carList);
        }
        mPayWayList.clear();
        if (channelList != null && !channelList.isEmpty()) {
            mPayWayList.addAll(channelList);
        }
        setCarTypeText(null);
        loadCarType();
        loadPayWay();
        checkEnergyType();// Call after loadCarType & loadPayWay
    }

    @Override
    public void setCommitBg(boolean isChecked) {
        // Enabling needs both the caller's request and every check in isCommitEnable.
        mBtnApply.setEnabled(isChecked && isCommitEnable());
    }

    /**
     * Submit needs a berth number the presenter accepts (false while there is no presenter), a
     * positive duration when prepaid, and, for the normal channel where road plates are supported,
     * a plate adapter where either isValidPlate is false or a plate has been selected.
     */
    public boolean isCommitEnable() {
        boolean isCommit = true;
        boolean isValidNumber = mPresenter != null && mPresenter.isValidNumber();
        boolean isValidTime = true;
        if (FLAG_PRE_STR.equals(getSelectedPayType())) {
            isValidTime = mTimeHours > 0;
        }
        boolean isValidPlate = true;
        if (Configurator.support().isSupportRoadParkingPlate() && mChannel == 0) {
            isValidPlate = mPlateAdapter != null && (!mPlateAdapter.isValidPlate() || mBindCarInfo != null);
        }
        if (!isValidNumber || !isValidTime || !isValidPlate) {
            isCommit = false;
        }
        return isCommit;
    }

    /**
     * Re-prices only for a complete code and a duration above 0.1 hours, such as the picker's 0.5;
     * otherwise submit is allowed only for non-prepaid and all price, time, tip and discount views
     * are reset. Any chosen coupon is dropped on both paths, so the user has to pick again after
     * each change.
     */
    protected void reqPreAccount() {
        if (mBerthCode.length() == PARK_NUM_TYPE && mTimeHours > 0.1) {
            setCommitBg(true);
            reqParkPrice();
        } else {
            setCommitBg(!FLAG_PRE_STR.equals(getSelectedPayType()));
            mPresenter.reSetMony();
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            showApplyTime(null, false);
            showEnergyTips(null);
            showLayoutVisibility(View.GONE, View.GONE);
        }
        mPresenter.setResCouponEntity(null);// 清空优惠券
    }

    protected void setPayWayText(String content) {
        mCbPayWay.setText(!TextUtils.isEmpty(content) ? content : "");
    }

    protected void setCarTypeText(String content) {
        mCbCarType.setText(!TextUtils.isEmpty(content) ? content : "");
    }

    /**
     * Three cases: renewal hides the pay selector and forces the prepaid view; more than one
     * option shows the selector with a default; zero or one option hides the selector.
     */
    private void loadPayWay() {
        boolean isVisible = mPayWayList != null && mPayWayList.size() > 1;

        if (mChannel != 0) {
            mLayoutPayWay.setVisibility(View.GONE);
            mLvPayWay.setVisibility(View.GONE);
            setPreView(true);
        } else if (isVisible) {

            mLayoutPayWay.setVisibility(View.VISIBLE);

            String payWayFlag = SettingPreferences.getInstance().getDefaultPayType();
            // The stored default falls back to postpaid; if several entries match it, the last one
            // is used.
            if (TextUtils.isEmpty(payWayFlag)) payWayFlag = "2";//默认后付费
            int count = mPayWayList.size();
            int index = -1;
            for (int i = 0; i < count; i++) {
                ResPark.SelectTypeInfo typeInfo = mPayWayList.get(i);
                if (payWayFlag.equals(typeInfo.type)) {
                    index = i;
                }
                // Prepaid entries carry the promotion tip, if any, for the adapter to display.
                if (FLAG_PRE_STR.equals(typeInfo.type)) {
                    String tips = mPresenter.getPromotionTips();
                    if (!TextUtils.isEmpty(tips)) {
                        typeInfo.couponTip = tips;
                    }
                }
            }
            // A matched default is checked and the list collapsed; with no match the list opens so
            // the user chooses.
            if (index != -1) {
                mPayWayList.get(index).checked = true;
                setChecked(mCbPayWay, false);
                setPayWayText(mPayWayList.get(index).name);
            } else {
                setChecked(mCbPayWay, true);
            }

            // The prepaid view follows the stored default flag, even when no entry matched it.
            if (FLAG_PRE_STR.equals(payWayFlag)) {
                // 默认选中预付费
                setPreView(true);
            } else {
                setPreView(false);
            }

            ListView lv = mLvPayWay.getListView();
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
            // With one entry getSelectedPayType returns that entry's type, so the prepaid view
            // shows only when the sole option is prepaid; an empty list counts as postpaid.
            if (FLAG_PRE_STR.equals(getSelectedPayType()) && !mPayWayList.isEmpty()) {
                setPreView(true);
            } else {
                setPreView(false);
            }
        }
    }

    /**
     * Same pattern as loadPayWay for car types: the selector shows only in the normal channel with
     * more than one type, the stored default (falling back to "1") is checked when present, and
     * the list opens when it is not.
     */
    public void loadCarType() {
        boolean isVisible = mCarTypeList != null && mCarTypeList.size() > 1;
        if (mChannel == 0) {
            if (isVisible) {
                mLayoutCarType.setVisibility(View.VISIBLE);

                String carTypeFlag = SettingPreferences.getInstance().getDefaultCarType();
                if (TextUtils.isEmpty(carTypeFlag)) carTypeFlag = "1";//默认小车
                if (!TextUtils.isEmpty(carTypeFlag)) {

                    int count = mCarTypeList.size();
                    int index = -1;
                    for (int i = 0; i < count; i++) {
                        if (carTypeFlag.equals(mCarTypeList.get(i).type)) {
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
     * Uses the first checked car type; with none checked it returns before the pay list is
     * resized. Type "4" keeps only the first postpaid option, checked and visible, switches off
     * the prepaid view and hides coupons, and hides the whole pay selector if no postpaid option
     * exists. Any other type makes every pay option visible again. Finally the pay list height is
     * recomputed for the adapter count and redrawn.
     */
    public void checkEnergyType() {
        if (mCarTypeList == null || mPayWayList == null) return;

        int countType = mCarTypeList.size();
        ResPark.SelectTypeInfo typeInfo = null;
        for (int i = 0; i < countType; i++) {
            if (mCarTypeList.get(i).checked) {
                typeInfo = mCarTypeList.get(i);
                break;
            }
        }
        if (typeInfo == null) return;

        // 新能源车只能后付费
        if ("4".equals(typeInfo.type)) {

            ResPark.SelectTypeInfo timeType = null;
            int countPay = mPayWayList.size();
            for (int i = 0; i < countPay; i++) {
                ResPark.SelectTypeInfo payCarInfo = mPayWayList.get(i);
                payCarInfo.checked = false;
                payCarInfo.gone = true;
                if (timeType == null && FLAG_POST_STR.equals(payCarInfo.type)) {
                    timeType = payCarInfo;
                }
            }
            if (timeType != null) {
                timeType.checked = true;
                timeType.gone = false;
                setPayWayText(timeType.name);
                setPreView(false);
                setCouponList(true, null);
            } else {
                mLayoutPayWay.setVisibility(View.GONE);
                mLvPayWay.setVisibility(View.GONE);
            }

        } else {
            int countPay = mPayWayList.size();
            for (int i = 0; i < countPay; i++) {
                ResPark.SelectTypeInfo payCarInfo = mPayWayList.get(i);
                payCarInfo.gone = false;
            }
        }
        if (mPayWayAdapter != null) {
            ListView listView = mLvPayWay.getListView();
            AppUiUtil.setListViewHeight(listView, mPayWayAdapter.getCount(), 0);
            mPayWayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The three lists share this listener and are told apart by parent.
        if (parent == mLvPayWay.getListView()) {
            int count = mPayWayList.size();
            for (int i = 0; i < count; i++) {
                mPayWayList.get(i).checked = false;
            }
            // Single selection: every flag is cleared before the tapped entry is checked, so
            // getSelectedPayType sees exactly one.
            ResPark.SelectTypeInfo payWay = mPayWayList.get(position);
            payWay.checked = true;
            onSelectTypeByUM(parent, payWay);
            setPayWayText(payWay.name);
            mPayWayAdapter.notifyDataSetChanged();
            setChecked(mCbPayWay, false);

            if (FLAG_PRE_STR.equals(payWay.type)) {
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
            ResPark.SelectTypeInfo carType = mCarTypeList.get(position);
            carType.checked = true;
            onSelectTypeByUM(parent, carType);
            setCarTypeText(carType.name);
            mCarTypeAdapter.notifyDataSetChanged();
            setChecked(mCbCarType, false);
            // A new car type may restrict the pay options, so the energy rule is re-applied.
            checkEnergyType();
        } else if (parent == mLvCarPlate.getListView()) {
            if (mPlateAdapter != null) {
                // The bind entry opens plate management with request code 8 and returns early,
                // skipping the re-pricing below.
                if (mPlateAdapter.isBindItem(position)) {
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
        // Every path except the bind entry re-prices with the new selection.
        reqPreAccount();
    }

    /**
     * Sends analytics events for prepaid, postpaid and car types "1" and "2"; other values send
     * nothing.
     */
    protected void onSelectTypeByUM(View parent, ResPark.SelectTypeInfo typeInfo) {
        if (parent == mLvPayWay.getListView()) {
            if (FLAG_PRE_STR.equals(typeInfo.type)) {
                UMAnalyzer.onEvent(mContext, "Park_prepay");
            } else if (FLAG_POST_STR.equals(typeInfo.type)) {
                UMAnalyzer.onEvent(mContext, "Park_postpay");
            }
        } else if (parent == mLvCarType.getListView()) {
            if ("1".equals(typeInfo.type)) {
                UMAnalyzer.onEvent(mContext, "Park_small");
            } else if ("2".equals(typeInfo.type)) {
                UMAnalyzer.onEvent(mContext, "Park_large");
            }
        }
    }

    /**
     * The picker and should-pay row follow the flag, while the time and energy tips show only if
     * they hold text.
     */
    protected void setPreView(boolean isShow) {
        int layVisi = isShow ? View.VISIBLE : View.GONE;
        mLayoutPicker.setVisibility(layVisi);
        mLayoutShouldPay.setVisibility(layVisi);

        if (TextUtils.isEmpty(mTextBerthTime.getText())) {
            mTextBerthTime.setVisibility(View.GONE);
        } else {
            mTextBerthTime.setVisibility(layVisi);
        }
        if (TextUtils.isEmpty(mTextBerthEnergyTips.getText())) {
            mTextBerthEnergyTips.setVisibility(View.GONE);
        } else {
            mTextBerthEnergyTips.setVisibility(layVisi);
        }
    }

    /**
     * Keeps each checkbox and its list in step; a checkbox not among the three is ignored.
     */
    protected void setChecked(CheckBox checkBox, boolean isOpen) {
        if (checkBox == mCbCarType) {
            mCbCarType.setChecked(isOpen);
            mLvCarType.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else if (checkBox == mCbPayWay) {
            mCbPayWay.setChecked(isOpen);
            mLvPayWay.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else if (checkBox == mCbCarPlate) {
            mCbCarPlate.setChecked(isOpen);
            mLvCarPlate.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In reserve mode submit only shows "暂未开放" (not yet open). The coupon row opens coupon
     * selection, passing the duration, and onActivityResult handles the returned coupon under
     * request code 7.
     */
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.apply_btn:
                Intent intent = getContextV().getIntent();
                boolean isReserve = intent.getBooleanExtra("isReserve", false);
                if (isReserve) {
                    showMsg("暂未开放");
                    return;
                }
                UMAnalyzer.onEvent(mContext, "Park_submit");
                reqApplyPark();
                break;
            case R.id.layout_coupon:
                UMAnalyzer.onEvent(mContext, "Park_coupon ");
                if (isHasCouponForTaizhouPost()) {
                    mPresenter.toSelectCouponAct(this);
                } else {
                    mPresenter.toSelectCouponAct(this, mTimeHours);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned coupon is stored and the coupon and actual price texts refreshed without
        // re-pricing. Request 8 reloads the car list only when the plate screen reports a change.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            ResCouponEntity coupon = (ResCouponEntity) data.getSerializableExtra("result_coupon");
            mPresenter.setResCouponEntity(coupon);
            loadCouponMoneyState();
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            boolean change = data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if (change && mPresenter != null) {
                mPresenter.reqCarList();
            }
        }
    }

    /**
     * A city change in the normal channel resets the picker, reprocesses the current code and
     * hides the prepaid view; mCityId is updated on every resume.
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

    private void loadDefaultPicker() {
        if ("xuzhou".equals("zhenjiang")) {
            mTimePicker.goneMinutePicker();
            mTimePicker.setHourStart();
        } else {
            mTimePicker.setDefaultValue();
        }
        // Copies the picker's value so mTimeHours matches what is displayed.
        mTimeHours = mTimePicker.getTime();
    }

    /**
     * The last checked type wins, and a single-entry list always returns its entry. An empty list
     * or any non-zero channel uses the stored default car type or "1". With several entries and
     * none checked the result is null. It also refreshes mChannel from the intent.
     */
    @Override
    public String getSelectedCarType() {
        int count = mCarTypeList.size();
        String selectedType = null;
        for (int i = 0; i < count; i++) {
            if (mCarTypeList.get(i).checked) {
                selectedType = mCarTypeList.get(i).type;
            }
        }
        if (count == 1) {
            selectedType = mCarTypeList.get(0).type;
        } else if (count == 0) {
            String flag = SettingPreferences.getInstance().getDefaultCarType();
            if (TextUtils.isEmpty(flag)) flag = "1";//默认小车
            selectedType = flag;
        }
        mChannel = getContextV().getIntent().getIntExtra("type", 0);
        if (mChannel != 0) {
            String flag = SettingPreferences.getInstance().getDefaultCarType();
            if (TextUtils.isEmpty(flag)) flag = "1";//默认小车
            selectedType = flag;
        }
        return selectedType;
    }

    /**
     * The first call builds the adapter with a listener that stores the chosen plate, updates the
     * label and re-prices, and adjusts the plate before attaching; later calls only swap the data.
     * The plate row is made visible on every call.
     */
    @Override
    public void onBindPlates(List<BindCarInfo> plates, boolean isOver) {
        ListView lv = mLvCarPlate.getListView();
        if (mPlateAdapter == null) {
            mPlateAdapter = getFastPlateAdapter(getActivity(), plates, new FastPlateAdapter.OnPlateChangedListener() {
                @Override
                public void onPlateChanged(BindCarInfo plate) {
                    mBindCarInfo = plate;
                    loadBindPlateText();
                    reqPreAccount();
                }
            });
            mPlateAdapter.adjustPlate();
            lv.setAdapter(mPlateAdapter);
            lv.setOnItemClickListener(this);
        } else {
            mPlateAdapter.setData(plates);
        }
        mPlateAdapter.setOver(isOver);
        AppUiUtil.setListViewHeight(lv, 0);
        loadBindPlateText();
        mLayoutCarPlate.setVisibility(View.VISIBLE);
    }

    /**
     * Overridable so a subclass can supply its own plate adapter.
     */
    protected FastPlateAdapter getFastPlateAdapter(Context context, List<BindCarInfo> plates, FastPlateAdapter.OnPlateChangedListener listener) {
        return new FastPlateAdapter(context, plates, listener);
    }

    /**
     * Energy plates get a "(新能源)" suffix drawn in the theme colour at 75% size, from the suffix
     * start to the end. With no plate the text is cleared and the adapter's hint shown, so
     * mPlateAdapter must exist at that point.
     */
    protected void loadBindPlateText() {
        if (mBindCarInfo != null) {
            String plateNo = mBindCarInfo.getCarnumber();
            if (mBindCarInfo.isEnergyCar() && mPlateAdapter != null && mPlateAdapter.hasEnergyMark()) {

                String energy = "(新能源)";
                plateNo += energy;

                SpannableString spannableString = new SpannableString(plateNo);
                ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_theme_03));
                spannableString.setSpan(foregroundColor, plateNo.indexOf(energy), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
                spannableString.setSpan(sizeSpan, plateNo.indexOf(energy), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mCbCarPlate.setText(spannableString);
            } else {
                mCbCarPlate.setText(plateNo);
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
     * Same rules as getSelectedCarType: the last checked entry wins, a single entry always wins,
     * an empty list means postpaid and any non-zero channel means prepaid. A null result, with
     * several entries and none checked, counts as not prepaid in every caller.
     */
    private String getSelectedPayType() {
        int count = mPayWayList.size();
        String selectedType = null;
        for (int i = 0; i < count; i++) {
            if (mPayWayList.get(i).checked) {
                selectedType = mPayWayList.get(i).type;
            }
        }
        if (count == 1) {
            selectedType = mPayWayList.get(0).type;
        } else if (count == 0) {
            selectedType = FLAG_POST_STR;
        }
        mChannel = getContextV().getIntent().getIntExtra("type", 0);
        if (mChannel != 0) {
            selectedType = FLAG_PRE_STR;
        }
        return selectedType;
    }

    public FastParkActivity getContextV() {
        // Only valid while attached to a FastParkActivity; any other host makes the cast throw.
        return (FastParkActivity) getActivity();
    }

    public void reqBerthInfos() {
        // Sends the current code and duration; results come back through the view callbacks.
        mPresenter.reqBerthInfos(mBerthCode, mTimeHours);
    }

    public void reqParkPrice() {
        mPresenter.reqParkPrice(mBerthCode, mTimeHours, mBindCarInfo, getSelectedCarType());
    }

    private void reqApplyPark() {
        // Prepaid sends the code, duration and car type; postpaid sends only the code and car
        // type.
        if (FLAG_PRE_STR.equals(getSelectedPayType())) {
            mPresenter.reqPreApply(mBerthCode, mTimeHours, true, getSelectedCarType());
        } else {
            mPresenter.reqPostApply(mBerthCode, getSelectedCarType());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only if the flashlight was used, so the light is switched off only in
        // that case.
        if (flashlightHelper != null) {
            // 退出时关闭闪光灯
            flashlightHelper.lightSwitch(getContext(), false);
        }
    }
}
