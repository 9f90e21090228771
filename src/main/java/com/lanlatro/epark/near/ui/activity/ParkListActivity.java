/*
 * Shows a filtered list of nearby parking sites and opens a detail screen for the one tapped. Data
 * comes either as a list in the starting intent, or, when none is given, through a chain: a
 * location permission check, a location start, a "Helper_REQ_LOC" RxBus event, a presenter
 * request, and then handlerParkSucc or handlerParkFail. mAllList holds the full result.
 * mNearInfoList holds the subset for the current mParkType and is the same list instance the
 * adapter shows. Every data or filter change goes through updateView, which refills that subset in
 * place and toggles the list, the empty view and the filter button.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.NearParkAdapter;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.near.ui.view.NearFiltrateWindow;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ParkListActivity extends BasisActivity<ParkNearPresenter> implements ParkNearContract.IViewSub {
    public static void to(Context context, List<NearInfo> list) {
        // Uses type 0, which shows all categories.
        to(context, list, 0);
    }

    public static void to(Context context, List<NearInfo> list, int type) {
        Intent intent = new Intent(context, Subclass.getClass(ParkListActivity.class));
        // The list is cast to Serializable, so the runtime list class must implement it, or a
        // ClassCastException is thrown here.
        intent.putExtra("data", (Serializable) list);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    ListView mNearParkLv;
    ListNoDataView mNoDataView;
    View mHeadRightScreen;
    /**
     * This single instance is handed to the adapter, so it is cleared and refilled, never
     * replaced.
     */
    private List<NearInfo> mNearInfoList = new ArrayList<>();//保存当前选择的类型
    /**
     * Null means no data has arrived yet. initData uses that to start fetching by location.
     */
    private List<NearInfo> mAllList;
    private NearFiltrateWindow mNearFiltrateWindow;
    /**
     * Values above 3 only produce results if onFiltrateForType accepts them.
     */
    private int mParkType = 0;//0:全部，1路内，2路外，3桩

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_park_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ParkNearPresenter(mContext, this, new NearModel());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mParkType = intent.getIntExtra("type", 0);
            Serializable serializable = intent.getSerializableExtra("data");
            if (serializable != null) {
                mAllList = (List<NearInfo>) serializable;
            }
        }
        // When the caller passed no list, the activity subscribes to RxBus, shows loading and
        // starts the permission check. The data then arrives later through getLocCity and the
        // presenter callbacks.
        if (mAllList == null) {
            initRxbus(ParkListActivity.class);
            showLoading();
            ParkListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("附近站点", this, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        boolean isNoSupportOrOnlySingle = Configurator.trinity().isNoSupportOrOnlySingle();
        View headRightScreen = findViewById(R.id.head_right_screen);
        if (headRightScreen != null) {
            // The filter button is shown and wired only when isNoSupportOrOnlySingle() returns
            // false. mHeadRightScreen stays null otherwise, so updateView never changes its
            // visibility.
            if (!isNoSupportOrOnlySingle) {
                mHeadRightScreen = headRightScreen;
                headRightScreen.setVisibility(View.VISIBLE);
                headRightScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap toggles the popup: if it was open, closing it uses up the tap;
                        // otherwise the popup opens and the analytics event is logged.
                        if (!dismissFiltrateWindow()) {
                            showFiltrateWindow(view);
                            UMAnalyzer.onEvent(mContext, "Nearby_filter");
                        }
                    }
                });
            } else {
                headRightScreen.setVisibility(View.GONE);
            }
        }
        setOnInteractListener();
        updateView();
        // While remote data is pending, both the list and the empty view are hidden. One of them
        // only reappears when a presenter callback calls updateView.
        if (mAllList == null) {
            mNoDataView.setVisibility(View.GONE);
            mNearParkLv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the popup before the activity is destroyed, so its window is not left attached to
        // a finished activity.
        dismissFiltrateWindow();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup. The screen is only left, and the event logged,
        // when nothing was dismissed.
        if (!dismissFiltrateWindow()) {
            super.onBackPressed();
            UMAnalyzer.onEvent(mContext, "Nearby_return");
        }
    }

    private void showFiltrateWindow(View anchor) {
        // The popup is created once and reused. Its listener writes mParkType on this activity.
        if (mNearFiltrateWindow == null) {
            mNearFiltrateWindow = new NearFiltrateWindow(this);
            mNearFiltrateWindow.setSelectedChangedListener(new NearFiltrateWindow.onSelectedChangedListener() {
                @Override
                public void onSelectedChanged(PopupWindowHelper window, int type) {
                    // Choosing the type already selected skips analytics and the refresh, but
                    // still closes the popup.
                    if (mParkType != type) {
                        mParkType = type;
                        //友盟统计
                        if (mParkType == 0) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_all");
                        } else if (mParkType == 1) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_onstreet");
                        } else if (mParkType == 2) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_offstreet");
                        } else if (mParkType == 3) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_charging");
                        }

                        updateView();
                    }
                    dismissFiltrateWindow();
                }
            });
        }
        mNearFiltrateWindow.showToBottom(anchor);
    }

    private boolean dismissFiltrateWindow() {
        // True only when a popup exists and its dismiss() reports that it closed it. The null
        // check short-circuits before the call.
        return mNearFiltrateWindow != null && mNearFiltrateWindow.dismiss();
    }

    private void setOnInteractListener() {
        mNearParkLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry at the tapped position is ignored.
                if (mNearInfoList == null || mNearInfoList.get(position) == null)
                    return;
                NearInfo pos = mNearInfoList.get(position);
                ParkListActivity.this.onItemClick(pos);
            }
        });

    }

    /**
     * 条目的点击事件
     */
    protected void onItemClick(NearInfo pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", pos);
        // systype 2 opens ParkBerthDetailActivitySub, 1 opens BerthRoadDetailsActivitySub and 3
        // opens BerthChargeDetailsActivitySub, each with request code 0. Any other systype does
        // nothing.
        if (pos.getSystype() == 2) {
            AppFunctionUtil.openActivityWithBundleForResult(this, ParkBerthDetailActivitySub.class, bundle, 0);
        } else if (pos.getSystype() == 1) {
            AppFunctionUtil.openActivityWithBundleForResult(this, BerthRoadDetailsActivitySub.class, bundle, 0);
        } else if (pos.getSystype() == 3) {
            AppFunctionUtil.openActivityWithBundleForResult(this, BerthChargeDetailsActivitySub.class, bundle, 0);
        }
    }

    private void updateView() {
        initParkList();
        // After each refresh exactly one of the list and the empty view is visible.
        if (!mNearInfoList.isEmpty()) {
            mNearParkLv.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            mNearParkLv.setVisibility(View.GONE);
        }
        if (mHeadRightScreen != null) {
            // The filter button depends on the full data, not the filtered list. For example, with
            // filter 3 and no charging entries but some road entries, the button stays visible so
            // the user can switch back.
            mHeadRightScreen.setVisibility(mAllList != null && !mAllList.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // The adapter is built once around mNearInfoList. Later refreshes only notify it, which
        // works because initParkList mutates that same list.
        if (mAdapter == null) {
            mAdapter = getAdapter(mNearInfoList);
            mNearParkLv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses can override this to supply a different adapter over the same list.
     */
    protected NearParkAdapter getAdapter(List<NearInfo> data) {
        return new NearParkAdapter(this, data);
    }

    private NearParkAdapter mAdapter;

    private void initParkList() {
        // Cleared first, so a null or empty mAllList leaves an empty result.
        mNearInfoList.clear();
        if (mAllList == null || mAllList.isEmpty()) {
            return;
        }

        // Type 0 keeps each entry whose category is both supported and enabled in the
        // configuration. Any other entry is kept only if onFiltrateForType accepts its systype.
        // For example, with road parking disabled, a systype 1 entry falls through to
        // onFiltrateForType(1), which returns false here, so the entry is dropped.
        if (mParkType == 0) {
            for (NearInfo poi : mAllList) {
                if (poi.getSystype() == 1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mNearInfoList.add(poi);
                } else if (poi.getSystype() == 2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mNearInfoList.add(poi);
                } else if (poi.getSystype() == 3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mNearInfoList.add(poi);
                } else if (onFiltrateForType(poi.getSystype())) {
                    mNearInfoList.add(poi);
                }
            }
        } else if (mParkType == 1) {
            for (NearInfo poi : mAllList) {
                if (poi.getSystype() == 1) {
                    mNearInfoList.add(poi);
                }
            }
        } else if (mParkType == 2) {
            for (NearInfo poi : mAllList) {
                if (poi.getSystype() == 2) {
                    mNearInfoList.add(poi);
                }
            }
        } else if (mParkType == 3) {
            for (NearInfo poi : mAllList) {
                if (poi.getSystype() == 3) {
                    mNearInfoList.add(poi);
                }
            }
        } else if (onFiltrateForType(mParkType)) {
            for (NearInfo poi : mAllList) {
                if (poi.getSystype() == mParkType) {
                    mNearInfoList.add(poi);
                }
            }

        }
    }

    /**
     * 根据type筛选
     */
    protected boolean onFiltrateForType(int parkType) {
        // The default rejects every extra type. Subclasses override this to allow added categories
        // in both filter paths above.
        return false;
    }

    /**
     * 查询附近的停车场
     */
    private void requestDistancePosList() {
        if (mPresenter != null) {
            LatLng latlng = NearInfo.getLocationData();
            // The condition compares two different string literals, so it is always false and the
            // radius argument is always 3000000.
            mPresenter.reqParkPosList(true, latlng,
                    "nanjing".equals("zhenjiang") ? 3000 : 3000000);
        }

    }

    @Override
    public void handlerParkSucc(NearInfoData parkListDataInfo) {
        // The whole list is replaced. A null getData() still ends in the empty view, because
        // initParkList treats null like empty.
        mAllList = parkListDataInfo.getData();
        updateView();
    }

    @Override
    public void handlerParkFail() {
        // The list is emptied in place, or left null, so updateView shows the empty view and hides
        // the filter button.
        if (mAllList != null) {
            mAllList.clear();
        }
        updateView();
    }

    void getPermission() {
        // Runs once permission is held. getLocCity reacts to the "Helper_REQ_LOC" event, and that
        // event is what leads to the park request.
        LocationHelper.getInstance().startLoc();
    }

    void showRationaleForCallPhone(final PermissionRequest request) {
        dismissLoading();
        // No explanation is shown: the rationale case goes straight on to the system permission
        // request.
        request.proceed();
    }

    void showDeniedForCallPhone() {
        dismissLoading();
        showMsg("您已拒绝定位权限");
    }

    void showNeverAskForPhoneCall() {
        dismissLoading();
        // Reached when the dispatcher sees a denial with no rationale to show. The user is offered
        // the GPS dialog instead of a plain message.
        mPubDialogHelper.showGPSDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the dispatcher never learns the result, so no callback above
        // runs and no location is started.
        ParkListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String str) {
        dismissLoading();
        // Loading is hidden before the request is sent. The presenter callbacks then switch
        // between the list and the empty view.
        requestDistancePosList();
    }
}
