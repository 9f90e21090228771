/*
 * Shows a pull-to-refresh list of pay-on-behalf history records (title 代缴记录) driven by a
 * PullToRefreshPresenter. initPresenter wires the bound list view and empty view into a
 * PtrViewHelper, makes a PayOtherHistroyRecordModel and the presenter, and then gives the
 * presenter back to the helper. initData creates the backing list and adapter and sets up the
 * RecyclerView inside the pull-to-refresh wrapper. initView installs the callback that copies each
 * loaded batch into that list, then makes the first request. The hooks depend on order: view
 * binding must fill the fields before initPresenter, and initView uses objects that both earlier
 * hooks create.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherHistoryAdapterForRv;
import com.lanlatro.epark.parking.model.PayOtherHistroyRecordModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefreshPayOtherHistoryRecordingActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    PullToRefreshRecyclerView ptrListViewPayOther;
    ListNoDataView emptyView;
    /**
     * Created in initData over listData; the refresh callback in initView notifies it after
     * refilling that list.
     */
    private MultiItemTypeAdapter adapterForRv;
    private boolean isLoadData = true;
    private Bundle bundle;
    private PtrParamInfo ptrParamInfo;
    /**
     * The rows the adapter shows; it is emptied and refilled on every refresh.
     */
    private List<StopRecodeInfoNew> listData;
    private PayOtherHistroyRecordModel model;
    private PtrViewHelper ptrViewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payother_histroy_record;
    }

    @Override
    public void initPresenter() {
        // The helper receives the bound list view and empty view, so view binding must run first
        // or it gets null references.
        ptrViewHelper = new PtrViewHelper(ptrListViewPayOther, this, emptyView);
        model = new PayOtherHistroyRecordModel();
        mPresenter = new PullToRefreshPresenter(mContext, ptrViewHelper, model);
        // The presenter and the helper refer to each other, so the presenter is set on the helper
        // only after both exist.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        adapterForRv = new PayOtherHistoryAdapterForRv(mContext, listData);
        // Only pulling down from the top of the list starts a refresh in this mode.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        RecyclerView recyclerView = ptrListViewPayOther.getRefreshableView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(9, 2, false, true));
        // initItemClick needs adapterForRv from the line above, and it attaches the listener
        // before the adapter reaches the RecyclerView.
        initItemClick();
        recyclerView.setAdapter(adapterForRv);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("代缴记录", this, this);

        // The callback is set before the first request below, so rows that the helper delivers
        // have a handler.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {
            @Override
            public void refreshData(List<StopRecodeInfoNew> datas) {
                // Clearing before addAll makes each refresh replace the rows instead of adding to
                // them. listData is the list given to the adapter's constructor, so it is refilled
                // in place and then the adapter is notified.
                listData.clear();
                listData.addAll(datas);
                adapterForRv.notifyDataSetChanged();
            }
        });
        mPresenter.reqPullToRefreshData(null, 1);
    }

    /**
     * The listener only calls ItemClickListenerForRv's own handling, so a tapped row gets no
     * behaviour defined in this activity.
     */
    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int pos) {
                super.onItemClick(itemView, holder, pos);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only back_btn is handled, and it closes the screen; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

}
