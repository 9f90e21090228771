/*
 * Connects a PullToRefreshRecyclerView to the pull-to-refresh MVP classes. It builds a
 * PtrViewHelper as the view, a PullToRefreshPresenter over the model the subclass supplies, and a
 * RecyclerView adapter over a single list. The presenter delivers pages back through
 * PtrViewHelper, whose refresh callback copies them into that list and notifies the adapter.
 * getPtrModel and getMultiItemAdapter are called from the constructor through init, so by Java
 * rules they run before the subclass's own field initializers. All settings come from the chained
 * PtrParamsInfo.
 */
package com.lanlatro.epark.publics.helper.mvp.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ************************************
 * description 描述  ：此类为 [PullToRefreshRecyclerView] 的 mvp通用辅助类
 * ************************************
 */

public abstract class PtrMvpHelper<T> {

    private PullToRefreshPresenter mPresenter;
    private PullToRefreshModel model;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PtrParamInfo paramInfo;
    /**
     * The same list instance is handed to the adapter and is only cleared and refilled in place,
     * so the adapter always reads the current data.
     */
    private List<T> listData;
    private MultiItemTypeAdapter adapterForRv;
    private PtrViewHelper ptrViewHelper;
    private OnDataChangedListener<T> onDataChangedListener;
    private PtrParamsInfo ptrParamsInfo;


    /**
     * paramInfo stays null here, and initData replaces it with an empty PtrParamInfo.
     */
    public PtrMvpHelper(PtrParamsInfo ptrParamsInfo) {
        this.ptrParamsInfo = ptrParamsInfo;
        init();
    }

    public PtrMvpHelper(PtrParamsInfo ptrParamsInfo, PtrParamInfo paramInfo) {
        this.ptrParamsInfo = ptrParamsInfo;
        this.paramInfo = paramInfo;
        init();
    }

    /**
     * 子类需要初始化PullToRefreshModel
     */
    public abstract PullToRefreshModel getPtrModel();

    /**
     * 创建列表适配器
     */
    public abstract MultiItemTypeAdapter<T> getMultiItemAdapter(Activity mContext, List<T> listData);


    /**
     * The order matters: initData uses mPresenter and ptrViewHelper, which initPresenter creates.
     * A null PtrParamsInfo is rejected before anything is built.
     */
    public void init() {
        if (ptrParamsInfo == null) {
            throw new IllegalArgumentException("ptr mvp builder is null");
        }
        initPresenter();
        initData();
        initView();
    }

    /**
     * 初始化p层
     */
    private void initPresenter() {
        // ptrListView must already be set. The PtrViewHelper constructor labels the widget and
        // sets mode BOTH, which setPtrMode in initData later overrides.
        ptrViewHelper = new PtrViewHelper<T>(ptrParamsInfo.ptrListView, ptrParamsInfo.iView, ptrParamsInfo.emptyView);
        model = getPtrModel();
        mPresenter = new PullToRefreshPresenter<>(ptrParamsInfo.mContext, ptrViewHelper, model);
        // Two-way link: the presenter reports to the helper, and the helper forwards gesture
        // requests to the presenter.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (paramInfo == null) {
            paramInfo = new PtrParamInfo();
        }
        // The page size goes to the presenter before any load is started.
        mPresenter.setPageSize(ptrParamsInfo.pageSize);
        listData = new ArrayList<>();
        adapterForRv = getMultiItemAdapter(ptrParamsInfo.mContext, listData);
        // Applies the configured mode (default PULL_FROM_START) over the BOTH mode set by
        // PtrViewHelper.
        setPtrMode(ptrParamsInfo.ptrMode);
        recyclerView = ptrParamsInfo.ptrListView.getRefreshableView();
        // Needs recyclerView from the previous line, because setLayoutManager installs the manager
        // on it.
        setLayoutManager();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // Path of a result: presenter → PtrViewHelper.refreshData → this callback → listData and
        // the adapter.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<T>() {
            @Override
            public void refreshData(List<T> datas) {
                onChangeData(datas);
                adapterForRv.notifyDataSetChanged();
            }
        });
        //加载数据
        if (ptrParamsInfo.isLoadData) {
            // The first load uses flag 1 (loading dialog), through reqLoadData(PtrParamInfo).
            reqLoadData(paramInfo);
        }
    }

    private void initView() {
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * Copies the entries rather than swapping the list, so the adapter's reference stays valid.
     * The listener gets the helper's own list.
     */
    private void onChangeData(List<T> datas) {
        listData.clear();
        listData.addAll(datas);
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(listData);
        }
    }

    public interface OnDataChangedListener<T> {
        void onDataChanged(List<T> listData);
    }

    /**
     * A null list leaves the data as it is and only redraws.
     */
    public void refreshData(List<T> listData) {
        if (listData != null) {
            onChangeData(listData);
        }
        adapterForRv.notifyDataSetChanged();
    }

    public void refreshData() {
        if (adapterForRv != null)
            adapterForRv.notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Goes through onChangeData, so OnDataChangedListener is also told about the empty list.
        refreshData(new ArrayList<T>());
    }

    /**
     * 测试数据共用
     */
    public void testData() {
        if (mPresenter != null) {
            mPresenter.testData();
        }
    }

    /**
     * 列表分割线，默认无
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * GRID and STAGGERED_GRID use spanCount columns and are vertical. Any other layoutType leaves
     * layoutManager null when it is set on the view.
     */
    private void setLayoutManager() {
        if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_LINEAR) {
            layoutManager = new LinearLayoutManager(ptrParamsInfo.mContext, LinearLayoutManager.VERTICAL, false);
        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_GRID) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ptrParamsInfo.mContext, ptrParamsInfo.spanCount);
            layoutManager = gridLayoutManager;
            // Hook for subclasses to adjust the grid, for example its span sizes. By default it
            // does nothing.
            setCusGridManager(gridLayoutManager);
        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_STAGGERED_GRID) {
            layoutManager = new StaggeredGridLayoutManager(ptrParamsInfo.spanCount, StaggeredGridLayoutManager.VERTICAL);
        }

        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCusGridManager(GridLayoutManager gridLayoutManager) {
    }

    /**
     * 设置刷新模式
     */
    public void setPtrMode(PullToRefreshBase.Mode Mode) {
        ptrParamsInfo.ptrListView.setMode(Mode);
    }

    /**
     * 设置item 回调
     */
    public PtrMvpHelper<T> setItemClick(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        // The adapter exists from construction on, so this can be chained right after the
        // constructor.
        adapterForRv.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public void setPtrExtraData(IRefreshActionListener iPtrExtraData) {
        mPresenter.setiPtrExtraData(iPtrExtraData);
    }

    public void setOnDataChangedListener(OnDataChangedListener<T> onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public void setOnDataStateListener(OnDataStateListener onDataStateListener) {
        mPresenter.setOnDataStateListener(onDataStateListener);
    }

    public void reqLoadData() {
        reqLoadData(paramInfo);
    }

    public void reqLoadData(boolean isShowDialog) {
        reqLoadData(paramInfo, isShowDialog);
    }

    public void reqLoadData(PtrParamInfo paramInfo) {
        reqLoadData(paramInfo, true);
    }

    /**
     * Maps the dialog choice to PtrViewHelper's load flag: true gives 1 (load, not clickable) and
     * false gives 2 (refresh, clickable).
     */
    public void reqLoadData(PtrParamInfo paramInfo, boolean isShowDialog) {
        ptrViewHelper.reqPullToRefreshData(paramInfo, isShowDialog ? 1 : 2);
    }

    /**
     * After this, ptrParamsInfo is null, so setPtrMode or init would throw. Call it last.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        ptrParamsInfo.iView = null;
        ptrParamsInfo.mContext = null;
        ptrParamsInfo = null;
    }

    /**
     * Only replaces the field. The presenter built in initPresenter keeps the model it was created
     * with.
     */
    public void setPtrModel(PullToRefreshModel model) {
        this.model = model;
    }

    /**
     * 内部创建参数类，采用链式风格便于陈述
     */
    public static final class PtrParamsInfo {
        /**
         * Values of layoutType that setLayoutManager checks.
         */
        public static final int TYPE_LAYOUT_LINEAR = 1;
        public static final int TYPE_LAYOUT_GRID = 2;
        public static final int TYPE_LAYOUT_STAGGERED_GRID = 3;
        public Activity mContext;
        public IView iView;
        /**
         * Defaults: a vertical linear list, one column, a first load on construction, 20 items per
         * page, pull-down refresh only.
         */
        public int layoutType = TYPE_LAYOUT_LINEAR;
        public int spanCount = 1;
        public boolean isLoadData = true;
        public int pageSize = 20;
        public PullToRefreshBase.Mode ptrMode = PullToRefreshBase.Mode.PULL_FROM_START;
        public PullToRefreshRecyclerView ptrListView;
        public ListNoDataView emptyView;

        /**
         * Each setter returns this for chaining, for example new
         * PtrParamsInfo().Context(a).IView(v).ptrListView(lv).
         */
        public PtrParamsInfo IView(IView iView) {
            this.iView = iView;
            return this;
        }

        public PtrParamsInfo Context(Activity context) {
            this.mContext = context;
            return this;
        }

        public PtrParamsInfo ptrListView(PullToRefreshRecyclerView ptrListView) {
            this.ptrListView = ptrListView;
            return this;
        }

        public PtrParamsInfo emptyView(ListNoDataView emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public PtrParamsInfo layoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public PtrParamsInfo spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public PtrParamsInfo pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public PtrParamsInfo isLoadData(boolean isLoadData) {
            this.isLoadData = isLoadData;
            return this;
        }

        public PtrParamsInfo ptrMode(PullToRefreshBase.Mode ptrMode) {
            this.ptrMode = ptrMode;
            return this;
        }


    }
}
