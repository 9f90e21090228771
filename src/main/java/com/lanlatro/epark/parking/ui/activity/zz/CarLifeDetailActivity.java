/*
 * Shows one car-life store passed in through the intent's "entity" extra: name, address with
 * optional distance, opening time, introduction, and a photo banner whose URLs are built from the
 * "picUrl" extra. The phone button dials the first number of a comma-separated list. The
 * navigation button goes through CarLifeDetailActivityPermissionsDispatcher for coarse location.
 * Once that is granted, startLoc sets hasReq and starts LocationHelper, and the RxBus event tagged
 * Helper_REQ_LOC then triggers startNavi, which routes from the stored location to the store's
 * coordinates.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeDetailContract;
import com.lanlatro.epark.parking.model.CarLifeDetailModel;
import com.lanlatro.epark.parking.presenter.CarLifeDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.image.BannerImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class CarLifeDetailActivity extends BasisActivity<CarLifeDetailPresenter> implements View.OnClickListener, CarLifeDetailContract.IViewSub {
    Banner banner;

    View rl_head_image;

    ImageView iv_benth_pic;

    TextView txStoreName;
    View llDetail;

    TextView txStoreLoc;
    TextView txStartNav;

    TextView txTime;
    TextView txCarLifeTel;
    TextView txCarLifeContent;

    /*标题*/
    View backBtn;
    TextView headTitle;

    private boolean hasReq;
    private RotateAnimation mAnimation;//loading图片的动画
    private ResCarLifeDetailtInfo carLifeDetail;
    private String mLatitude;
    private String mLongitude;
    private String picUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_life_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarLifeDetailPresenter(mContext, this, new CarLifeDetailModel());
    }

    @Override
    public void initData() {
        initConfig();
        carLifeDetail = (ResCarLifeDetailtInfo) getIntent().getSerializableExtra("entity");
        picUrl = getIntent().getStringExtra("picUrl");
        // Passes half the screen width as the height for rl_head_image, for example 540 on a 1080
        // px wide screen.
        DataFormatUtil.setViewsHeightPx(this, mScreenWidth / 2, rl_head_image);
        //初始化界面
        mPresenter.setResCarLifeDetailtInfo(carLifeDetail);
    }

    private void initConfig() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // A full turn about the view's centre every 1000 ms, repeated without end (a repeat count
        // of -1), at constant speed.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(-1);//一直循环
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
    }

    @Override
    public void initView() {
        /*标题监听*/
        AppUiUtil.initTitleLayout(carLifeDetail.typename, this, this);
        // The detail block starts hidden, and setSuccData makes it visible again straight away
        // with the intent's data.
        llDetail.setVisibility(View.GONE);
        initRxbus();
        setSuccData(carLifeDetail);
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }

    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_start_nav:
                //开始导航
                CarLifeDetailActivityPermissionsDispatcher.getPermissionWithCheck(CarLifeDetailActivity.this);
                break;
            case R.id.tx_car_life_tel:
                String telNum = carLifeDetail.tel;
                if (TextUtils.isEmpty(telNum)) {
                    showMsg("抱歉，暂无电话号码");
                } else {
                    // With several numbers such as "111,222" only "111" is dialled; an empty or
                    // null number shows a message instead.
                    if (telNum.split(",").length > 1) {
                        telNum = telNum.split(",")[0];
                    }
                    AppFunctionUtil.toMakeTel(mContext, telNum);
                }
                break;
        }

    }

    @Override
    public void setSuccData(ResCarLifeDetailtInfo data) {
        llDetail.setVisibility(View.VISIBLE);
        txStoreName.setText(data.name);
        // The distance is appended to the entity's own address field after six spaces, so the
        // change stays in the object.
        if (!TextUtils.isEmpty(data.distance)) {
            data.address = data.address + "      " + data.distance;
        }
        txStoreLoc.setText(data.address);
        txTime.setText(data.opentime);
        txCarLifeContent.setText(data.introduce);
        List<String> listUrl = new ArrayList<>();
        // Without a picUrl extra or without photos, the banner starts with an empty list.
        if (!TextUtils.isEmpty(picUrl)) {
            if (data.photolist != null && !data.photolist.isEmpty()) {
                for (ResCarLifeDetailtInfo picInfo : data.photolist) {
                    // Each URL is picUrl + photoname + "&type=" + photopath + "&t=" + current
                    // milliseconds. For photoname "a" and photopath "b" that gives picUrl +
                    // "a&type=b&t=" followed by the time, so the URLs differ between calls.
                    String picUrl = this.picUrl + picInfo.photoname + "&"
                            + "type" + "=" + picInfo.photopath + "&" + "t" + "=" + System.currentTimeMillis();
                    TagUtil.showLogError(picUrl);
                    listUrl.add(picUrl);
                }
            }
        }
        //设置图片加载器
        banner.setImages(listUrl).setImageLoader(new BannerImageLoader()).start();

    }

    @Override
    public void setFailData(String msg) {

    }

    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        showMsg("开始定位您的位置");
        startLoc();

    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // The rationale step asks again at once, without showing any explanation.
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    void showNeverAskForPhoneCall() {
        // Reached when the user has chosen not to be asked again; mPubDialogHelper then shows its
        // GPS dialog.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call getPermission or one of the denial
        // handlers.
        CarLifeDetailActivityPermissionsDispatcher.onRequestPermissionsResult(CarLifeDetailActivity.this, requestCode, grantResults);
    }

    private void startLoc() {
        // Set before the location starts, so the Helper_REQ_LOC event that follows is recognised
        // as the answer to this request.
        hasReq = true;
        LocationHelper.getInstance().startLoc();
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String city) {
        // Only a location asked for by the navigation button starts navigation.
        if (!hasReq) {
            return;
        }
        // Cleared so that one button press leads to at most one navigation.
        hasReq = false;
        //开始请求导航
        startNavi();
    }

    /*导航*/
    public void startNavi() {
        // locInfo[0] and locInfo[1] are parsed as the user's latitude and longitude, and the
        // store's strings likewise; text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        String[] locInfo = SettingPreferences.getInstance().getLocInfo();

        LatLng pt1 = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
        LatLng pt2 = new LatLng(Double.parseDouble(carLifeDetail.latitude), Double.parseDouble(carLifeDetail.longitude));
        MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", this);

    }
}
