/*
 * Shows one unpaid parking order, identified by the "orderid" intent extra, and lets the user
 * choose a coupon and press pay. initPresenter builds AutonomyPayPostPresenter and hands it pay,
 * coupon and promotion presenters, each also registered through addOtherPs. The amount views read
 * the should-pay fee, coupon money and actual money from that main presenter. The order is
 * reloaded on pull-to-refresh, when the pay button is pressed, and on every onResume except the
 * one right after returning from coupon selection. showDetailInfos or showDetailFail then switch
 * between the order card and the empty view. A coupon picked in CouponSubActivity returns through
 * onActivityResult with request code 7 and is stored in the presenter before the amounts are
 * redrawn.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.AutonomyPayPostContract;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.AutonomyPayPostPresenter;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.math.BigDecimal;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class AutonomyPayPostActivity extends BasisActivity<AutonomyPayPostPresenter>
        implements AutonomyPayPostContract.IViewSub, PayContract.IViewSub, View.OnClickListener, CouponContract.IViewSub {

    @BindView(R.id.ptr_auto)
    PullToRefreshScrollView ptrAuto;
    @BindView(R.id.rl_auto_result)
    View rlAutoResult;
    @BindView(R.id.auto_rl_money)
    RelativeLayout autoRlMoney;
    @BindView(R.id.empty_view)
    ListNoDataView emptyView;
    @BindView(R.id.card_view)
    View cardView;
    @BindView(R.id.tx_auto_plate_num)
    TextView txAutoPlateNum;
    @BindView(R.id.btn_atuo_pay)
    Button btnAtuoPay;
    @BindView(R.id.tx_auto_money)
    TextView txAutoMoney;
    @BindView(R.id.tx_auto_location)
    TextView txAutoLocation;
    @BindView(R.id.tx_auto_berth)
    TextView txAutoBerth;
    @BindView(R.id.line_auto_time_in)
    View lineAutoTimeIn;
    @BindView(R.id.tx_auto_time_in)
    TextView txAutoTimeIn;
    @BindView(R.id.tx_auto_has_pay)
    TextView txAutoHasPay;
    @BindView(R.id.tx_auto_should_pay)
    TextView txAutoShouldPay;
    @BindView(R.id.tv_discount_rate)
    TextView txDiscountRate;
    @BindView(R.id.tx_auto_time_length)
    TextView tx_auto_time_length;
    @BindView(R.id.tx_has_pay_tip)
    TextView txHasPayTip;
    @BindView(R.id.ll_pay_tip_icon)
    View ll_pay_tip_icon;
    @BindView(R.id.txPayTip)
    TextView txPayTip;
    @BindView(R.id.tx_has_pay_tip_title)
    TextView tx_has_pay_tip_title;

    //优惠劵的布局控件
    @BindView(R.id.root_coupon)
    View llCouponRoot;
    @BindView(R.id.tx_coupon_money)
    TextView txCouponMoney;
    @BindView(R.id.tx_coupon_count)
    TextView txCouponCount;

    /**
     * Taken from the intent. When it is null or empty, noOrder blocks every request and shows the
     * empty view instead.
     */
    private String orderid;
    private PromotionPresenter promotionPresenter;

    private CouponPresenter couponPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_autonomy_pay_post;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AutonomyPayPostPresenter(mContext, this, null);
        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        // Each sub-presenter goes both to addOtherPs and to the main presenter, which reaches it
        // through these setters.
        mPresenter.setPayPresenter(payPresenter);

        couponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);

        promotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(promotionPresenter);
        mPresenter.setPromotionPresenter(promotionPresenter);
        promotionPresenter.initPromotion();
    }

    @Override
    protected void initData() {
        orderid = getIntent().getStringExtra("orderid");
        msgtips = getIntent().getStringExtra("msgtips");
        // The launch intent is read under the same "result_coupon" key used for the coupon
        // screen's result, so a coupon passed at launch is preset before the first load.
        setResCoupoonEntity(getIntent());
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车缴费", this, null);
        ptrAuto.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads without confirmation and with isLoading false.
                reqTobePayiedOrderDetailById(orderid, "", false);
            }
        });
        initCoupon();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isNotToCoupon is false only after the coupon amount was tapped. In that case the reload
        // is skipped and the chosen coupon is applied in onActivityResult, which Android calls
        // before onResume. The flag is then reset so the next resume reloads again.
        if (isNotToCoupon) {
            // isFirstLoad is true only on the first resume, so only the first load asks for a
            // loading indicator.
            reqTobePayiedOrderDetailById(orderid, "", isFirstLoad);
        }
        isNotToCoupon = true;
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    private boolean isFirstLoad = true;
    //从优惠劵页面返回时不刷新接口，其他情况都刷新
    private boolean isNotToCoupon = true;
    private String msgtips;

    private void reqTobePayiedOrderDetailById(String orderid, String isconfirm, boolean isLoading) {
        // With no order there is no request. noOrder has already shown the empty view and ended
        // the refresh.
        if (noOrder()) return;
        // issubstitute is always sent as an empty string from this screen.
        String issubstitute = "";
        mPresenter.reqTobePayiedOrderDetailById(orderid, isconfirm, issubstitute, isLoading);
    }

    private boolean noOrder() {
        if (TextUtils.isEmpty(orderid)) {
            setDataResult(false);
            // A "msgtips" extra from the launching intent, if present, replaces the default
            // empty-data text.
            if (TextUtils.isEmpty(msgtips)) {
                msgtips = "暂无停车数据";
            }
            emptyView.setContent(msgtips);
            ptrAuto.onRefreshComplete(false);
            return true;
        }
        return false;
    }


    /**
     * Last successfully loaded order. onClick reads its orderid and sectionid when opening the
     * coupon screen, so it is only valid after showDetailInfos has run.
     */
    ScanDetailEntity scanDetailEntity2;

    @Override
    public void showDetailInfos(ScanDetailEntity scanDetailEntity) {
        // The card is made visible and the refresh ended before the fields are filled.
        setDataResult(true);
        scanDetailEntity2 = scanDetailEntity;
        txAutoPlateNum.setText(scanDetailEntity.orderInfo.carplate);
        txAutoMoney.setText(MathsUtil.formatMoneyData(scanDetailEntity.orderInfo.shouldpay).concat("元"));
        txAutoLocation.setText(scanDetailEntity.orderInfo.secname);
        txAutoBerth.setText(scanDetailEntity.orderInfo.berthcode);
        txAutoTimeIn.setText(DateDeserializer.longDateToStr2(scanDetailEntity.orderInfo.intime));
        txAutoHasPay.setText(MathsUtil.formatMoneyData(scanDetailEntity.orderInfo.actualpay).concat("元"));
        // The payable amount comes from the presenter through setActualMoney, not from the
        // shouldpay field shown just above.
        setActualMoney();
        tx_auto_time_length.setText(scanDetailEntity.orderInfo.duration);
        setResultView(scanDetailEntity);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_atuo_pay:
                // Pressing pay reloads the order with isconfirm "1" and a loading indicator. This
                // method does not start the payment itself.
                reqTobePayiedOrderDetailById(orderid, "1", true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_coupon_money:
                if (mPresenter == null || couponPresenter == null) {
                    return;
                }
                //去选择优惠劵
                isNotToCoupon = false;
                // Passes the presenter's should-pay fee and the current coupon id along with the
                // loaded order's ids, so scanDetailEntity2 must be set by then.
                CouponSubActivity.toSelectCouponAct(mContext, mPresenter.getShouldPayFee(), couponPresenter.getCouponId(), scanDetailEntity2.orderInfo.orderid, scanDetailEntity2.orderInfo.sectionid);
                break;
            default:
                break;
        }
    }

    public void setResultView(ScanDetailEntity scanDetailEntity) {
        // isOrderCanContribute picks the layout. A payable order shows the pay button and puts
        // freepaymessage beside the tip icon. Otherwise the button is hidden and the message
        // appears as the has-paid tip with its title.
        if (scanDetailEntity.orderInfo.isOrderCanContribute()) {
            btnAtuoPay.setVisibility(View.VISIBLE);
            if ("xuzhou".equals("zhenjiang")) {
                btnAtuoPay.setEnabled(true);
                if (mPresenter.isShouldPayZero()) {
                    btnAtuoPay.setEnabled(false);
                }
            }
            txHasPayTip.setVisibility(View.GONE);
            tx_has_pay_tip_title.setVisibility(View.GONE);
            // The icon row is made visible only when there is a message. When there is none, its
            // visibility is left untouched in this branch.
            if (!TextUtils.isEmpty(scanDetailEntity.orderInfo.freepaymessage)) {
                ll_pay_tip_icon.setVisibility(View.VISIBLE);
                txPayTip.setText(scanDetailEntity.orderInfo.freepaymessage);
            }
        } else {
            btnAtuoPay.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(scanDetailEntity.orderInfo.freepaymessage)) {
                tx_has_pay_tip_title.setVisibility(View.VISIBLE);
                txHasPayTip.setVisibility(View.VISIBLE);
                txHasPayTip.setText(scanDetailEntity.orderInfo.freepaymessage);
            } else {
                txHasPayTip.setVisibility(View.GONE);
            }
            ll_pay_tip_icon.setVisibility(View.GONE);
        }

    }

    /**
     * Adds actualpay and shouldpay as BigDecimal so decimal strings sum exactly, e.g. "3.50" and
     * "2.00" give "5.50". An empty input returns an empty string, and a non-numeric one makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private String getOriginalPrice(ScanDetailEntity scanDetailEntity) {
        if (TextUtils.isEmpty(scanDetailEntity.orderInfo.actualpay)) {
            return "";
        }
        if (TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpay)) {
            return "";
        }
        BigDecimal result = new BigDecimal(scanDetailEntity.orderInfo.actualpay).add(new BigDecimal(scanDetailEntity.orderInfo.shouldpay));
        return result.toString();
    }


    @Override
    public void showDetailFail(ScanDetailEntity response, boolean showError) {
        // A null response means no usable data arrived. showError true selects the network text,
        // false the server-data text.
        setDataResult(false);
        if (response == null) {
            if (showError) {
                emptyView.setContent("网络不给力");
            } else {
                emptyView.setContent("服务器返回数据异常");
            }
            return;
        }
        int state = -1;
        if (response.orderInfo != null) {
            state = response.orderInfo.billstate;
        }
        // An empty server msg falls back to the same default text that noOrder uses.
        if (TextUtils.isEmpty(response.msg)) {
            response.msg = "暂无停车数据";
        }
        emptyView.setContent(response.msg);
    }

    @Override
    public void handleUserBalance(Double customerBalance) {

    }

    @Override
    public void hideToBindCar() {

    }


    /**
     * true ends the refresh as successful and shows the card and result area. false ends it as
     * failed, shows only the empty view and also hides the pay-tip icon row.
     */
    private void setDataResult(boolean b) {
        if (b) {
            ptrAuto.onRefreshComplete(true);
            cardView.setVisibility(View.VISIBLE);
            rlAutoResult.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            ptrAuto.onRefreshComplete(false);
            cardView.setVisibility(View.GONE);
            rlAutoResult.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfo, ResCouponEntity resCouponEntity) {

    }

    public void initCoupon() {
        //优惠劵开关
        boolean isSupportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        // The coupon row is hidden when the stored coupon switch is off. Nothing in this class
        // sets it visible, so otherwise it keeps its layout visibility.
        if (!isSupportCoupon) {
            setCouponVisible(false);
        }
        if ("xian".equals("zhenjiang")) {
            setCouponVisible(false);
        }
    }

    @Override
    public void setCouponList(boolean isNoCoupon, ResCouponList resCouponList) {
        boolean isSupportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (!isSupportCoupon || "xian".equals("zhenjiang")) {
            setCouponVisible(false);
            return;
        }
        // usablecount is formatted with %s, so its toString is used; a count of 3 is rendered as
        // "3张可用".
        txCouponCount.setText(String.format("%s张可用", resCouponList.usablecount));
        txCouponCount.setVisibility(View.VISIBLE);
        // Coupon text, payable amount and tap handler are redrawn together so all three reflect
        // the presenter's current coupon.
        setMuitiCouponMoney();
    }

    private void setCouponVisible(boolean b) {
        llCouponRoot.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void setMuitiCouponMoney() {
        setCouponMoney();
        setActualMoney();
        setCouponOnclick();
    }

    private void setCouponOnclick() {
        // When the presenter says the order cannot be submitted, the coupon amount is cleared,
        // made untappable and the count hidden.
        if (!mPresenter.isCanSubmit()) {
            txCouponMoney.setText("");
            txCouponMoney.setOnClickListener(null);
            txCouponCount.setVisibility(View.GONE);
        } else {
            txCouponMoney.setOnClickListener(this);
        }
    }

    private void setCouponMoney() {
        String couponMoney = mPresenter.getCouponMoney();
        // The checks run in order, so an unusable-coupon state wins over an empty amount. The
        // selected state, which drives the background, is true only when an amount is shown.
        if (!mPresenter.isCouponUsable()) {
            txCouponMoney.setText("无可用");
            txCouponMoney.setSelected(false);
        } else if (TextUtils.isEmpty(couponMoney)) {
            txCouponMoney.setText("未使用");
            //设置背景
            txCouponMoney.setSelected(false);
        } else {
            txCouponMoney.setText(couponMoney);
            //设置背景
            txCouponMoney.setSelected(true);
        }
    }

    private void setActualMoney() {
        //计算出实际支付金额
        String amount = mPresenter.getActualMoney();
        // The presenter's raw amount is formatted and inserted into the rmb_zh string resource.
        amount = getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(amount));
        txAutoShouldPay.setText(amount);

        ScanDetailEntity entity = mPresenter.getScanDetailEntity();
        //镇江项目，且有折扣信息
        if ("xian".equals("zhenjiang") && entity != null && entity.orderInfo != null && entity.orderInfo.isDiscount()) {
            //折扣率
            ResOrderInfo info = entity.orderInfo;
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));
            //计算显示
            txDiscountRate.setVisibility(View.VISIBLE);
            String orderprice = getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(info.shouldpay));
            amount = amount + "(" + orderprice + ")";
            SpannableString spanText = new SpannableString(amount);
            spanText.setSpan(new StrikethroughSpan(), amount.indexOf("(") + 1, amount.indexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            txAutoShouldPay.setText(spanText);
        } else {
            txDiscountRate.setVisibility(View.GONE);
        }
    }


    //注册RxBus,参数为返回的bean
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void handleAutoPayShareSucc(ResPromotionEntity resPromotionEntity) {
        // Runs for RxBus events tagged RX_FLAG_AUTO_PAY. The null check skips any event delivered
        // before initPresenter has created promotionPresenter.
        if (promotionPresenter != null) {
            promotionPresenter.handleAutoPayShareSucc(mPubDialogHelper, resPromotionEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 with RESULT_OK is the coupon selection result. onResume skips its reload
        // afterwards because isNotToCoupon was cleared before leaving.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            setResCoupoonEntity(data);
            setMuitiCouponMoney();
        }
    }

    private void setResCoupoonEntity(Intent data) {
        // A missing extra gives null from getSerializableExtra, and that null is passed to the
        // presenter as is.
        ResCouponEntity resCouponEntity = (ResCouponEntity) data.getSerializableExtra("result_coupon");
        mPresenter.setResCouponEntity(resCouponEntity);
    }
}
