/*
 * Fills a pop-up card for one nearby place held in a NearInfo, showing either a parking layout or
 * a charging-station layout depending on its systype value. The layout is inflated once by
 * initView, reached through getRootView. Every other method reads the view fields that initView
 * sets, so getRootView must run before initData or setListener. initData asks setViewShow, which
 * both adjusts visibility and reports the layout choice, then fills text through setParking or
 * setCharging. Click handlers open a detail activity, a map preview or navigation from the current
 * location held by ParkNearViewFragment to the place's parsed coordinates.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;

public abstract class ParkDetailPager2 {

    // pop_view 的View对象
    private View view;
    protected Activity mContext;
    protected TextView parkTotal;//停车场总车位
    protected TextView parkVacant;//空余车位
    private TextView parkVacantLabel;//空余车位lable
    private TextView parkHours;//停车费率
    protected TextView parkFirstCost;// 首小时停车费
    private TextView parkRelativeCost;// 续停车费
    // 详情
    private ImageView parkDetailBtn;
    // 车场距离
    private TextView tv_park_distance;

    private ImageView mApprove;
    private RelativeLayout pop_charge_llay;
    private TextView tv_charge_count;
    private TextView tv_charge_allcount;
    private TextView tv_charger_address;
    private TextView tv_charge_name;
    private TextView tv_charger_distance;
    private LinearLayout parkLookmap;// 预览地图
    private LinearLayout parkNavegation;//开启导航
    private View pop_parckinfo_llay;
    private TextView tv_ralative_vacant;
    private TextView tv_park_vacant;
    private TextView tv_relative_price;
    private TextView tv_park_firstcost;


    /**
     * Matched against NearInfo.getSystype() in setViewShow; the value 3, written inline there,
     * selects the charging layout.
     */
    private final int PARKING = 1;// 附近停车场
    private final int RAOD = 2;// 道路关联停车场


    private TextView parkName = null; // 停车场名称

    /**
     * The place shown by this card; every fill method and every click handler reads it.
     */
    protected NearInfo nearInfo;

    private int mNumber;

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
    }


    public ParkDetailPager2(Activity mContext, NearInfo nearInfo) {
        this.mContext = mContext;
        this.nearInfo = nearInfo;

    }

    /**
     * Inflates the card layout on the first call and caches it in view, so later calls return the
     * same tree and the lookups below run only once.
     */
    protected View initView() {

        if (view != null) {
            return view;
        }
        view = View.inflate(mContext, R.layout.pop_parkinfo_view_new2, null);

        parkName = (TextView) view.findViewById(R.id.tv_park_name);// 停车场名称

        parkDetailBtn = (ImageView) view.findViewById(R.id.iv_park_detail);// 详情按钮

        parkVacant = (TextView) view.findViewById(R.id.tv_park_vacant);// 空车位

        parkTotal = (TextView) view.findViewById(R.id.tv_park_total);// 车位总数

        parkVacantLabel = (TextView) view.findViewById(R.id.tv_ralative_vacant);

        parkFirstCost = (TextView) view.findViewById(R.id.tv_park_firstcost);// 首小时停车费

        parkRelativeCost = (TextView) view.findViewById(R.id.tv_relative_price);// 续停车费

        parkHours = (TextView) view.findViewById(R.id.tv_relative_hours);// 停车费收费时间设置

        // These four lookups repeat ids already found above. tv_ralative_vacant is the same widget
        // as parkVacantLabel, tv_park_vacant as parkVacant, tv_relative_price as parkRelativeCost
        // and tv_park_firstcost as parkFirstCost, so visibility set through either name changes
        // the same view.
        tv_ralative_vacant = (TextView) view.findViewById(R.id.tv_ralative_vacant);// 可用车位lable

        tv_park_vacant = (TextView) view.findViewById(R.id.tv_park_vacant);// 可用车位

        tv_relative_price = (TextView) view.findViewById(R.id.tv_relative_price);// 续停车费lab

        tv_park_firstcost = (TextView) view.findViewById(R.id.tv_park_firstcost);// 首小时停车费lable

        tv_park_distance = (TextView) view.findViewById(R.id.tv_park_distance);// 车场距离

        tv_charge_count = (TextView) view.findViewById(R.id.tv_charge_count);// 充电桩空闲数

        tv_charge_allcount = (TextView) view.findViewById(R.id.tv_charge_allcount);// 充电桩总数

        tv_charger_address = (TextView) view.findViewById(R.id.tv_charger_address);// 充电桩地址

        tv_charge_name = (TextView) view.findViewById(R.id.tv_charge_name);// 充电桩名称

        tv_charger_distance = (TextView) view.findViewById(R.id.tv_charge_distance);// 充电桩距离

        parkLookmap = (LinearLayout) view.findViewById(R.id.ll_benth_delookmap);// 预览地图
        parkNavegation = (LinearLayout) view.findViewById(R.id.ll_benth_destartnavegation);// 开启导航

        pop_parckinfo_llay = view.findViewById(R.id.pop_parckinfo_llay);

        pop_charge_llay = (RelativeLayout) view.findViewById(R.id.pop_charge_llay);

        return view;
    }

    // 初始化数据
    public void initData() {
        // setViewShow returns true only for systype 1 or 2; every other value takes the charging
        // fill, and for values other than 3 that fill runs without the charging visibility
        // changes.
        if (setViewShow()){
            setParking();
        }else{
            setCharging();
        }
    }

    /**
     * Fills the charging block: the name is cut to 13 characters, and the distance and free and
     * total counts come straight from nearInfo. It then hides the empty spacer and sets the
     * parking name's top margin to 2 dp.
     */
    private void setCharging() {
        // 充电桩名称
        String tempname = nearInfo.getName();
        if (!TextUtils.isEmpty(tempname)) {
            // Example: a 16-character name keeps its first 13 characters plus "..."; a name of 13
            // or fewer is shown whole, and a null or empty name leaves the previous text.
            if (tempname.length() > 13) {
                tempname = tempname.substring(0, 13);
                tv_charge_name.setText(tempname + "...");
            } else {
                tv_charge_name.setText(tempname);
            }
        }
        // 设置距离
        String seationDistance = nearInfo.getDistanceString();
        tv_charger_distance.setText(seationDistance);

        // 充电桩空闲数量
        tv_charge_count.setText(nearInfo.getRest());

        // 充电桩总数
        tv_charge_allcount.setText(nearInfo.getTotal());

        setVacantAndTotal();
        view.findViewById(R.id.view_empty).setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parkName.getLayoutParams();
        params.topMargin = DataFormatUtil.setDip2px(mContext, 2);
        parkName.setLayoutParams(params);
    }

    /**
     * 设置停车场
     */
    private void setParking() {
        // 设置停车场名称
        String tempname = nearInfo.getName();
        // Same 13-character cut as in setCharging, written to the parking name instead.
        if (!TextUtils.isEmpty(tempname)) {
            if (tempname.length() > 13) {
                tempname = tempname.substring(0, 13);
                parkName.setText(tempname + "...");
            } else {
                parkName.setText(tempname);
            }
        }
        // 设置距离
        String seationDistance = nearInfo.getDistanceString();
        tv_park_distance.setText(seationDistance);

        // 设置可用车位
        setVacantAndTotal();

        // The total was just cleared by setVacantAndTotal. When the total string is empty it stays
        // blank and the price rows are hidden; otherwise the total and free counts are shown and
        // the setVacantTotalData hook runs.
        if (!TextUtils.isEmpty(nearInfo.getTotal())) {
            parkTotal.setText(nearInfo.getTotal());
            if (nearInfo.getSystype() == 1) {
                String rest = nearInfo.getRest();
                parkVacant.setText(rest);
                showVacantTips(true);
            } else {
                parkVacant.setText(nearInfo.getRest());
                showVacantTips(false);
            }
            // Subclass hook; it runs only on this non-empty-total path, after both counts are set.
            setVacantTotalData();
            parkHours.setVisibility(View.GONE);
        } else {
            parkFirstCost.setVisibility(View.GONE);
            parkRelativeCost.setVisibility(View.GONE);
            // 停车费率
            parkHours.setVisibility(View.GONE);
            showVacantTips(false);
        }

        // isShown is false when the view or any ancestor is not visible. When neither the
        // continuation price row nor the vacant label is showing, the spacer is removed and the
        // name is moved down 37 dp into the freed space.
        if(!parkRelativeCost.isShown() && !parkVacantLabel.isShown()){
            view.findViewById(R.id.view_empty).setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parkName.getLayoutParams();
            params.topMargin = DataFormatUtil.setDip2px(mContext, 37);
            parkName.setLayoutParams(params);
        }
    }

    private void showVacantTips(boolean b) {
    }

    /**
     * 设置显示隐藏
     *
     * @return
     */
    private boolean setViewShow() {
        // Called by initData and again on each detail click, so visibility is re-applied from the
        // current systype every time; the return value tells whether the parking layout applies.
        switch (nearInfo.getSystype()) {
            case PARKING:

                tv_park_vacant.setVisibility(View.VISIBLE);
                tv_ralative_vacant.setVisibility(View.VISIBLE);
                setVisi();
                return true;
            case RAOD:
                if ("zhuzhou".equals("zhenjiang")) {
                    tv_park_vacant.setVisibility(View.GONE);
                    tv_ralative_vacant.setVisibility(View.GONE);
                }
                setVisi();
                return true;
            // Charging station: shows the charging block and hides every parking row, including
            // the name and distance.
            case 3:// 充电桩

                pop_charge_llay.setVisibility(View.VISIBLE);
                parkName.setVisibility(View.GONE);
                tv_ralative_vacant.setVisibility(View.GONE);
                tv_park_vacant.setVisibility(View.GONE);
                tv_relative_price.setVisibility(View.GONE);
                tv_park_firstcost.setVisibility(View.GONE);
                tv_park_distance.setVisibility(View.GONE);
                return false;
            // Unknown types return false without changing any visibility.
            default:
                return false;

        }
    }

    /**
     * Shared by types 1 and 2: hides the charging block and shows the parking name, price rows and
     * distance. The vacant rows are left to the caller.
     */
    private void setVisi() {
        pop_charge_llay.setVisibility(View.GONE);
        parkName.setVisibility(View.VISIBLE);
        tv_relative_price.setVisibility(View.VISIBLE);
        tv_park_firstcost.setVisibility(View.VISIBLE);
        tv_park_distance.setVisibility(View.VISIBLE);
    }


    /**
     * Empty here; parkTotal, parkVacant and parkFirstCost are protected, so an override can
     * rewrite what setParking just wrote.
     */
    protected void setVacantTotalData() {
    }

    /**
     * Blanks the total before each fill, so a count from an earlier fill does not stay behind when
     * the new total is empty.
     */
    private void setVacantAndTotal() {
        parkTotal.setText("");
    }

    // 按钮点击事件
    public void setListener() {
        // 详情
        parkDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only parking types open a detail screen; the setViewShow call also re-applies
                // visibility as a side effect.
                if (setViewShow())
                    startDetailInfo();
            }
        });

        pop_parckinfo_llay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setViewShow())
                    startDetailInfo();

            }
        });
        // 地图
        parkLookmap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Start is the current location from ParkNearViewFragment, and end is the place's
                // coordinates. Double.parseDouble throws on a null or non-numeric string, so this
                // click fails when the record has no usable coordinates.
                GpointInfo start = new GpointInfo();
                start.mLat1 = ParkNearViewFragment.getLocationData().latitude;
                start.mLon1 = ParkNearViewFragment.getLocationData().longitude;

                GpointInfo end = new GpointInfo();
                end.mLat1 = Double.parseDouble(nearInfo.getLatitude());
                end.mLon1 = Double.parseDouble(nearInfo.getLongitude());
                MapViewActivity.to(mContext, start, end);
            }
        });

        // 导航
        parkNavegation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpointInfo info = new GpointInfo();
                info.mLat1 = ParkNearViewFragment.getLocationData().latitude;
                info.mLon1 = ParkNearViewFragment.getLocationData().longitude;
                startNavi();
            }
        });
    }

    //开启导航
    public void startNavi(){
        // Uses the same start and end points as the map preview, passed as LatLng to
        // MapUtil.openNavigation with fixed Chinese labels for the start and end points.
        LatLng pt1 = new LatLng(ParkNearViewFragment.getLocationData().latitude, ParkNearViewFragment.getLocationData().longitude);
        LatLng pt2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
        MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", mContext);
    }

    // 详情跳转
    private void startDetailInfo() {
        Intent intent;
        // Only systypes 1 and 2 reach here, so 1 opens the parking-lot detail and 2 opens the road
        // detail. The record travels under the key "data", and this putExtra overload needs
        // NearInfo to be Serializable or Parcelable.
        if (nearInfo.getSystype() == 1) {
            intent = new Intent(mContext, ParkBerthDetailActivitySub.class);
        } else {
            intent = new Intent(mContext, BerthRoadDetailsActivitySub.class);
        }
        intent.putExtra("data", nearInfo);
        mContext.startActivity(intent);
    }

    // 公开方法
    public View getRootView() {
        // Repeated calls return the cached view from initView.
        return initView();
    }

}
