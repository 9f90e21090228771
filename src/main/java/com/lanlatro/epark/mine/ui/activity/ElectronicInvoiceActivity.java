/*
 * Lists invoiceable areas in a pull-to-refresh recycler view, opens ElectronicInvoiceAreaActivity
 * for a tapped row, and links the header button to ElectronicInvoiceRecordActivity. Loading and
 * the empty view are handed to a PtrMvpHelper built in initPtr, which gets its data from
 * ElectronicInvoiceListModel and its rows from ElectronicInvoiceAdapterForRv. A success hook
 * copies each loaded list into resBaselist, and the item click reads that list by position.
 * paramInfo is shared between the helper and the reloads in onResume, and the helper is released
 * in onDestroy.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.model.ElectronicInvoiceListModel;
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
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ElectronicInvoiceActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    TextView txHeadRight;

    /**
     * Drives the list; created in initPtr and released in onDestroy.
     */
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    /**
     * Latest successful list result, set by the success hook; null until a load succeeds.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaselist;
    private PtrParamInfo paramInfo;
    /**
     * False until the first onResume has run, so the reload there skips the screen's first
     * appearance.
     */
    private boolean isNotFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_group;
    }

    /**
     * No presenter is created here; the list goes through ptrMvpHelper.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开具发票", this, true, this);
        txHeadRight.setText("开票记录");
        txHeadRight.setVisibility(View.VISIBLE);
        // Clearing the compound drawables leaves the header button as plain text.
        txHeadRight.setCompoundDrawables(null, null, null, null);
        txHeadRight.setOnClickListener(this);
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        // The builder collects the activity, context, list, empty view and settings the helper
        // needs; only the pull-from-start mode is enabled.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> params) {
                return new ElectronicInvoiceAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceActivity.this.mContext, 1);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The base click handling runs first, then the row position is turned into a
                // launch of the area screen.
                super.onItemClick(view, holder, position);
                toAreaInvoice(position);
            }
        });

        // Each successful result is captured before the base handling's result is returned;
        // failures leave the previous resBaselist in place.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList info) {
                resBaselist = info;
                return super.onPtrSucEtrData(info);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList info) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the same paramInfo on every resume after the first, for example when
        // returning from the area or record screen.
        if (isNotFirst)
            ptrMvpHelper.reqLoadData(paramInfo);
        isNotFirst = true;
    }

    private void toAreaInvoice(int position) {
        // Positions at or beyond the size of the held list are ignored.
        if (position < resBaselist.data.size()) {
            ResElectronicInvoiceEntity resListInfo = resBaselist.data.get(position);
            Bundle bundle = new Bundle();
            // The area screen receives the row's canton id and name under the keys cantonid and
            // cantonName.
            bundle.putSerializable("cantonid", resListInfo.cantonid);
            bundle.putSerializable("cantonName", resListInfo.cantonname);
            AppFunctionUtil.openActivityWithBundle(mContext, ElectronicInvoiceAreaActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_tv:
                //开票记录跳转
                AppFunctionUtil.openActivity(mContext, com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the helper.
        if (null != ptrMvpHelper)
            ptrMvpHelper.onDestroy();
    }
}
