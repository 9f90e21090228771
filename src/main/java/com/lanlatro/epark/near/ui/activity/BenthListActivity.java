/*
 * Lists nearby car parks in a pull-to-refresh RecyclerView and loads them once, either with the
 * device location or without it. initView builds a PtrMvpHelper backed by BerthListModel and
 * BerthListAdapterForRv, then asks the permissions dispatcher for coarse location. With
 * permission, startLoc starts LocationHelper, and a Helper_REQ_LOC RxBus event triggers a load
 * with coordinates. On refusal, or if 7 seconds pass with no request, the list loads without
 * coordinates. The shared hasReq flag stops the timeout from issuing a second request, and
 * onPtrAllData copies the loaded items into list so item taps can open the matching detail screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.rv.berth.BerthListAdapterForRv;
import com.lanlatro.epark.near.model.BerthListModel;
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
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class BenthListActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptrListViewRecharge;

    /**
     * Owns the refresh view, model and adapter; it is created in initPtr and must exist before any
     * reqBenthList call.
     */
    private PtrMvpHelper<NearInfo> rechargePtrMvpHelper;

    ListNoDataView emptyView;

    /**
     * Latest full data set reported by the helper; it stays null until the first load, which the
     * click handler guards against.
     */
    private List<NearInfo> list;

    /**
     * Set by the first reqBenthList so the 7-second fallback in startLoc does not load a second
     * time.
     */
    private boolean hasReq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_benth_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车场", this, this);

        // initPtr must run before the permission check, since a granted or refused result can call
        // reqBenthList at once, and that call uses rechargePtrMvpHelper.
        initPtr();
        BenthListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        showLoading();

    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Pull-to-refresh is switched off with Mode.DISABLED, so the user cannot trigger reloads
        // by pulling.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrListViewRecharge)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.DISABLED)
                .isLoadData(false);

        rechargePtrMvpHelper = new PtrMvpHelper<NearInfo>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new BerthListModel();
            }

            @Override
            public MultiItemTypeAdapter<NearInfo> getMultiItemAdapter(Activity context, List<NearInfo> params) {
                return new BerthListAdapterForRv(context, params);
            }
        };
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                if (list == null || list.isEmpty() || list.size() < position) {
                    return;
                }
                NearInfo nearInfo = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", nearInfo);
                // Systype 2 opens ParkBerthDetailActivitySub and any other value opens the road
                // berth detail; both are started for a result with request code 0 and carry the
                // tapped NearInfo under "data".
                if (nearInfo.getSystype() == 2) {//智慧停车状态
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, ParkBerthDetailActivitySub.class, bundle, 0);
                }else{
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, BerthRoadDetailsActivitySub.class, bundle, 0);
                }
            }
        });
        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList list) {
                return super.onPtrSucEtrData(list);
            }

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // Keeps the helper's full list so positions from the click handler index into the
                // same data the adapter shows.
                BenthListActivity.this.list = listData;

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRxbus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops RxBus delivery while the screen is paused; this pairs with initRxbus in onResume.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rechargePtrMvpHelper != null)
            rechargePtrMvpHelper.onDestroy();
    }

    //定位
    void getPermission() {
        // The dispatcher calls this once coarse location is granted; the list load then waits for
        // a location event or for the timeout in startLoc.
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // The permission dialog is requested, and the list loads without coordinates at once while
        // that dialog is pending.
        request.proceed();
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    private void reqBenthList(boolean hasLoc) {
        dismissLoading();
        hasReq = true;
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        // The radius is sent as a fixed string; without a location, it is the only search
        // parameter set.
        ptrParamInfo.radius = "1000000";
        if (hasLoc) {
            // locInfo holds latitude at index 0 and longitude at index 1, read from
            // SettingPreferences after the location event.
            locInfo = SettingPreferences.getInstance().getLocInfo();
            ptrParamInfo.latitude = locInfo[0];
            ptrParamInfo.longitude = locInfo[1];
        }
        rechargePtrMvpHelper.reqLoadData(ptrParamInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls back getPermission,
        // showDeniedForCallPhone or showNeverAskForPhoneCall.
        BenthListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        LocationHelper.getInstance().startLoc();
        // Fallback: after 7000 ms location updates stop, and if no load has started yet, the list
        // loads without coordinates.
        ptrListViewRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocationHelper.getInstance().stopLoc();
                if (!hasReq) {
                    reqBenthList(false);
                }
            }
        }, 7000);
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        // Unregisters first so that only the first location event triggers a load with
        // coordinates.
        RxBus.getDefault().unregister(this);
        reqBenthList(true);
    }
}
