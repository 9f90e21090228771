/*
 * Builds the info card for one nearby place described by a NearInfo. The constructor inflates the
 * card, looks up its views and fills them. systype 1, 2 or 3, which the code's own comments call
 * on-street, off-street and charging pile, picks the labels, the icon set and which detail
 * activity a tap opens. The route button opens MapViewActivity and the GPS button starts
 * navigation through MapUtil, and both take the current position from the static
 * ParkNearViewFragment.getLocationData(). Subclasses can override getLayoutId, initView(View),
 * initData(NearInfo) and onItemClick. These hooks run from this constructor, so the subclass's own
 * field initializers have not yet run at that point.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.activity.BerthChargeDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public abstract class ParkDetailPager implements View.OnClickListener {


    /**
     * The host activity, used to inflate the card, start activities and log analytics events.
     */
    protected Activity         mContext;
    protected ImageView iv_near_icon;
    protected TextView  tv_near_address;
    protected TextView  tv_near_distance;
    protected TextView  tv_near_parking_empty;
    protected TextView  tv_near_parking_total;
    protected TextView  tv_near_parking_empty_state;
    protected TextView  tv_near_parking_total_state;
    /**
     * The card's root view, inflated once and then returned on each later call.
     */
    private View view;
    protected NearInfo nearInfo;

    public ParkDetailPager(Activity activity, NearInfo nearInfo) {

        mContext = activity;
        this.nearInfo = nearInfo;

        // initView must run first because initData writes into the text and image views that
        // initView looks up.
        initView();
        initData();
    }

    public int getLayoutId(){
        return R.layout.pop_park_info_view_new;
    }

    /**
     * Lazily inflates getLayoutId(), sets this object as the click listener of the card body and
     * both buttons, stores the child views, and then calls the initView(View) hook.
     */
    protected View initView() {
        if (view == null) {
            view = View.inflate(mContext, getLayoutId(), null);
            view.findViewById(R.id.layout_near_info).setOnClickListener(this);
            view.findViewById(R.id.view_near_route).setOnClickListener(this);
            view.findViewById(R.id.view_near_gps).setOnClickListener(this);
            iv_near_icon = (ImageView) view.findViewById(R.id.iv_near_icon);
            tv_near_address = (TextView) view.findViewById(R.id.tv_near_address);
            tv_near_distance = (TextView) view.findViewById(R.id.tv_near_distance);
            tv_near_parking_empty = (TextView) view.findViewById(R.id.tv_near_parking_empty);
            tv_near_parking_total = (TextView) view.findViewById(R.id.tv_near_parking_total);

            tv_near_parking_empty_state = (TextView) view.findViewById(R.id.tv_near_parking_empty_state);
            tv_near_parking_total_state = (TextView) view.findViewById(R.id.tv_near_parking_total_state);
            initView(view);
        }

        return view;
    }
    /**
     * Empty by default. Subclasses can look up extra views here after the base views are stored.
     */
    protected void initView(View view){

    }
    protected void initData() {
        String rest = nearInfo.getRest();
        // A null or empty rest count is shown as an empty string.
        tv_near_parking_empty.setText(!TextUtils.isEmpty(rest) ? rest : "");

        double parkRatio= nearInfo.getParkRatio();

        // For any systype other than 1, 2 or 3, the labels and icon stay as the layout defines
        // them.
        switch (nearInfo.getSystype()){
          //路内
            case 1:
                tv_near_parking_empty_state.setText("空车位：");
                tv_near_parking_total_state.setText("总车位：");

                //泊位状态 级别（0:无车位;1:有车位;2:有车位但少于总车位的二分之一;3:车位充足(大于二分之一)）
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_full);
                } else if (parkRatio < 0.5 && isShowParkingLess()) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_less);
                } else {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_idle);
                }
                break;

            case 2:
                {
                    if ("zhuzhou".equals(BuildConfig.FLAVOR)) {//株洲去掉空车位
                        // The views are hidden, but the status text and colour below are still
                        // written to them.
                        tv_near_parking_empty_state.setVisibility(View.GONE);
                        tv_near_parking_empty.setVisibility(View.GONE);
                    }

                    tv_near_parking_empty_state.setText("车位状态：");
                    // Both strings are parsed as numbers; a null or non-numeric rest or total gives
                    // NaN, and a total of 0 or less counts as full.
                    Float num = nearInfo.getRestRatio();
                    // A ratio of 0 shows the full text in red, a ratio below 0.2 shows the tight
                    // text in orange, and a ratio above 0.2 shows the ample text in green. A ratio
                    // of exactly 0.2, or NaN, matches none of these, so the rest count written
                    // earlier stays with its old colour.
                    if (num.floatValue() == 0) {
                        tv_near_parking_empty.setText("已满");
                        tv_near_parking_empty.setTextColor(Color.rgb(0xFF, 0x00, 0x00));
                    } else if (num.floatValue() < 0.2) {
                        tv_near_parking_empty.setText("紧张");
                        tv_near_parking_empty.setTextColor(Color.rgb(0xfc, 0xb0, 0x42));
                    } else if (num.floatValue() > 0.2) {
                        tv_near_parking_empty.setText("充足");
                        tv_near_parking_empty.setTextColor(Color.rgb(0x00, 0xFF, 0x00));
                    }

                    // The total label is written after the empty label and uses the same icon
                    // thresholds as case 1, but with the off-street icon set.
                    tv_near_parking_total_state.setText("总车位：");
                    if (parkRatio <= 0) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_full);
                    } else if (parkRatio < 0.5 && isShowParkingLess()) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_less);
                    } else {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_idle);
                    }
                }
                break;

            case 3:
                tv_near_parking_empty_state.setText("空桩数量：");
                tv_near_parking_total_state.setText("总桩数量：");
                // The charging pile icon set, with the same 0 and 0.5 thresholds.
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_full);
                }else if (parkRatio<0.5 &&isShowParkingLess()){
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_less);
                }else {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_idle);
                }
                break;

        }


        String name = nearInfo.getName();
        // An empty name is shown as an empty string; the distance text below is shown exactly as
        // returned.
        tv_near_address.setText(!TextUtils.isEmpty(name) ? name : "");

        String strDistance = nearInfo.getDistanceString();
        tv_near_distance.setText(strDistance);

        String total = nearInfo.getTotal();
        tv_near_parking_total.setText(!TextUtils.isEmpty(total) ? total : "");

        // This hook runs after all base fields are filled, so overrides can replace any of them.
        initData(nearInfo);
    }

    /**
     * Only the jingdezhen flavor changes anything here. A mantype of "1" shows ziyin and hides
     * daili, a mantype of "2" does the opposite, and any other value hides both. Other flavors
     * leave both views as the layout defines them.
     */
    protected void initData(NearInfo info) {
        //mantype	车位类型
        if("jingdezhen".equals(BuildConfig.FLAVOR)){
            if("1".equals(info.mantype)){
                view.findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.ziyin).setVisibility(View.GONE);
            }
            if("2".equals(info.mantype)){
                view.findViewById(R.id.daili).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.daili).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flavors for which a ratio below one half shows the less icon instead of the idle one.
     */
    public boolean isShowParkingLess(){
        return "xuzhou".equals(BuildConfig.FLAVOR) || "jingzhou".equals(BuildConfig.FLAVOR) || "yinan".equals(BuildConfig.FLAVOR) || "jingdezhen".equals(BuildConfig.FLAVOR);
    }

    private void startNavi() {
        LatLng pt1 = new LatLng(ParkNearViewFragment.getLocationData().latitude, ParkNearViewFragment.getLocationData().longitude);
        // Double.parseDouble throws a NumberFormatException on a non-numeric coordinate and a
        // NullPointerException on a null one.
        LatLng pt2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
        MapUtil.openNavigation(pt1,pt2,"从这里开始","到这里结束",mContext);

    }

    /**
     * Returns the same cached root view as initView; it never inflates a second card.
     */
    public View getRootView() {
        return initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //详情单点
            case R.id.layout_near_info:
                onItemClick(mContext,nearInfo,view);
                break;

            case R.id.view_near_route:// 路线
                // The start point is the current location and the end point is this place's
                // coordinates parsed from strings.
                GpointInfo mGpointInfo_from = new GpointInfo();
                mGpointInfo_from.mLat1 = ParkNearViewFragment.getLocationData().latitude;
                mGpointInfo_from.mLon1 = ParkNearViewFragment.getLocationData().longitude;

                GpointInfo mGpointInfo_to = new GpointInfo();
                mGpointInfo_to.mLat1 = Double.parseDouble(nearInfo.getLatitude());
                mGpointInfo_to.mLon1 = Double.parseDouble(nearInfo.getLongitude());
                MapViewActivity.to(mContext, mGpointInfo_from, mGpointInfo_to);
                UMAnalyzer.onEvent(mContext,"Nearby_route");
                break;

            case R.id.view_near_gps:// GPS
                GpointInfo mGpointInfo = new GpointInfo();
                mGpointInfo.mLat1 = ParkNearViewFragment.getLocationData().latitude;
                mGpointInfo.mLon1 = ParkNearViewFragment.getLocationData().longitude;
                // startNavi reads the current location again by itself.
                startNavi();
                UMAnalyzer.onEvent(mContext,"Nearby_navigate");
                break;

        }
    }

    /**
     * The activity is chosen by systype, and the nearInfo field is passed as the "data" extra. For
     * any other systype no activity starts, but the detail event is still logged.
     */
    protected  void onItemClick(Context context, NearInfo info, View v) {
        if (info.getSystype() == 2) {//路外
            Intent mIntent = new Intent(context, ParkBerthDetailActivitySub.class);
            mIntent.putExtra("data", nearInfo);
            context.startActivity(mIntent);
        } else if (info.getSystype() == 1) {//路内
            Intent i = new Intent(context, BerthRoadDetailsActivitySub.class);
            i.putExtra("data", nearInfo);
            context.startActivity(i);
        } else if (info.getSystype() == 3) {//充电桩
            Intent i = new Intent(context, BerthChargeDetailsActivitySub.class);
            i.putExtra("data", nearInfo);
            context.startActivity(i);
        }
        UMAnalyzer.onEvent(mContext,"Nearby_detail");

    }
}
