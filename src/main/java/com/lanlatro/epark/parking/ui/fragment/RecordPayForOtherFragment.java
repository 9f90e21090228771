/*
 * Lets the user look up pay-for-others parking records by licence plate, and opens an order's
 * detail screen when a row is tapped. initPresenter links a PtrViewHelper to the list, the empty
 * view and a PayOtherRecordModel through a PullToRefreshPresenter, and initData binds an adapter
 * over listData. initView uses ptrViewHelper directly, so it relies on initPresenter having run
 * first. An Enter key press in the plate field runs search, which stores the upper-cased plate in
 * ptrParamInfo and asks the helper for data. The helper hands results to the refreshData callback,
 * which refills listData. On later resumes the stored plate is queried again.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherAdapterForRv;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.model.PayOtherRecordModel;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :代人缴费记录 Fragment。
 */
public class RecordPayForOtherFragment extends BasisFragment<PullToRefreshPresenter> implements IView {

    /**
     * Package-private so RecordPayForOtherFragment_ViewBinding can assign these views.
     */
    PullToRefreshRecyclerView ptrListViewPayOther;
    ListNoDataView emptyView;
    EditText etPlate;
    View btnClear;
    TextView txSearchTips;

    private PtrViewHelper ptrViewHelper;
    private List<ResOrderInfo> listData;
    private String searchContext;
    private MultiItemTypeAdapter adapterForRv;
    /**
     * Holds the plate that was last searched; onResume reuses it for the refresh.
     */
    private PtrParamInfo ptrParamInfo;
    private Bundle bundle;
    private PayOtherRecordModel model;
    /**
     * Stays true until the first onResume, so the refresh is skipped while the fragment is first
     * shown.
     */
    private boolean isLoadData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payother_record;
    }

    @Override
    public void initPresenter() {
        // Both the list and the empty view stay hidden until search shows the list.
        emptyView.setVisibility(View.GONE);
        ptrListViewPayOther.setVisibility(View.GONE);
        ptrViewHelper = new PtrViewHelper<>(ptrListViewPayOther, this, emptyView);
        model = new PayOtherRecordModel();
        mPresenter =
                new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);
        // The presenter is built with the helper and the helper then gets the presenter, so the
        // two refer to each other.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        // The adapter receives listData itself, so refreshData must clear and refill this list
        // object rather than assign a new one.
        adapterForRv = new PayOtherAdapterForRv(getActivity(), listData);

        RecyclerView refreshableView = ptrListViewPayOther.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshableView.setItemAnimator(new DefaultItemAnimator());
        int spacing = 9;
        refreshableView.addItemDecoration(new SpacingItemDecoration(spacing, 2, false, true));

        initItemClick();
        refreshableView.setAdapter(adapterForRv);

    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void initView(View view) {
        // 记录浏览数。
        UMAnalyzer.onEvent(mContext, "onbehalf_page");
        btnClear.setVisibility(View.INVISIBLE);
        // Pull-to-refresh stays off until the plate text is long enough (see afterTextChanged).
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResOrderInfo>() {
            @Override
            public void refreshData(List<ResOrderInfo> datas) {
                listData.clear();
                listData.addAll(datas);
                if (!listData.isEmpty()) {
                    UMAnalyzer.onEvent(mContext, "onbehalf_list");
                }
                // Runs after the list has been refilled, so the adapter redraws the new rows. The
                // analytics event fires only when some rows came back.
                adapterForRv.notifyDataSetChanged();
            }
        });

        etPlate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // INVISIBLE rather than GONE keeps the button's space, so the input width does not
                // jump as text appears.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Pull-down is allowed only with at least 7 characters, the same length the Enter
                // key check asks for.
                if (etPlate.getText().toString().length() < 7) {
                    ptrListViewPayOther.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });

        etPlate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Only the ACTION_DOWN of Enter triggers a search, so one key press does not
                // search twice. The matching ACTION_UP falls through and returns false.
                if (KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (etPlate.getText().toString().length() < 7) {
                        showMsg("请输入正确的车牌号");
                    } else {
                        AppUiUtil.hideKeyBoard(mContext);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        etPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMAnalyzer.onEvent(mContext, "onbehalf_input");
            }
        });

        // 清除车牌。
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPlate.setText("");
            }
        });


    }

    private void search() {
        searchContext = etPlate.getText().toString().trim();
        // This check uses the trimmed text, unlike the Enter check. For example, "ABCD" followed
        // by three spaces is 7 characters and passes the key check, then trims to "ABCD" (4
        // characters) and still passes here.
        if (TextUtils.isEmpty(searchContext) || searchContext.length() < 4) {
            showMsg("请输入正确的车牌号");
            return;
        }
        // 转为大写。
        ptrParamInfo.carPlate = searchContext.toUpperCase();
        // Passes 1 here, while onResume passes 2 for the same parameters.
        ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 1);
        txSearchTips.setVisibility(View.GONE);
        // Hides the search hint and shows the list once the first request has been made.
        ptrListViewPayOther.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次显示不刷新，之后返回时按已搜索的车牌刷新。
        if (isLoadData) {
            isLoadData = false;
        } else {
            // Waits 500 ms, then checks that the activity is still running before it refreshes.
            ptrListViewPayOther.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && !mContext.isFinishing()) {
                        final String plate = ptrParamInfo.carPlate;
                        // Only a stored plate of at least 7 characters is refreshed, so a search
                        // that went through with 4 to 6 trimmed characters is not repeated on
                        // return.
                        if (!TextUtils.isEmpty(plate) && plate.length() > 6) {
                            ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 2);
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * 列表项点击事件。
     */
    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Checks the row's position against the current list, so a click on a row that has
                // just been removed does nothing. An order with a null or empty id is not opened.
                if (listData != null && !listData.isEmpty()) {
                    if (position >= 0 && position < listData.size()) {
                        String orderid = listData.get(position).orderid;
                        if (orderid != null && !orderid.isEmpty()) {
                            ScanParkDetailActivity.to(mContext, orderid,
                                    "代人缴费", 5);
                        }
                    }
                }
            }
        });
    }





}
