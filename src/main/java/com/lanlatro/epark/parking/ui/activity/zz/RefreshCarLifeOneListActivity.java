/*
 * Shows a pull-to-refresh list of places for one car-life category, passed in as the "entity"
 * extra, and opens CarLifeDetailActivity for a tapped item. After setting up the list, initView
 * runs the location-permission check through RefreshCarLifeOneListActivityPermissionsDispatcher.
 * With permission granted, it starts locating and waits for a "Helper_REQ_LOC" RxBus event, which
 * triggers a request with the saved coordinates. Otherwise, or if no request has gone out 7 s
 * later, it requests without a location. Each successful page has its distances rewritten as text
 * and is kept in dataInfo for item clicks.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeOneListAdapterForRv;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class RefreshCarLifeOneListActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptrListViewRecharge;

    private PtrMvpHelper<ResCarLifeDetailtInfo> rechargePtrMvpHelper;

    /**
     * Set in initData from the "entity" extra; initView, initPtr and reqBenthList all read its
     * fields, so a missing extra makes them throw.
     */
    private ResCarLifeListInfo carLifeListInfo;//跳转传递数据

    ListNoDataView emptyView;
    /**
     * Latest successful response, set in onPtrSucEtrData; item taps index into its data list.
     */
    private ResCarLifeDetailtInfo dataInfo;

    /**
     * Set once any list request has gone out, so the timeout in startLoc does not send a second
     * one.
     */
    private boolean hasReq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_car_life_one_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        this.carLifeListInfo = (ResCarLifeListInfo) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void initView() {
        // initPtr must run before the permission check, because the paths out of that check end in
        // reqBenthList, which uses rechargePtrMvpHelper.
        AppUiUtil.initTitleLayout(carLifeListInfo.paraname, this, this);
        initPtr();
        RefreshCarLifeOneListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        // The loading indicator is dismissed in reqBenthList, when the list request actually goes
        // out.
        showLoading();
    }

    private void initPtr() {//初始化下拉刷新控件数据
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        // providertype is the category's paravalue as text, so 3 becomes "3".
        ptrParamInfo.providertype = carLifeListInfo.paravalue + "";

        // Hands the list view, empty view and pull-from-start mode to the helper with
        // isLoadData(false); the first load is started from reqBenthList instead.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrListViewRecharge)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START)
                .isLoadData(false);
        (rechargePtrMvpHelper = new PtrMvpHelper<ResCarLifeDetailtInfo>(ptrParamsInfo, ptrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CarLifeOneListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCarLifeDetailtInfo> getMultiItemAdapter(Activity context, List<ResCarLifeDetailtInfo> params) {
                return new CarLifeOneListAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RefreshCarLifeOneListActivity.this.mContext, 1);
            }
        }).setPtrExtraData(new IRefreshActionListener(false) {

            // Rewrites each item's distance before the page is shown. A value above 1000 is
            // divided by 1000 and suffixed "km"; anything else gets "m". For example, "1500"
            // becomes formatDistanceData("1.5") + "km", while "1000" stays as
            // formatDistanceData("1000.0") + "m". Empty distances are left alone, and a
            // non-numeric one makes parseDouble throw.
            @Override

            public ResBaseList onPtrSucEtrData(ResBaseList list) {
                List<ResCarLifeDetailtInfo> infos = list.data;
                for (ResCarLifeDetailtInfo info : infos) {
                    if (!TextUtils.isEmpty(info.distance)) {
                        double shortDistance = Double.parseDouble(info.distance);
                        if (shortDistance > 1000) {
                            double kmdistance = shortDistance / 1000;
                            info.distance = MathsUtil.formatDistanceData(kmdistance + "") + "km";
                        } else {
                            info.distance = MathsUtil.formatDistanceData(shortDistance + "") + "m";
                        }

                    }
                }
                // The page is cast to ResCarLifeDetailtInfo and kept, so the click handler can
                // read both its data list and its picurl.
                dataInfo = (ResCarLifeDetailtInfo) list;
                return super.onPtrSucEtrData(list);
            }

        });
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);

                // Taps before the first successful page, or on an empty page, do nothing.
                if (dataInfo == null || dataInfo.data == null || dataInfo.data.isEmpty()) {
                    return;
                }
                // position indexes the data list of the most recent response.
                ResCarLifeDetailtInfo entity = dataInfo.data.get(position);
                Bundle bundle = new Bundle();

                bundle.putSerializable("entity", entity);
                // picurl belongs to the response as a whole and is passed along with every item.
                bundle.putSerializable("picUrl", dataInfo.picurl);
                AppFunctionUtil.openActivityWithBundle(RefreshCarLifeOneListActivity.this.mContext, CarLifeDetailActivity.class, bundle);
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for RxBus events each time the screen comes to the front, pairing with the
        // unregister in onPause.
        initRxbus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (rechargePtrMvpHelper != null) {
            // Lets the list helper release what it holds; the helper is null only if initPtr never
            // ran.
            rechargePtrMvpHelper.onDestroy();
        }
    }

    /**
     * Reached once location permission is held. The list is then requested either by the location
     * event or by the timeout in startLoc.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Starts the system permission request and at once requests the list without a location, so
     * the list does not wait on the user's answer; a later grant still starts locating.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    //申请权限失败执行
    void showDeniedForCallPhone() {
        // The list is still loaded, only without coordinates.
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    /**
     * Treated like a denial: the list is requested without a location.
     */
    void showNeverAskForPhoneCall() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    /**
     * Sends the list request and sets hasReq. With hasLoc, latitude and longitude come from
     * elements 0 and 1 of the location saved in SettingPreferences; without it they stay unset. A
     * fresh PtrParamInfo carrying the category's providertype and a fixed radius is built on each
     * call.
     */
    private void reqBenthList(boolean hasLoc) {
        dismissLoading();
        hasReq = true;
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        ptrParamInfo.providertype = carLifeListInfo.paravalue + "";
        ptrParamInfo.radius = "1000000";
        if (hasLoc) {
            locInfo = SettingPreferences.getInstance().getLocInfo();
            ptrParamInfo.latitude = locInfo[0];
            ptrParamInfo.longitude = locInfo[1];
        }
        rechargePtrMvpHelper.reqLoadData(ptrParamInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which routes it to getPermission or to one of the
        // denial handlers.
        RefreshCarLifeOneListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        LocationHelper.getInstance().startLoc();
        //执行定位操作，7s超时，超时仍未请求则不带定位请求列表
        ptrListViewRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Locating is stopped when the delay fires, whether or not a location event
                // arrived.
                LocationHelper.getInstance().stopLoc();
                // hasReq skips this fallback when a location event or another path has already
                // requested the list.
                if (!hasReq) reqBenthList(false);
            }
        }, 7000);
    }
    //========================================RxBus===========================================

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        // Unregistering first keeps later location events from reloading the list. hasReq is not
        // checked, so after the rationale path this sends a second request, this time with
        // coordinates; cityName itself is not used.
        RxBus.getDefault().unregister(this);
        reqBenthList(true);
    }

}
