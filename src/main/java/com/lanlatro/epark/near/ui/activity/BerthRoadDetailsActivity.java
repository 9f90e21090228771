/*
 * Shows one on-street parking section: its name, address, free and total berth counts, distance,
 * price table and discount tags. initData reads a NearInfo from the intent. initView fills the
 * header from it and asks the presenter for details, which come back through handleDetailsData.
 * The start point comes from the intent's "point" extra, or else from a one-time location fix
 * whose listener posts to the handler to stop updates. The map and navigation buttons need that
 * start point. For one fixed section id only, a three-column grid of berth records is also loaded
 * through handleMonitorData, and tapping a berth asks to apply for parking.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.rv.berth.BerthAdapterForRv;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.near.presenter.BerthRoadPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.BenthDetailContentView;
import com.lanlatro.epark.view.BenthDetailTileView;
import com.lanlatro.epark.view.BenthFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for BerthRoadPresenter: the presenter pushes details, monitor records and
 * button state back through the IViewSub callbacks below.
 */
public class BerthRoadDetailsActivity extends
        BasisActivity<BerthRoadPresenter> implements BerthRoadContract.IViewSub, View.OnClickListener {
    @BindView(R.id.ptr_berth_detail)
    RecyclerView ptrBerthDetail;
    @BindView(R.id.ll_monitor)
    View llMonitor;
    @BindView(R.id.tv_berth_name)
    TextView berth_name;//车位段名称

    @BindView(R.id.tv_berth_address)
    TextView benth_deaddress;//车位描述
    @BindView(R.id.berth_delookmap)
    View benth_delookmap;//查看地图
    @BindView(R.id.berth_destart_navegation)
    View benth_destartnavegation;//开始导航
    @BindView(R.id.berth_flow_layout)
    BenthFlowLayout viewBenthFlow; //优惠标签布局
    @BindView(R.id.berth_time_view)
    View benthTimeView; // 时间布局
    @BindView(R.id.berth_nav)
    View benthNav; // 导航布局
    @BindView(R.id.tv_road_distance)
    TextView mTv_road_distance; // 距离
    @BindView(R.id.berth_content)
    LinearLayout mLlContent; // 内容
    @BindView(R.id.tv_berth_vacantnum)
    TextView tv_benth_vacantnum;
    @BindView(R.id.tv_berth_totalnum)
    TextView tv_benth_totalnum;
    /**
     * Seeded from the intent's NearInfo in initData; the free and total counts are overwritten
     * when handleDetailsData arrives.
     */
    String mSectionName;
    String mSeationAddress;
    String mBerthVacant;
    String mBerthTotal;
    /**
     * Both are set up only in startLocationService, so they stay null when a start point was
     * passed in the intent.
     */
    private BDLocationListener myListener;
    public LocationClient mLocClient = null;
    /**
     * Destination parsed in initData; a value of 0 makes the location listener skip its distance
     * step.
     */
    public double mLat2 = 0; // 终点
    public double mLon2 = 0;
    /**
     * Start point for map and navigation, either passed in as the "point" extra or filled from the
     * first usable location fix; while it is null those buttons do nothing or show a wait toast.
     */
    private GpointInfo mGpointInfo = null;
    private boolean firstOpen = true;
    private BerthAdapterForRv adapterForRv;
    private RecyclerView recyclerView;
    /**
     * Owned by this activity and handed to the adapter, so handleMonitorData changes it in place
     * and then notifies the adapter.
     */
    private ArrayList<BerthMonitorBean.BerthListBean> listData;
    /**
     * A message with what == 1 is posted by the location listener after a usable fix; it
     * unregisters and stops the client so only that fix is used. Other what values fall through
     * with no action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mLocClient.unRegisterLocationListener(myListener);
                    mLocClient.stop();
                    break;
                default:
                    break;
            }
        }
    };
    private PtrMvpHelper<BerthMonitorBean.BerthListBean> ptrMvpHelper;
    private NearInfo mNearInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_berth_onedetails;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthRoadPresenter(this, this, new BerthRoadModel());
    }

    @Override
    protected void initData() {
        // The "data" extra must be a NearInfo; Double.parseDouble throws if latitude or longitude
        // is null or not numeric, so the screen cannot start with a bad point.
        mNearInfo = (NearInfo) this.getIntent().getSerializableExtra("data");
        mSectionName = mNearInfo.getName();
        mSeationAddress = mNearInfo.getAddress();
        mBerthVacant = mNearInfo.getRest();
        mBerthTotal = mNearInfo.getTotal();
        mLat2 = Double.parseDouble(mNearInfo.getLatitude());
        mLon2 = Double.parseDouble(mNearInfo.getLongitude());
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("路边停车详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail");
        mGpointInfo = (GpointInfo) this.getIntent().getSerializableExtra("point");
        // Location is only started when no start point was passed; otherwise the straight-line
        // distance is worked out at once from the passed point.
        if (mGpointInfo == null)
            startLocationService();
        else {//计算距离
            Message msg = Message.obtain();
            msg.obj = MathsUtil.getShortDistance(mGpointInfo.mLon1, mGpointInfo.mLat1, mLon2, mLat2);
            msg.what = 0;
            handler.sendMessage(msg);
        }
        findViewById(R.id.parking_apply_park_btn).setOnClickListener(this);
        berth_name.setText(mSectionName);
        benth_deaddress.setText(mSeationAddress);
        benth_delookmap.setOnClickListener(BerthRoadDetailsActivity.this);
        benth_destartnavegation.setOnClickListener(BerthRoadDetailsActivity.this);
        // Time and navigation layouts stay hidden until details arrive and initParams shows them.
        benthTimeView.setVisibility(View.GONE);
        benthNav.setVisibility(View.GONE);
        setDistance();
        // TextUtils.isEmpty is true for null as well as "", so a missing count shows "0".
        tv_benth_vacantnum.setText(!TextUtils.isEmpty(mBerthVacant) ? mBerthVacant : "0");
        tv_benth_totalnum.setText(!TextUtils.isEmpty(mBerthTotal) ? mBerthTotal : "0");
        // Details are requested on every open; the reply lands in handleDetailsData.
        mPresenter.refreshDetails(mNearInfo.getId(), mNearInfo.getLongitude(), mNearInfo.getLatitude(), mNearInfo.getSecid());
        String secId = "20170504152742530163180577063140";
        // The berth grid is only built when the section id equals this fixed string; for any other
        // section ptrBerthDetail gets no adapter and listData stays null.
        if (mNearInfo != null && !TextUtils.isEmpty(mNearInfo.getId()) && secId.equals(mNearInfo.getId())) {
            initBerthMonitor();
        }


    }

    /**
     * Binds listData to a three-column grid, requests the section's berth records and sets what a
     * tap does.
     */
    private void initBerthMonitor() {
        listData = new ArrayList<>();
        adapterForRv = new BerthAdapterForRv(this.mContext, listData);
        recyclerView = ptrBerthDetail;
        GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);
        if (mNearInfo != null && !TextUtils.isEmpty(mNearInfo.getId())) {
            // The reply arrives in handleMonitorData, which fills listData and shows the monitor
            // panel.
            mPresenter.refreshSection(mNearInfo.getId(), "200000007");
        }
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(itemView, viewHolder, position);
                // Only status values 1, 2 and 3 start an apply request with that berth's code;
                // other statuses ignore the tap.
                int type = listData.get(position).berthcarstatus;
                if (type == 2 || type == 3 || type == 1) {
                    mPresenter.toApplyPark(listData.get(position).berthcode);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.berth_delookmap: //查看地图

                // Without a start point the map click does nothing and gives no message, unlike
                // the navigation button below.
                if (null != mGpointInfo) {
                    GpointInfo end = new GpointInfo();
                    end.mLat1 = mLat2;
                    end.mLon1 = mLon2;
                    MapViewActivity.to(this, mGpointInfo, end);
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail_route");
                }

                break;
            case R.id.berth_destart_navegation: //开始导航

                if (null != mGpointInfo) {
                    startNavi(mGpointInfo);
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail_navigate");
                } else
                    TagUtil.showToast(BerthRoadDetailsActivity.this, "正在获取您的位置,请稍候...");

                break;
            case R.id.parking_apply_park_btn: //申请停车
                // The bottom button applies with an empty berth code, while a grid tap passes the
                // tapped berth's code.
                mPresenter.toApplyPark("");

                break;
        }
    }

    /**
     * 发起导航
     */
    public void startNavi(GpointInfo startInfo) {
        // LatLng takes latitude first, then longitude, for both the start and the destination.
        LatLng pt1 = new LatLng(startInfo.mLat1, startInfo.mLon1);
        LatLng pt2 = new LatLng(mLat2, mLon2);
        MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", this);
    }

    /***
     * 开启定位
     */
    private void startLocationService() {
        //定位初始化
        mLocClient = new LocationClient(this);

        // GPS on, Baidu "bd09ll" latitude/longitude, and a 1000 ms scan span so fixes repeat each
        // second until the handler stops the client.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);

        myListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes with a server, network or criteria error type are dropped, and the client
                // keeps trying on its next scan.
                if (location != null && location.getLocType() != BDLocation.TypeServerError
                        && location.getLocType() != BDLocation.TypeNetWorkException
                        && location.getLocType() != BDLocation.TypeCriteriaException) {
                    mGpointInfo = new GpointInfo();
                    mGpointInfo.mLat1 = location.getLatitude();
                    mGpointInfo.mLon1 = location.getLongitude();
                    firstOpen = false;
                    Message msg = Message.obtain();
                    // If the destination is 0 no message is sent, so updates keep running until
                    // onPause stops them; otherwise what = 1 makes the handler stop after this
                    // first fix.
                    if (mLon2 != 0 && mLat2 != 0) {
                        msg.obj = MathsUtil.getShortDistance(location.getLongitude(), location.getLatitude(), mLon2,
                                mLat2);
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                }
            }

            public void onReceivePoi(BDLocation poiLocation) {

            }
        };

        mLocClient.registerLocationListener(myListener);
        mLocClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mLocClient is null when the start point came from the intent, so this guard is needed.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }


    /**
     * 设置活动标签
     */
    private void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> activitydetails) {

        // A null or empty list hides the tag layout; otherwise the tags are added as text views.
        if (activitydetails == null || activitydetails.isEmpty()) {
            viewBenthFlow.setVisibility(View.GONE);
        } else {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.addTextViewDrawble(this, activitydetails);
        }

    }


    /**
     * 填充内容
     */
    private void fillDetailLayout(List<RoadDataModel.DataEntity.TimepriceEntity> timeprice) {
        // Clearing first means a second details reply replaces the table instead of adding to it.
        mLlContent.removeAllViews();
        RoadDataModel.DataEntity.TimepriceEntity timepriceEntity;
        List<RoadDataModel.DataEntity.TimepriceEntity.RatesEntity> rates;

        BenthDetailTileView titleView;

        // For each time period, one title row is added, then one row and one divider per rate. For
        // example, 2 periods with 3 rates each give 2 + 6 + 6 = 14 child views.
        for (int i = 0; i < timeprice.size(); i++) {
            int paramsRule = LinearLayout.LayoutParams.MATCH_PARENT;// 控制宽
            // Divider params: full width and 0.5 dp converted to pixels high; one params object is
            // reused for every divider in this period.
            LinearLayout.LayoutParams params = new

                    LinearLayout.LayoutParams(paramsRule, DataFormatUtil.setDip2px(this, 0.5f));
            timepriceEntity = timeprice.get(i);
            rates = timepriceEntity.getRates();
            titleView = new BenthDetailTileView(this);
            titleView.setTvContent(timepriceEntity.getMethodname());
            titleView.setTvTime(timepriceEntity.getTimeperiod());
            titleView.setTvOther(timepriceEntity.getLimit());
            mLlContent.addView(titleView);

            String city = "jingdezhen";

            if (i == 0 && city.equals("zhenjiang")) {
                //镇江市 修改第一项免费时间文字
                String string = "前120分钟免费，免费时间后收费标准如下";
                String at = "120";
                // The highlight covers just "120": indexOf gives its start and the end is start +
                // 3. EXCLUSIVE_INCLUSIVE would also color text inserted at the end.
                int fstart = string.indexOf(at);
                int fend = fstart + at.length();
                SpannableStringBuilder style = new SpannableStringBuilder(string);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), fstart, fend, Spannable
                        .SPAN_EXCLUSIVE_INCLUSIVE);
                BenthDetailContentView con = new BenthDetailContentView(this);
                con.setTvTimeHtml(style);
                con.setTvContent("");
                mLlContent.addView(con);

                for (int j = 0; j < rates.size(); j++) {
                    RoadDataModel.DataEntity.TimepriceEntity.RatesEntity ratesEntity = rates.get(j);
                    con = new BenthDetailContentView(this);
                    con.setTvTime(ratesEntity.getTime());
                    con.setTvContent(ratesEntity.getPrice());
                    mLlContent.addView(con);

                    //分割线
                    View viewLine = new View(this);
                    viewLine.setBackgroundResource(R.color.glay_line);
                    mLlContent.addView(viewLine, params);
                }

            } else {

                // Normal path: rate rows follow the title directly, with no extra intro line.
                for (int j = 0; j < rates.size(); j++) {
                    RoadDataModel.DataEntity.TimepriceEntity.RatesEntity ratesEntity = rates.get(j);
                    BenthDetailContentView con = new BenthDetailContentView(this);
                    con.setTvTime(ratesEntity.getTime());
                    con.setTvContent(ratesEntity.getPrice());
                    mLlContent.addView(con);

                    //分割线
                    View viewLine = new View(this);
                    viewLine.setBackgroundResource(R.color.glay_line);
                    mLlContent.addView(viewLine, params);
                }
            }
        }

    }

    private void initParams() {
        benthTimeView.setVisibility(View.VISIBLE);
        benthNav.setVisibility(View.VISIBLE);
    }

    ///距离
    private void setDistance() {
        // Distance text comes from the NearInfo strings, not from the distance the handler
        // messages carry.
        String distance = mNearInfo.getDistanceString();
        String distanceForTime = mNearInfo.getDistanceForTime();
        mTv_road_distance.setText(getString(R.string.distance_time, distance, distanceForTime));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK switches the apply button to its unclickable "停车中" state.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Button btn = (Button) findViewById(R.id.parking_apply_park_btn);
            btn.setClickable(false);
            btn.setText("停车中");
            btn.setBackgroundResource(R.drawable.login_btn_press);
        }
    }

    @Override
    public void handleDetailsData(RoadDataModel res) {
        // Server counts replace the intent's counts, again showing "0" for empty values.
        mBerthVacant = res.getData().getRest();
        mBerthTotal = res.getData().getTotal();
        tv_benth_vacantnum.setText(!TextUtils.isEmpty(mBerthVacant) ? mBerthVacant : "0");
        tv_benth_totalnum.setText(!TextUtils.isEmpty(mBerthTotal) ? mBerthTotal : "0");
        fillDetailLayout(res.getData().getTimeprice());
        setBerthDiscount(res.getData().activitydetails);
        initParams();
    }

    @Override
    public void handleMonitorData(ResBerthRecord res) {
        // listData only exists after initBerthMonitor, which is also the only place refreshSection
        // is called from, so records only come back for the fixed section.
        llMonitor.setVisibility(View.VISIBLE);
        listData.clear();
        listData.addAll(res.data);
        adapterForRv.notifyDataSetChanged();
    }

    @Override
    public void setBtnEnable(boolean enable) {
        // Gives the button the same unclickable parking state as onActivityResult.
        Button btn = (Button) findViewById(R.id.parking_apply_park_btn);
        btn.setClickable(false);
        btn.setText("停车中");
        btn.setBackgroundResource(R.drawable.login_btn_press);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ptrMvpHelper is released only if something has set it.
        if (null != ptrMvpHelper) {
            ptrMvpHelper.onDestroy();
        }
    }


}
