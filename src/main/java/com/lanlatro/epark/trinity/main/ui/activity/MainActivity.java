/*
 * Runs the bottom-tab home screen. The tabs are built at runtime from the configured main menu,
 * and checking one swaps the fragment in the main container, sets the status bar mode and, for
 * most tabs, logs an analytics event. At start it registers on the event bus for promotion events,
 * starts the update service, uploads the user's location, and requests the promotion list and an
 * app-update check. A successful update check goes through MainActivityPermissionsDispatcher,
 * which calls back into this class's package-private permission methods before the update dialog
 * is shown. Back uses a two-press exit, and a screen-off receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MainConfigure;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.main.ui.fragment.HomeFragmentSub;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.interfaces.MainContract;
import com.lanlatro.epark.trinity.main.model.MainModel;
import com.lanlatro.epark.trinity.main.presenter.MainPresenter;
import com.lanlatro.epark.trinity.utils.FragmentTabChanger;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.window.GuideWindow;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

import java.util.List;

import butterknife.BindView;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class MainActivity extends BasisActivity<MainPresenter> implements MainContract.IViewSub, UpdateApkContract.IViewSub, RadioGroup.OnCheckedChangeListener {
    public final static String EXTRA_TAB_FLAG = "extra_tab_flag";

    /**
     * The longest gap, in milliseconds, between two back presses for the second press to leave the
     * app.
     */
    private final static int INTERVAL = 1500;// 双击间隔时长
    /**
     * Uptime of the last back press that showed the exit toast. It starts at 0, so the first press
     * after boot plus 1.5 s always shows the toast.
     */
    private long mExitTime;
    private FragmentTabChanger mFragmentTabChanger;
    @BindView(R.id.main_radiobtng)
    RadioGroup mRadioGroup;

    private PromotionPresenter mPromotionPresenter;
    private UpdateApkPresenter mUpdateApkPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter(this, this, new MainModel());
        mPromotionPresenter = new PromotionPresenter(this, this, new PubModel());
        // Both presenters get this activity as their view, so update results come back through
        // getUpdateSuc, getUpdateFail and getUpdateTimeOut below.
        mUpdateApkPresenter = new UpdateApkPresenter(this, this, new UpdateApkModel());
        addOtherPs(mPromotionPresenter);
        addOtherPs(mUpdateApkPresenter);
    }

    @Override
    protected void initData() {
        // Registering is what lets the @RxBusReact methods below receive posted events.
        RxBus.getDefault().register(this);
        startService(new Intent(this, UpdateService.class));

        //首页启动进行位置信息采集并上传
        AppFunctionUtil.uploadUserLoc(mContext);
    }

    @Override
    public void initView() {
        //初始化底部tab
        mRadioGroup.setOnCheckedChangeListener(this);
        // 注册屏幕状态的广播接收器
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // Registered before the configuration is read, so it is in place even when the method
        // returns early. onDestroy unregisters it.
        registerReceiver(mScreenOffReceiver, filter);

        //读取底部tab的配置数据
        RadioButton checkedTabBtn = null;
        MainConfigure mainConfigure = Configurator.getConfigure().getMain();
        // Without a main configuration no tabs are added and none is checked.
        if (mainConfigure == null)
            return;

        String defaultTab = mainConfigure.getDefaultTab();
        List<ItemConfigure> data = mainConfigure.getList();

        for (int i = 0; data != null && i < data.size(); i++) {
            ItemConfigure item = data.get(i);
            if (!item.isShow()) {
                continue;
            }
            String flag = item.getFlag();
            RadioButton tabBtn = addTabView(mRadioGroup, item.getIcon(), item.getName(), flag);
            // Example: the list is HOME, NEAR, MINE, all shown, with defaultTab MINE. At i=0 HOME
            // is remembered; at i=2 MINE is checked and the remembered button is cleared, so HOME
            // is not checked afterwards. If defaultTab is empty or matches no shown flag, the
            // index-0 button is checked, but only if index 0 is itself shown.
            if (!TextUtils.isEmpty(defaultTab) && defaultTab.equals(flag)) {
                // The listener is already set, so checking here calls onCheckedChanged at once and
                // loads that tab's fragment.
                tabBtn.setChecked(true);
                checkedTabBtn = null;
            } else if (i == 0) {
                checkedTabBtn = tabBtn;
            }
        }

        if (checkedTabBtn != null) {
            checkedTabBtn.setChecked(true);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //显示引导页
        SettingPreferences mPreferences = SettingPreferences.getInstance();
        // The flag is cleared before the drawables are looked up, so the guide is tried at most
        // once, even when either image id is 0 (missing).
        if (mPreferences.hasGuideWindow()) {
            mPreferences.setHasGuideWindow(false);
            int pic_00 = ResourceManager.getDrawableId(this, "pic_guide_window_00");
            int pic_01 = ResourceManager.getDrawableId(this, "pic_guide_window_01");
            if (pic_00 == 0 || pic_01 == 0)
                return;
            GuideWindow window = new GuideWindow(this);
            window.show(mRadioGroup, pic_00, pic_01);
        }
    }

    @Override
    public void initReq() {
        super.initReq();
        //首页弹窗
        mPromotionPresenter.reqActShowList();
        mUpdateApkPresenter.reqAppUpdate(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a later intent carrying EXTRA_TAB_FLAG switch this running activity to the tab
        // whose tag equals the flag.
        String tagFlag = intent.getStringExtra(EXTRA_TAB_FLAG);
        if (tagFlag != null && !tagFlag.isEmpty()) {
            changeTab(tagFlag);
        }
    }

    /**
     * 切换主页tab
     */
    private void changeTab(String tagFlag) {
        if (tagFlag == null || tagFlag.isEmpty()) return;

        if (mRadioGroup != null) {
            // Skips children that are not RadioButtons. A flag that matches no tag leaves the
            // current selection unchanged.
            int count = mRadioGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mRadioGroup.getChildAt(i);
                if (!(view instanceof RadioButton)) {
                    continue;
                }
                Object object = view.getTag();
                if (tagFlag.equals(object)) {
                    ((RadioButton) view).setChecked(true);
                }
            }
        }
    }

    /**
     * 动态添加tab
     */

    private RadioButton addTabView(RadioGroup group, int resId, String title, String tag) {
        // The view is inflated unattached, so the RadioGroup layout params below decide its size
        // when it is added.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.trinity_tab_main, group, false);
        RadioButton rb = (RadioButton) view;
        rb.setText(title);
        rb.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);//设置左上右下的图片
        rb.setTag(tag);
        // Width 0 with weight 1 splits the bar's width equally among all tabs.
        RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        rp.weight = 1;
        rp.gravity = Gravity.BOTTOM;
        group.addView(rb, rp);

        return rb;
    }

    public FragmentTabChanger getFragmentTagChanger() {
        // Created lazily on the first tab check, which can happen during initView.
        if (mFragmentTabChanger == null) {
            mFragmentTabChanger = new FragmentTabChanger(this, R.id.main_container);
        }
        return mFragmentTabChanger;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        // Every tab needs a non-null String tag, because a switch on a null String throws. Tags
        // that match no case do nothing.
        String tag = (String) radioButton.getTag();

        switch (tag) {
            case "TAB_MAIN_HOME":
                getFragmentTagChanger().change(HomeFragmentSub.class, tag);
                ImmerseModeUtils.setStatusBarDarkMode(MainActivity.this, false);
                //主页统计
                UMAnalyzer.onEvent(mContext, "Home_click");
                break;
            case "TAB_MAIN_NEAR":
                getFragmentTagChanger().change(ParkNearViewFragmentSub.class, tag);
                // The near and service tabs turn on dark status bar mode; the home and mine tabs
                // turn it off.
                ImmerseModeUtils.setStatusBarDarkMode(MainActivity.this, true);
                //附近停车统计
                UMAnalyzer.onEvent(mContext, "Nearby_click");
                break;
            case "TAB_MAIN_SERVICE":
                getFragmentTagChanger().change(Subclass.getClass(BasisFragment.class, ParkServiceFragment.class), tag);
                ImmerseModeUtils.setStatusBarDarkMode(MainActivity.this, true);

                break;
            case "TAB_MAIN_MINE":
                getFragmentTagChanger().change(MineFragmentSub.class, tag);
                ImmerseModeUtils.setStatusBarDarkMode(MainActivity.this, false);
                //我的统计
                UMAnalyzer.onEvent(mContext, "Me_click");
                break;
        }
    }

    /**
     * 创建一个广播接收器,并监听
     */
    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at uptime 10000 shows the toast and stores 10000. A second press at
        // 11000 is 1000 ms later, which is not over 1500, so the app goes back. A press at 12000
        // instead shows the toast again.
        if (SystemClock.uptimeMillis() - mExitTime > INTERVAL) {
            TagUtil.showToast(this, getResources().getString(R.string.exit_app, getResources().getString(R.string.app_name)));
            mExitTime = SystemClock.uptimeMillis();

        } else {
            ParkApplication.getInstance().back(this);
        }
    }


    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_REGISTER_SUCC")
    public void handleRegisterAct(final ResPromotionEntity regiestEntity) {
        if (mRadioGroup == null) return;
        // Delays the registration promotion handling by 1000 ms on the radio group's message
        // queue. mPubDialogHelper comes from the base class.
        mRadioGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPromotionPresenter.handleRegisterAct(mPubDialogHelper, regiestEntity);
            }
        }, 1000);
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_MAIN_PROMO_DATA")
    public void handlePromoData(ResPromotionEntity res) {

        // A null promotion event is ignored.
        if (res != null) {
            showPromoDialog(res);
        }
    }


    @Override
    public void getUpdateSuc(ResAppUpdate res) {
        // Both comparisons are between equal literals, so this condition is false and the else
        // branch always runs.
        if (!"zhenjiang".equals("zhenjiang") && !"jingdezhen".equals("zhenjiang")) {
            MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(MainActivity.this);
        } else {
            // If storage is already granted, the dispatcher goes straight to getStoragePermission.
            // Otherwise an explanatory dialog comes first; only confirming starts the request, and
            // cancelling does nothing.
            if (PermissionUtils.hasSelfPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(MainActivity.this);
            } else {
                getPermissionBeforeDialog();
            }
        }
    }
    public void getPermissionBeforeDialog() {
        showSelectDialog("您有新的版本需要更新，更新时将会申请你的储存权限用于储存新版本的apk", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(MainActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");
    }

    @Override
    public void getUpdateFail(ResAppUpdate res) {

    }

    @Override
    public void getUpdateTimeOut() {

    }

    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        //不显示申请权限弹窗
        request.proceed();
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        showGPSDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match request codes 19 and 20 to the location
        // or storage callbacks.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Reached only once storage is granted. It shows the update dialog for the update response the
     * update presenter holds.
     */
    void getStoragePermission() {
        TagUtil.showLogDebug("permi---getStoragePermission");
        AppUiUtil.showDialog(mUpdateApkPresenter.getResAppUpdate(), this);
    }

    void showRationaleForStorage(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForStorage");
        // Confirming calls request.proceed, which asks for the permission again. Cancelling calls
        // showDeniedForStorage through the request object.
        showSelectDialogTips("需要您授权SD卡权限", "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                request.proceed();
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                request.cancel();
            }
        }, true, "", "");
    }

    void showDeniedForStorage() {
        TagUtil.showLogDebug("permishow--showDeniedForStorage");
    }

    void showNeverAskForStorage() {
        TagUtil.showLogDebug("permi---showNeverAskForStorage");
        showGPSDialog(this);
    }

    public DialogGPS mDialogGPS;

    public void showGPSDialog(Activity context) {
    }


    private ShareRechargeDialog mPromoDialog;

    public void showPromoDialog(ResPromotionEntity entity) {
        // The first call creates the dialog from its entity. Later calls re-show that same dialog,
        // so their entities are not passed to it.
        if (mPromoDialog == null) {
            mPromoDialog = ShareRechargeDialog.createDialog(mContext, entity, "2");
        } else {
            mPromoDialog.show();
        }

        UMAnalyzer.onEvent(mContext, "Home_popup");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        if (mScreenOffReceiver != null)
            unregisterReceiver(mScreenOffReceiver);
    }
}
