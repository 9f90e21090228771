/*
 * Adds two row types to the home list (information and bound plates), refreshes the plates row
 * each time base info arrives, and shows an ad dialog only on days when none has yet been stored
 * as shown. initPresenter creates the ad presenter before initView uses it. initView checks the
 * stored day in SharedPreferences and only then requests ad data, which comes back through
 * showInsertScreen. A successful image load stores today's date, so later checks on the same day
 * skip the request. Base-info responses also set the presenter's polling interval, and the click
 * handlers route shortcut, header and plate taps, most of them behind a login check.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.home.FastParkActivityZJ;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.main.adapter.HomeBindPlatesItemView2Sub;
import com.lanlatro.epark.main.adapter.HomeInformationItemViewSub;
import com.lanlatro.epark.main.interfaces.ADContractSub;
import com.lanlatro.epark.main.model.ADModel;
import com.lanlatro.epark.main.presenter.ADPreSenter;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.main.ui.fragment.HomeFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ADDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeFragmentSub extends HomeFragment implements ADContractSub.ADContractSubView {
    /**
     * Adapter built by the base class and kept so notifyBindPlatesItem can find the plates row; it
     * stays null until getHomeAdapter has run.
     */
    private HomeAdapter mHomeAdapterSub;
    /**
     * Delegate that renders the bound-plates row; it also receives the over-count callback
     * forwarded from onOverBindPlatesCount.
     */
    private HomeBindPlatesItemView2Sub mHomeBindPlatesItemView2Sub;
    private ADDialog adDialog;
    /**
     * Assigned inside ishowtoday; the success listener in showInsertScreen writes to it, so
     * ishowtoday must have run before an ad loads, as initView ensures.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Day-only pattern, so the shown-today check compares whole calendar days as strings in the
     * default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ADPreSenter adPreSenter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // initView dereferences adPreSenter, so it has to exist before initView runs.
        adPreSenter = new ADPreSenter(getActivity(), this, new ADModel());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Created before the ad request so that showInsertScreen and onAdvertiseError always have
        // a dialog to show or dismiss.
        adDialog = new ADDialog(getContext());
        if (!ishowtoday()) {
            // The request is made only when today's date is not stored yet; its result arrives in
            // showInsertScreen or onAdvertiseError.
            adPreSenter.getInsertScreenData("2");
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected HomeAdapter getHomeAdapter(Context context, List<ItemConfigure> listItem) {
        // Extends the base adapter instead of replacing it; this fragment becomes the click
        // listener for both added delegates.
        mHomeAdapterSub = super.getHomeAdapter(context, listItem);
        HomeInformationItemViewSub informationItemViewSub = new HomeInformationItemViewSub();
        informationItemViewSub.setOnInformationClickListener(this);
        mHomeAdapterSub.addItemViewDelegate(informationItemViewSub); //添加消息
        mHomeBindPlatesItemView2Sub = new HomeBindPlatesItemView2Sub();
        mHomeBindPlatesItemView2Sub.setOnBindPlatesClickListener(this);
        mHomeBindPlatesItemView2Sub.setOnBindPlatesClickListener(this);
        mHomeAdapterSub.addItemViewDelegate(mHomeBindPlatesItemView2Sub);
        return mHomeAdapterSub;
    }

    @Override
    public void onOverBindPlatesCount(boolean more, int size, int maxSize) {
        // The delegate exists only after getHomeAdapter, hence the null check; it is updated
        // before the base handling runs.
        if (mHomeBindPlatesItemView2Sub != null) {
            mHomeBindPlatesItemView2Sub.onOverBindPlatesCount(more, size, maxSize);
        }
        super.onOverBindPlatesCount(more, size, maxSize);
    }

    @Override
    public void onBindPlatesClick(List<BindCarInfo> cars, BindCarInfo car, int index, boolean canGlide) {
        // Checks run in order: login, then the trinity switch. A plate whose parktype is "1" goes
        // to road parking and "2" goes to the parking lot, each only if that feature exists. Every
        // other case, including a null car, opens the bind-plates screen and logs an event.
        // Example: parktype "2" without a parking lot opens bind plates.
        if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
            return;
        if (!HomePresenter.isTrinityEnable()) {
            return;
        }
        if (car != null && HomePresenter.hasRoadParking() && String.valueOf(1).equals(car.parktype)) {
            toRoadParking();
        } else if (car != null && HomePresenter.hasParkingLot() && String.valueOf(2).equals(car.parktype)) {
            toParkingLot();
        } else {
            BindPlatesActivitySub.toSub(getActivity());
            UMAnalyzer.onEvent(mContext, "Home_boundlicenceplate");
        }
    }

    @Override
    public void onRequestComplete(BaseInfoModel body, boolean complete, boolean requestSuccess) {
        super.onRequestComplete(body, complete, requestSuccess);
        // Only a successful, complete, non-null response refreshes the plates row and polls every
        // 30000; any failure slows polling to 60000.
        if (requestSuccess && complete && body != null) {
            mPresenter.setLoopTimeMillis(30000);
            notifyBindPlatesItem(body.carinfo, body.carnumtip);
        } else {
            mPresenter.setLoopTimeMillis(60000);
        }
    }

    /**
     * Marks the plate item in the shared home configuration as shown and stores the list and tip
     * text in its bundle. It then sends a partial update with the flag as payload, so only that
     * row rebinds. The cast requires the list object to implement Serializable, or it throws
     * ClassCastException.
     */
    private void notifyBindPlatesItem(List<BindCarInfo> list, String prompt) {
        if (mHomeAdapterSub == null && mHomeBindPlatesItemView2Sub == null) return;
        HomeConfigure configure = Configurator.getConfigure().getHome();
        if (configure == null) return;
        // -1 means the adapter holds no plates row, so there is nothing to refresh.
        int position = mHomeAdapterSub.indexItem("ITEM_HOME_BIND_PLATES");
        if (position == -1) return;
        ItemConfigure item = configure.getItemConfigure("ITEM_HOME_BIND_PLATES");
        if (item == null) return;
        item.setShow(true);
        item.getBundle().putSerializable("list", (Serializable) list);
        item.getBundle().putString("tips", prompt);
        mHomeAdapterSub.notifyItemChanged(position, "ITEM_HOME_BIND_PLATES");
    }

    /**
     * 广告弹框
     */
    @Override
    public void showInsertScreen(final ADInfo insertScreen) {
        // A blank URL ends here before the dialog appears. Otherwise the dialog is shown first and
        // the image loads into it. Both listener methods return false, so Glide still runs its
        // default handling.
        if ("".equals(insertScreen.imageUrl) || insertScreen.imageUrl == null) {
           return;
        } else {
        adDialog.show();
        ((ImageGlider) Glider.with(adDialog.getAdimage(), insertScreen.getImageUrl()).
                listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // On load failure the dialog is closed, and no date is stored, so the next
                        // initView requests the ad again.
                        onAdvertiseError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        adDialog.show();
                        // Stores today only after a successful load, which makes ishowtoday true
                        // for the rest of the day.
                        sharedPreferences.edit().putString("day", simpleDateFormat.format(new java.util.Date())).commit();
                        adPreSenter.onShowInsertScreenLisener(insertScreen);
                        adDialog.getAdimage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is reported to the presenter only when toWeb returns
                                // true.
                                if (insertScreen != null && insertScreen.toWeb(mContext)) {
                                    adPreSenter.onClickInsertScreenLisener(insertScreen);
                                }
                            }
                        });
                        return false;
                    }
                })).into();
    }
       }

    @Override
    public void onAdvertiseError() {
        // Dismisses only a showing dialog, so calling this when no ad is visible does nothing.
        if (adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    /**
     * 今天是否已展示过广告
     *
     * @return 今天已展示过时为 true
     */
    private boolean ishowtoday() {
        // Also initializes the sharedPreferences field that the ad success listener writes to. It
        // returns true only when the stored day string equals today's formatted date.
        sharedPreferences = getContext().getSharedPreferences("isshow", Context.MODE_PRIVATE);
        java.util.Date date = new java.util.Date();
        String day = simpleDateFormat.format(date);
        String showday = sharedPreferences.getString("day", "");
        if (showday.equals(day)) {
            return true;
        }
        return false;
    }

    @Override
    public void onShortcutItemClick(View view, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position) {
        // Routes by the item's flag, and any flag not listed falls through to the base handler.
        ItemConfigure item = adapter.getListItem(position);
        switch (item.getFlag()) {
            case "ITEM_HOME_PARK_ROAD":
                toRoadParkingy();
                break;
            case "ITEM_HOME_WEB_CHEZHU":
                WebViewActivity.to(mContext, "https://mall.example/v2/feature/home", "车主商城");
                break;
            case "ITEM_HOME_WEB_YANGHU":
                WebViewActivity.to(mContext, "https://services.example/custom-service", "养车服务");
                break;
            case "ITEM_HOME_INVOICE": //发票
                // Logged before the login check, so the event counts even when the user is then
                // sent to log in.
                UMAnalyzer.onEvent(mContext, "Me_invoice");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    break;
                startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivitySub.class));
                break;
            case "ITEM_HOME_MORROW_RESERVED": //明日预约
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    break;
                // After login, this opens the fast-park screen in reserve mode.
                FastParkActivityZJ.build().setReserve(true).to(getActivity()); //明日预约
                break;
            default:
                super.onShortcutItemClick(view, holder, adapter, position);
                break;
        }
    }

    protected void toRoadParkingy() {
        // Uses a refer value of 0 for FastParkActivityZJ's type when road parking is not
        // available.
        toRoadParkingy(0);
    }

    protected void toRoadParkingy(int refer) {
        // Logged before the login check. After login, road parking must be supported and open. If
        // this user has road parking, the presenter either toggles contribute or the app goes
        // straight to parking; otherwise fast park opens with type refer. When road parking is not
        // open, a message appears only if configured.
        UMAnalyzer.onEvent(mContext, "Home_onstreetparking");
        if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
            return;
        if (Configurator.trinity().isSupportAndOpenRoadParking()) {
            if (HomePresenter.hasRoadParking()) {
                if (Configurator.support().isNeedContribute()) {    //标识是否需要贡献点功能
                    mPresenter.reqSwitchContribute(); //开关贡献点
                } else {
                    AppFunctionUtil.toParking(getContext());
                }
            } else {
                FastParkActivityZJ.build().setType(refer).to(getContext());
            }
        } else {
            if (Configurator.trinity().isShowNotOpenPrompt()) {
                showMsg(getString(R.string.tips_not_opened));
            }
        }
    }

    @Override
    public void onHeadItemClick(View v, String type) {
        // With trinity disabled, base info is requested, but the tap is still dispatched; unknown
        // types are ignored.
        if (!HomePresenter.isTrinityEnable()) {
            reqBaseInfo();
        }
        switch (type) {
            case "TYPE_PARK_ROAD":
                toRoadParkingy();
                break;
            case "TYPE_PARKING_LOT":
                toParkingLot();
                break;
            case "TYPE_PARK_CHARGE":
                toCharging();
                break;
        }
    }
}
