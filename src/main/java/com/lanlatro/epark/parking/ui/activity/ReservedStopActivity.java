/*
 * Shows the user's parking-space reservations as a pull-to-refresh list of collapsible groups,
 * with a pager of running reservation records above it. PtrMvpHelper loads pages through
 * ReservedListModel. handleSucData flattens each group and its sectionlist children into one list
 * with the children hidden. onPtrAllData keeps the shown list in listData so that item clicks can
 * toggle a group's children. ReservedApplyPresenter serves the other requests: every onStart asks
 * for running reservations, whose reply rebuilds the pager in setRecordSucc, and a bus event
 * tagged RX_FLAG_TO_RESERVED asks for an available berth.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedStopAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedVPRcordAdapter;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.parking.ui.view.ReservedDetailPager;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.rd.PageIndicatorView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * describe :预约停车列表页面
 */
public class ReservedStopActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener, ReservedApplyContract.IViewSub {
    @BindView(R.id.ptr_coupon_stop)
    PullToRefreshRecyclerView ptrCoupon;
    @BindView(R.id.coupon_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.rl_viewpager)
    View rootPager;
    @BindView(R.id.rl_indicator)
    View rlIndicator;
    @BindView(R.id.vp_reserved)
    ViewPager viewPager;
    @BindView(R.id.view_indicator)
    PageIndicatorView indicatorView;
    @BindView(R.id.ll_reserved_search)
    View llSearch;
    /**
     * Connects the list view, empty view, model and adapter. It is built in initPtr and released
     * in onDestroy.
     */
    private PtrMvpHelper<ResReservedStopInfo> ptrMvpHelper;
    /**
     * Flat list of group rows, each followed by its child rows, as last passed to onPtrAllData.
     * handleItemClick reads it by clicked position and does nothing until the first load fills it.
     */
    private List<ResReservedStopInfo> listData;
    /**
     * Bus tag for reserve-button events. toReveredClick reacts to events posted with it.
     */
    public static final String RX_FLAG_TO_RESERVED = "RX_FLAG_TO_RESERVED";
    /**
     * Separate from the refresh presenter type, this presenter serves the running-reservation and
     * available-berth requests.
     */
    private ReservedApplyPresenter applyPresenter;
    private ReservedVPRcordAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_stop;
    }

    @Override
    public void initPresenter() {
        applyPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel());
        addOtherPs(applyPresenter);
    }

    @Override
    protected void initData() {
        // Registers for the bus so that toReveredClick can receive reserve events.
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, this);
        initPtr();
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the running records reload each time the screen becomes
        // visible again, for example after returning from ReservedCountActivity.
        reqReservedRunning();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1);
        // BOTH allows pull-down refresh and pull-up load-more on the same list.
        ptrParamsInfo.ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResReservedStopInfo>(ptrParamsInfo, paramInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedStopInfo> getMultiItemAdapter(Activity context, List<ResReservedStopInfo> params) {
                return new ReservedStopAdapterForRv(context, params);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                handleItemClick(position);
            }
        });
        // Successful responses are regrouped before display, and the list the helper then holds is
        // captured for click handling.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList list) {
                return handleSucData(list);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList list) {

            }

            @Override
            public void onPtrAllData(List datas) {
                listData = datas;
                setSearchVisible();
            }
        });

    }

    private void setSearchVisible() {
    }

    /**
     * Toggles the child rows under a clicked group row. For [G0, c1, c2, G3, c4], clicking 0
     * toggles c1 and c2, stops at G3, flips G0's arrow and refreshes. Clicking a child row does
     * nothing.
     */
    private void handleItemClick(int position) {
        if (listData == null) return;
        int visiCount = 0;
        int listSize = listData.size();
        // Ignores a position past the end of the held list.
        if (position >= listSize) return;

        ResReservedStopInfo stopInfo = listData.get(position);
        if (!stopInfo.isGroup()) return;
        for (int i = position + 1; i < listSize; i++) {
            ResReservedStopInfo oneInfo = listData.get(i);
            if (oneInfo.isGroup()) break;
            oneInfo.setVisiChanged();
            visiCount++;
        }
        // An empty group, one followed directly by another group or by the end of the list, keeps
        // its arrow and triggers no refresh.
        if (visiCount != 0) {
            stopInfo.setArrowChanged();
            ptrMvpHelper.refreshData(listData);
        }
    }

    /**
     * Flattens the grouped response. Data [A{a1,a2}, B{b1}] becomes [A, a1, a2, B, b1], with A and
     * B marked as groups and the children hidden, so every group starts collapsed. Null or empty
     * data yields an empty list.
     */
    private ResBaseList handleSucData(ResBaseList list) {
        ResReservedStopInfo castList = (ResReservedStopInfo) list;
        List<ResReservedStopInfo> groupChildData = new ArrayList<>();
        if (castList.data != null && !castList.data.isEmpty()) {
            for (ResReservedStopInfo info : castList.data) {
                List<ResReservedStopInfo> oneList = info.sectionlist;
                info.setItemToGroup();
                groupChildData.add(info);
                for (ResReservedStopInfo mInfo : oneList)
                    mInfo.setGone();
                groupChildData.addAll(oneList);
            }
        }
        // Replaces data on the same response object, so the helper receives the flattened rows in
        // the object it passed in.
        castList.data = groupChildData;
        return castList;
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled here.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @OnClick(R.id.ll_reserved_search)
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reserved_search:
                // Opens the search screen for a result with request code 10.
                AppFunctionUtil.openActivityForResult(mContext, RefreshReservedSearchActivity.class, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initPtr has run.
        if (ptrMvpHelper != null) ptrMvpHelper.onDestroy();
    }

    //点击了预约按钮
    @RxBusReact(clazz = ResReservedStopInfo.class, tag = RX_FLAG_TO_RESERVED)
    public void toReveredClick(ResReservedStopInfo info) {
        // Passes the tapped reservation item on to request an available berth.
        applyPresenter.reqAvailableBerth(info);
    }

    private void reqReservedRunning() {
        applyPresenter.reqReservedRunning();
    }

    @Override
    public void setRecordSucc(final ResReservedDetailInfo res) {
        List<ReservedDetailPager> detailPagers = new ArrayList<>();
        if (res.data != null) {
            for (int i = 0; i < res.data.size(); i++) {
                // The click listener needs a final copy of i to pick the record it was built for.
                final int j;
                j = i;
                detailPagers.add(new ReservedDetailPager(res.data.get(i),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Opens ReservedCountActivity with that record's bookrecordid
                                // under "reserved_id", then marks this activity's result as
                                // RESULT_OK.
                                bundle.putString("reserved_id", res.data.get(j).bookrecordid);
                                AppFunctionUtil.openActivityWithBundle(mContext, ReservedCountActivity.class, bundle);
                                mContext.setResult(RESULT_OK);
                            }
                        }, new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // When a card's countdown ends, the running records reload and the pager
                        // is rebuilt.
                        reqReservedRunning();
                    }
                }));
            }
        }
        recordAdapter = new ReservedVPRcordAdapter<>(detailPagers);
        viewPager.setAdapter(recordAdapter);
        // With 0 records the whole pager block is hidden. With 1 the pager shows without the
        // indicator. With 3 the indicator shows 3 pages.
        int indicatorCount = detailPagers.size();
        if (indicatorCount == 1) rlIndicator.setVisibility(View.GONE);
        else if (indicatorCount > 1) {
            rlIndicator.setVisibility(View.VISIBLE);
            indicatorView.setCount(detailPagers.size());
        }
        rootPager.setVisibility(indicatorCount > 0 ? View.VISIBLE : View.GONE);
    }

}
