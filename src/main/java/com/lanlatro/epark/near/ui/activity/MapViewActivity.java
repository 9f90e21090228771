/*
 * Shows a driving route between two points on a map. The static to() packs two GpointInfo objects
 * as extras "start" and "end". initView reads them back, builds a MapView with compass, zoom
 * buttons, scale bar and overlook gestures off, and sends a driving search at once. The answer
 * arrives in onGetDrivingRouteResult, which keeps the first route line, draws it as an overlay and
 * reports its length in km. The details button turns that stored route into a list of step
 * instructions for RouteGuideActivity, and the map view and search object are released in
 * onDestroy.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DrivingRouteOverlay;

import java.util.ArrayList;

/**
 * 地图
 */
public class MapViewActivity extends BasisActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    /**
     * Zoom used for the first camera move; MINZOOMLEVEL and MAXZOOMLEVEL bound how far the user
     * can zoom.
     */
    public static final int DEFAULT_ZOOMLEVEL=16;

    public static final int MINZOOMLEVEL=4;

    public static final int MAXZOOMLEVEL=19;

    private BaiduMap mBaiduMap;

    private DrivingRouteOverlay overlay;

    /**
     * First route line of the last successful driving search; stays null until a result arrives,
     * and the details button does nothing while it is null.
     */
    private DrivingRouteLine route;

    RoutePlanSearch mSearch = null;

    MapView mMapView = null;

    int searchType = -1;

    private GpointInfo startInfo=null;
    private GpointInfo endInfo=null;

    /**
     * Both points are read back under the same keys in initView, and their mLat1/mLon1 feed the
     * search, so callers pass both.
     */
    public static void to(Context context,GpointInfo start,GpointInfo  end){
        Intent intent=new Intent(context,MapViewActivity.class);
        intent.putExtra("start",start);
        intent.putExtra("end",end);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mapview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.head_title);
        title.setText(R.string.route_planning);
        View backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        Button loadBtn = (Button)findViewById(R.id.road_details_btn);
        loadBtn.setOnClickListener(this);

        // The two points come back as the serializable GpointInfo extras put in by to().
        startInfo=(GpointInfo) getIntent().getSerializableExtra("start");
        endInfo=(GpointInfo) getIntent().getSerializableExtra("end");

        LinearLayout viewParent = (LinearLayout) findViewById(R.id.mapview);
        BaiduMapOptions ops = new BaiduMapOptions();
        ops.compassEnabled(false);//指南针图层
        ops.zoomControlsEnabled(false);//缩放按钮
        ops.scaleControlEnabled(false);//比例尺
        ops.overlookingGesturesEnabled(false);//俯仰角变化手势
        // Options are passed at construction so they apply from the start; the view then fills the
        // mapview LinearLayout.
        mMapView = new MapView(this, ops);
        viewParent.addView(mMapView);
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        //设置为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);

        // Arguments go max first, then min.
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL,MINZOOMLEVEL);

        /*定义地图状态*/
        MapStatusUpdate mMapStatusUpdate=MapStatusUpdateFactory
                                            .newLatLngZoom(new LatLng(22.541520,114.010659),DEFAULT_ZOOMLEVEL);
        // The first camera centers on a fixed coordinate at DEFAULT_ZOOMLEVEL; once a route is
        // drawn, zoomToSpan moves it to fit the route.
        mBaiduMap.animateMapStatus(mMapStatusUpdate);

        // 初始化搜索模块，注册事件监听
        mBaiduMap.setOnMapClickListener(this);
        // The listener is set before SearchButtonProcess sends the query, because the answer comes
        // back only through onGetDrivingRouteResult.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        SearchButtonProcess();
    }

    /**
     * Builds start and end nodes from the mLat1/mLon1 fields of the two points and asks for a
     * driving route; the call returns at once and the result is delivered to the listener.
     */
    private void SearchButtonProcess(){
        LatLng startLatLng=new LatLng(startInfo.mLat1,startInfo.mLon1);
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        LatLng endLatlng=new LatLng(endInfo.mLat1,endInfo.mLon1);
        PlanNode enNode = PlanNode.withLocation(endLatlng);
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Each resource is released once and its field nulled; the null checks skip anything that
        // was never created.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
            TagUtil.showLogDebug("onDestroy mSearch");
        }
        if(mMapView != null) {
            mMapView.onDestroy();
            mMapView  = null;
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.road_details_btn:
                // Before a route has arrived, tapping details does nothing.
                if(route != null) {
                    Intent intent=new Intent(this, RouteGuideActivity.class);
                    intent.putCharSequenceArrayListExtra("data",getRouteContent());
                    startActivity(intent);
                    MapViewActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Collects the instruction text of every step of the stored route in route order, e.g. a
     * three-step route gives three strings. Called only after route was checked for null.
     */
    private ArrayList<CharSequence> getRouteContent(){
        ArrayList<CharSequence> data=new ArrayList<>();
        int size= route.getAllStep().size();
        for(int i=0;i<size;i++){
            CharSequence cr= route.getAllStep().get(i).getInstructions();
            data.add(cr);
        }
        return data;
    }

    //实现 OnMapClickListener() 接口的两个方法
    @Override
    public void onMapClick(LatLng point) {
        // Tapping the map closes any open info window.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returns false, so POI taps are not marked as handled here.
        return false;
    }

    //实现 OnGetRoutePlanResultListener 接口的方法
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code other than NO_ERROR shows the no-data message and ends
        // here.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showMsg(R.string.route_no_data);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is used, both for the overlay and for the step
            // list.
            route = result.getRouteLines().get(0);
            overlay = new DrivingRouteOverlay(mBaiduMap);
            // The overlay is set as marker click listener so taps on its markers reach it.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            // The distance is divided by 1000.0F for km, e.g. 12345 becomes 12.345 before it goes
            // into the message string.
            float distance = route.getDistance() / 1000.0F;
            showMsg(getString(R.string.route_length_km, distance));
        }
    }

    /**
     * Only driving searches are sent, so the transit, walking and biking callbacks stay empty.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {}

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {}

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }



}
