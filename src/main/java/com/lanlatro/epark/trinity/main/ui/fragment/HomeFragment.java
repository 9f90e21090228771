/*
 * Drives the home screen of the parking app: it builds a grid of configurable home items from a
 * HomeConfigure, forwards every click from the HomeAdapter to login checks, analytics events and
 * navigation, and shows the results of base-info requests. A HomePresenter does the data work; it
 * calls back through onHandleDataStart, onHandleDataComplete, onRequestComplete, onHandleFirstStop
 * and onOverBindPlatesCount, and this fragment refreshes the adapter from those callbacks.
 * Visibility drives a polling loop and a rotating newsflash: onResume and onHiddenChanged(false)
 * start them, and onPause and onHiddenChanged(true) stop them. A first-parking promotion that
 * arrives while the fragment is hidden is kept until the fragment is shown again.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.home.ui.activity.ArrearsRecordActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarServicesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.interfaces.HomeContract;
import com.lanlatro.epark.trinity.main.model.HomeModel;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardSectionActivity;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.FirstStopDialog;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Implements every HomeAdapter click interface, so one instance is registered as each listener in
 * initView.
 */
public class HomeFragment extends BasisFragment<HomePresenter> implements HomeContract.IViewSub, HomeAdapter.OnHeadItemClickListener, HomeAdapter.OnBindPlatesClickListener, HomeAdapter.OnInformationClickListener, HomeAdapter.OnNewsflashClickListener, HomeAdapter.OnAdvertisingClickListener, HomeAdapter.OnShortcutItemClickListener, HomeAdapter.OnBannerClickListener {
    View mEmptyView;
    TextView mLocation;
    RecyclerView mRecyclerView;
    View mScan, mShare;
    View mTitle;
    public PullToRefreshScrollView mScrollView;
    /**
     * The adapter is built on this same list object, so the list is always cleared and refilled in
     * place and never replaced; a new list would leave the adapter showing stale items.
     */
    private List<ItemConfigure> mList = new ArrayList<>();
    /**
     * Stays null if the presenter returns no configuration; initView then returns before the grid
     * and adapter are set up, and the other readers check for null first.
     */
    private HomeConfigure mHomeConfigure;
    /**
     * Created lazily once by showLocAsk and reused afterwards.
     */
    private DialogGPS mDialogLocAsk;
    private HomeAdapter mHomeAdapter;
    /** 首次停车优惠 */
    private FirstStopDialog mFirstStopDialog;
    /**
     * Promotion result held back while the fragment is hidden; onHiddenChanged replays it once the
     * fragment becomes visible.
     */
    private ResPromotionEntity mFirstStopResult;

    public HomeFragment() { }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_fragment_home;
    }

    @Override
    public void initPresenter() {
        mPresenter = new HomePresenter(getActivity(), this, new HomeModel());
    }

    @Override
    public void initData() {
        // Registers this fragment on the event bus so that the @RxBusReact method changeLoginState
        // receives login events.
        RxBus.getDefault().register(this, true);
        // initTitle and initView both read this value to decide the banner style and the grid
        // layout.
        mHomeConfigure = mPresenter.getHomeConfigure();
    }

    /** 首页Title状态：隐藏标题 */
    public final int STATUS_TITLE_GONE = 1;
    /** 首页Title状态：沉浸式(透明) */
    public final int STATUS_TITLE_IMMERSE = 2;
    /** 首页Title状态：扫码不显示 */
    public final int STATUS_TITLE_SCAN_GONE = 11;

    /**
     * Public entry point that passes no drawable to the private overload.
     */
    @SuppressWarnings("unused")
    public void setTitleStatus(int status) {
        setTitleStatus(status, null);
    }

    @SuppressWarnings("unused")
    public void setTitleStatus(Drawable drawable) {
        setTitleStatus(STATUS_TITLE_IMMERSE, null);
    }

    /**
     * Checks the three status constants in order; any other value changes nothing.
     */
    private void setTitleStatus(int status, Drawable drawable) {
        if (STATUS_TITLE_GONE == status) {
            mTitle.setVisibility(View.GONE);
        } else if (STATUS_TITLE_IMMERSE == status) {
            immerseTitle(drawable);
        } else if (STATUS_TITLE_SCAN_GONE == status) {
            mScan.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the RelativeLayout BELOW rule from the scroll view so the content is no longer
     * placed under the title bar and can extend behind it. It does nothing when the title is
     * already GONE or when the layout params are not RelativeLayout params.
     */
    private void immerseTitle(Drawable drawable) {
        if (mScrollView != null && mTitle != null && mTitle.getVisibility() != View.GONE) {
            ViewGroup.LayoutParams lp = mScrollView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, 0);
            }
        }
    }

    /**
     * Banner versionCode 2 hides the title first and then pushes the scroll view below the status
     * bar with a margin. Because the title is then GONE, the later isShow() branch cannot take
     * effect in immerseTitle. So the immersive layout only applies to banners of another version
     * that have isShow() true.
     */
    public void initTitle() {
        //首页Banner是否沉浸式样式(透明状态)
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure item = mHomeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (item != null) {
                    //Banner沉浸式样式处理
                    if (item.getVersionCode() == 2) {
                        setTitleStatus(STATUS_TITLE_GONE);
                        if (mScrollView != null) {
                            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), mScrollView);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ptr_pull_arrow_white);
                        // Tints the pull arrow and the refresh text and progress with the same
                        // colour, so the refresh header stays readable over the banner.
                        drawable.setColorFilter(getResources().getColor(R.color.text_02), PorterDuff.Mode.SRC_ATOP);
                        mScrollView.setLoadingDrawable(drawable);
                        mScrollView.setTextColor(getResources().getColorStateList(R.color.text_02));
                        mScrollView.setProgressColor(getResources().getColor(R.color.text_02));
                    }
                    if (item.isShow()) {
                        setTitleStatus(STATUS_TITLE_IMMERSE);
                    }
                }
            }
        }

        //沉浸式状态栏的欺骗View处理
        if (mTitle != null && mTitle.getVisibility() == View.VISIBLE) {
            ImmerseModeUtils.fitsStatusBarPadding(getActivity(), mTitle);
        }
    }

    @Override
    public void initView(View v) {
        // Runs before the configure null check, so the title handling happens even when there is
        // no item configuration.
        initTitle();

        // With the location label hidden, onResume skips the city label and city-switch prompt.
        mLocation.setVisibility(View.GONE);
        mShare.setVisibility("renqiu".equals("zhenjiang") ? View.VISIBLE : View.GONE);

        if (mHomeConfigure == null) {
            return;
        }

        final int spanCount = mHomeConfigure.getItemSpanCount();
        // A span count of zero or less falls back to one column, because GridLayoutManager rejects
        // a span count below 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount > 0 ? spanCount : 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The grid sits inside a pull-to-refresh ScrollView, so nested scrolling is turned off and
        // the outer scroll view handles scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);

        List<ItemConfigure> list = mHomeConfigure.getList();
        mList.clear();
        mList.addAll(list);

        // Goes through an overridable factory so that a subclass can supply its own adapter.
        mHomeAdapter = getHomeAdapter(getContext(), mList);
        mHomeAdapter.setOnHeadItemClickListener(this);
        mHomeAdapter.setOnBindPlatesClickListener(this);
        mHomeAdapter.setOnInformationClickListener(this);
        mHomeAdapter.setOnNewsflashClickListener(this);
        mHomeAdapter.setOnAdvertisingClickListener(this);
        mHomeAdapter.setOnShortcutItemClickListener(this);
        mHomeAdapter.setOnBannerClickListener(this);
        mRecyclerView.setAdapter(mHomeAdapter);

        // Pulling down triggers an immediate base-info request; pulling up does nothing.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reqBaseInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        UMAnalyzer.onEvent(mContext, "Home_page");
    }

    protected HomeAdapter getHomeAdapter(Context context, List<ItemConfigure> list) {
        return new HomeAdapter(context, list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location label and city prompt are only refreshed while the label is visible.
        if (mLocation.getVisibility() == View.VISIBLE) {
            setLeftLoc();
            showLocAsk();//显示切换提示
        }

        // The polling and newsflash only start when the fragment is not hidden; the host may have
        // hidden it behind another tab.
        if (!isHidden()) {
            reqBaseInfo(false);
            setSwitchNewsflash(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true removes the presenter's request loop, so nothing is polled while the screen
        // is paused.
        reqBaseInfo(true);
        setSwitchNewsflash(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, true stops the loop and the newsflash is switched off; when shown, false
        // restarts the loop and the newsflash switches back on.
        reqBaseInfo(hidden);
        setSwitchNewsflash(!hidden);

        if (!hidden) {
            // Shows a first-parking promotion that arrived while the fragment was hidden.
            onHandleFirstStop(mFirstStopResult);
        }
    }

    @Override
    public void onShowPageChanged(boolean show) {
        super.onShowPageChanged(show);
        // Each time the page becomes visible, a page-view event is logged and the stay timer
        // starts; hiding the page stops the timer.
        if (show) {
            startPageDuration();

            UMAnalyzer.onEvent(mContext, "Home_page");
            onBanner2DarkMode();
        } else {
            stopPageDuration();
        }
    }

    /**
     * Sets the status bar to dark mode only for the versionCode 2 banner, the same layout that
     * initTitle places under the status bar.
     */
    private void onBanner2DarkMode() {
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure item = mHomeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (item != null && item.getVersionCode() == 2) {
                    ImmerseModeUtils.setStatusBarDarkMode(getActivity(), true);
                }
            }
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Durations of zero or less are not reported.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Home_staytime", duration);
        }
    }

    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        // On the false value, the presenter's state is cleared; a true value is ignored.
        if (!isLogin) {
            mPresenter.clear();
        }
    }

    /**
     * Asks for data now, unlike the boolean overload, which only starts or stops the presenter's
     * loop.
     */
    protected void reqBaseInfo() {
        if (mPresenter != null) {
            mPresenter.reqBaseInfo();
        }
    }

    /**
     * true removes the repeating request loop and false resumes it; the call is ignored before the
     * presenter exists.
     */
    public void reqBaseInfo(boolean removeLoop) {
        if (mPresenter != null) {
            mPresenter.changeReqBaseInfo(removeLoop);
        }
    }

    /**
     * Null-safe, because the adapter is not created when the configuration is missing.
     */
    private void setSwitchNewsflash(boolean isSwitch) {
        if (mHomeAdapter != null) {
            mHomeAdapter.setSwitchNewsflash(isSwitch);
        }
    }

    private void notifyDataSetChanged() {
        if (mHomeAdapter != null) {
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    private void setLeftLoc() {
        SelectCityEntity cityEntity = CitySelectHelper.getDefault().entityOfcity;
        // A city counts as selected only when its id is non-empty; otherwise the label reads 未选择.
        if (cityEntity != null && !TextUtils.isEmpty(cityEntity.cityid)) {
            mLocation.setText(cityEntity.getCitynameClearSuffix());
        } else {
            mLocation.setText("未选择");
        }
    }

    private void showLocAsk() {
        // Acts only when the city helper reports that the located city differs from the chosen
        // one. The first call builds and shows the dialog; later calls only show it again when it
        // is not already showing.
        if (CitySelectHelper.getDefault().isChanged()) {
            if (mDialogLocAsk == null) {
                mDialogLocAsk = new DialogGPS(getActivity());
                mDialogLocAsk.setCanceledOnTouchOutside(true);
                mDialogLocAsk.show();
                mDialogLocAsk.setButtonCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogLocAsk.dismiss();
                    }
                });
                mDialogLocAsk.setButtonComfomOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming switches the chosen city to the located city
                        // BasisActivity.CITY and updates the label.
                        SelectCityEntity city = CitySelectHelper.getDefault().getRealCity(BasisActivity.CITY);
                        CitySelectHelper.getDefault().setCity(city);
                        setLeftLoc();
                        mDialogLocAsk.dismiss();
                    }
                });
                mDialogLocAsk.setCancleStr("不切换");
                mDialogLocAsk.setOkStr("切换");
                mDialogLocAsk.setProgressMsg("检测到您目前所在的城市是" + BasisActivity.CITY + ",是否要切换?");
            } else if (!mDialogLocAsk.isShowing()) {
                mDialogLocAsk.show();
            }
        }
    }

    /**
     * Handles the title bar buttons; the scanner opens only for a logged-in user, otherwise the
     * method returns early.
     */
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.home_scan:    //扫码
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                startActivity(new Intent(getActivity(), ScanActivity.class));
                UMAnalyzer.onEvent(mContext, "Home_scanQRcode");
                break;
            case R.id.home_share:   //分享
                // Share content is fixed here, not taken from the configuration.
                String url = "http://share.example/wechat/share.html";
                String title = "分享好友";
                String content = "任丘停车APP，出行必备停车神器";
                String result = "在任丘，找不到停车位就用“任丘停车”。只需一键搜索，周边泊位实时信息即可查询，轻松搞定停车难题。";
                ShareWebActivity.to(getContext(), url, title, null, content, result, 1, null);
                break;
        }
    }

    @Override
    public void onShortcutItemClick(View view, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position) {
        ItemConfigure item = adapter.getListItem(position);
        final String FLAG = item.getFlag();
        switch (FLAG) {
            case "ITEM_HOME_PARK_ROAD":  //路边停车
                toRoadParking();
                break;
            case "ITEM_HOME_PARK_LOT":   //停车场
                toParkingLot();
                break;
            case "ITEM_HOME_PARK_CHARGE":    //停车缴费
                toCharging();
                break;
            case "ITEM_HOME_QUICK_RECHARGE": //快速充值
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                UMAnalyzer.onEvent(mContext, "Home_topup");
                break;
            case "ITEM_HOME_PARK_RECORD":  //停车记录
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                UMAnalyzer.onEvent(mContext, "Home_ordersrecord");
                break;
            case "ITEM_HOME_PAYMENT_ARREARS": //欠费缴納
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_BACK);
                UMAnalyzer.onEvent(mContext, "Home_payoverduebill");
                break;
            case "ITEM_HOME_PAYMENT_OTHERS":    //他人缴纳
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                UMAnalyzer.onEvent(mContext, "Home_payforothers");
                break;
            case "ITEM_HOME_PAYMENT_RECORD":    //缴费记录
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD);
                break;
            case "ITEM_HOME_ARREARS_RECORD":  //欠费记录
                if (AppFunctionUtil.isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                startActivity(new Intent(getActivity(), ArrearsRecordActivity.class));
                break;
            case "ITEM_HOME_PARK_RESERVED":   //预约停车
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP);
                break;
            case "ITEM_HOME_MONTH_CARD": //月卡办理
                // The event is logged before the login check, so it counts taps from logged-out
                // users too.
                UMAnalyzer.onEvent(mContext, "Home_buypass");
                if (AppFunctionUtil.isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                startActivity(new Intent(getActivity(), MonthCardSectionActivity.class));
                break;
            case "ITEM_HOME_MORROW_RESERVED": //预约停车(明日停车预约)
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                FastParkActivity.build().setReserve(true).to(getActivity());
                break;
            case "ITEM_HOME_MERCHANT_SERVICES": //商户服务
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                // The target page comes from the item's remarks. It opens only when the remarks
                // URL is non-empty and all three stored values u, v and t are non-empty. Otherwise
                // the switch breaks and nothing opens. For a remarks URL R, the page loaded is
                // R?source=APP&version=2&u=…&v=…&t=…
                String url = item.getRemarksByUrlType();
                if (!TextUtils.isEmpty(url)) {
                    SettingPreferences sp = SettingPreferences.getInstance();
                    final String u = sp.getU();
                    final String v = sp.getV();
                    final String t = sp.getT();
                    if (TextUtils.isEmpty(u) || TextUtils.isEmpty(v) || TextUtils.isEmpty(t)) {
                        break;
                    }
                    url += "?source=APP&version=2&u=" + u + "&v=" + v + "&t=" + t;
                    Intent smIntent = new Intent(getContext(), WebViewActivity.class);
                    smIntent.putExtra("url", url);
                    smIntent.putExtra("title", item.getName());
                    smIntent.putExtra("hasBack", true);
                    smIntent.putExtra("hasClose", true);

                    startActivity(smIntent);
                }
                break;
            // Unlike the other service entries, this one opens without a login check.
            case "ITEM_HOME_CAR_SERVICES":
                startActivity(new Intent(getContext(), CarServicesActivity.class));
                break;
        }
    }

    @Override
    public void onHeadItemClick(View view, String type) {
        // When the trinity feature is off, base info is requested again before navigating.
        if (!(HomePresenter.isTrinityEnable())) {
            reqBaseInfo();
        }
        switch (type) {
            case "TYPE_PARK_ROAD"://路边停车
                toRoadParking();
                break;
            case "TYPE_PARKING_LOT":  //停车场快速泊车
                toParkingLot();
                break;
            case "TYPE_PARK_CHARGE":  //停车缴费
                toCharging();
                break;
        }
    }

    protected void toCharging() {
        // The presenter's static helper decides how to open charging, using this fragment and the
        // context.
        HomePresenter.toCharging(this, mContext);
    }

    protected void toParkingLot() {
        // The event is logged first. The parking lot screen opens only when the feature is
        // supported and switched on; otherwise a not-opened message appears only if the
        // configuration asks for it, and nothing happens if not.
        UMAnalyzer.onEvent(mContext, "Home_findparkinglot");
        if (Configurator.trinity().isSupportAndOpenParkingLot()) {
            FastParkLotSubActivity.to(getContext());
        } else if (Configurator.trinity().isShowNotOpenPrompt()) {
            showMsg(getString(R.string.tips_not_opened));
        }
    }

    protected void toRoadParking() {
        // Type 0 is passed to FastParkActivity when there is no road parking.
        toRoadParking(0);
    }

    /**
     * After the login check, an enabled feature with road parking goes either through the
     * presenter's contribute switch, when contribution is required, or straight to the parking
     * screen. An enabled feature without road parking opens FastParkActivity with the given type.
     * A disabled feature shows the not-opened message only if configured.
     */
    protected void toRoadParking(int type) {
        UMAnalyzer.onEvent(mContext, "Home_onstreetparking");
        if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
            return;
        }

        if (Configurator.trinity().isSupportAndOpenRoadParking()) {
            if (HomePresenter.hasRoadParking()) {
                if (Configurator.support().isNeedContribute()) {
                    mPresenter.reqSwitchContribute();
                } else {
                    AppFunctionUtil.toParking(getContext());
                }
            } else {
                FastParkActivity.build().setType(type).to(getContext());
            }
        } else if (Configurator.trinity().isShowNotOpenPrompt()) {
            showMsg(getString(R.string.tips_not_opened));
        }
    }

    @Override
    public void onBindPlatesClick(List<BindCarInfo> list, BindCarInfo item, int position, boolean isToSuccess) {
        // Opens plate binding only for a logged-in user while the trinity feature is on;
        // isToSuccess is passed on to choose the target page.
        if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)
                || !(HomePresenter.isTrinityEnable())) {
            return;
        }

        BindPlatesActivity.to(getContext(), isToSuccess);
        UMAnalyzer.onEvent(mContext, "Home_boundlicenceplate");
    }

    @Override
    public void onInformationClick(View view, final ArticleMapInfo item, boolean isMore) {
        String url;
        // "More" switches to the news page. A single article opens in the share web page only when
        // it has a detail URL, with its picture URL converted by MajorEx.
        if (isMore) {
            AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_NEWS);
            UMAnalyzer.onEvent(mContext, "Home_moreinfo");
        } else {
            if (item != null && !TextUtils.isEmpty((url = item.getDetailurl()))) {
                ShareWebActivity.to(getContext(), url, "停车资讯", MajorEx.getParkNewPic(item.getUrl()), item.getTitle(), item.getShortcontent(), 2, item);
                UMAnalyzer.onEvent(mContext, "Home_info");
            } else {
                return;
            }
        }
    }

    @Override
    public void onNewsflashClick(View view, NewsflashInfo item) {
        String url;
        // The newsflash opens only when it has a URL.
        if (!TextUtils.isEmpty((url = item.getUrl()))) {
            ShareWebActivity.to(getContext(), url, "停车资讯", MajorEx.getParkNewPic(item.getPicurl()), item.getTitle(), item.getShortcontent(), 2, item);
            UMAnalyzer.onEvent(mContext, "Home_notification");
        }
    }

    @Override
    public void onAdvertisingClick(View view, ActInfo item) {
        String url;
        if (!TextUtils.isEmpty((url = item.getShowurl()))) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            // Uses the ad's title, or 活动 when that title is empty.
            intent.putExtra("title", !TextUtils.isEmpty(item.getShowtitle()) ? item.getShowtitle() : "活动");
            getActivity().startActivity(intent);

        }
    }

    @Override
    public void onBannerClick(BannerMapInfo item) {
        // The banner event is logged only when toWeb returns true.
        if (item != null && item.toWeb(mContext)) {
            UMAnalyzer.onEvent(mContext, "Home_banner");
        }
    }

    @Override
    public void onReqBaseInfo(boolean isSub) {

    }

    @Override
    public void onHandleDataStart(BaseInfoModel data) {
        if (mHomeConfigure == null) {
            return;
        }

        List<ItemConfigure> list = mHomeConfigure.getList();
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public void onHandleDataComplete(BaseInfoModel data, boolean isSub) {
        // Redraws every item with the new data and then reveals the empty view.
        notifyDataSetChanged();

        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestComplete(BaseInfoModel data, boolean suc, boolean isSub) {
        // Ends the pull-to-refresh state and passes on whether the request succeeded.
        mScrollView.onRefreshComplete(suc);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHandleFirstStop(ResPromotionEntity actresult) {
        // Ignored when there is no result or the first-stop discount feature is off.
        if (actresult == null || !Configurator.support().isFirstStopDiscount()) {
            return;
        }

        // While hidden, only the newest result is kept for onHiddenChanged; if the activity is
        // finishing, the result is dropped.
        if (isHidden()) {
            mFirstStopResult = actresult;
            return;
        } else if (getActivity().isFinishing()) {
            return;
        }

        mFirstStopResult = null;
        // The dialog is built once, from the first result that reaches this point; later calls
        // only show it again if it is not showing.
        if (mFirstStopDialog == null) {
            mFirstStopDialog = FirstStopDialog.createDialog(getActivity(), actresult);
        }
        if (!mFirstStopDialog.isShowing()) {
            mFirstStopDialog.show();
        }
    }

    @Override
    public void onOverBindPlatesCount(boolean over, int maxBindCount, int bindCount) {
        // Passes the plate limit state to the adapter, which must already exist at this point.
        mHomeAdapter.onOverBindPlatesCount(over, maxBindCount, bindCount);
    }
}
