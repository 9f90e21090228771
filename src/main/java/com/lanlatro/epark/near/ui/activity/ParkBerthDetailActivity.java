/*
 * Shows the details of one parking lot, which arrives as a NearInfo extra under "data", and lets
 * the user open its picture, open a fee popup, or get a route to it. initData fills the fields
 * from the extra and asks the presenter for full details. The IViewSub overrides (displayBenthImg,
 * setPriceData, setCostRuleUI, setBerthDiscount, setFailUI) update the screen when called with
 * those results. The map and navigation buttons first pass the permission dispatcher and then
 * start a location request. The location result comes back over RxBus, and hasReq and isStartNav
 * decide whether it leads to routing and which kind.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.interfaces.BerthParkLotContract;
import com.lanlatro.epark.near.model.BerthParkLotModel;
import com.lanlatro.epark.near.presenter.BerthParkLotPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.BenthFlowLayout;
import com.lanlatro.epark.view.PopupBasic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ParkBerthDetailActivity extends BasisActivity<BerthParkLotPresenter>
        implements View.OnClickListener, BerthParkLotContract.IViewSub, IndicatorView.OnProgressCallback {
    @BindView(R.id.tv_berth_name)
    TextView tv_berth_name;
    @BindView(R.id.tv_berth_vacantnum)
    TextView tv_berth_vacantnum;
    @BindView(R.id.tv_berth_totalnum)
    TextView tv_berth_totalnum;
    @BindView(R.id.tv_berth_deaddress)
    TextView tv_berth_deaddress;
    @BindView(R.id.tv_berth_cost)
    TextView tv_berth_cost;
    TextView tv_pop_costdetail;
    @BindView(R.id.ll_berth_delookmap)
    LinearLayout ll_berth_delookmap;
    @BindView(R.id.ll_berth_destartnavegation)
    LinearLayout ll_berth_destartnavegation;
    @BindView(R.id.iv_berth_pic)
    ImageView iv_berth_pic;
    @BindView(R.id.rl_head_image)
    RelativeLayout rl_head_image;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_benthflow)
    BenthFlowLayout viewBenthFlow;
    /**
     * Layout of the most recently built fee popup; it is replaced on every tap of the cost text.
     */
    View mCostPopView;
    /**
     * The lot passed in by the starting Intent; initData reads it before anything else uses it,
     * and startNavi takes the destination coordinates from it.
     */
    protected NearInfo mNearInfo;
    /**
     * Reform status codes compared with getReformstatus(); of these, initData checks only
     * REFORMING.
     */
    public static final String NO_REFORM = "1";
    public static final String REFORMING = "2"; //车位正在改造中
    public static final String REFORMED = "3"; //车位改造完成
    /**
     * Built in initConfig as an endless linear spin from 0 to 360 degrees about the view centre,
     * one turn per 1000 ms; a repeat count of -1 means it repeats forever.
     */
    private RotateAnimation mAnimation;
    @BindView(R.id.average_cost)
    TextView mTvCost;
    @BindView(R.id.mtv_pubrule_parkdetails_activity_price)
    TextView mTvCostPrice;
    @BindView(R.id.mtv_distance)
    TextView mMTvDistance;
    @BindView(R.id.mtv_date)
    TextView mTvPayRuleTips;
    @BindView(R.id.mindicatorView)
    IndicatorView mIndicatorView;
    @BindView(R.id.mlay_mid_wrap)
    View mLayoutCostPrice;

    /**
     * The fee popup from the last tap on the cost text; onBackPressed hides it if it is still
     * showing.
     */
    private PopupBasic mPopCost;
    /**
     * Set by the button that was tapped before the permission check. True opens external
     * navigation and false opens the in-app map. startNavi reads it only after the location
     * arrives.
     */
    private boolean isStartNav;
    /**
     * Picture name stored by displayBenthImg; a tap on the image passes it, together with
     * domainName, to ParkShowBenthActivity.
     */
    private String mBenthImg; //车位图片
    /**
     * True only between startLoc and the next location result that getLocCity handles.
     */
    private boolean hasReq;
    private String domainName;
    @BindView(R.id.tv_berth_freetime)
    TextView hascharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_berthdetail_new;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthParkLotPresenter(this, this, new BerthParkLotModel());
    }

    /**
     * Puts back the default lot picture and stops any animation on the view; setFailUI uses it
     * when the details could not be loaded.
     */
    private void resetBenthPic() {
        this.iv_berth_pic.clearAnimation();
        this.iv_berth_pic.setImageResource(R.drawable.home_parking_lot_details_image);
    }

    /**
     * ImageLoader has to be initialised before displayBenthImg calls displayImage, so initData
     * runs this first.
     */
    private void initConfig() {
        //初始化UIL的配置
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        this.mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.mAnimation.setDuration(1000);
        this.mAnimation.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        this.mAnimation.setInterpolator(lin);

    }

    @Override
    public void initData() {
        initConfig();
        // The activity must be started with a NearInfo under "data", because the following lines
        // dereference it with no null check.
        mNearInfo = (NearInfo) getIntent().getSerializableExtra("data");
        // Starts loading the full details by id; the view callbacks that receive them,
        // setPriceData in particular, may replace the counts and address set below.
        mPresenter.searchParkDetailById(mNearInfo.getId());
        tv_berth_name.setText(mNearInfo.getName());
        if ("jingzhou".equals("zhenjiang")||"yinan".equals("zhenjiang")) {
            hascharge.setVisibility("1".equals(mNearInfo.haschargesta)?View.VISIBLE:View.GONE);
        }
        if ("jingdezhen".equals("zhenjiang")) {

            if("1".equals(mNearInfo.mantype)){
                findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.ziyin).setVisibility(View.GONE);
            }

            if("2".equals(mNearInfo.mantype)){
                findViewById(R.id.daili).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.daili).setVisibility(View.GONE);
            }

        }
        // Overridable hook; ParkBerthDetailActivitySub changes how the distance line is shown.
        setAddressAndDistance();
        tv_berth_vacantnum.setText(mNearInfo.getRest());
        tv_berth_totalnum.setText(mNearInfo.getTotal());
        //获取车位改造状态
        if (!REFORMING.equals(mNearInfo.getReformstatus())) {
            setReformUI();
        } else {
            setUnReformUi();
        }
        initListener();
        // initListener turns clicking off for the picture after attaching its listener; this line
        // turns it back on, so the picture ends up clickable.
        iv_berth_pic.setClickable(true);
    }

    /**
     * setOnClickListener makes a view clickable, so the setClickable(false) below must come after
     * it to take effect.
     */
    private void initListener() {
        ll_berth_delookmap.setOnClickListener(this);
        ll_berth_destartnavegation.setOnClickListener(this);
        iv_berth_pic.setOnClickListener(this);
        iv_berth_pic.setClickable(false);
        tv_berth_cost.setOnClickListener(this);
    }

    /**
     * Runs when the status is REFORMING. It calls the subclass hook and hides the cost link with
     * INVISIBLE, so the layout keeps its space.
     */
    private void setUnReformUi() {
        setReformingVacantData();
        this.tv_berth_cost.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty hook that subclasses may fill to show vacancy data while the lot is being reformed.
     */
    protected void setReformingVacantData() {
    }

    private void setReformUI() {
    }

    /**
     * Sets the address and fills the distance_time resource with the distance string and the
     * travel-time string as its two arguments.
     */
    protected void setAddressAndDistance() {
        this.tv_berth_deaddress.setText(mNearInfo.getAddress());
        String distance = mNearInfo.getDistanceString();
        String distanceForTime = mNearInfo.getDistanceForTime();
        mMTvDistance.setText(getString(R.string.distance_time, distance, distanceForTime));
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车场详情", this, true, this);
        UMAnalyzer.onEvent(mContext,"Nearby_offstreetdetail");

        if ("jingdezhen".equals("zhenjiang")) {
            findViewById(R.id.jdzsfxq).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.jdzsfxq).setVisibility(View.GONE);
        }

        //注册RxBus
        RxBus.getDefault().register(this, true);
        //去掉第一界点推荐刚开始显示布局
        mTvPayRuleTips.setVisibility(View.GONE);
        // The price indicator and price block stay hidden until setPriceData adds at least one
        // time entry; INVISIBLE keeps their layout space.
        mIndicatorView.setVisibility(View.INVISIBLE);
        mLayoutCostPrice.setVisibility(View.INVISIBLE);
        // Selecting an indicator entry calls onResult with that entry's index.
        mIndicatorView.setOnProgressCallback(this);
    }


    /**
     * Shows the fee popup over a translucent dialog dimmed to half, which serves as its backdrop.
     * A new dialog and a new popup are built on every tap.
     */
    private void ShowDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        View dia_view = LayoutInflater.from(this).inflate(R.layout.dialog_empty, null);
        dialog.setContentView(dia_view);
        dialog.setCanceledOnTouchOutside(true);
        mPopCost = setPoup(dialog.getWindow());
        final RelativeLayout rlay_pop = (RelativeLayout) dia_view.findViewById(R.id.rlay_poup);
        // The popup is shown only once the dialog is visible, inside the cleared container with
        // Gravity.BOTTOM and offsets 0 and 40.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                rlay_pop.removeAllViews();
                mPopCost.show(rlay_pop, Gravity.BOTTOM, 0, 40);
            }
        });
        // Closing the popup, for instance with the outside tap enabled in setPoup, also closes the
        // backdrop dialog so no empty dimmed dialog stays behind.
        mPopCost.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The width is the screen width minus twice what setDip2px(this, 10) returns. If that value is
     * 30 on a 1080-pixel screen, the popup is 1020 wide.
     */
    private PopupBasic setPoup(Window window) {
        mCostPopView = View.inflate(this, R.layout.pop_berth_cost, null);
        int width = mScreenWidth - 2 * DataFormatUtil.setDip2px(this, 10);
        PopupBasic mPopCost = new PopupBasic(window, mCostPopView, width, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_pop_costdetail = (TextView) mCostPopView.findViewById(R.id.tv_pop_costdetail);
        // Takes the presenter's fee rule text when the popup is built; setFailUI can later
        // overwrite it.
        tv_pop_costdetail.setText(mPresenter.getCostRule());
        mPopCost.setClickOutsideClose(true);
        mPopCost.setAnimation(R.style.mypopwindow_anim_style);
        // Colour 0 is fully transparent, so only the popup layout's own background is visible.
        mPopCost.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        return mPopCost;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: //返回
                finish();
                break;
            case R.id.iv_berth_pic:
                Intent berthintent = new Intent(this, ParkShowBenthActivity.class);
                berthintent.putExtra("benthimg", mBenthImg);
                berthintent.putExtra("BENTH_IMG_DOMAIN_NAME", this.domainName);
                startActivity(berthintent);
                break;

            case R.id.ll_berth_delookmap:
                isStartNav = false;
                // The location permission is checked first. getPermission starts locating only
                // once the permission is held, and the route choice waits in isStartNav.
                ParkBerthDetailActivityPermissionsDispatcher.getPermissionWithCheck(ParkBerthDetailActivity.this);
                UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail_route");
                break;

            case R.id.ll_berth_destartnavegation:
                isStartNav = true;
                ParkBerthDetailActivityPermissionsDispatcher.getPermissionWithCheck(ParkBerthDetailActivity.this);
                UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail_navigate");
                break;
            case R.id.tv_berth_cost:
                ShowDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mPopCost != null && mPopCost.isShowing()) {
            mPopCost.hide();
        }
        finish();
    }

    /**
     * Stores the picture name and domain for the full-screen view, then loads an image URL built
     * by MajorEx.getParkPic. Its second size argument is the screen width times 361/640 with
     * integer division, so 1080 gives 609.
     */
    @Override
    public void displayBenthImg(String domainName, String picture) {
        mBenthImg = picture;
        this.domainName = domainName;
        String parkPic = MajorEx.getParkPic(domainName, picture, String.valueOf(mScreenHeight),
                String.valueOf(mScreenWidth * 361 / 640));
        // A placeholder shows while loading and also for an empty URI. A failure shows the default
        // lot picture. Loaded images are cached in memory and on disk.
        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.public_loading_yj_refresh)
                .showImageForEmptyUri(R.drawable.public_loading_yj_refresh)
                .showImageOnFail(R.drawable.home_parking_lot_details_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // Whatever the outcome (loaded, failed or cancelled), the view is switched to FIT_XY so
        // the final image fills the frame.
        ImageLoader.getInstance().displayImage(parkPic, iv_berth_pic, option, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                setImageScale();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                setImageScale();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                setImageScale();
            }
        });

    }

    private void setImageScale() {
        if (iv_berth_pic != null) {
            iv_berth_pic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void setCostRuleUI(String cost) {
        if (mTvCost != null) {
            mTvCost.setText(cost);
        }
    }

    /**
     * Both fee texts show a "no fee details" message, the popup's only if it has been built, and
     * the picture goes back to the default.
     */
    @Override
    public void setFailUI() {
        if (tv_pop_costdetail != null) {
            tv_pop_costdetail.setText("暂无收费详情");
        }
        if (mTvCost != null) {
            mTvCost.setText("暂无收费详情");
        }
        resetBenthPic();
    }

    /**
     * The discount tags and divider are shown only when the first entry has a non-empty
     * description; the whole list is then handed on. In every other case both are hidden.
     */
    @Override
    public void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> activitydetails) {
        // 停车场车位优惠
        if (activitydetails != null && !activitydetails.isEmpty() &&
                !TextUtils.isEmpty(activitydetails.get(0).discountdesc)) {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.addTextViewDrawble(this, activitydetails);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            viewBenthFlow.setVisibility(View.GONE);
        }
    }

    /**
     * Time-price list kept from the last setPriceData call whose source type is not "4"; onResult
     * indexes into it by the indicator position.
     */
    private List<ParkInfoModel.DataEntity.TimepriceEntity> mTimepriceEntity;

    /**
     * Source type "4" shows the charge rule as plain text and hides the indicator. Any other type
     * refreshes the counts and address from the details and rebuilds the indicator from the
     * time-price list.
     */
    @Override
    public void setPriceData(ParkInfoModel.DataEntity data) {
        ((TextView)findViewById(R.id.chargerule)).setText(data.getChargerule());
        if (!TextUtils.isEmpty(data.plosourcetype) && "4".equals(data.plosourcetype)) {
            //直接显示计费规则
            mTvPayRuleTips.setVisibility(View.VISIBLE);
            mTvPayRuleTips.setText(data.getChargerule());
            mIndicatorView.setVisibility(View.INVISIBLE);
            mLayoutCostPrice.setVisibility(View.INVISIBLE);
        } else {
            tv_berth_vacantnum.setText(data.getRest());
            tv_berth_totalnum.setText(data.getTotal());
            tv_berth_deaddress.setText(data.getAddress());
            List<ParkInfoModel.DataEntity.TimepriceEntity> timeprice = data.getTimeprice();
            //保存一份
            mTimepriceEntity = timeprice;
            // Cleared on every call so entries from an earlier result do not pile up.
            mIndicatorView.clearData();
            if (timeprice != null) {
                // Entries with a null time are skipped. A time containing a number shows that
                // number with the unit 小时, so "2小时" gives "2". A time without digits is shown as
                // it is, with no unit.
                for (ParkInfoModel.DataEntity.TimepriceEntity entity : timeprice) {
                    String time = entity.getTime();
                    if (time == null) {
                        continue;
                    }
                    String hour = parseDecimalFirst(time);
                    if (hour != null) {
                        mIndicatorView.addData(new IndicatorView.Data(hour, "小时"));
                    } else {
                        mIndicatorView.addData(new IndicatorView.Data(time, null));
                    }
                }
            }
            mTvPayRuleTips.setVisibility(View.GONE);
            // The indicator and price block are shown only if the loop added at least one entry.
            if (!mIndicatorView.isEmpty()) {
                mIndicatorView.setVisibility(View.VISIBLE);
                mLayoutCostPrice.setVisibility(View.VISIBLE);
            } else {
                mIndicatorView.setVisibility(View.INVISIBLE);
                mLayoutCostPrice.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Takes the time-price entry at the selected index and shows its price cut down to its first
     * number, so "5.00元" gives "5"; a price with no digits is shown unchanged.
     */
    @Override
    public void onResult(int position, IndicatorView.Data data) {
        ParkInfoModel.DataEntity.TimepriceEntity entity = mTimepriceEntity.get(position);
        String price = entity.getPrice();
        String result = parseDecimalFirst(price);
        mTvCostPrice.setText(result != null ? result : price);
    }

    /**
     * Returns the first decimal number in the string, formatted with at most two fraction digits,
     * or null if there is none. "3.456" gives "3.46" and "10.00" gives "10". The input must not be
     * null, because Pattern.matcher rejects null.
     */
    private String parseDecimalFirst(String string) {
        String reg = "(\\d+(\\.\\d+)?)";
        Matcher matcher = Pattern.compile(reg).matcher(string);
        if (matcher.find()) {
            String result = matcher.group();
            double value = Double.parseDouble(result);
            DecimalFormat format = new DecimalFormat("#.##");
            return format.format(value);
        }
        return null;
    }

    /**
     * Called by the dispatcher once the location permission is held or has been granted.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Called when a rationale is due; it proceeds at once, so the system is asked again and
     * nothing is shown to the user first.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }


    /**
     * Runs on a plain denial, and on target SDK below 23 when the permission is not held.
     */
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    /**
     * Runs after a denial when the system will no longer prompt; it hands off to
     * mPubDialogHelper.showGPSDialog.
     */
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the answer on so the dispatcher can route it to getPermission or to one of the
        // denial handlers.
        ParkBerthDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /*************** 定位操作 *******************/

    /**
     * 开始定位
     */
    private void startLoc() {
        showMsg("开始定位您的位置");
        // Set before locating starts, so getLocCity acts on the next location result.
        hasReq = true;
        LocationHelper.getInstance().startLoc();
    }

    /**
     * 接受定位信息
     *
     * @param cityName 城市名称
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        // Only a location asked for by a click on this screen starts navigation.
        if (!hasReq) {
            return;
        }
        // Cleared before navigating, so one request leads to at most one navigation.
        hasReq = false;
        startNavi();
    }


    /**
     * Both branches read the cached position from getLocInfo, latitude at index 0 and longitude at
     * index 1, and the lot's coordinates from mNearInfo. Double.parseDouble throws
     * NumberFormatException if any of these is not a number.
     */
    public void startNavi() {
        if (isStartNav) {
            //启动导航
            String[] locinfo = SettingPreferences.getInstance().getLocInfo();
            LatLng pt1 = new LatLng(Double.parseDouble(locinfo[0]), Double.parseDouble(locinfo[1]));
            LatLng pt2 = new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude()));
            // Passes both points to MapUtil.openNavigation with start and end labels.
            MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", this);

        } else {
            //用户当前位置
            GpointInfo start = new GpointInfo();
            //取缓存当前位置
            String[] locinfo = SettingPreferences.getInstance().getLocInfo();
            start.mLat1 = Double.parseDouble(locinfo[0]);
            start.mLon1 = Double.parseDouble(locinfo[1]);
            //停车场信息

            GpointInfo end = new GpointInfo();
            end.mLat1 = Double.parseDouble(mNearInfo.getLatitude());
            end.mLon1 = Double.parseDouble(mNearInfo.getLongitude());
            //启动内置地图
            MapViewActivity.to(this, start, end);
        }
    }
}
