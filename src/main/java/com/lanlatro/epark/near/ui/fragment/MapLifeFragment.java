/*
 * Shows a map of nearby car-service points around the user or a searched place, with a marker for
 * each point, small icon views for points within 300 of the user, and a swipeable card pager kept
 * on the same point as an enlarged highlight. Location fixes arrive in MyLocationListenner, which
 * saves the first fix to preferences and, for the first fix or a manual one, posts the point to
 * uiHandler. animateAndSearchPark then moves the map, and prepareSearchPoiO asks the presenter for
 * points within SEARCH_DISTANCE. The presenter answers through handlerParkSucc or handlerParkFail,
 * which rebuild mPois, the shared mParkList, the markers, the overlay views and the pager. Map
 * drags, marker taps, overlay-view taps and pager swipes all lead to addViewTomap or
 * MyOverlayManager.onClick, which share mCurIndex, lastindex and mJumpNumber to keep the highlight
 * and the current card on the same index.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.near.interfaces.MapLifeContract;
import com.lanlatro.epark.near.model.MapLifeModel;
import com.lanlatro.epark.near.presenter.MapLifePresenter;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.near.ui.view.MapLifePager;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.ui.activity.zz.ParkCarLifeService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.listener.SimpleAnimListener;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.OverlayManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * 地图找车位
 */
public class MapLifeFragment extends BasisFragment<MapLifePresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, MapLifeContract.IViewSub {
    public static final int BROADCART_MAP_FLAG = 1000;
    // 定位相关
    public LocationClient mLocClient;
    /**
     * Last good fix. It is static so that getLocationData works without an instance. onDestroy
     * resets it to null, and computePoiDistance and handlerParkSucc treat null as "no user
     * location yet".
     */
    public static MyLocationData mLocData;
    /**
     * True until the first fix has been handled. The listener saves that fix to preferences and
     * animateAndSearchPark clears the flag. onResume and onHiddenChanged use it to choose between
     * starting location updates and re-searching around mCurrentCenter.
     */
    private boolean isFirstLoc = true;
    // UI相关
    private final int PARK_ALL = 0;
    private final int PARK_ROAD = 1;
    private final int PARK_LOT = 2;
    private final int CHARGE_LOT = 3;
    public static final int SEARCH_DISTANCE = 3000;// 搜索范围
    public static final int INTEVAL_DISTANCE = 1000; // 中心点移动超过此距离时重新搜索

    protected static final int REFRESH_MAP = 1 << 16;
    public static final int DEFAULT_ZOOMLEVEL = 16;
    public static final int MAXZOOMLEVEL = 19;
    public static final int MINZOOMLEVEL = 4;
    /**
     * Starts true and is set again by requestLocClick. While true, the next fix skips the
     * listener's 1500 ms duplicate guard and takes the manual branch there, which clears it.
     */
    private boolean isRequest = true;// 是否手动触发请求定位
    /**
     * When false, the next manual fix is used up without moving the map and sets this back to
     * true. prepareSearchPoiO and handlerParkSucc (when there is no user location) clear it.
     */
    private boolean isBackLoc = true;// 返回后不需要请求位置
    public DialogGPS dialogGPS;

    // 百度地图一些配置
    private GetAddress mGetAddressListener;
    private GeoCoder mGetCoder;
    private MapView mMapView;
    public static String mPopAddr;
    /**
     * Set from mTempLastCenter only when results arrive, so the INTEVAL_DISTANCE move check in
     * onMapStatusChangeFinish is measured from the centre of the last answered search. Null
     * disables that check until the next results.
     */
    private LatLng mLastCenter;// 上次中心点搜索
    private LatLng mTempLastCenter;
    /**
     * Set when a map move starts and hides the highlight, so the move's finish knows to bring it
     * back through showAnimator.
     */
    private boolean mHasStart;

    private BaiduMap mBaiduMap;
    private ScaleAnimation mScaleAnimation;
    private MyOverlayManager overlay;

    private MapReceiver mapReceiver;

    private RadioButton mParkAllRb, mParkRoadRb, mParkLotRb, mParkChargeRb;
    private TextView txNoDataTip;
    private int mParkType = 0;

    /**
     * mPois holds the server results, sorted by distance from the user. mParkList is the filtered
     * list shown on the map. The same mParkList instance is given to MyOverlayManager, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<ResCarLifeDetailtInfo> mPois;
    private List<ResCarLifeDetailtInfo> mParkList = new ArrayList<>();

    private static final int SCAN_SPAN = 2000; // 定位时间
    private boolean isStart = false;// 是否为第一次定位
    private boolean isLocError = false;
    private MyLocationListenner mMyListener;

    /**
     * Index in mParkList of the point nearest mCurrentCenter, set by computeShortDistance. It is 0
     * when the list is empty.
     */
    private int mShortIndex;
    /**
     * True while the "no data" panel is shown. Map moves and touches then leave the highlight and
     * the overlay views alone.
     */
    private boolean isNoneData = false;
    /**
     * Set by setNonePager so that the next map move searches at its new centre however short the
     * move; prepareSearchPoiO clears it.
     */
    private boolean isForceLoad = false;
    /**
     * Makes the next startLoc only ask the running client for one more fix instead of restarting
     * it.
     */
    private boolean isLocClick = false;
    private LatLng mCurrentCenter;

    public static final long SCALE_PLAYTIME = 100;

    /**
     * Index of the point the pager was last moved to, used by MyOverlayManager.onClick to work out
     * how many pages to scroll.
     */
    private int lastindex = -1;
    private boolean isAniClear = false;
    private long mRequestTime = 0;
    private ResCarLifeDetailtInfo resCarLifeData;
    private View include_ad_view, include_viewpager_none_data;

    ViewPager mViewPager;
    public static final int VIEW_PAGER_COUNT = 1000;
    private ParkPagerAdapter mParkAdapter;
    /**
     * Number of pager steps still expected from MyOverlayManager.onClick. onPageSelected ignores
     * every step but the last.
     */
    private int mJumpNumber;
    private ImageView mCurview;
    /**
     * Index in mParkList of the point now shown enlarged in mCurview, or -1 when none is shown.
     */
    private int mCurIndex = -1;
    private List<ImageView> mLocviews;
    private ImageButton trafic_switch_cb, mListBtn;
    private boolean nearViewHide;
    private ImageView iv_pop_beesay;

    /**
     * Time of the last listener callback, used to drop fixes arriving less than 1500 ms apart.
     */
    long time;

    /**
     * Created without an explicit looper, so it runs on the thread that builds the fragment.
     * RefreshMapView posts here, so the map animation and search run after the location callback
     * has returned.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MAP:
                    LatLng lLatLng = (LatLng) msg.obj;
                    animateAndSearchPark(lLatLng);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_life;
    }

    @Override
    public void initPresenter() {
        // The presenter reports results back through handlerParkSucc and handlerParkFail.
        mPresenter = new MapLifePresenter(mContext, this, new MapLifeModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View rootView) {
        init(rootView);
    }


    /**
     * 初始化控件和广播
     */
    private void init(View rootView) {
        // Order matters: initBaiduMap needs mViewPager and the views found by initLocalView, and
        // initListener registers on mBaiduMap, which initBaiduMap creates.
        initLocalView(rootView);
        initBaiduMap();
        initListener(rootView);
        initBroadcast();
    }

    private void initLocalView(View rootView) {
        View include_title = rootView.findViewById(R.id.head_right_search);
        mListBtn = (ImageButton) rootView.findViewById(R.id.head_parknear_list);
        if ("yichang".equals("zhenjiang")) {
            mListBtn.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.back_btn).setOnClickListener(this);
        mParkAllRb = (RadioButton) rootView.findViewById(R.id.near_park_type_all);
        mParkRoadRb = (RadioButton) rootView.findViewById(R.id.near_park_type_park_road);
        mParkLotRb = (RadioButton) rootView.findViewById(R.id.near_park_type_park_lot);
        mParkChargeRb = (RadioButton) rootView.findViewById(R.id.near_park_type_park_charge);

        if (SettingPreferences.getInstance().isDemo()) {
            mParkChargeRb.setVisibility(View.VISIBLE);
        } else {
            mParkChargeRb.setVisibility(View.GONE);
        }
        if (include_title != null)
            include_title.setOnClickListener(this);
        mListBtn.setOnClickListener(this);
        mParkAllRb.setOnClickListener(this);
        mParkRoadRb.setOnClickListener(this);
        mParkLotRb.setOnClickListener(this);
        mParkChargeRb.setOnClickListener(this);
        mViewPager = (ViewPager) rootView.findViewById(R.id.frag_viewpager);
        include_viewpager_none_data = rootView.findViewById(R.id.include_viewpager_none_data);
        txNoDataTip = (TextView) rootView.findViewById(R.id.tv_nonepark_content);

        // Hides every type button, including the charge button configured just above, and the
        // count label. With the buttons hidden, mParkType keeps its initial PARK_ALL.
        mParkAllRb.setVisibility(View.GONE);
        mParkRoadRb.setVisibility(View.GONE);
        mParkLotRb.setVisibility(View.GONE);
        mParkChargeRb.setVisibility(View.GONE);
        rootView.findViewById(R.id.tx_near_state_count).setVisibility(View.GONE);
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        // Compass, zoom buttons, scale bar and tilt gestures are all turned off before the MapView
        // is built, because these options only take effect at construction.
        BaiduMapOptions mBaiduMapOptions = new BaiduMapOptions();
        mBaiduMapOptions.compassEnabled(false);
        mBaiduMapOptions.zoomControlsEnabled(false);
        mBaiduMapOptions.scaleControlEnabled(false);
        mBaiduMapOptions.overlookingGesturesEnabled(false);
        mMapView = new MapView(getActivity(), mBaiduMapOptions);

        // The MapView is built in code and added to this container, with a 300 ms fade-in.
        FrameLayout ll_localtion_map = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
        AlphaAnimation mAnim = new AlphaAnimation(0, 1);
        mAnim.setDuration(300);
        ll_localtion_map.addView(mMapView);
        mMapView.startAnimation(mAnim);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);// 去除地图平面3D效果
        overlay = new MyOverlayManager(mBaiduMap, mParkList);
        // Scales the current-location icon to 0.66 of its size for the my-location layer.
        Bitmap bmp = createScaleBitmap(
                R.drawable.near_map_ic_locate_current, 0.66f);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromBitmap(bmp);
        MyLocationConfiguration mLocConfig = new MyLocationConfiguration(
                com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
                true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(mLocConfig);
        mBaiduMap.setOnMarkerClickListener(overlay);
        mGetCoder = GeoCoder.newInstance();
        // Limits zooming to levels 4 through 19.
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);

        // Centres the map on the saved or fallback point before any fix arrives.
        toDefaultLoc();

        // The client is configured here but not started; startLoc starts it once permission
        // handling reaches getPermission.
        mLocClient = new LocationClient(getActivity()); // 创建定位
        mMyListener = new MyLocationListenner();
        mLocClient.registerLocationListener(mMyListener);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true);// 开启gps
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 2000 ms. This is longer than the listener's 1500 ms guard, so
        // periodic fixes still get through.
        mOption.setScanSpan(SCAN_SPAN);// 定位时间
        mOption.disableCache(false);// 启用缓存定位
        mOption.setIsNeedAddress(true);
        mLocClient.setLocOption(mOption);
    }

    private void toDefaultLoc() {
        SettingPreferences mPreference = SettingPreferences.getInstance();
        // The saved keys are written by the listener on the first fix. Before that, the literal
        // fallback coordinates are used.
        String latitude = mPreference.getData("latitude", String.class, "32.194717");
        String longitude = mPreference.getData("longitude",
                String.class, "119.430490");
        double dlat, dlon;
        if ("foshan".equals("zhenjiang")) {
            dlat = Double.parseDouble("32.194717");
            dlon = Double.parseDouble("119.430490");
        } else {
            dlat = Double.parseDouble(latitude);
            dlon = Double.parseDouble(longitude);
        }

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(dlat, dlon), DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 初始化所有的Listener
     */
    private void initListener(View rootView) {
        // The locate button asks for a fresh fix through requestLocClick.
        rootView.findViewById(R.id.button1).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestLocClick();
                    }
                });

        mViewPager.setOnPageChangeListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapstatus) {
                TagUtil.showLogDebug("onMapStatusChangeStart");
                if (!isNoneData) {
                    mHasStart = true;
                    hideAnimator();
                    dismissOverLayView();
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapstatus) {
                TagUtil.showLogDebug("onMapStatusChangeFinish");
                // On finish, a search runs when isForceLoad is set or when the new centre is more
                // than INTEVAL_DISTANCE from mLastCenter. Otherwise the hidden highlight is
                // brought back and the overlay views are shown again. Example: a drag of 1200 from
                // the last searched centre starts a search; a drag of 400 only restores the views.
                mCurrentCenter = mapstatus.target;
                if (isForceLoad) {
                    prepareSearchPoiO(mapstatus.target);
                } else {
                    if (mLastCenter != null) {
                        if (MathsUtil.getShortDistance(mapstatus.target.longitude,
                                mapstatus.target.latitude, mLastCenter.longitude,
                                mLastCenter.latitude) > INTEVAL_DISTANCE) {
                            prepareSearchPoiO(mapstatus.target);
                            return;
                        }
                    }
                    if (!isNoneData) {
                        if (mHasStart) {
                            showAnimator();
                            mHasStart = false;
                        }
                        showOverLayView();
                    }

                }


            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // A touch on the map hides the highlight and overlay views, but only after a
                    // move has started (mHasStart), so a plain tap leaves them alone.
                    case MotionEvent.ACTION_DOWN:
                        TagUtil.showLogDebug("ACTION_DOWN");
                        if (!isNoneData) {
                            if (mHasStart) {
                                hideAnimator();
                                dismissOverLayView();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        // When the fragment is hidden, onHiddenChanged has already stopped location, so it is
        // stopped here only when the fragment is visible.
        mMapView.onPause();
        if (!nearViewHide) {
            stopRequestLocation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // No location work while the GPS dialog is open. After the first fix, a hidden fragment
        // only re-searches the last centre; otherwise location updates are started.
        if (dialogGPS == null || (dialogGPS != null && !dialogGPS.isShowing())) {// 关闭界面时，不需要请求定位了
            if (nearViewHide && !isFirstLoc) {
                reReqDatas();
            } else {
                startRequestLocation();
            }// 请求定位
        }
    }

    private void reReqDatas() {
        // Does nothing until a map move or search has set mCurrentCenter.
        if (mCurrentCenter != null) {
            searchNearByPark(mCurrentCenter, SEARCH_DISTANCE);
        }

    }

    /**
     * 隐藏自定义view和标记
     */
    private void dismissView() {
        // Empties the map and shows the "no data" panel, which also sets isForceLoad and
        // isNoneData.
        clearBaduMap();
        setNonePager();
    }

    private void clearOverLayView() {
        // Removes the overlay views from the MapView and empties mLocviews, so the next
        // addOverLayView builds them again.
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView view : mLocviews) {
                mMapView.removeView(view);
            }
            mLocviews.clear();
        }
    }

    private void showOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView view : mLocviews) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dismissOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView view : mLocviews) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void addOverLayView() {
        // Builds the views only when none exist. After refreshed results, clearBaduMap must run
        // first or the old views are kept.
        if (mLocviews == null || mLocviews.size() == 0) {
            if (mParkList == null || mParkList.size() == 0) return;
            if (mLocviews == null)
                mLocviews = new ArrayList<>();
            for (int i = 0; i < mParkList.size(); i++) {
                ResCarLifeDetailtInfo entity = mParkList.get(i);
                double distance = mParkList.get(i).getDistance();
                //如果距离大于某个值就不显示
                if ((int) distance <= 300) {
                    MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
                    MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(entity.getLoction()).build();
                    Bitmap bitmap = getOverBitmap(entity, i);
                    ImageView mLocview = new ImageView(getActivity());
                    mLocview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mLocview.setImageBitmap(bitmap);
                    mLocview.setLayoutParams(params);
                    // The tag is the point's index in mParkList. The click handler reads it back
                    // to highlight the point and move the pager there, unless it is already
                    // highlighted.
                    mLocview.setTag(i);
                    mMapView.addView(mLocview);
                    mLocviews.add(mLocview);
                    mLocview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            if (mCurIndex == -1 || mCurIndex != index) {
                                addViewTomap(index);
                                overlay.onClick(index);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 计算到各节点的距离
     */
    protected void computePoiDistance() {
        // Fills each point's distance from the user's fix, then sorts mPois by that distance.
        // Without a fix it returns at the first point, before sorting, so the server order is
        // kept.
        if (mPois != null && mPois.size() > 0) {
            for (ResCarLifeDetailtInfo entity : mPois) {
                if (getLocationData() != null) {
                    double startLat = getLocationData().latitude;
                    double startLON = getLocationData().longitude;
                    double endLat = Double.parseDouble(entity.latitude);
                    double endLON = Double.parseDouble(entity.longitude);
                    entity.setDistance(MathsUtil.getShortDistance(endLON, endLat,
                            startLON, startLat));
                } else {
                    return;
                }

            }
        }
        if (mPois != null && mPois.size() > 0) {
            // Bubble sort in place, swapping neighbours with remove and add. Example: distances
            // [500, 120, 300] become [120, 300, 500] after two passes.
            for (int i = 0; i < mPois.size(); i++) {
                for (int j = 0; j < mPois.size() - i - 1; j++) {
                    if (mPois.get(j).getDistance() > mPois.get(j + 1)
                            .getDistance()) {
                        ResCarLifeDetailtInfo mParkData1 = mPois.get(j);
                        ResCarLifeDetailtInfo mParkData2 = mPois.get(j + 1);
                        mPois.remove(j);
                        mPois.add(j, mParkData2);
                        mPois.remove(j + 1);
                        mPois.add(j + 1, mParkData1);
                    }
                }
            }
        }

    }

    /**
     * Finds the point nearest the map centre, not the user. mCurrentCenter must be set whenever
     * mParkList is non-empty. Example: distances [420, 150, 300] leave mShortIndex at 1; ties keep
     * the earlier index.
     */
    public void computeShortDistance() {
        double shortdistance = 0;
        mShortIndex = 0;
        if (mParkList != null && mParkList.size() > 0) {
            for (int i = 0; i < mParkList.size(); i++) {
                ResCarLifeDetailtInfo entity = mParkList.get(i);
                double starLAT = mCurrentCenter.latitude;
                double starLON = mCurrentCenter.longitude;
                double endLat = Double.parseDouble(entity.latitude);
                double endLON = Double.parseDouble(entity.longitude);
                double curdistance = MathsUtil.getShortDistance(endLON, endLat,
                        starLON, starLAT);

                if (i == 0) {
                    shortdistance = curdistance;
                    mShortIndex = 0;
                } else {
                    if (curdistance < shortdistance) {
                        shortdistance = curdistance;
                        mShortIndex = i;
                    }
                }
            }
        }

    }

    /**
     * 获取定位坐标点
     *
     * @return
     */
    public static MyLocationData getLocationData() {
        return mLocData;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        nearViewHide = hidden;
        if (!hidden) {// 显示界面
            if (isFirstLoc) {
                startRequestLocation();
            } else {
                reReqDatas();
            }
        } else {// 隐藏界面
            stopRequestLocation();
        }
    }

    /**
     * 发送请求定位
     */
    private void startRequestLocation() {
        // Goes through the permissions dispatcher. getPermission, below, is what starts location
        // through startLoc.
        MapLifeFragmentPermissionsDispatcher.getPermissionWithCheck(this);
    }

    /**
     * 停止请求定位
     */
    private void stopRequestLocation() {
        // Turns off the my-location layer and unregisters the listener before stopping the client;
        // startLoc registers the listener again.
        if (mLocClient != null) {
            mBaiduMap.setMyLocationEnabled(false);
            if (mMyListener != null) {
                mLocClient.unRegisterLocationListener(mMyListener);
            }
            mLocClient.stop();
        }
    }

    /**
     * 初始化广播
     */
    private void initBroadcast() {
        // Registered once, on the local broadcast manager, and unregistered in onDestroy.
        if (mapReceiver == null) {
            mapReceiver = new MapReceiver();
            IntentFilter i = new IntentFilter();
            i.addAction("com.lanlatro.epark.pub.map.acition");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, i);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client, the map view and the geocoder. The static mLocData is
        // cleared so getLocationData gives null after this fragment is gone.
        if (mMyListener != null) {
            mLocClient.unRegisterLocationListener(mMyListener);
        }
        if (mLocClient.isStarted()) {// 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            mLocClient.stop();// 停掉定位SDK服务
        }

        mLocData = null;
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mGetCoder != null) {
            mGetCoder.destroy();
        }
        if (mapReceiver != null) {
            if (getContext() != null)
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);
        }


        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each type button returns early when its type is already selected, so the map is
            // rebuilt only on a real change.
            case R.id.back_btn:// 返回
                if (getActivity() != null) getActivity().finish();
                break;
            case R.id.head_parknear_list:
                Intent zzIntent = new Intent(mContext, ParkCarLifeService.class);
                mContext.startActivity(zzIntent);
                return;
            case R.id.head_right_search:
                SearchActivity.to(getActivity());
                break;
            case R.id.near_park_type_all:
                if (mParkType == 0) return;
                mParkType = PARK_ALL;
                refreshMap();
                break;
            case R.id.near_park_type_park_charge:
                if (mParkType == 3) return;
                mParkType = CHARGE_LOT;
                refreshMap();
                break;
            case R.id.near_park_type_park_lot:
                if (mParkType == 2) return;
                mParkType = PARK_LOT;
                refreshMap();
                break;
            case R.id.near_park_type_park_road:
                if (mParkType == 1) return;
                mParkType = PARK_ROAD;
                refreshMap();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新界面
     */
    private void refreshMap() {
        // Rebuilds the display from the current mPois without a new request, in the same order
        // handlerParkSucc uses: clear, distances, filter, nearest, markers, overlay views, pager,
        // then scroll to the nearest point.
        if (mPois == null || mPois.size() <= 0) return;
        clearBaduMap();//先清地图
        computePoiDistance();//计算和当前的距离
        initParkList();//筛选显示的车位
        computeShortDistance();//计算最短的距离
        mLastCenter = mTempLastCenter;
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        addOverLayView();
        setViewPager();
        overlay.onClick(mShortIndex);
    }

    /**
     * 初始化放大缩小动画
     */
    private void initAnimation() {
        // Enlarges the highlight from 1 to 1.4 over 100 ms, pivoting at its horizontal centre and
        // 85% of its height. fillAfter keeps it enlarged after the animation ends.
        mScaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.85f);
        mScaleAnimation.setDuration(SCALE_PLAYTIME);
        mScaleAnimation.setFillAfter(true);
        mScaleAnimation.setInterpolator(new DecelerateInterpolator());
        mScaleAnimation.setAnimationListener(new SimpleAnimListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAniClear = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hideAnimator sets isAniClear, so an animation ending after a hide is cleared
                // rather than left in its filled-after state.
                if (isAniClear) {
                    if (mCurview != null)
                        mCurview.clearAnimation();
                    isAniClear = false;
                }

            }
        });
    }

    /**
     * 改变当前MapView的中心点
     *
     * @param sEntity
     */
    public void changeMapViewStatus(final SearchResultEntity sEntity) {
        // Coordinates of exactly 0 are treated as missing and ignored. mLastCenter is cleared so
        // the move this causes does not trigger a second, distance-based search.
        if (sEntity.latitude != 0 && sEntity.longitude != 0) {
            LatLng ll = new LatLng(sEntity.latitude, sEntity.longitude);
            mLastCenter = null;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            prepareSearchPoiO(ll);
        }
    }

    private void prepareSearchPoiO(LatLng target) {
        // 防止百度同一时间内反复定位
        if (mRequestTime != 0) {
            // Requests less than SCALE_PLAYTIME (100 ms) after the previous one are dropped. This
            // stops a map move and a location fix from sending the same search twice.
            long timedex = (System.currentTimeMillis() - mRequestTime);
            if (timedex < SCALE_PLAYTIME) return;
        }
        mRequestTime = System.currentTimeMillis();

        // A real search clears isForceLoad and isBackLoc. The target becomes both the current
        // centre and the pending mTempLastCenter.
        isForceLoad = false;
        isBackLoc = false;
        mCurrentCenter = target;
        mTempLastCenter = target;
        searchNearByPark(target, SEARCH_DISTANCE);

    }

    /**
     * 手动点击定位
     */
    public void requestLocClick() {
        // isRequest lets the fix bypass the 1500 ms guard. isLocClick makes startLoc ask the
        // running client for one fix instead of restarting it.
        isRequest = true;
        isLocClick = true;
        startRequestLocation();//执行定位监听，isLocClick = true时间不请求接口
    }

    public void searchNearByPark(LatLng target, int distance) {
        requestDistancePosList(target, distance);
    }

    /**
     * 请求相近距离的Pos
     *
     * @param distance
     */
    private void requestDistancePosList(LatLng target, int distance) {
        mPresenter.reqParkPosList(target, distance);
    }

    /**
     * 清空百度地图
     */
    public void clearBaduMap() {
        // Removes the highlight and the overlay views, detaches the pager adapter, then clears
        // every marker on the map.
        clearAnimatorView();
        clearOverLayView();
        if (mViewPager != null)
            mViewPager.setAdapter(null);
        if (mBaiduMap == null) return;
        mBaiduMap.clear();
    }

    private void setViewPager() {
        if (mPois == null || mPois.size() <= 0) return;
        initParkList();
        include_viewpager_none_data.setVisibility(View.INVISIBLE);
        isNoneData = false;
        mParkAdapter = new ParkPagerAdapter(mParkList);
        mViewPager.setAdapter(mParkAdapter);
        mViewPager.setVisibility(View.VISIBLE);
        // The adapter reports a near-endless count, so starting at size × 1000 leaves room to
        // swipe backward and lands on index 0. Example: with 5 points it starts at page 5000, and
        // 5000 % 5 = 0.
        mViewPager.setCurrentItem(mParkList.size() * VIEW_PAGER_COUNT);
    }

    private void initParkList() {
        // Only PARK_ALL copies mPois into the list; for any other type the list stays empty.
        mParkList.clear();
        if (mParkType == PARK_ALL)
            mParkList.addAll(mPois);

    }

    private void setNonePager() {

        // isForceLoad makes the next map move search again, and isNoneData stops map moves from
        // touching the highlight.
        isForceLoad = true;
        isNoneData = true;
        String tips = "亲爱的车主用户，此区域暂暂时未有认证的服务商...";
        txNoDataTip.setText(tips);
        include_viewpager_none_data.setVisibility(View.VISIBLE);
    }

    private void getAddress(LatLng target) {
        // The result arrives asynchronously in GetAddress, which stores it in mPopAddr.
        ReverseGeoCodeOption reCodeOption = new ReverseGeoCodeOption();
        reCodeOption.location(target);
        if (mGetAddressListener == null) {
            mGetAddressListener = new GetAddress();
        }
        mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
        mGetCoder.reverseGeoCode(reCodeOption);
    }

    private void RefreshMapView(LatLng lLatLng) {// 更改地图的状态

        if (lLatLng != null) {
            // Sends the point to uiHandler with the REFRESH_MAP code; a null point is ignored.
            Message msg = Message.obtain();
            msg.obj = lLatLng;
            msg.what = REFRESH_MAP;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Appends one line with the last fix and the given text to a file in external storage. Any
     * failure, including a null mLocData, is caught and printed.
     */
    public void saveLoc(String log) {// 添加到文件中
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + "location1.txt", true), "utf-8"));

            writer.write("纬度:" + String.valueOf(mLocData.latitude) + " "
                    + "经度:" + String.valueOf(mLocData.longitude) + " "
                    + "距离:" + log);
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void animateAndSearchPark(LatLng lLatLng) {
        // Clearing mLastCenter keeps the coming move from starting a distance-based search. On the
        // first fix, this only clears isFirstLoc and does not call prepareSearchPoiO.
        mLastCenter = null;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLngZoom(lLatLng, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        if (isFirstLoc) {
            isFirstLoc = false;
        } else {
            prepareSearchPoiO(lLatLng);
        }
        getAddress(lLatLng);
    }

    private void addViewTomap(int index) {
        // The highlight is one reused ImageView. It is removed from the MapView before being added
        // again at the new point, because a view that still has a parent cannot be added a second
        // time.
        clearAnimatorView();
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(
                mParkList.get(index).getLoction()).build();
        ResCarLifeDetailtInfo dataEntity = mParkList.get(index);
        Bitmap bitmap = getOverBitmap(dataEntity, index);
        if (mCurview == null) {
            mCurview = new ImageView(getActivity());
            mCurview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        } else {
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        }
        mCurIndex = index;
        mCurview.setVisibility(View.VISIBLE);
        if (mScaleAnimation == null)
            initAnimation();
        mCurview.startAnimation(mScaleAnimation);
    }

    private void clearAnimatorView() {
        if (mCurview != null) {
            // Resets mCurIndex to -1 and detaches mCurview, so addViewTomap can add it again.
            mCurIndex = -1;
            if (mCurview.isShown()) {
                mCurview.clearAnimation();
                mCurview.setVisibility(View.GONE);
            }
            mMapView.removeView(mCurview);
        }
    }

    private void hideAnimator() {
        if (mCurview != null) {
            // Hides the highlight but keeps mCurIndex, so showAnimator can bring it back.
            isAniClear = true;
            mCurview.clearAnimation();
            mCurview.setVisibility(View.GONE);
        }
    }

    private void showAnimator() {
        if (mCurview != null) {
            // After a move, finds the point nearest the new centre. If it is the point the pager
            // is already on, the animation is replayed; otherwise the pager is scrolled there, and
            // onPageSelected moves the highlight.
            computeShortDistance();
            mCurview.setVisibility(View.VISIBLE);
            if (mShortIndex == lastindex) {
                if (mScaleAnimation == null) initAnimation();
                mCurview.startAnimation(mScaleAnimation);
            } else {
                overlay.onClick(mShortIndex);
            }

        }
    }

    public Bitmap createScaleBitmap(int resouceid, float scale) {
        // Scales both sides by the same factor. Example: a 90 × 90 source at 0.66 gives about 59 ×
        // 59. The source bitmap is recycled and only the scaled copy is returned.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                resouceid);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return resizeBmp;
    }

    protected Map<Integer, Bitmap> overBitmaps;

    /**
     * Cached by resource id only, so every point with the same icon shares one bitmap and the tag
     * argument does not affect the result.
     */
    protected Bitmap createViewBitmap(int tag, int resId) {
        if (overBitmaps == null)
            overBitmaps = new HashMap<>();
        if (overBitmaps.containsKey(resId))
            return overBitmaps.get(resId);
        LayoutInflater lf = getActivity().getLayoutInflater();
        View view = lf.inflate(R.layout.pop_ovalay_view, null);
        view.setBackgroundResource(resId);
        // Measures with UNSPECIFIED and lays out at that size, so the view is never attached; its
        // drawing cache then gives the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        overBitmaps.put(resId, bitmap);
        return bitmap;
    }

    private BitmapDescriptor createIdentyBitmapDescriptor(int index) {
        LayoutInflater lf = getActivity().getLayoutInflater();
        View view = lf.inflate(R.layout.pop_ovalay_view, null);
        TextView textview = (TextView) view.findViewById(R.id.pop_text);
        String berthVacant = "";
        String tipsh = "<font color='white'>" + berthVacant + "</font><br>";
        Spanned fromHtml = Html.fromHtml(tipsh);
        SpannableStringBuilder ssb = new SpannableStringBuilder(fromHtml);
        ssb.setSpan(
                new TextAppearanceSpan(null, Typeface.NORMAL, 15, null, null), 2,
                ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(ssb);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Static, so it can reach only static state: the reverse-geocoded address is stored in the
     * static mPopAddr.
     */
    static class GetAddress implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            mPopAddr = result.getAddress();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Each programmatic step from MyOverlayManager.onClick counts mJumpNumber down, and only
        // the step that brings it to 0 or below is acted on. A user swipe, with the count already
        // at 0, is handled at once.
        mJumpNumber--;
        if (mJumpNumber > 0) return;
        // Maps the near-endless page number back to a list index. Example: with 5 points, page
        // 5003 is index 3.
        int index = arg0 % mParkList.size();
        lastindex = index;
        if (index >= 0 && (mCurIndex == -1 || (mCurIndex != index))) {
            addViewTomap(index);
        }
    }

    public Bitmap getOverBitmap(ResCarLifeDetailtInfo entity, int index) {
        int imgId;
        // The first keyword found in typename picks the icon, so a name holding two keywords gets
        // the earlier one. An empty or unmatched name falls back to the first icon.
        if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("洗车")) {
            imgId = R.drawable.carlifeservice_nearby_ic_carwash;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("维修")) {
            imgId = R.drawable.carlifeservice_nearby_ic_service;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("加油")) {
            imgId = R.drawable.carlifeservice_nearby_ic_oil;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("保险")) {
            imgId = R.drawable.carlifeservice_nearby_ic_insurance;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("租赁")) {
            imgId = R.drawable.carlifeservice_nearby_ic_carrental;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("充电")) {
            imgId = R.drawable.carlifeservice_nearby_ic_chargingstation;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("出租")) {
            imgId = R.drawable.carlifeservice_nearby_ic_rent;
        } else if (!TextUtils.isEmpty(entity.typename) && entity.typename.contains("车检")) {
            imgId = R.drawable.carlifeservice_nearby_ic_chejian;
        } else {
            imgId = R.drawable.carlifeservice_nearby_ic_carwash;
        }
        return createViewBitmap(index, imgId);
    }

    private class MyOverlayManager extends OverlayManager {
        /**
         * The same list instance as the fragment's mParkList, so the markers follow whatever
         * initParkList put there.
         */
        private List<ResCarLifeDetailtInfo> mParkList;

        public MyOverlayManager(BaiduMap baiduMap,
                                List<ResCarLifeDetailtInfo> parkList) {
            super(baiduMap);
            mParkList = parkList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Each marker's zIndex is set to its list index in getOverlayOptions and read back
            // here to find the tapped point.
            int index = (int) marker.getZIndex();
            if (index >= 0 && (mCurIndex == -1 || (mCurIndex != index))) {
                addViewTomap(index);
                onClick(marker.getZIndex());
            }
            return true;
        }

        public boolean onClick(int index) {
            // Scrolls the pager one page per step of the index difference and records the step
            // count in mJumpNumber so onPageSelected skips the middle pages. Example: lastindex 4
            // and index 1 give three backward scrolls.
            int diff = index - lastindex;
            int absdiff = Math.abs(diff);
            // 判断时候需要滚动多个item
            mJumpNumber = absdiff;
            for (int i = 0; i < absdiff; i++) {
                if (diff < 0) {
                    mViewPager.arrowScroll(View.FOCUS_BACKWARD);
                } else
                    mViewPager.arrowScroll(View.FOCUS_FORWARD);
            }
            lastindex = index;

            return true;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            // With no points there are no marker options to return.
            if (mParkList == null || mParkList.size() == 0) return null;
            List<OverlayOptions> ops = new ArrayList<OverlayOptions>();
            for (int i = 0; i < mParkList.size(); i++) {
                ResCarLifeDetailtInfo dataEntity = mParkList.get(i);
                MarkerOptions op = new MarkerOptions()
                        .position(mParkList.get(i).getLoction()).zIndex(i);
                Bitmap overBitmap = getOverBitmap(dataEntity, i);
                op.icon(BitmapDescriptorFactory
                        .fromBitmap(overBitmap));
                ops.add(op);
            }
            return ops;
        }

        @Override
        public boolean onPolylineClick(Polyline arg0) {
            return false;
        }
    }


    class ParkPagerAdapter extends PagerAdapter {
        List<ResCarLifeDetailtInfo> mParkList;

        public ParkPagerAdapter(List<ResCarLifeDetailtInfo> parkList) {
            mParkList = parkList;
        }

        @Override
        public int getCount() {
            if (mParkList == null || mParkList.size() == 0) return 0;
            // Any non-empty list reports Integer.MAX_VALUE pages, so swiping wraps around the list
            // endlessly; an empty list shows no pages.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built fresh from the point at position modulo the list size.
            ResCarLifeDetailtInfo entity = mParkList.get(position % mParkList.size());
            MapLifePager pager = new MapLifePager(getActivity(), entity);
            // The picture URL comes from the last response as a whole, so every card gets the same
            // one.
            if (resCarLifeData != null)
                pager.setPicUrl(resCarLifeData.picurl);
            View view = pager.getRootView();

            container.addView(view);
            pager.initData();
            pager.setListener();
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    class MapReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Search results broadcast while the fragment is hidden are ignored. Otherwise the
            // "searchresult" extra recentres the map and searches there.
            if(isHidden()) return;
            if (intent != null && intent.getAction().equals("com.lanlatro.epark.pub.map.acition")) {
                SearchResultEntity sEntity = (SearchResultEntity) intent.getSerializableExtra("searchresult");
                if (sEntity != null) {
                    changeMapViewStatus(sEntity);
                }
            }
        }
    }


    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no location, or after the map view is gone, the last fix is shown again and the
            // failure time recorded. The toast appears once until a good fix clears isLocError.
            if (location == null || mMapView == null) {
                if (mLocData != null)
                    mBaiduMap.setMyLocationData(mLocData);
                time = System.currentTimeMillis();
                if (!isLocError) {
                    TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
                    isLocError = true;
                }

                return;
            }
            int locType = location.getLocType();
            // Server, network and criteria error types are handled like a missing fix, but without
            // the toast.
            if (locType == BDLocation.TypeServerError
                    || locType == BDLocation.TypeNetWorkException
                    || locType == BDLocation.TypeCriteriaException) {
                if (mLocData != null)
                    mBaiduMap.setMyLocationData(mLocData);
                time = System.currentTimeMillis();
                if (!isLocError) {
                    isLocError = true;
                }
                return;
            }
            if (isLocError) {
                isLocError = false;
            }
            // Fixes arriving less than 1500 ms after the previous callback are dropped unless a
            // manual request is pending, and the clock is reset.
            long timespan = (System.currentTimeMillis() - time);
            if (timespan < 1500 && !isRequest) {// 防止重复定位
                time = System.currentTimeMillis();
                isRequest = false;
                return;
            }
            mLocData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // isStart is set by startLoc, so the first fix after each start is pushed to the map
            // at once. Later fixes are pushed when at least 1500 ms apart.
            if (isStart) {// 首次定位
                mBaiduMap.setMyLocationData(mLocData);
                isStart = false;
                TagUtil.showLogDebug("第一次定位");
            } else if (timespan >= 1500) {
                mBaiduMap.setMyLocationData(mLocData);
            }

            // The first fix is saved for toDefaultLoc, along with the city and the first two
            // characters of a province name longer than two characters. The map is recentred only
            // when no results exist yet and isBackLoc is set.
            if (isFirstLoc) {// 第一次定位的状态改为false
                SettingPreferences mPreference = SettingPreferences.getInstance();
                mPreference.save("latitude", String.valueOf(ll.latitude));
                mPreference.save("longitude", String.valueOf(ll.longitude));
                mPreference.save("city", location.getCity());
                String province = location.getProvince();
                if (!TextUtils.isEmpty(province) && province.length() > 2)
                    mPreference.save("province", location.getProvince()
                            .substring(0, 2));

                BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());
                if (mPois == null && isBackLoc)
                    RefreshMapView(ll);
            } else {
                // A manual fix with isBackLoc false is only used to reset it. Otherwise the map is
                // recentred and a search starts; the handler path also calls prepareSearchPoiO, so
                // the 100 ms guard may drop one of the two calls.
                if (isRequest) {// 手动触发定位
                    isRequest = false;
                    if (!isBackLoc) {// 一定需要回到当前位置
                        isBackLoc = !isBackLoc;
                    } else {
                        RefreshMapView(ll);
                        prepareSearchPoiO(ll);
                    }
                }
            }
            // Every accepted fix restarts the 1500 ms window.
            time = System.currentTimeMillis();
        }
    }


    /**
     * Permission path: starts or pokes location updates through startLoc.
     */
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        startLoc();
    }

    private void startLoc() {
        if (mLocClient != null) {// 定位
            // A manual request on a running client asks for one fix and clears isLocClick.
            // Otherwise the location layer is enabled, the listener registered again after any
            // stop, and the client started.
            if (isLocClick) {
                mLocClient.requestLocation();
                isLocClick = false;
                return;
            }
            mBaiduMap.setMyLocationEnabled(true);
            isStart = true;
            // 注册定位监听
            mLocClient.registerLocationListener(mMyListener);
            mLocClient.start();
            mLocClient.requestLocation();
        }
    }

    /**
     * 系统弹框询问之前的预先解释。
     *
     * @param request
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        // Continues the permission request straight away, with no explanation shown.
        request.proceed();
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    /**
     * 已拒绝后系统弹框
     */
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        // When the permission is refused for good, the GPS dialog is shown.
        showGPSDialog(getActivity());
    }

    /**
     * 回调
     *
     * @param requestCode  请求码
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MapLifeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * 定位权限不给
     *
     * @param context
     */
    public void showGPSDialog(final Activity context) {
        // The dialog is built once and reused. Cancel falls back to the default map position;
        // confirm calls AppUiUtil.getAppDetailSettingIntent and prints any exception.
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                    toDefaultLoc();
                }
            });

            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else {
            if (!dialogGPS.isShowing())
                dialogGPS.show();
        }
    }

    @Override
    public void handlerParkSucc(ResCarLifeDetailtInfo roadList) {
        // Kept so the pager cards can read the response's picture URL. The map is cleared before
        // either branch, and an empty response shows the "no data" panel.
        resCarLifeData = roadList;
        clearBaduMap();
        if (roadList.data == null || roadList.data.size() == 0) {
            mPois = null;
            setNonePager();
        } else {
            // Distances need a user location; without one the results are still shown, a manual
            // location request is made and isBackLoc is cleared so that request does not recenter the map.
            if (getLocationData() == null) {//启动地图时，定位失败，初始化显示附近的车位，再此点击定位
                isBackLoc = false;
                requestLocClick();
            }
            mPois = roadList.data;
            computePoiDistance();//计算和当前的距离
            initParkList();//筛选显示的车位
            computeShortDistance();//计算最短的距离
            // The search centre becomes the reference for the next distance check only now that
            // its results have arrived.
            mLastCenter = mTempLastCenter;
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            addOverLayView();
            setViewPager();
            // Moves the pager, and through it the highlight, to the point nearest the map centre.
            overlay.onClick(mShortIndex);
        }

    }


    @Override
    public void handlerParkFail() {
        // With mPois null, refreshMap does nothing until a later search succeeds.
        mPois = null;
        dismissView();
    }
}
