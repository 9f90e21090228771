/*
 * Lists the user's reservation records (title 预约记录) with pull-to-refresh. A PtrMvpHelper
 * configured in initView supplies ReservedRecordListModel and ReservedRecordAdapterForRv, so the
 * presenter and data hooks are empty. The activity keeps its own reference to whatever adapter the
 * helper asks for and releases the helper in onDestroy.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedRecordListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedBaseAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedRecordAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 预约记录列表
 */
public class RefreshReservedRecordActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    PullToRefreshRecyclerView ptr;
    ListNoDataView emptyView;

    private PtrMvpHelper<ResReservedDetailInfo> ptrMvpHelper;
    /**
     * Set only inside getMultiItemAdapter, so it stays null until the helper requests an adapter.
     */
    private ReservedBaseAdapterForRv adapterForRv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_record;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约记录", this, this);
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        // A new PtrParamInfo that goes to the helper's two-argument constructor.
        PtrParamInfo mPtrParamInfo = new PtrParamInfo();
        // Mode.BOTH allows pulling from both the top and the bottom of the list.
        info.IView(this).Context(mContext).ptrListView(ptr).emptyView(emptyView).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResReservedDetailInfo>(info, mPtrParamInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedRecordListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedDetailInfo> getMultiItemAdapter(Activity context, List<ResReservedDetailInfo> params) {
                // Storing the adapter in the field as well as returning it gives the activity the
                // same instance the helper uses; each later request replaces the stored one.
                RefreshReservedRecordActivity.this.adapterForRv = new ReservedRecordAdapterForRv(context, params);
                return RefreshReservedRecordActivity.this.adapterForRv;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only back_btn is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after initView, so the null check covers a destroy that happens
        // before setup.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
