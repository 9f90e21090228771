/*
 * Shows a wallet detail screen (title 明细): a pull-to-refresh list of WalletHistoryEntity rows with
 * a row of recharge and consumption totals above it. An anonymous PtrMvpHelper built in initView
 * does all the list work and supplies RechargeListModel, RechargeAdapterForRv and a vertical
 * divider, so the presenter and data hooks stay empty. Each successful load passes through an
 * extra-data listener that fills the two totals and shows their row, and a failed load hides that
 * row again. The helper is released in onDestroy.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.parking.adapter.rv.recharge.RechargeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.model.RechargeListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RefreshRechargeActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    PullToRefreshRecyclerView ptrListViewRecharge;
    ListNoDataView emptyView;
    View llChangeTotol;
    TextView txRechargeTotal;
    TextView txConsumeTotal;

    private PtrMvpHelper<WalletHistoryEntity> rechargePtrMvpHelper;

    /**
     * Opens the screen without adding any Intent flags.
     */
    public static void to(Context context) {
        to(context, null);
    }

    /**
     * extraFlag is added only when it is non-null; for example, a caller starting from a
     * non-Activity context can pass Intent.FLAG_ACTIVITY_NEW_TASK, which Android expects in that
     * case.
     */
    public static void to(Context context, Integer extraFlag) {
        Intent i = new Intent(context, RefreshRechargeActivity.class);
        if (extraFlag != null) {
            i.addFlags(extraFlag);
        }
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_recharge;
    }

    /**
     * Left empty because initPtr sets up the list, including the model from getPtrModel, through
     * PtrMvpHelper.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("明细", this, true, this);
        initPtr();
        // The totals row stays hidden until the first successful load makes it visible.
        llChangeTotol.setVisibility(View.GONE);
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        // Mode.BOTH lets the user pull from both the top and the bottom of the list.
        info.IView(this).Context(mContext).ptrListView(ptrListViewRecharge).emptyView(emptyView).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        (rechargePtrMvpHelper = new PtrMvpHelper<WalletHistoryEntity>(info) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new RechargeListModel();
            }

            @Override
            public MultiItemTypeAdapter<WalletHistoryEntity> getMultiItemAdapter(Activity context, List<WalletHistoryEntity> params) {
                return new RechargeAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RefreshRechargeActivity.this.mContext, LinearLayout.VERTICAL);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int pos) {
                super.onItemClick(itemView, holder, pos);
            }
        });

        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList info) {
                // The cast requires RechargeListModel to return ResRechargeRecord; any other
                // ResBaseList subtype would throw ClassCastException here.
                ResRechargeRecord record = (ResRechargeRecord) info;
                // An empty total leaves the view's current text as it is, so a missing value does
                // not blank a figure already shown.
                if (!TextUtils.isEmpty(record.rechargetotal))
                    txRechargeTotal.setText(MathsUtil.formatMoneyData(record.rechargetotal));
                if (!TextUtils.isEmpty(record.consumetotal))
                    txConsumeTotal.setText(MathsUtil.formatMoneyData(record.consumetotal));
                // The row is shown after every successful load, even when both totals were empty.
                llChangeTotol.setVisibility(View.VISIBLE);
                // info is returned unchanged, so only the header changes and the list result goes
                // back to the helper as it arrived.
                return info;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList info) {
                // Hiding the row on failure keeps totals from an earlier load from showing beside
                // a failed list.
                llChangeTotol.setVisibility(View.GONE);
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
    protected void onDestroy() {
        super.onDestroy();
        // The helper is created only in initView, so it may still be null if the activity is
        // destroyed before that runs.
        if (rechargePtrMvpHelper != null)
            rechargePtrMvpHelper.onDestroy();
    }
}
