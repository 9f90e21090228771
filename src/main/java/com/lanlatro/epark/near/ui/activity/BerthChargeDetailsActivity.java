/*
 * Shows a charging station's details and can route the user to it. The NearInfo passed under
 * "data" fills the name, address, distance and space counts in initView. initData asks
 * BerthChargePresenter for details, and the answer arrives in onReqCharge to fill the user count,
 * discount bubbles and price table. The map and navigate buttons set isStartNav and go through the
 * location permission dispatcher. A granted permission starts location, and the next
 * Helper_REQ_LOC event, accepted only while isLocRequested is set, calls startNavi, which reads
 * the stored location and opens either navigation or MapViewActivity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthParam;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthPriceDetail;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.interfaces.BerthChargeContract;
import com.lanlatro.epark.near.model.BerthChargeModel;
import com.lanlatro.epark.near.presenter.BerthChargePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class BerthChargeDetailsActivity extends BasisActivity<BerthChargePresenter> implements BerthChargeContract.IViewSub, View.OnClickListener {

    /**
     * Station passed by the caller; its id drives the details request and its coordinates are the
     * navigation destination.
     */
    protected NearInfo mNearInfo;

    TextView mName;
    TextView mAddress;
    TextView mDistance;
    TextView mStationType;
    TextView mRestNum;
    TextView mTotalNum;
    TextView mUsers;
    View mUsersLayout;

    TextView mRuleName;

    View mFlowLineDiscount;
    FlowBubbleView mFlowBubbleView;

    View mElectricityPanel;
    LinearLayout mElectricityLayout;

    View benth_delookmap;

    View benth_destartnavegation;

    /**
     * Set by the last button clicked: true opens navigation in startNavi, false opens the route
     * map.
     */
    private boolean isStartNav;

    /**
     * Set only by startLoc and cleared when a location event is used, so one click gives at most
     * one navigation.
     */
    private boolean isLocRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_berth_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthChargePresenter(this, this, new BerthChargeModel());
    }

    @Override
    protected void initData() {
        mNearInfo = (NearInfo) getIntent().getSerializableExtra("data");
        mPresenter.reqChargeDetails(mNearInfo.getId());
    }

    @Override
    public void initView() {
        // Registers with RxBus so getLocCity receives Helper_REQ_LOC events; getLocCity ignores
        // any this screen did not ask for.
        RxBus.getDefault().register(this, true);
        AppUiUtil.initTitleLayout("充电站详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_chargingdetail");
        // Sections that need server data start hidden and are shown by onReqCharge once it
        // arrives; INVISIBLE keeps the space of the user row.
        mUsersLayout.setVisibility(View.INVISIBLE);
        mFlowLineDiscount.setVisibility(View.GONE);
        mFlowBubbleView.setVisibility(View.GONE);
        mElectricityPanel.setVisibility(View.GONE);

        if (mNearInfo != null) {
            mName.setText(!TextUtils.isEmpty(mNearInfo.getName()) ? mNearInfo.getName() : "");
            mAddress.setText(!TextUtils.isEmpty(mNearInfo.getAddress()) ? mNearInfo.getAddress() : "");
            String distance = mNearInfo.getDistanceString();
            String intervalTime = mNearInfo.getDistanceForTime();
            // Distance and travel time are combined through the distance_time format string.
            mDistance.setText(getString(R.string.distance_time, distance, intervalTime));
            if (!TextUtils.isEmpty(mNearInfo.getStationtype())) {
                mStationType.setText(mNearInfo.getStationtype());
                mStationType.setVisibility(View.VISIBLE);
            }else {
                mStationType.setVisibility(View.GONE);
            }
            // Missing counts show as 0 rather than blank.
            mRestNum.setText(!TextUtils.isEmpty(mNearInfo.getRest()) ? mNearInfo.getRest() : "0");
            mTotalNum.setText(!TextUtils.isEmpty(mNearInfo.getTotal()) ? mNearInfo.getTotal() : "0");
        }
        benth_delookmap.setOnClickListener(this);
        benth_destartnavegation.setOnClickListener(this);
    }

    @Override
    public void onReqCharge(ChargeBerthData charge) {
        mUsers.setText(!TextUtils.isEmpty(charge.getHadcharage()) ? charge.getHadcharage() : "0");
        mUsersLayout.setVisibility(View.VISIBLE);
        //支付优惠
        List<String> stadesc = charge.getStadesc();
        onFullBubbleView(stadesc);
        //收费标准
        ChargeBerthPriceDetail priceDetail = charge.getPricedetail();
        // pricedetail must be present because it is read without a null check; an empty rule name
        // leaves the previous text in place.
        String rulename = priceDetail.getRulename();
        if (!TextUtils.isEmpty(rulename)) {
            mRuleName.setText(rulename);
        }
        onFullElectricityLayout(priceDetail);
    }

    //气泡
    private void onFullBubbleView(List<String> stadesc) {
        // A null or empty discount list hides both the separator line and the bubbles, so no empty
        // section remains.
        if (stadesc == null || stadesc.isEmpty()) {
            mFlowLineDiscount.setVisibility(View.GONE);
            mFlowBubbleView.setVisibility(View.GONE);
            return;
        }
        mFlowBubbleView.setText(stadesc);
        mFlowLineDiscount.setVisibility(View.VISIBLE);
        mFlowBubbleView.setVisibility(View.VISIBLE);
    }

    private void onFullElectricityLayout(ChargeBerthPriceDetail priceDetail) {
        // Cleared first so a repeated response rebuilds the table instead of appending rows.
        mElectricityLayout.removeAllViews();
        List<ChargeBerthParam> params = priceDetail.getParam();
        if (params != null && !params.isEmpty()) {
            final int size = params.size();
            for (int index = 0; index < size; index++) {
                ChargeBerthParam option = params.get(index);
                View item = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
                TextView name = (TextView) item.findViewById(R.id.item_content_name);
                TextView time = (TextView) item.findViewById(R.id.item_content_time);
                TextView amount = (TextView) item.findViewById(R.id.item_content_amount);
                View divider = item.findViewById(R.id.item_content_divider);
                // The divider shows under every row except the last, and the last row keeps it too
                // when a service fee follows. For example, with 3 params and servicefee null the
                // dividers are visible, visible, invisible.
                divider.setVisibility(index < size - 1 || priceDetail.getServicefee() != null ? View.VISIBLE : View.INVISIBLE);
                name.setText(!TextUtils.isEmpty(option.getName()) ? option.getName() : "");
                amount.setText(!TextUtils.isEmpty(option.getPrice()) ? option.getPrice() : "");
                String price = null;
                List<String> prices = option.getTime();
                if (prices != null && !prices.isEmpty()) {
                    // Time ranges are joined one per line, so [a, b, c] gives "a\nb\nc"; a null or
                    // empty list leaves the cell blank.
                    for (String str : prices) {
                        if (price == null) {
                            price = str;
                        } else {
                            price = price.concat("\n").concat(str);
                        }
                    }
                }
                time.setText(price != null ? price : "");
                mElectricityLayout.addView(item);
            }
        }
        String servicefee = priceDetail.getServicefee();
        // The service fee is added as a final row with no divider and no time text, and only when
        // it is non-empty.
        if (!TextUtils.isEmpty(servicefee)) {
            View item = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
            TextView name = (TextView) item.findViewById(R.id.item_content_name);
            TextView time = (TextView) item.findViewById(R.id.item_content_time);
            TextView amount = (TextView) item.findViewById(R.id.item_content_amount);
            View divider = item.findViewById(R.id.item_content_divider);
            divider.setVisibility(View.INVISIBLE);
            name.setText("服务费");
            time.setText("");
            amount.setText(servicefee);
            mElectricityLayout.addView(item);
        }
        // The panel stays hidden when neither params nor a service fee produced a row.
        mElectricityPanel.setVisibility(mElectricityLayout.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_berth_delookmap:
                //路线去哪儿
                isStartNav = false;
                // Both buttons share one permission path; the isStartNav value set just before
                // decides what startNavi opens.
                BerthChargeDetailsActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext, "Nearby_charging_route");
                break;
            case R.id.ll_berth_destartnavegation:
                //开始导航
                isStartNav = true;
                BerthChargeDetailsActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext, "Nearby_charging_navigate");
                break;
            default:
                break;
        }
    }


    //定位
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // No rationale is shown; the permission request goes ahead directly.
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");

    }


    void showNeverAskForPhoneCall() {
        // When the user will not be asked again, a dialog from mPubDialogHelper is shown instead
        // of a message.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BerthChargeDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        showMsg("开始定位您的位置");
        // The flag is set before location starts so that getLocCity recognises the resulting
        // event.
        isLocRequested = true;
        LocationHelper.getInstance().startLoc();
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        // Only a location event requested by a click on this screen starts navigation.
        if (!isLocRequested) {
            return;
        }
        isLocRequested = false;
        startNavi();
    }

    public void startNavi() {
        if (isStartNav){
            // The stored location and the station coordinates must be numeric strings, or
            // Double.parseDouble throws NumberFormatException; index 0 is latitude and index 1 is
            // longitude.
            String[] startmlocInfo = SettingPreferences.getInstance().getLocInfo();
            LatLng startPt = new LatLng(Double.parseDouble(startmlocInfo[0]), Double.parseDouble(startmlocInfo[1]));
            LatLng endPt = new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude()));
            MapUtil.openNavigation(startPt, endPt, "从这里开始", "到这里结束", this);

        }else{
            GpointInfo start = new GpointInfo();
            String[] startmlocInfo = SettingPreferences.getInstance().getLocInfo();
            start.mLat1 = Double.parseDouble(startmlocInfo[0]);
            start.mLon1 = Double.parseDouble(startmlocInfo[1]);
            GpointInfo end = new GpointInfo();
            end.mLat1 = Double.parseDouble(mNearInfo.getLatitude());
            end.mLon1 = Double.parseDouble(mNearInfo.getLongitude());
            // Route view: start and end go to MapViewActivity as GpointInfo mLat1/mLon1 pairs
            // instead of launching navigation.
            MapViewActivity.to(mContext,start,end);
        }

    }
}
