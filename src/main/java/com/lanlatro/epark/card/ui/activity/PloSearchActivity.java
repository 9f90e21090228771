/*
 * Lets the user pick a car park for a month card. PtrMvpHelper loads a pull-to-refresh list using
 * the keyword held in mParamInfo. Tapping a row opens PloCardApplyActivity with that item and
 * closes this screen. The search button and the keyboard's search action both run search, which
 * writes the trimmed text into the shared params and asks the helper to load again. The helper is
 * released in onDestroy.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.PloSearchAdapter;
import com.lanlatro.epark.card.model.PloSearchModel;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 功能：停车场月卡-搜索附近的停车场, 选中后去办理
 */
public class PloSearchActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    EditText etSearch;
    PullToRefreshRecyclerView ptrListView;
    ListNoDataView emptyView;

    private PtrMvpHelper<PloSearchInfo> mPtrMvpHelper;
    private PtrParamInfo mParamInfo;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_search;
    }

    /**
     * Left empty, because list loading runs through mPtrMvpHelper rather than mPresenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        mParamInfo = new PtrParamInfo();
        // The helper built in initPtr and the search method share this object, so a later search
        // overwrites this keyword in place.
        mParamInfo.keyword = "";
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("选择停车场", this, null);
        etSearch = (EditText) findViewById(R.id.et_plo_search);
        ptrListView = (PullToRefreshRecyclerView) findViewById(R.id.plo_search_ptr_listview);
        emptyView = (ListNoDataView) findViewById(R.id.plo_search_no_data);
        findViewById(R.id.tx_plo_search).setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action. Other editor actions return false
                    // and keep their default handling.
                    return true;
                }
                return false;
            }
        });
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        // The nearby car parks load at once, with an empty keyword.
        info.IView(this).Context(mContext).ptrListView(ptrListView).emptyView(emptyView)
                .isLoadData(true).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        mPtrMvpHelper = new PtrMvpHelper<PloSearchInfo>(info, mParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new PloSearchModel();
            }

            @Override
            public MultiItemTypeAdapter<PloSearchInfo> getMultiItemAdapter(Activity context, List<PloSearchInfo> params) {
                return new PloSearchAdapter(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(PloSearchActivity.this.mContext, LinearLayout.VERTICAL);
            }
        };
        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<PloSearchInfo> list = mPtrMvpHelper.getListData();
                // The bounds check ignores a tap whose position no longer matches the loaded list,
                // for example after a refresh emptied it.
                if (list != null && position >= 0 && position < list.size()) {
                    PloCardApplyActivity.to(mContext, list.get(position));
                    // Closing this screen means that going back from the apply screen skips the
                    // search.
                    finish();
                }
            }
        });
    }

    private void search() {
        AppUiUtil.hideKeyBoard(mContext);
        // Text of only spaces trims to "", so the load sends the same empty keyword as the first
        // load.
        mParamInfo.keyword = etSearch.getText().toString().trim();
        mPtrMvpHelper.reqLoadData(mParamInfo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_plo_search) {
            search();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initPtr ran.
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.onDestroy();
    }
}
