/*
 * Hosts the app's main screen: a tab bar swaps five lazily created fragments inside one container,
 * and presenter results are passed on to the parking fragment. Setup runs through initPresenter,
 * initData and initView, which register this object on RxBus, start the update service, ask for
 * location access and listen for connectivity changes. Parking state is requested on resume, when
 * the network returns, when the parking tab is selected and on bus events, and the latest order
 * info is kept in a static field. An update check leads to a storage permission request before the
 * update dialog appears, and Back must be pressed twice to exit.
 */
package com.lanlatro.epark.main.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.DBPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.main.interfaces.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.main.ui.fragment.ParkUserFragment;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.parking.ui.activity.RechargeSubFragment;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.GroupTabView;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.dialog.FirstStopDialog;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionRequest;

import rx.Observable;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Acts as the view for both the main presenter and the update presenter; most callbacks are
 * forwarded to parkFragment only when it has been created, so results that arrive before it exists
 * are dropped.
 */
public class MainActivity extends BasisActivity<MainPresenter> implements GroupTabView.OnTabCheckedListener, MainContract.IViewSub, UpdateApkContract.IViewSub,View.OnClickListener {


    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Shared by every tab switch; each switch opens a new transaction from it and stores that
     * transaction in ft.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Request code that onActivityResult matches to recognise the city picker's result.
     */
    public static final int REQ_SELECT_CITY = 6;

    private ParkingFragment parkFragment;
    private RechargeFragment rechargeFragment;
    private ParkUserFragment userFragment;
    private ParkServiceFragment serviceFragment;
    public ParkNearViewFragment nearFragment;
    GroupTabView groupTab;
    /**
     * Last selected tab id, starting at the parking tab; showFirstStop reads it to decide whether
     * to show its dialog now or defer it.
     */
    private int checkId = R.id.tab1;
    /**
     * Transaction currently being built; the isTab methods and hideFragments write into it, so
     * they must run between a beginTransaction and the commit that follows.
     */
    private FragmentTransaction ft;
    private View netView;
    private boolean showClock = false;
    private NetWorkStateRecevier mNetWorkStateRecevier;
    /**
     * Set only when initView runs the update check, so getStoragePermission depends on that check
     * having happened.
     */
    private UpdateApkPresenter downApkPresenter;


    @Override public void initPresenter() {
        // The promotion presenter is handed to addOtherPs, as the update presenter is later in
        // initView.
        mPresenter = new MainPresenter(this,this, new MainModel());
        promotionPresenter=new PromotionPresenter(this, this,new PubModel());
        addOtherPs(promotionPresenter);
    }

    @Override protected void initData() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Clears both order flags in preferences each time the main screen is set up.
        DBPreferences.getInstance().setOrderFlag(false, false);
        // Registration lets the @RxBusReact methods below receive login, registration and
        // park-action events.
        RxBus.getDefault().register(this);
        startService(new Intent(this, UpdateService.class));
        // Starts the location permission flow; the outcome comes back through
        // onRequestPermissionsResult or the rationale callback.
        MainActivityPermissionsDispatcher.getPermissionWithCheck(this);
        AppFunctionUtil.uploadUserLoc(mContext);
        // The no-network banner opens system settings when tapped, through onClick; the
        // connectivity receiver toggles its visibility.
        netView = findViewById(R.id.rl_main_no_net);
        netView.setOnClickListener(this);
        initReceiver();
    }

    @Override public void initView() {
        groupTab.setOnTabCheckedListener(this);
        // The first transaction only adds the default tab's fragment, so no hideFragments call is
        // needed yet.
        ft = fm.beginTransaction();

        if("yanan".equals("zhenjiang")){
            isTabNear();
            groupTab.checkTab(1);
        }else
            isTabPark();//默认显示停车tab
        ft.commit();
        // Both list requests start after the commit; their results come back through view
        // callbacks such as setListNews.
        mPresenter.reqListNews();
        promotionPresenter.reqActShowList();

        // The version check is skipped when the login screen has already done it, leaving
        // downApkPresenter null.
        if(!LoginActivity.hasCheckVersion){
            downApkPresenter =new UpdateApkPresenter(this, this,new UpdateApkModel());
            addOtherPs(downApkPresenter);
            downApkPresenter.reqAppUpdate(false);
        }

        test();
    }

    private void test(){


    }

    /**
     * Hooks up the bus through initRxbus and registers the connectivity receiver; onDestroy
     * unregisters the receiver only if this field was set.
     */
    private void initReceiver(){
        initRxbus();
        mNetWorkStateRecevier = new NetWorkStateRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mNetWorkStateRecevier, filter);

    }
    @Override public void getUpdateSuc(ResAppUpdate res) {
        // A successful update response starts the storage permission flow; once it is granted,
        // getStoragePermission shows the update dialog from the stored response.
        MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(this);
    }

    @Override public void getUpdateFail(ResAppUpdate res) {

    }

    @Override
    public void getUpdateTimeOut() {

    }

    private class NetWorkStateRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The banner shows only when both network infos exist and neither is connected; if
            // either is null, as getNetworkInfo returns for an unsupported type, the else branch
            // hides the banner and requests parking state.
            if (gprs != null && wifi != null && !gprs.isConnected() && !wifi.isConnected()) {
                // 未连接可用网络;
                setNetView(true);
            } else {
                setNetView(false);
                requestParkState(null);//有网络连接时获取数据;
            }
        }

    }

@Override public void setNetView(boolean isVisible) {
        netView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    //打开城市搜索界面;
    private void openCityList() {
        // Opens the picker only when no city has been selected yet; the result is handled in
        // onActivityResult under REQ_SELECT_CITY.
        if (!CitySelectHelper.getDefault().isSelect()) {
            Intent intent=new Intent(this, SelectCityActivity.class);
            startActivityForResult(intent,REQ_SELECT_CITY);
        }
    }

    public void refreshMainData() {
        mPresenter.refreshMainData();
    }



    /**
     * Creates the parking fragment and adds it under tag "park" the first time, and later only
     * shows it; the other tab methods follow the same pattern with their own tags.
     */
    private void isTabPark() {

        if (parkFragment == null) {
            parkFragment = new ParkingFragment();
            ft.add(R.id.realtabcontent, parkFragment, "park");
        } else {
            ft.show(parkFragment);
        }

    }

    private void isTabRecharge() {

        if (rechargeFragment == null) {
            // The recharge slot holds a RechargeSubFragment, which is seen through the
            // RechargeFragment type everywhere else.
            rechargeFragment = new RechargeSubFragment();
            ft.add(R.id.realtabcontent, rechargeFragment, "recharge");
        } else {
            ft.show(rechargeFragment);
        }
    }

    private void isTabUser() {
        if (userFragment == null) {
            userFragment = new ParkUserFragment();
            ft.add(R.id.realtabcontent, userFragment, "user");
        } else {
            ft.show(userFragment);
        }
    }

    private void isTabService() {
        if (serviceFragment == null) {
            serviceFragment = new ParkServiceFragment();
            ft.add(R.id.realtabcontent, serviceFragment, "service");
        } else {
            ft.show(serviceFragment);
        }
    }

    private void isTabNear() {
        if (nearFragment == null) {
            nearFragment = new ParkNearViewFragmentSub();
            ft.add(R.id.realtabcontent, nearFragment, "near");
        } else {
            ft.show(nearFragment);
        }
    }

    @Override public void onChecked(int checkedId) {
        // Each switch uses a fresh transaction: hide every fragment created so far, add or show
        // the chosen one, then commit. Example: going from tab1 to tab3 for the first time hides
        // parkFragment and adds serviceFragment under "service".
        ft = fm.beginTransaction();
        hideFragments();
        checkId = checkedId;
        showClock = false;
        switch (checkedId) {

            case R.id.tab1:
                isTabPark();
                // Passes back a promotion result that was deferred while another tab was active;
                // showFirstStop returns at once on null.
                showFirstStop(firstStopResult);
                // Each selection of the parking tab requests parking, base and reserved info, the
                // same three requests onResume makes.
                mPresenter.reqParking();
                mPresenter.reqBaseInfo();
                mPresenter.reqReservedInfo();
                break;
            case R.id.tab2:
                isTabNear();
                break;
            case R.id.tab3:
                isTabService();
                break;
            case R.id.tab4:
                isTabUser();
                break;
            case R.id.tab5:
                isTabRecharge();
                break;
            // Unknown ids fall back to the parking fragment, without its data requests.
            default:
                isTabPark();
                break;
        }
        ft.commit();
    }

    private void hideFragments() {
        if (parkFragment != null) {
            ft.hide(parkFragment);
        }
        if (userFragment != null) {
            ft.hide(userFragment);
        }
        if (serviceFragment != null) {
            ft.hide(serviceFragment);
        }
        if (nearFragment != null) {
            ft.hide(nearFragment);
        }
        if (rechargeFragment != null) {
            ft.hide(rechargeFragment);
        }
    }

    /**
     * The context parameter is unused, so callers such as the network receiver pass null.
     */
    public void requestParkState(Context context) {
        mPresenter.reqParking();
    }

    /**
     * Static, so the latest order info outlives this activity instance; hasRoadAppPostOrder reads
     * it and treats null as no order.
     */
    public static ParkingOrderInfoModel parkState = null;

    @Override
    public void setStateData(ParkingOrderInfoModel info) {
        parkState = info;
    }

    public void getParkStateOnTime() {
        // Uses the polling request rather than reqParking; the park-action bus event triggers it.
        mPresenter.reqPollingParking();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_main_no_net){
            // Opens the general settings screen rather than a specific network page.
            Intent netIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(netIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(firstStopDialog!=null)
            firstStopDialog.onDestroy();
        // The null check covers the case where initReceiver never ran, since unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if(mNetWorkStateRecevier!=null)
        this.unregisterReceiver(mNetWorkStateRecevier);
    }

    private long mExitTime;

    /**
     * A press more than INTERVAL ms after the last recorded one shows the exit toast and records
     * the time; a press within INTERVAL exits. Example: presses at 10000 and 11000 ms are 1000
     * apart, which is not over 1500, so the second one exits. mExitTime starts at 0, so a first
     * press shows the toast.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            TagUtil.showToast(this, getResources().getString(R.string.exit_app, getResources().getString(R.string.app_name)));
            mExitTime = System.currentTimeMillis();
        } else {
            ParkApplication.getInstance().exit(this);
        }
    }

    private static final int INTERVAL = 1500;

    @Override protected void onRestart() {
        super.onRestart();
    }

    @Override protected void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, whichever tab is active.
        mPresenter.reqBaseInfo();
        mPresenter.reqParking();
        mPresenter.reqReservedInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful city selection ends the app through ParkApplication's exit and finishes
        // this activity; other codes and results are ignored.
        if(resultCode==RESULT_OK&&requestCode==REQ_SELECT_CITY){
            ParkApplication.getInstance().exit(MainActivity.this);
            finish();
        }
    }

    /***********
     * 政策新手首次提醒
     ****/
    private PromotionPresenter promotionPresenter;
    /**
     * Holds a promotion result deferred because the parking tab was not showing; onChecked hands
     * it back when tab1 is chosen.
     */
    private ResPromotionEntity firstStopResult;
    private FirstStopDialog firstStopDialog;


    @Override
    public void showFirstStop(ResPromotionEntity actresult) {
        if(!"renqiu".equals("zhenjiang"))return;
        if (actresult == null) return;
        // The dialog is shown only when the parking fragment exists and its tab is selected;
        // otherwise the result is stored for later.
        if (parkFragment != null && checkId == R.id.tab1) {
            if (!isFinishing()) {
                // Clearing the stored result first keeps a later tab switch from showing it again;
                // the dialog is created once and then reused.
                firstStopResult = null;
                if (firstStopDialog == null)
                    firstStopDialog = FirstStopDialog.createDialog(this, actresult);
                if (!firstStopDialog.isShowing()) firstStopDialog.show();
            }
        } else {
            firstStopResult = actresult;
        }
    }

    /********
     * 网络异常提示;
     ************/
    private PromptDialog errorDialog = null;

    @Override
    public void showNetError() {
        // Only one error dialog exists at a time: while errorDialog is non-null, further calls do
        // nothing, and each button clears it so the next error builds a new one.
        if (errorDialog == null) {
            errorDialog = new PromptDialog(this);
            errorDialog.show();
            // Touches outside the dialog do not dismiss it, so the visible button has to be used.
            errorDialog.setCanceledOnTouchOutside(false);
            Button dialogCal = (Button) errorDialog.findViewById(R.id.prompt_cal);
            final Button dialogbut = (Button) errorDialog.findViewById(R.id.prompt_sub);
            dialogbut.setVisibility(View.VISIBLE);
            dialogCal.setVisibility(View.GONE);
            dialogbut.setText(mContext.getString(R.string.warm_prompt_i_know));
            dialogCal.setTextColor(getResources().getColor(R.color.theme_01));
            dialogCal.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
            dialogbut.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
            TextView info = (TextView) errorDialog.findViewById(R.id.prompt_text);
            info.setText("系统已检测到您的网络出现异常，当前停车状态显示可能不正确，请检查手机网络！");
        }

    }

    /**
     * Toggles the red marker on the tab bar's first tab.
     */
    public void setParkRed(boolean visib) {
        groupTab.setRed1Visible(visib);
    }



    @Override public void setMongoliaLayer(boolean isParking) {
    }

    @Override public void setListNews(ResBaseList<ParkConsuInfo> newsInfos) {
        if(parkFragment != null)
            parkFragment.setListNews(newsInfos);
    }

    @Override public void setRedFlag(int red, boolean isCover) {
        if(parkFragment!=null)
            parkFragment.setRedImg(red,isCover);
    }

    /**
     * The money string is not passed on; the fragment is only told to refresh its own value.
     */
    @Override public void setUserMoney(String result) {
        if(parkFragment!=null)
            parkFragment.setUserMoney();
    }

    @Override public void closeCountText() {
        if(parkFragment!=null)
            parkFragment.closeRoadCountText();
    }

    public boolean hasRoadAppPostOrder(){
        // Returns false while no order info has been received.
        if(parkState==null)return false;
        return AppFunctionUtil.hasRoadAppPostOrder(parkState.parkdata);
    }

    private void hideGroupTabs() {
        groupTab.setVisibility(View.INVISIBLE);
    }


  /*********
    动态权限管理
    *********/
    public DialogGPS dialogGPS;
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    /**
     * Proceeds straight to the system request without showing any explanation.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }
    /**
     * Reached when location was denied and the system will not ask again; it hands over to
     * showGPSDialog.
     */
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        showGPSDialog(this);
    }

    /**
     * Forwards the result so the dispatcher can route it by request code to the granted, denied or
     * never-ask handler.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void getStoragePermission() {
        TagUtil.showLogDebug("permi---getStoragePermission");
        // Reads the response stored by the update presenter, so this runs only after reqAppUpdate
        // has produced one.
        AppUiUtil.showDialog(downApkPresenter.getResAppUpdate(),this);
    }

    void showRationaleForStorage(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForStorage");
        // The first callback retries the system request; the second cancels it, which reports the
        // denial through showDeniedForStorage.
        showSelectDialogTips("需要您授权SD卡权限", "",
            new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    request.proceed();
                }
            }, new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    request.cancel();
                }
            },true,"","");
    }

    void showDeniedForStorage() {
        TagUtil.showLogDebug("permishow--showDeniedForStorage");
    }
    void showNeverAskForStorage() {
        TagUtil.showLogDebug("permi---showNeverAskForStorage");
        showGPSDialog(this);
    }
    public void showGPSDialog(Activity context){
    }

    /************
     * /在切换登录状态时继续关注数据;
     **************/

    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        if (!isLogin) {
            // After logout, notPaking runs at once and handlePollingData(null) follows about 300
            // ms later on the schedulers chosen by RxUtils.getScheduler.
            Observable.timer(300,TimeUnit.MILLISECONDS).compose(RxUtils.getScheduler(false,this)).subscribe(new Action1<Long>() {
                @Override public void call(Long aLong) {
                    mPresenter.handlePollingData(null);
                }
            });
            mPresenter.notPaking();
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_REGISTER_SUCC")
    public void handleRegisterAct(final ResPromotionEntity regiestEntity) {
        // groupTab is used only to post the 1 s delay; with no tab bar the event is dropped.
        if (groupTab == null) return;
        groupTab.postDelayed(new Runnable() {
            @Override public void run() {
                promotionPresenter.handleRegisterAct(mPubDialogHelper, regiestEntity);
            }
        }, 1000);
    }

    @RxBusReact(clazz = String.class, tag = "CONSTANT_FLAG_PARK_ACTION")
    public void handleParkAction(String action) {
        // Three action strings select the work: the first polls parking state, the second
        // refreshes all main data after 1 s, and the third requests parking state at once; any
        // other action is ignored.
        if ("com.szchmtech.parkingfee.services.acition".equals(action)) {
            getParkStateOnTime();
        } else if ("com.lanlatro.epark.pub.park.success.acition".equals(action)){
            if(netView!=null) {
                // Posting needs a view; if netView is not set the refresh is skipped, but the log
                // still runs.
                netView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TagUtil.showLogDebug("停车成功，开始刷新");
                        refreshMainData();
                    }
                }, 1000);
            }
            TagUtil.showLogDebug("PARK_SUCCESS_ACTION");
        }else if("com.lanlatro.epark.pub.park.park.refresh.acition".equals(action)){
            mPresenter.reqParking();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {// 按下的如果是Back按钮：
            // Returning true consumes Back, so the default handling that would finish the activity
            // does not run.
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
