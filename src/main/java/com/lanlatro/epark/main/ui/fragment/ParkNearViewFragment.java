/*
 * Shows a map of parking places near the user or near a searched point. Location fixes, map moves
 * and search broadcasts all end in prepareSearchPoiO, which asks the presenter for places within
 * SEARCH_DISTANCE. handlerParkSucc then sorts the reply by distance from the user, filters it by
 * the selected park type into mParkList, draws markers and extra overlay views, and fills a
 * looping ViewPager of detail cards. Markers, overlay views and pager pages all use the same index
 * into mParkList; lastindex, mJumpNumber and mCurIndex keep the highlighted marker and the current
 * page in step. Location starts and stops as the fragment resumes, pauses, shows or hides, each
 * time after a location permission check.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.near.ui.activity.ParkListActivity;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.near.view.ParkDetailPagerSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.SimpleAnimListener;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.SensorUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.OverlayManager;
import com.lanlatro.epark.view.ParkDetailPager;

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
import permissions.dispatcher.PermissionUtils;

/**
 * Abstract base of the nearby-parking screen. It is the presenter's view, the pager's page
 * listener and the click listener for the header and type buttons; subclasses can change pager
 * looping, card views and extra park types through the protected hooks below.
 */
public abstract class ParkNearViewFragment extends BasisFragment<ParkNearPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener ,ParkNearContract.IViewSub {
    /**
     * Distance, in the units MathsUtil.getShortDistance returns, that a settled map center must
     * move away from mLastCenter before a new search is sent.
     */
    public static final int INTEVAL_DISTANCE = 1000;
    /**
     * Radius passed to the presenter by every search this class sends.
     */
    public static final int SEARCH_DISTANCE = 3000;
    public static final int SEARCH_DISTANCE_MAX = 3000 * 1000;

    /**
     * Multiplier for the pager's first item, so a looping pager starts far from position 0 and can
     * be swiped backwards; with 5 places it starts at item 5000, and 5000 % 5 == 0 maps to place
     * 0.
     */
    public static final int VIEW_PAGER_COUNT = 1000;

    /**
     * Length in milliseconds of the grow animation on the highlighted marker.
     */
    public static final long SCALE_PLAYTIME = 100;

    public static final int BROADCART_MAP_FLAG = 1000;

    /**
     * Last location fix, static and shared through getLocationData. The compass listener rebuilds
     * it with a new direction, and onDestroy sets it to null.
     */
    public static MyLocationData mLocData;

    /**
     * Zoom bounds passed to setMaxAndMinZoomLevel in initBaiduMap.
     */
    public static final int MAXZOOMLEVEL = 19;
    public static final int MINZOOMLEVEL = 4;

    public static final int DEFAULT_ZOOMLEVEL = 16;
    /**
     * Interval in milliseconds between the fixes the location client is asked for.
     */
    private static final int SCAN_SPAN = 2000;

    /**
     * Message code that uiHandler turns into animateAndSearchPark.
     */
    protected static final int REFRESH_MAP = 0x10000;
    /**
     * Page type from the arguments. 0 shows the type selector, 2 marks the parking-lot page, and
     * any non-zero value hides the selector and preselects the same filter in mParkType.
     */
    private int mFormType = 0;

    private boolean isParkLotPage = false;
    public BaiduMap mBaiduMap;
    public TextureMapView mMapView;
    private ImageView mLocationIndicator;
    private ImageButton trafic_switch_cb;
    private GeoCoder mGetCoder;

    /**
     * Set by requestLocClick and consumed by the next accepted fix, which then recenters and
     * searches. While it is false, fixes that come within 1500 ms of the previous one are dropped.
     */
    private boolean isRequest = true;
    /**
     * Whether a fix may move the map back to the user. prepareSearchPoiO clears it, so browsing
     * elsewhere is not interrupted; startLoc sets it for a locate click.
     */
    private boolean isBackLoc = true;
    /**
     * True until animateAndSearchPark handles the first recenter. While true, fixes are saved to
     * preferences, and map gestures do not hide the highlight.
     */
    private boolean isFirstLoc = true;
    private boolean isFirstLocs = true;
    /**
     * Set when location starts, so the first fix that follows is always drawn, even inside the
     * 1500 ms window.
     */
    private boolean isStart = false;
    /**
     * Keeps the failure toast to one per run of failed fixes; the next good fix clears it.
     */
    private boolean isLocError = false;
    /**
     * Set by setNonePager and cleared by setViewPager. While true, map gestures do not hide or
     * show the markers.
     */
    private boolean isNoneData = false;
    /**
     * Set when a search gave nothing to show, so the next settled map move searches whatever
     * distance it covered; prepareSearchPoiO clears it again.
     */
    private boolean isForceLoad = false;
    /**
     * Marks a location start that came from requestLocClick, so startLoc takes its short restart
     * path once.
     */
    private boolean isLocClick = false;
    /**
     * Whether the center pin is currently raised; startIndicatorAnimator only animates when this
     * changes.
     */
    private boolean isStartIndicator;
    /**
     * True from a map touch down to touch up, and also set by the locate button, so the pin lifts
     * while the map moves.
     */
    private boolean isDownMap;
    /**
     * Latest compass heading from SensorUtils, used as the direction of every rebuilt mLocData.
     */
    private float mLastX;
    ViewPager mViewPager;
    private View include_viewpager_none_data;
    private View mListBtn;
    private View mParkTypeAll;
    private View mParkTypeRoad, mParkTypeLot, mParkTypeCharge;

    private ViewGroup mParkTypeLayout;
    private ParkPagerAdapter mParkAdapter;


    /**
     * Full reply of the last search, sorted nearest first by computePoiDistance; null after an
     * empty or failed search.
     */
    private List<NearInfo> mPois;
    /**
     * Center of the last search or of the last settled map; computeShortDistance measures from it.
     */
    public LatLng mCurrentCenter;
    /**
     * Center whose results are on screen, copied from mTempLastCenter when results arrive. While
     * it is null, a settled map move never triggers a distance-based search.
     */
    private LatLng mLastCenter;
    /**
     * Center of the request still waiting for its reply.
     */
    private LatLng mTempLastCenter;
    private MyOverlayManager overlay;
    private boolean mHasStart;
    public DialogGPS dialogGPS;
    /**
     * Filtered subset of mPois that markers, overlay views and pages index into. MyOverlayManager
     * holds this same instance, so initParkList clears and refills it in place instead of
     * replacing it.
     */
    private List<NearInfo> mParkList = new ArrayList<NearInfo>();
    /**
     * Address of the last reverse-geocoded map center, written by GetAddress.
     */
    public static String mPopAddr;
    /**
     * Hidden state from onHiddenChanged. onPause and onResume leave location alone while it is
     * true.
     */
    private boolean nearViewHide;
    private SensorUtils mSensorUtils;
    private MapReceiver mapReceiver;

    /**
     * mParkList index of the page last selected, or -1 before any page is selected.
     * MyOverlayManager.onClick counts its pager steps from it.
     */
    private int lastindex = -1;

    /**
     * mParkList index shown by mCurview, or -1 when nothing is highlighted.
     */
    private int mCurIndex = -1;
    /**
     * The one ImageView reused to draw the highlighted marker above the map.
     */
    private ImageView mCurview;
    private ScaleAnimation mScaleAnimation;
    /**
     * Marker bitmaps cached by drawable resource id in createViewBitmap.
     */
    protected Map<Integer, Bitmap> overBitmaps;
    /**
     * Asks the end callback of mScaleAnimation to clear the animation; set by hideAnimator.
     */
    private boolean isAniClear = false;
    private MyLocationConfiguration mLocConfig;

    private ImageView iv_pop_beesay;
    private View include_ad_view;

    /**
     * Extra image views for places no more than 300 from the user, rebuilt only after
     * clearOverLayView empties the list.
     */
    private List<ImageView> mLocviews;

    /**
     * Pages still to pass during a programmatic pager jump. onPageSelected ignores pages until it
     * counts down to the last one.
     */
    private int mJumpNumber;
    /**
     * Index in mParkList of the place nearest mCurrentCenter.
     */
    private int mShortIndex;
    /**
     * Uptime of the last handled fix, used for the 1500 ms throttle in the location listener.
     */
    long time;
    private ValueAnimator mIndicatorValueAnimator;
    private GetAddress mGetAddressListener;
    /**
     * Uptime of the last search sent; 0 until the first one.
     */
    private long mRequestTime=0;
    /**
     * Selected filter: 0 all, 1 road, 2 lot, 3 charging. Any other value is filtered through
     * onFiltrateForType.
     */
    private int mParkType = 0;

    // Moves the map to the location carried by a REFRESH_MAP message and searches around it
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MAP:
                    LatLng ll = (LatLng) msg.obj;
                    animateAndSearchPark(ll);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ParkNearPresenter(mContext, this,new NearModel());
    }

    /**
     * Reads the page type from the arguments; for example, a value of 2 marks the parking-lot page
     * and also limits the map to places whose systype is 2.
     */
    @Override
    protected void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            mFormType = arg.getInt("extra_near_type", 0);
            isParkLotPage = (mFormType == 2);
            mParkType=mFormType;
        }

        if ("foshan".equals("zhenjiang")) {
            isBackLoc = false;
            isFirstLoc = false;
        }
    }

    /**
     * The back button appears only when the arguments ask for it. The slow-filling legend follows
     * isShowParkingLess, and the header gets a status-bar margin before init wires the map.
     */
    @Override
    public void initView(View view) {
        View mBackBtn = view.findViewById(R.id.back_btn);
        if (mBackBtn != null) {
            Bundle arg = getArguments();
            if (arg != null && arg.getBoolean("extra_has_back", false)) {
                mBackBtn.setOnClickListener(this);
                mBackBtn.setVisibility(View.VISIBLE);
            }
        }

        View ivParkLess = view.findViewById(R.id.near_dot_park_less);
        if (ivParkLess != null) ivParkLess.setVisibility(isShowParkingLess() ? View.VISIBLE : View.GONE);

        View headerView=view.findViewById(R.id.title);
        if (headerView != null) ImmerseModeUtils.fitsStatusBarMargin(getActivity(),headerView);

        init(view);

        UMAnalyzer.onEvent(mContext, "Nearby_page");
    }

    /**
     * Selects the child with resid and deselects all its siblings. Nothing changes if the layout
     * or the child is missing, or if the child is already selected.
     */
    private void changeParkTypeStatus(int resid) {
        View view = null;
        if (mParkTypeLayout != null && (view = mParkTypeLayout.findViewById(resid)) != null && !view.isSelected()) {
            int cnt = mParkTypeLayout.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                View v = mParkTypeLayout.getChildAt(i);
                v.setSelected(v.equals(view));
            }
        }
    }

    /**
     * Order matters: initLocalView finds mViewPager and initBaiduMap creates mBaiduMap, and
     * initListener registers on both.
     */
    private void init(View view) {
        initLocalView(view);
        initBaiduMap();
        initListener(view);
        initBroadcast();
    }


    private void initLocalView(View view) {
        mParkTypeLayout = (ViewGroup) view.findViewById(R.id.near_park_type_layout);
        mParkTypeAll = view.findViewById(R.id.near_park_type_all);
        mParkTypeRoad = view.findViewById(R.id.near_park_type_park_road);
        mParkTypeLot = view.findViewById(R.id.near_park_type_park_lot);
        mParkTypeCharge = view.findViewById(R.id.near_park_type_park_charge);
        changeParkTypeStatus(R.id.near_park_type_all);

        // A type button shows only when the configuration supports that type and more than one
        // type is offered; when only is true, the whole bar is hidden.
        boolean road = Configurator.trinity().isSupportRoadParking();
        boolean lot = Configurator.trinity().isSupportParkingLot();
        boolean charge = Configurator.trinity().isSupportCharging();

        boolean only = Configurator.trinity().isNoSupportOrOnlySingle();
        mParkTypeRoad.setVisibility(road && !only? View.VISIBLE : View.GONE);
        mParkTypeLot.setVisibility(lot && !only ? View.VISIBLE : View.GONE);
        mParkTypeCharge.setVisibility(charge && !only ? View.VISIBLE : View.GONE);
        mParkTypeAll.setVisibility(only ? View.GONE : View.VISIBLE);
        mParkTypeLayout.setVisibility(only ? View.GONE : View.VISIBLE);
        // Pages opened for a fixed type never show the selector.
        if (mFormType != 0) {
            mParkTypeLayout.setVisibility(View.GONE);
        }

        View mSearchBtn = view.findViewById(R.id.head_parknear_search);
        if (mSearchBtn != null)
            mSearchBtn.setOnClickListener(this);

        mListBtn = view.findViewById(R.id.head_parknear_list);
        if (mListBtn != null) {
            mListBtn.setOnClickListener(this);
        }

        mParkTypeAll.setOnClickListener(this);
        mParkTypeRoad.setOnClickListener(this);
        mParkTypeLot.setOnClickListener(this);
        mParkTypeCharge.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.frag_viewpager);
        // ViewPager.arrowScroll plays a sound effect for each step, so this keeps the multi-step
        // jumps in MyOverlayManager.onClick silent.
        mViewPager.setSoundEffectsEnabled(false);

        include_viewpager_none_data = view.findViewById(R.id.include_viewpager_none_data);
    }

    /**
     * Creates the map, the location pin and the location client. The client is only configured
     * here; startLoc starts it once permission is granted.
     */
    private void initBaiduMap() {
        mSensorUtils = new SensorUtils(getContext());
        mSensorUtils.setOnOrientationListener(new SensorUtils.OnOrientationListener() {

            @Override
            public void onOrientationChanged(float x) {
                // Each compass change rebuilds mLocData with the new direction, keeping the last
                // position and accuracy. Before the first fix there is no position, so only mLastX
                // is stored.
                mLastX = x;
                if (mLocData != null) {
                    mLocData = new MyLocationData.Builder()
                            .accuracy(mLocData.accuracy)
                            .direction((mLastX)).latitude(mLocData.latitude)
                            .longitude(mLocData.longitude).build();
                    mBaiduMap.setMyLocationData(mLocData);
                }
            }
        });

        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);

        options.overlookingGesturesEnabled(false);


        mMapView = new TextureMapView(getActivity(), options);
        FrameLayout rootLayout = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
        mLocationIndicator = (ImageView) getView().findViewById(R.id.iv_location_indicator);
        ViewGroup.LayoutParams tempLayoutParams = mLocationIndicator.getLayoutParams();
        // Raises the pin's bottom margin by half its height; measure(0, 0) measures it
        // unconstrained, so the height is known before layout.
        if (tempLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tempLayoutParams;
            int originalMargin = layoutParams.bottomMargin;
            mLocationIndicator.measure(0, 0);
            layoutParams.bottomMargin = originalMargin + mLocationIndicator.getMeasuredHeight() / 2;
        }


        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);

        // Index 0 puts the map below the frame's other children, such as the pin, and it fades in
        // over 300 ms.
        rootLayout.addView(mMapView, 0);
        mMapView.startAnimation(alphaAnimation);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);

        // The overlay manager shares mParkList, so its markers always follow the current filter.
        overlay = new MyOverlayManager(mBaiduMap, mParkList);

        // The user's location icon is drawn at 66% of its resource size.
        Bitmap bitmapPosition = createScaleBitmap(R.mipmap.nearby_map_location_fixed_ic, 0.66f);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromBitmap(bitmapPosition);

        // NORMAL mode does not move the map with the user; the true flag shows the compass
        // direction on the icon.
        mLocConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                mCurrentMarker);

        mBaiduMap.setMyLocationConfigeration(mLocConfig);
        mBaiduMap.setOnMarkerClickListener(overlay);

        mGetCoder = GeoCoder.newInstance();
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);

        // Shows the saved position until a real fix arrives.
        toDefaultLoc();

        mLocClient = new LocationClient(getContext());
        mMyListener = new MyLocationListenner();
        mLocClient.registerLocationListener(mMyListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);
        // bd09ll coordinates match what the map expects, so fixes can be drawn without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.disableCache(false);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
    }

    /**
     * Centers the map on the position saved by the first fix in MyLocationListenner, or on the
     * built-in default when none is saved.
     */
    private void toDefaultLoc() {
        SettingPreferences settingPreferences = SettingPreferences.getInstance();
        String latitude = settingPreferences.getData("latitude", String.class, "32.194717");
        String longitude = settingPreferences.getData("longitude", String.class, "119.430490");

        double dLat = 0;
        double dLon = 0;
        if ("foshan".equals("zhenjiang")) {
            dLat = Double.parseDouble("32.194717");
            dLon = Double.parseDouble("119.430490");
            prepareSearchPoiO(new LatLng(dLat,dLon));
        } else {
            dLat = Double.parseDouble(latitude);
            dLon = Double.parseDouble(longitude);
        }

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(dLat, dLon), DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(status);
    }

    private void initListener(View view) {
        // Setting isDownMap before locating lifts the pin; the listener lowers it again when the
        // fix arrives.
        view.findViewById(R.id.near_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDownMap = true;
                requestLocClick();
            }
        });

        mViewPager.setOnPageChangeListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            // Lifts the pin while the user drives the move. Once results are shown and the first
            // recenter is done, it also hides the highlight and overlay views, and mHasStart
            // records that they must come back.
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
                TagUtil.showLogDebug("onMapStatusChangeStart");
                if (isDownMap) {
                    startIndicatorAnimator(true);
                }
                if (isDownMap && !isNoneData && !isFirstLoc) {
                    mHasStart = true;
                    hideAnimator();
                    dismissOverLayView();
                }
            }


            // Lowers the pin unless the finger is still down with the pin already lowered. Then it
            // searches when forced or when the center moved more than INTEVAL_DISTANCE from
            // mLastCenter (1500 away searches, 400 away does not); otherwise it shows the hidden
            // views again.
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                TagUtil.showLogDebug("onMapStatusChangeFinish");
                if (!isDownMap || isStartIndicator) {
                    startIndicatorAnimator(false);
                }
                mCurrentCenter = arg0.target;
                if (isForceLoad) {
                    prepareSearchPoiO(arg0.target);
                } else {
                    if (mLastCenter != null
                            && MathsUtil.getShortDistance(arg0.target.longitude,
                            arg0.target.latitude, mLastCenter.longitude, mLastCenter.latitude) > INTEVAL_DISTANCE) {
                        prepareSearchPoiO(arg0.target);
                    } else {
                        if (!isNoneData) {
                            // The grow animation returns only after the finger is lifted, so a
                            // drag that pauses does not replay it.
                            if (mHasStart && !isDownMap) {
                                showAnimator();
                                mHasStart = false;
                            }
                            showOverLayView();
                        }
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
                    case MotionEvent.ACTION_DOWN:
                        TagUtil.showLogDebug("ACTION_DOWN");
                        isDownMap = true;
                        if (!isNoneData) {
                            if (mHasStart && !isFirstLoc) {
                                hideAnimator();
                                dismissOverLayView();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        TagUtil.showLogDebug("ACTION_UP");
                        if (isDownMap) {
                            startIndicatorAnimator(false);
                        }
                        isDownMap = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Location is left alone while hidden, because onHiddenChanged already stopped it.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        if (!nearViewHide) {
            stopRequestLocation();
        }
        super.onPause();
    }

    /**
     * Nothing starts while the GPS dialog is showing. Before the first fix only location starts,
     * since that fix recenters the map; later resumes also search again around the current center
     * to refresh availability.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (dialogGPS == null || !dialogGPS.isShowing()) {
            if (isFirstLoc && !nearViewHide) {
                if ("jingdezhen".equals("zhenjiang")) {
                    if (isFirstLocs) {
                        isFirstLocs = false;
                        startRequestLocation();
                    }
                } else {
                    startRequestLocation();
                }
            } else {
                if (!nearViewHide) {
                    startRequestLocation();
                    reReqDatas();
                }
            }
        }
    }

    /**
     * Does nothing until a center exists.
     */
    private void reReqDatas() {
        if (mCurrentCenter != null)
            requestDistancePosList(mCurrentCenter, SEARCH_DISTANCE);
    }

    private void dismissView() {
        clearBaduMap();
        setNonePager();
    }

    /**
     * Removes the overlay views from the map and empties the list, so addOverLayView will build
     * them again.
     */
    private void clearOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView mLocview : mLocviews
                    ) {
                mMapView.removeView(mLocview);
            }
            mLocviews.clear();
        }

    }

    private void showOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView mLocview : mLocviews
                    ) {
                mLocview.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dismissOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView mLocview : mLocviews
                    ) {
                mLocview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds overlay views once per result set, returning early while any exist. Only places whose
     * distance truncates to 300 or less get one: 300.9 becomes 300 and is kept, 301.2 becomes 301
     * and is left out. Each view's tag is its mParkList index.
     */
    private void addOverLayView() {
        if (mLocviews != null && mLocviews.size() != 0) {
            return;
        }
        if (mParkList == null || mParkList.size() == 0) {
            return;
        }
        if (mLocviews == null) {
            mLocviews = new ArrayList<>();
        }
        for (int j = 0; j < mParkList.size(); j++) {
            NearInfo mParkData = mParkList.get(j);
            double distance = mParkList.get(j).getDistance();
            if ((int) distance <= 300) {
                MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
                MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(mParkData.getLoction()).build();
                Bitmap bitmapOverlay = getOverBitmap(mParkData, j);
                final ImageView mLocview = new ImageView(getActivity());
                mLocview.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                mLocview.setImageBitmap(bitmapOverlay);
                mLocview.setLayoutParams(params);
                mLocview.setTag(j);
                mMapView.addView(mLocview);
                mLocviews.add(mLocview);
                mLocview.setSoundEffectsEnabled(false);

                mLocview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the place already highlighted is ignored; any other tap
                        // highlights it and scrolls the pager to its page.
                        int index = (int) v.getTag();
                        if (mCurIndex != -1 && mCurIndex == index) {
                            return;
                        }
                        addViewTomap(index);
                        overlay.onClick(index);
                    }
                });
            }

        }

    }


    /**
     * Sets each place's distance from the user's last fix, then sorts mPois nearest first. Without
     * a fix it returns at the first place, so the distances stay as the reply gave them; the sort
     * then still runs on those values.
     */
    protected void computePoiDistance() {
        if (mPois != null && mPois.size() > 0) {
            for (NearInfo mParkData : mPois) {
                if (getLocationData() == null) {
                    return;
                }
                double startLat = getLocationData().latitude;
                double startLon = getLocationData().longitude;
                mParkData.setDistance(startLon, startLat);
            }
        }

        // Bubble sort by distance, nearest first
        if (mPois != null && mPois.size() > 0) {
            NearInfo mParkData1;
            NearInfo mParkData2;
            for (int i = 0; i < mPois.size(); i++) {
                for (int j = 0; j < mPois.size() - i - 1; j++) {
                    if (mPois.get(j).getDistance() > mPois.get(j + 1).getDistance()) {
                        mParkData1 = mPois.get(j);
                        mParkData2 = mPois.get(j + 1);
                        // Swaps two places with remove and add: with [A, B] at j and j+1,
                        // remove(j) leaves B, add(j, B) gives [B, B], remove(j+1) gives [B], and
                        // add(j+1, A) gives [B, A].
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
     * Finds the place in mParkList nearest the map center, not the user, defaulting to index 0; a
     * tie keeps the earlier index. Distances 500, 200, 200 give index 1. mCurrentCenter must be
     * set whenever the list is not empty, and the coordinate strings must parse as numbers.
     */
    public void computeShortDistance() {
        mShortIndex = 0;
        if (mParkList != null && mParkList.size() > 0) {
            double shortdistance = 0d;
            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo data = mParkList.get(i);
                double currentLat = mCurrentCenter.latitude;
                double currentLon = mCurrentCenter.longitude;
                double targetLat = Double.parseDouble(data.getLatitude());
                double targetLon = Double.parseDouble(data.getLongitude());
                double curdistance = MathsUtil.getShortDistance(targetLon,
                        targetLat, currentLon, currentLat);
                if (i == 0) {
                    shortdistance = curdistance;
                } else {
                    if (curdistance < shortdistance) {
                        shortdistance = curdistance;
                        mShortIndex = i;
                    }
                }
            }
        }
    }

    public static MyLocationData getLocationData() {
        return mLocData;
    }

    /**
     * Handles each fix from the location client. Failed fixes redraw the last known fix. Good
     * fixes are throttled, drawn, saved on the first location, and used to recenter and search
     * when allowed.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no fix, or once the map is destroyed, the last known fix is redrawn and the
            // failure toast shows once per run of failures.
            if (location == null || mMapView == null) {
                if (mLocData!= null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
                    isLocError = true;
                }
                return;
            }
            // Server, network and criteria errors also redraw the last fix, but without a toast.
            if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
                if (mLocData!= null ) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    isLocError = true;
                }
                return;
            }
            if (isLocError) {
                isLocError = false;
            }
            long movTime = SystemClock.uptimeMillis() - time;
            // Fixes within 1500 ms of the last handled one are dropped unless a recenter was
            // requested.
            if (movTime < 1500 && !isRequest) {
                time = SystemClock.uptimeMillis();
                isRequest = false;
                return;
            }
            mLocData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction((mLastX)).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            final LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // The first fix after a start is always drawn. Later ones are drawn only when at least
            // 1500 ms have passed, so a requested fix inside that window updates mLocData without
            // moving the dot.
            if (isStart) {
                mBaiduMap.setMyLocationData(mLocData);
                isStart = false;
                TagUtil.showLogDebug("第一次定位");
            } else {
                if (movTime >= 1500) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
            }
            if (isFirstLoc) {
                SettingPreferences settingPreferences = SettingPreferences.getInstance();
                settingPreferences.save("latitude", String.valueOf(ll.latitude));
                settingPreferences.save("longitude", String.valueOf(ll.longitude));
                settingPreferences.save("city", location.getCity());

                String province = location.getProvince();
                if (!TextUtils.isEmpty(province)) {
                    // Only the first two characters of the province are saved, and only when it is
                    // longer than two; a province of exactly two characters is not saved.
                    if (province.length() > 2) {
                        settingPreferences.save("province", location.getProvince().substring(0, 2));
                    }
                }

                BasisActivity.CITY = DataFormatUtil
                        .noneSHI(location.getCity());

                // The first fix recenters only while no results are shown and returning to the
                // user is allowed.
                if (mPois == null && isBackLoc) {
                    RefreshMapView(ll);
                }
            } else {

                // A requested recenter is used once. If isBackLoc was cleared, as handlerParkSucc
                // does, the request only sets it back and the map stays where it is.
                if (isRequest) {
                    isRequest = false;

                    if (!isBackLoc) {
                        isBackLoc = !isBackLoc;
                    } else {
                        // prepareSearchPoiO runs here first and again when the posted message
                        // reaches animateAndSearchPark, where its 100 ms guard drops the repeat if
                        // it comes within that time.
                        RefreshMapView(ll);
                        prepareSearchPoiO(ll);

                    }

                }
            }
            time = SystemClock.uptimeMillis();
            // A fix asked for by the locate button lowers the pin raised for that request.
            if (isDownMap && isStartIndicator) {
                startIndicatorAnimator(false);
            }
        }
    }


    public LocationClient mLocClient;
    private MyLocationListenner mMyListener;


    /**
     * Both branches restart location when shown; after the first recenter, showing also searches
     * again around the current center. Hiding stops location and the compass.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        nearViewHide = hidden;
        if (!hidden) {
            if (isFirstLoc) {
                startRequestLocation();
            } else {
                startRequestLocation();
                reReqDatas();
            }

        } else {
            stopRequestLocation();
        }
    }


    /**
     * Starts or stops timing the visible page and sends the page-view event each time the page
     * shows.
     */
    @Override
    public void onShowPageChanged(boolean isShow) {
        super.onShowPageChanged(isShow);
        if (isShow) {
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Nearby_page");
        } else {
            stopPageDuration();
        }
    }

    /**
     * Only durations above zero are reported.
     */
    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Nearby_time",duration);
        }
    }

    private void startRequestLocation() {
        if (mSensorUtils != null) {
            mSensorUtils.start();
        }
        if ("zhenjiang".equals("zhenjiang")
                || "jingdezhen".equals("zhenjiang")
                || "jingzhou".equals("zhenjiang")
                || "huangdao".equals("zhenjiang")
                || "zichuan".equals("zhenjiang")
                ) {
            // Without coarse location permission, a dialog explains the need first, and the
            // permission check runs only if the user confirms.
            if (!PermissionUtils.hasSelfPermissions(getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                getPermissionByDialog();
                return;
            }
        }
        // The permission dispatcher checks or requests location permission and runs getPermission
        // once it is granted.
        ParkNearViewFragmentPermissionsDispatcher.getPermissionWithCheck(this);
    }

    /**
     * Cancel does nothing, so location stays off until the next start attempt.
     */
    public void getPermissionByDialog() {
        showSelectDialog(
                "使用地图功能,需要申请您的位置权限",
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        ParkNearViewFragmentPermissionsDispatcher
                                .getPermissionWithCheck(ParkNearViewFragment.this);
                    }
                }, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                    }
                }, false, "确定", "取消");
    }

    /**
     * Stops the compass, hides the location dot and detaches the listener before stopping the
     * client; startLoc's full path registers the listener again.
     */
    private void stopRequestLocation() {
        if (mSensorUtils != null) {
            mSensorUtils.stop();
        }
        if (mLocClient != null) {
            mBaiduMap.setMyLocationEnabled(false);
            if (mMyListener != null) {
                mLocClient.unRegisterLocationListener(mMyListener);

            }
            mLocClient.stop();
        }
    }


    /**
     * Registers once per fragment for search results sent as local broadcasts; onDestroy
     * unregisters.
     */
    protected void initBroadcast() {
        if (mapReceiver == null) {
            mapReceiver = new MapReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lanlatro.epark.pub.map.acition");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, intentFilter);
        }
    }

    /**
     * Detaches and stops location before clearing the map, then releases the map view, the
     * geocoder and the receiver. The static mLocData is also cleared here.
     */
    @Override
    public void onDestroy() {
        if (mMyListener != null)
            mLocClient.unRegisterLocationListener(mMyListener);
        if (mLocClient.isStarted())
            mLocClient.stop();
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap.clear();
        }
        mLocClient = null;
        mLocData = null;
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mGetCoder != null)
            mGetCoder.destroy();

        if (mapReceiver != null && getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);
        super.onDestroy();
    }

    /**
     * Header and filter buttons. The type buttons ignore a tap on the type already selected, and a
     * type that is not open shows a prompt when configured.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;

            case R.id.head_parknear_list:
                // On the parking-lot page the list button closes the screen instead of opening a
                // list.
                if (isParkLotPage) {
                    getActivity().finish();
                    return;
                }

                // The list opens with every result, unfiltered; with no results a toast shows
                // instead.
                if (null == mPois || 0 == mPois.size()) {
                    TagUtil.showToast(getActivity(), "暂无数据");
                } else {
                    ParkListActivity.to(getActivity(), mPois);

                    UMAnalyzer.onEvent(mContext, "Nearby_switch");
                }
                break;

            case R.id.head_parknear_search:
                SearchActivity.to(getActivity());
                break;

            case R.id.near_park_type_all:
                if (mParkType == 0) {
                    return;
                }
                change(0, v.getId());

                UMAnalyzer.onEvent(mContext, "Nearby_all");
                break;
            case R.id.near_park_type_park_road:
                if (mParkType == 1) {
                    return;
                }
                if (Configurator.trinity().isOpenRoadParking()) {
                    change(1, v.getId());
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt()) {
                        showMsg(getString(R.string.tips_not_opened));
                    }
                }

                // This event is sent whether or not the type was open; the same holds for the lot
                // and charging buttons.
                UMAnalyzer.onEvent(mContext, "Nearby_onstreet");
                break;
            case R.id.near_park_type_park_lot:
                if (mParkType == 2) {
                    return;
                }
                if (Configurator.trinity().isOpenParkingLot()) {
                    change(2, v.getId());
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt()) {
                        showMsg(getString(R.string.tips_not_opened));
                    }
                }

                UMAnalyzer.onEvent(mContext, "Nearby_offstreet");
                break;
            case R.id.near_park_type_park_charge:
                if (mParkType == 3) {
                    return;
                }
                if (Configurator.trinity().isOpenCharging()) {
                    change(3, v.getId());
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt()) {
                        showMsg(getString(R.string.tips_not_opened));
                    }
                }

                UMAnalyzer.onEvent(mContext, "Nearby_chargingpile");
                break;
        }
    }

    /**
     * Refilters the results already loaded, without a new request.
     */
    protected void change(int type, int id) {
        if (mParkType != type) {
            changeParkTypeStatus(id);
            mParkType = type;
            refreshMap();
        }
    }

    /**
     * Redraws from mPois with the same order as handlerParkSucc: sort before filtering so
     * mParkList keeps nearest-first order, find the nearest place after filtering because
     * mShortIndex indexes mParkList, and build the pager before overlay.onClick scrolls it. Does
     * nothing without results.
     */
    private void refreshMap() {
        if (mPois == null || mPois.size() <= 0) {
            return;
        }
        clearBaduMap();

        computePoiDistance();
        initParkList();
        computeShortDistance();
        mLastCenter = mTempLastCenter;
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        addOverLayView();
        setViewPager();
        overlay.onClick(mShortIndex);

        if (mParkList == null || mParkList.size() == 0) {
            setNonePager();
        }

        if (mPois == null || mPois.size() == 0) {
            showListBtn(View.GONE);
        } else {
            showListBtn(View.VISIBLE);
        }
    }

    /**
     * Grows the highlight to 1.4 times its size around its bottom center and keeps that size after
     * the end. If hideAnimator set isAniClear meanwhile, the end callback drops the animation.
     */
    private void initAnimation() {
        mScaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1);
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
                if (isAniClear) {
                    if (mCurview != null) {
                        mCurview.clearAnimation();
                    }
                    isAniClear = false;
                }
            }

        });
    }

    /**
     * Ignores broadcasts while the fragment is hidden; a search result in the intent moves the map
     * there.
     */
    class MapReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ParkNearViewFragment.this.isHidden()) {
                return;
            }
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals("com.lanlatro.epark.pub.map.acition")) {
                SearchResultEntity sEntity = (SearchResultEntity) intent.getSerializableExtra("searchresult");
                if (sEntity != null) {
                    changeMapViewStatus(sEntity);
                }
            }
        }
    }

    /**
     * A result with a zero latitude or longitude is ignored. mLastCenter is cleared so the
     * settling map does not search a second time, since prepareSearchPoiO searches here directly.
     */
    public void changeMapViewStatus(SearchResultEntity sEntity) {
        if (sEntity.latitude != 0
                && sEntity.longitude != 0) {
            LatLng ll = new LatLng(sEntity.latitude,
                    sEntity.longitude);
            mLastCenter = null;
            MapStatusUpdate status = MapStatusUpdateFactory
                    .newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
            mBaiduMap.animateMapStatus(status);
            prepareSearchPoiO(ll);
        }
    }

    private void prepareSearchPoiO(LatLng latLng) {
        // Ignore requests arriving less than 100 ms after the previous one
        if (mRequestTime!=0&&(android.os.SystemClock.uptimeMillis()-mRequestTime)<100){
            return;
        }
        mRequestTime=android.os.SystemClock.uptimeMillis();
        // Clearing isBackLoc stops later fixes from pulling the map back to the user; the center
        // is kept both as current and as pending until the reply arrives.
        isForceLoad = false;
        isBackLoc = false;
        mCurrentCenter = latLng;
        mTempLastCenter = latLng;
        requestDistancePosList(latLng, SEARCH_DISTANCE);
    }


    /**
     * The next fix recenters and searches, and startLoc takes its restart path.
     */
    public void requestLocClick() {
        isRequest = true;
        isLocClick = true;
        startRequestLocation();
    }


    /**
     * The view-side handlers for the outcome are handlerParkSucc and handlerParkFail below.
     */
    private void requestDistancePosList(LatLng latLng, int distance) {
        mPresenter.reqParkPosList(latLng, distance);
    }


    /**
     * Removes the highlight, the overlay views, the pager adapter and the map's overlays; the map
     * part is skipped when no map exists.
     */
    public void clearBaduMap() {
        clearAnimatorView();
        clearOverLayView();
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
        if (mBaiduMap == null) {
            return;
        }
        mBaiduMap.clear();
    }

    /**
     * Starts the pager at VIEW_PAGER_COUNT times the list size, which maps to place 0; with 3
     * places that is item 3000. INVISIBLE hides the empty-state view but keeps its layout space.
     */
    protected void setViewPager() {
        if (mPois != null && mPois.size() > 0) {
            initParkList();
            include_viewpager_none_data.setVisibility(View.INVISIBLE);
            isNoneData = false;
            mParkAdapter = new ParkPagerAdapter(mParkList);
            mViewPager.setAdapter(mParkAdapter);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(VIEW_PAGER_COUNT * mParkList.size());
        }
    }

    /**
     * Rebuilds mParkList from mPois in the same order. Under "all", a type is kept only when the
     * configuration supports and opens it, or when onFiltrateForType accepts it; a specific filter
     * keeps its type without a configuration check.
     */
    private void initParkList() {
        mParkList.clear();
        if (mParkType == 0) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype()==1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mParkList.add(poi);
                } else if (poi.getSystype()==2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mParkList.add(poi);
                } else if (poi.getSystype()==3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mParkList.add(poi);
                }else if (onFiltrateForType(poi.getSystype())) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 1) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype()==1)  {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 2) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype()==2)  {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 3) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype()==3)  {
                    mParkList.add(poi);
                }
            }
        }else if (onFiltrateForType(mParkType)) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype()==mParkType)  {
                    mParkList.add(poi);
                }
            }
        }
    }

    /**
     * Hook for extra park types; by default none is accepted.
     */
    protected boolean onFiltrateForType(int type){
        return false;
    }

    /**
     * Besides showing the empty state, isForceLoad makes the next settled map move search even if
     * the map hardly moved.
     */
    private void setNonePager() {
        isForceLoad = true;
        isNoneData = true;
        include_viewpager_none_data.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses one listener; the address lands in mPopAddr.
     */
    private void getAddress(LatLng latLng) {

        ReverseGeoCodeOption op = new ReverseGeoCodeOption();
        op.location(latLng);
        if (mGetAddressListener == null) {
            mGetAddressListener = new GetAddress();
        }
        mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
        mGetCoder.reverseGeoCode(op);
    }

    /**
     * Posting through uiHandler runs the recenter later on the main loop, after the listener
     * returns.
     */
    private void RefreshMapView(LatLng ll) {
        if (ll != null) {
            Message msg = Message.obtain();
            msg.obj = ll;
            msg.what = REFRESH_MAP;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Appends one line with the last fix's latitude and longitude and the given distance to a text
     * file in external storage. mLocData must be set; write errors are printed and the writer is
     * always closed.
     */
    public void saveLoc(String distance) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Environment.getExternalStorageDirectory()
                    + File.separator + "location1.txt", true), "utf-8"));
            writer.write("纬度:" + String.valueOf(mLocData.latitude) + " 经度:"
                    + String.valueOf(mLocData.longitude) + " 距离:" + distance);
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

    /**
     * The first call only moves the map and ends the first-location phase; the search for that
     * position is left to the next fix, which still has isRequest set. Later calls also search.
     * Each call reverse-geocodes the point.
     */
    private void animateAndSearchPark(LatLng ll) {
        mLastCenter = null;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(status);
        if (isFirstLoc) {
            isFirstLoc = false;
        } else {
            prepareSearchPoiO(ll);
        }
        getAddress(ll);
    }

    /**
     * Static, so it can only reach static state; it writes the address to mPopAddr.
     */
    static class GetAddress implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            mPopAddr = result.getAddress();
        }
    }

    /**
     * Pages map onto the list by modulo, so a looping pager reports Integer.MAX_VALUE pages; with
     * 3 places, position 3001 shows place 1.
     */
    class ParkPagerAdapter extends PagerAdapter {
        List<NearInfo> mParkList;

        public ParkPagerAdapter(List<NearInfo> list) {
            this.mParkList = list;
        }

        public int getSize() {
            return mParkList == null || mParkList.isEmpty()
                    ? 0 : mParkList.size();
        }

        @Override
        public int getCount() {
            final int count = getSize();
            return count > 0 ? (onLoopPager(this, count) ? Integer.MAX_VALUE : count) : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            NearInfo mParkData = mParkList.get(position % mParkList.size());
            ParkDetailPager mParkDetailPager = getParkDetailPager(mParkData);
            View viewpagView = mParkDetailPager.getRootView();
            container.addView(viewpagView);
            return viewpagView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Draws one marker per place in mParkList, with the place's index stored as the marker's
     * z-index.
     */
    private class MyOverlayManager extends OverlayManager {

        private List<NearInfo> mParkList;

        public MyOverlayManager(BaiduMap baiduMap, List<NearInfo> parkList) {
            super(baiduMap);
            this.mParkList = parkList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // The z-index set in getOverlayOptions is the place's index, so a tap maps back to
            // mParkList.
            int index = marker.getZIndex();
            if (index >= 0) {
                if (mCurIndex != -1 && mCurIndex == index) {
                    return true;
                }
                addViewTomap(index);
                onClick(marker.getZIndex());
            }
            return true;
        }

        // Scrolls the pager step by step from the last selected page to the given index
        public boolean onClick(int index) {

            // Steps the pager one page at a time. With lastindex 1 and index 4 it takes three
            // forward steps, and mJumpNumber 3 makes onPageSelected ignore the first two. From
            // lastindex -1, index 0 still takes one forward step.
            int dif = (index) - lastindex;
            int difAbs = Math.abs(dif);
            mJumpNumber = difAbs;
            for (int i = 0; i < difAbs; i++) {
                if (dif < 0) {
                    mViewPager.arrowScroll(View.FOCUS_BACKWARD);
                } else {
                    mViewPager.arrowScroll(View.FOCUS_FORWARD);
                }
            }

            lastindex = index;
            return true;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            if (mParkList == null || mParkList.size() == 0) {
                return null;
            }
            List<OverlayOptions> ovals = new ArrayList<OverlayOptions>();
            for (int j = 0; j < mParkList.size(); j++) {
                NearInfo mParkData = mParkList.get(j);
                OverlayOptions option = new MarkerOptions()
                        .position(mParkList.get(j).getLoction()).zIndex(j);
                Bitmap mBitmap = getOverBitmap(mParkData, j);
                ((MarkerOptions) option).icon(BitmapDescriptorFactory.fromBitmap(mBitmap));

                ovals.add(option);
            }
            return ovals;
        }

        @Override
        public boolean onPolylineClick(Polyline arg0) {
            return false;
        }

    }

    /**
     * Hook; by default the pager loops once there is more than one place.
     */
    protected boolean onLoopPager(ParkPagerAdapter adapter, int count) {
        return count > 1;
    }


    /**
     * Hook for the detail card built for each page.
     */
    protected ParkDetailPager getParkDetailPager(NearInfo data) {
        return new ParkDetailPagerSub(getActivity(), data);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skip the intermediate pages passed while jumping to a marker's page
        if (--mJumpNumber > 0) {
            return;
        }
        // A user swipe finds mJumpNumber at 0, so the decrement gives -1 and the page is handled.
        // It becomes lastindex and is highlighted unless it already is.
        int index = position % mParkList.size();
        lastindex = index;
        if (index >= 0) {
            if (mCurIndex != -1 && mCurIndex == index) {
                return;
            }
            addViewTomap(index);
        }
    }

    /**
     * Renders pop_ovalay_view with an HTML-formatted text into a map icon.
     */
    private BitmapDescriptor createIdentyBitmapDescriptor(int position) {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.pop_ovalay_view, null);
        TextView textView = (TextView) view.findViewById(R.id.pop_text);
        String info = "";
        String str = "<font color='white'>" + info + "</font><br>";
        Spanned bookApplySpanned = Html.fromHtml(str);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(bookApplySpanned);

        TextAppearanceSpan tas = new TextAppearanceSpan(null, Typeface.NORMAL, 15, null, null);
        spanBuilder.setSpan(tas, 2, spanBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Moves the single highlight view to the place at index. It is removed first in
     * clearAnimatorView because adding a view that still has a parent throws; then it plays the
     * grow animation.
     */
    private void addViewTomap(int index) {
        clearAnimatorView();
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(mParkList.get(index).getLoction()).build();
        NearInfo dataEntity = mParkList.get(index);
        Bitmap bmp = getOverBitmap(dataEntity, index);
        if (mCurview == null) {
            mCurview = new ImageView(getActivity());
            mCurview.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            mCurview.setImageBitmap(bmp);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        } else {
            mCurview.setImageBitmap(bmp);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        }
        mCurIndex = index;
        mCurview.setVisibility(View.VISIBLE);
        if (mScaleAnimation == null) {
            initAnimation();
        }
        mCurview.startAnimation(mScaleAnimation);
    }

    /**
     * Resets mCurIndex and takes the highlight off the map, stopping its animation if it is on
     * screen.
     */
    private void clearAnimatorView() {
        if (mCurview != null) {
            mCurIndex = -1;
            if (mCurview.isShown()) {
                mCurview.clearAnimation();
                mCurview.setVisibility(View.GONE);
            }
            mMapView.removeView(mCurview);
        }
    }

    /**
     * Hides the highlight during a map move; isAniClear lets the animation's end callback finish
     * clearing it.
     */
    private void hideAnimator() {
        if (mCurview != null) {
            isAniClear = true;
            mCurview.clearAnimation();
            mCurview.setVisibility(View.GONE);
        }
    }

    /**
     * After a move, the nearest place is found again from the new center. If it is already the
     * selected page the grow animation replays; otherwise the pager jumps there and onPageSelected
     * highlights it.
     */
    private void showAnimator() {
        if (mCurview != null) {
            computeShortDistance();
            mCurview.setVisibility(View.VISIBLE);
            if (mShortIndex == lastindex) {
                if (mScaleAnimation == null) {
                    initAnimation();
                }
                mCurview.startAnimation(mScaleAnimation);
            } else {
                overlay.onClick(mShortIndex);
            }
        }
    }

    /**
     * Raises or lowers the pin by half its measured height over 300 ms; at height 60, a value of 1
     * gives -30. A running animation is ended first so the new one starts cleanly, and repeated
     * calls with the same state do nothing.
     */
    private void startIndicatorAnimator(boolean start) {
        if (mLocationIndicator != null) {
            if (isStartIndicator != start) {

                if (mIndicatorValueAnimator == null) {
                    mIndicatorValueAnimator = new ValueAnimator();
                    mIndicatorValueAnimator.setDuration(300);
                    mIndicatorValueAnimator.setInterpolator(new DecelerateInterpolator());
                    mIndicatorValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            int height = mLocationIndicator.getMeasuredHeight();
                            mLocationIndicator.setTranslationY(-height * 0.5f * value);
                        }
                    });
                }
                isStartIndicator = start;
                if (start) {
                    mIndicatorValueAnimator.setFloatValues(0f, 1f);
                } else {
                    mIndicatorValueAnimator.setFloatValues(1f, 0f);
                }
                if(mIndicatorValueAnimator.isRunning() || mIndicatorValueAnimator.isStarted()){
                    mIndicatorValueAnimator.end();
                }
                mIndicatorValueAnimator.start();


            }
        }
    }

    /**
     * Scales a resource bitmap by the same factor on both axes with filtering, then recycles the
     * decoded original.
     */
    public Bitmap createScaleBitmap(int resouceId, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), resouceId);
        Bitmap resizeBmp = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        originalBitmap.recycle();

        return resizeBmp;

    }

    /**
     * Picks the icon set from systype 2 lot, 1 road or 3 charging, with road icons for any other
     * type. A ratio of 0 or below means full; below 0.5 means filling when that look is enabled;
     * anything else means idle. A ratio of 0.3 without that look gives the idle icon.
     */
    public Bitmap getOverBitmap(NearInfo data, int position) {
        Bitmap mBitmap;
        double parkRatio = data.getParkRatio();

        if (data.getSystype()==2) {
            if (parkRatio <= 0) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_tingchechagn_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_tingchechagn_position_ic_less);
            } else {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_tingchechagn_position_ic_idle);
            }
        } else if (data.getSystype()==1) {
            if (parkRatio <= 0) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        } else if (data.getSystype()==3){
            if (parkRatio <= 0) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_chongdianzhuang_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_chongdianzhuang_position_ic_less);
            } else {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_chongdianzhuang_position_ic_idle);
            }
        }else {
            if (parkRatio <= 0) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                mBitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        }
        return mBitmap;
    }

    public boolean isShowParkingLess() {
        if ("xuzhou".equals("zhenjiang")
                || "jingzhou".equals("zhenjiang")
                || "yinan".equals("zhenjiang")
                || "jingdezhen".equals("zhenjiang")
                ) {
            return true;
        }
        return false;
    }


    /**
     * Bitmaps are cached by resource id, so every marker with the same icon shares one bitmap. The
     * view is laid out at its background's natural size before its drawing cache is taken.
     */
    protected Bitmap createViewBitmap(int position, int resid) {
        if (overBitmaps == null) {
            overBitmaps = new HashMap<Integer, Bitmap>();
        }
        if (overBitmaps.containsKey(resid)) {
            return overBitmaps.get(resid);
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
        view.setBackgroundResource(resid);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        overBitmaps.put(resid, bitmap);
        return bitmap;
    }

    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        // Starts the location client once permission is granted.
        startLoc();
    }

    /**
     * A locate click only restarts the client and asks for a fix, with returning to the user
     * allowed. The full path also turns the location dot on, marks the next fix as the first, and
     * registers the listener again.
     */
    private void startLoc() {
        if (mLocClient != null) {
            if (isLocClick) {
                isBackLoc = true;
                mLocClient.start();
                mLocClient.requestLocation();
                isLocClick = false;
                return;
            }
            mBaiduMap.setMyLocationEnabled(true);
            isStart = true;
            mLocClient.registerLocationListener(mMyListener);
            mLocClient.start();
            mLocClient.requestLocation();

        }
    }

    void showRationaleForCallPhone(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Continues the pending permission request at once, without showing a rationale.
        request.proceed();

    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        // When the user has blocked the request for good, the GPS dialog offers the app settings
        // instead.
        showGPSDialog(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permission dispatcher, which runs the method that fits the
        // answer.
        ParkNearViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * The dialog is built once and shown again later if it is closed. Cancel falls back to the
     * saved position; confirm opens the app's settings page.
     */
    public void showGPSDialog(final Activity context) {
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
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    dialogGPS.dismiss();
                }
            });
        } else {
            if (!dialogGPS.isShowing()) {
                dialogGPS.show();
            }
        }
    }

    @Override
    public void handlerParkSucc(NearInfoData response) {
        // Old markers and views go first, so an empty reply leaves only the empty state.
        clearBaduMap();
        if (response.getData() == null || response.getData().size() == 0) {
            mPois = null;
            setNonePager();
            showListBtn(View.GONE);
            return;
        }
        // Distances need the user's position. Without it the result is still shown and a location
        // request is made, but isBackLoc is false so that the map does not jump to the user.
        if (getLocationData() == null) {
            isBackLoc = false;
            requestLocClick();
        }

        // Draws with the same order as refreshMap, then selects the nearest place.
        mPois = response.getData();
        computePoiDistance();
        initParkList();
        computeShortDistance();
        mLastCenter = mTempLastCenter;
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        addOverLayView();
        setViewPager();
        overlay.onClick(mShortIndex);

        if (mParkList == null || mParkList.size() == 0) {
            setNonePager();
        }
        if (mPois == null || mPois.size() == 0) {
            showListBtn(View.GONE);
        } else {
            showListBtn(View.VISIBLE);
        }

    }

    /**
     * A failed search drops the results and shows the empty state.
     */
    @Override
    public void handlerParkFail() {
        mPois = null;
        dismissView();
    }

    /**
     * On the parking-lot page the button is always visible, because there it closes the screen.
     */
    protected void showListBtn(int visibility) {
        if (mListBtn != null) {
            if (!isParkLotPage) {
                mListBtn.setVisibility(visibility);
            } else {
                mListBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the tip banner with the given text; its close button only hides it again.
     */
    protected void showTips(String tip) {
        View view;
        if ((view = getView()) != null) {
            final View layout = view.findViewById(R.id.near_tips_layout);
            final View close;
            if (layout != null) {
                TextView txTip = (TextView) view.findViewById(R.id.near_tips_tx);
                close = view.findViewById(R.id.near_tips_close);
                if (txTip != null) {
                    txTip.setText(tip);
                }
                layout.setVisibility(View.VISIBLE);
                if (close != null) close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

}
