/*
 * Lets the user search the reserved-parking spot list. Each text change or Enter press runs
 * search, which stores the trimmed query in the static searchContext, switches between the empty
 * view and the list, resets the adapter's count and asks the pull-to-refresh helper to reload.
 * Server results pass through handleSucData, which flattens grouped sections into one list with
 * enabled spots first. They then pass through onPtrAllData, which shows llFilterView when a
 * non-empty query leaves no item shown. A spot posted on the RxBus tag starts a berth request
 * through the separate apply presenter.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedBaseAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedStopAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class RefreshReservedSearchActivity extends BasisActivity<PullToRefreshPresenter>
        implements View.OnClickListener, ReservedApplyContract.IViewSub {


    PullToRefreshRecyclerView ptrCoupon;
    ListNoDataView emptyView;
    EditText etSearch;
    View llFilterView;


    private ReservedApplyPresenter applyPresenter;
    private PtrMvpHelper<ResReservedStopInfo> ptrMvpHelper;
    /**
     * Public and static, so the current query can be read without an instance and outlives this
     * activity.
     */
    public static String searchContext = "";
    private ReservedBaseAdapterForRv adapterForRv;

    public static final String RX_FLAG_SEARCH_TO_RESERVED = "RX_FLAG_SEARCH_TO_RESERVED";

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_search;
    }

    @Override
    public void initPresenter() {
        // Kept in a field so toReveredClick can call it later; addOtherPs registers it next to the
        // base presenter.
        applyPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel());
        addOtherPs(applyPresenter);
    }

    @Override
    protected void initData() {
        // Cleared first because the static value can still hold an earlier screen's query.
        searchContext = "";
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, this);

        // initPtr must run before search, because search dereferences both ptrMvpHelper and
        // adapterForRv.
        initPtr();
        initSearch();
        search();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        // Only the pull-from-end gesture is enabled, so the user cannot pull down to refresh;
        // reloads come from search.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_END)
                .pageSize(5000);
        (ptrMvpHelper = new PtrMvpHelper<ResReservedStopInfo>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedStopInfo> getMultiItemAdapter(Activity context, List<ResReservedStopInfo> params) {

                // Kept in a field because search calls resetCount and isZero on it directly.
                adapterForRv = new ReservedStopAdapterForRv(context, params);
                return adapterForRv;
            }
        }).setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList ts) {
                return handleSucData(ts);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList ts) {
            }

            @Override
            public void onPtrAllData(List ts) {
                // The visibility is first reset for the current query. For a non-empty query the
                // filter view then stays only if no item reports isItemShow: three hidden items
                // give VISIBLE, while one shown item gives GONE.
                setShowResultView();
                if (!TextUtils.isEmpty(searchContext)) {
                    boolean none = true;
                    for (Object item : ts) {
                        // Items are assumed to be ResReservedStopInfo; any other element type
                        // throws ClassCastException here.
                        if (((ResReservedStopInfo) item).isItemShow()) none = false;
                    }
                    llFilterView.setVisibility(none ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    private void initSearch() {

        etSearch.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit reruns the search, including clearing the field, so the list updates
                // on each keystroke.
                search();

            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN keeps one Enter press from searching twice; returning
                // true consumes the key.
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private synchronized void search() {
        // Trimmed, so input made only of spaces counts as empty and shows the empty view instead
        // of the list.
        searchContext = etSearch.getText().toString().trim();
        setShowResultView();
        adapterForRv.resetCount();
        ptrMvpHelper.refreshData();
        // Posted so the isZero check runs on a later pass of the UI thread, after refreshData has
        // returned; it only touches llFilterView when the query is non-empty.
        ptrCoupon.post(new Runnable() {
            @Override
            public void run() {

                if (!TextUtils.isEmpty(searchContext)) {
                    llFilterView.setVisibility(adapterForRv.isZero() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 是否有搜索
     */
    private void setShowResultView() {
        // An empty query hides the list and llFilterView and shows emptyView. Any other query
        // shows both, and later checks may hide llFilterView again.
        if (TextUtils.isEmpty(searchContext)) {
            ptrCoupon.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            llFilterView.setVisibility(View.GONE);
        } else {
            ptrCoupon.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            llFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks each top-level entry's sectionlist children as searchable and splits them by isEnable,
     * then puts enabled ones first, keeping order within each half. For example, groups [e1, u1]
     * and [u2, e2] give [e1, e2, u1, u2]. Null or empty data or sections yield an empty list, and
     * the same response object is returned with its data replaced.
     */
    private ResBaseList handleSucData(ResBaseList ts) {
        ResReservedStopInfo castList = (ResReservedStopInfo) ts;
        List<ResReservedStopInfo> childDataEnable = new ArrayList<>();
        List<ResReservedStopInfo> childDataUnEnable = new ArrayList<>();
        if (castList.data != null && !castList.data.isEmpty()) {
            for (ResReservedStopInfo reservedListChildBean : castList.data) {
                List<ResReservedStopInfo> oneList = reservedListChildBean.sectionlist;
                if (oneList != null && !oneList.isEmpty()) {

                    for (ResReservedStopInfo oneInfo : oneList) {
                        oneInfo.searchable = true;
                        if (oneInfo.isEnable()) {
                            childDataEnable.add(oneInfo);
                        } else {
                            childDataUnEnable.add(oneInfo);
                        }
                    }
                }
            }
        }
        childDataEnable.addAll(childDataUnEnable);
        castList.data = childDataEnable;
        return castList;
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

    /**
     * Bound to the cancel text by the view binding; it simply leaves the search screen.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tx_reserved_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with RESULT_OK is passed on to this screen's caller as RESULT_OK before
        // closing, so the search closes too.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is only assigned in initPtr, so the check covers a destroy before initView
        // ran.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    @Override
    public void setRecordSucc(ResReservedDetailInfo res) {

    }

    /**
     * Receives a spot posted under RX_FLAG_SEARCH_TO_RESERVED and hands it to the apply presenter
     * to request an available berth.
     */
    @RxBusReact(clazz = ResReservedStopInfo.class, tag = RX_FLAG_SEARCH_TO_RESERVED)
    public void toReveredClick(ResReservedStopInfo resReservedStopInfo) {
        applyPresenter.reqAvailableBerth(resReservedStopInfo);
    }

}
