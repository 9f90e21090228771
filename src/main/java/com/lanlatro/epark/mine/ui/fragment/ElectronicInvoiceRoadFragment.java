/*
 * Shows the user's on-street parking records that can be invoiced, lets them tick records, and
 * totals the ticked count and amount before sending the selection to the invoice input screen.
 * initPtr sets up a PtrMvpHelper that loads data through ElectronicInvoiceRoadListModel. Each
 * successful response passes through handleSuccData, which flattens monthly groups into header
 * rows, each followed by its records, and keeps the result in resBaseList. Row taps, the
 * select-all control and the totals all read or change the isSelect flags in that shared list, and
 * setCountView recomputes the totals after every change. A RESULT_OK return from the input screen
 * triggers a reload.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAreaAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.model.ElectronicInvoiceRoadListModel;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceInputActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子发票路内停车
 */
public class ElectronicInvoiceRoadFragment extends BasisFragment<PullToRefreshPresenter>
        implements ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener {
    /**
     * Bound by ElectronicInvoiceRoadFragment_ViewBinding; these package-private view fields are
     * null until that binding runs, and null again after unbind.
     */
    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    View rlBottom;
    CheckBox checkBox;
    View llInvoiceAll;
    View llInvoiceTips;
    View rlNoDataTips;
    TextView txCheckInfoCount;
    TextView txCheckInfoMoney;
    /**
     * Changed only by the select-all listener and not derived from the list, so it reflects the
     * last select-all click rather than the current row flags.
     */
    private boolean checkAllState = false;

    /**
     * Totals of ticked non-header rows; setCountView rebuilds both from scratch on every change.
     */
    private int checkedCount;
    private BigDecimal checkedMoney;
    /**
     * Area id and name come from the host activity's intent; when cantonid is empty, header rows
     * take the area from the response instead.
     */
    private String cantonid;
    private String cantonName;
    /**
     * The latest successful response after flattening; its data list mixes month header rows and
     * record rows, and adapter positions index into it directly.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    private String description;//发票规则
    protected PubDialogHelper mPubDialogHelper;
    private PtrParamInfo paramInfo;
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    /**
     * Number of record rows, headers excluded, in the last flattened response; it is compared with
     * checkedCount to decide whether the select-all box is ticked.
     */
    private int totalListCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    protected void initData() {
        // Either extra may be absent and leave null; initPtr copies cantonid into the request
        // parameters, so it must be set before initPtr runs.
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");

        // Starts at zero so the money total has a value before any response arrives.
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);

        initRxbus();
    }

    @Override
    public void initView(View mainView) {
        // The bottom bar stays hidden until a response with records arrives and handleSuccData
        // shows it.
        showBtmView(false);
        initPtr();
        initBtmView();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        paramInfo.cantonid = cantonid;

        // Only pull-from-start refresh is enabled; the list view and empty view are handed to the
        // helper, which manages both.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptrInvoice)
                .emptyView(emptyView).layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceRoadListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> params) {
                // The adapter reports tip and record clicks back to this fragment through
                // onTipsClick and onRecordClick.
                return new ElectronicInvoiceAreaAdapterForRv(context, params).setOnInvoiceClickListener(ElectronicInvoiceRoadFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceRoadFragment.this.mContext, LinearLayout.VERTICAL);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // The position is passed on unchanged; notifyData treats it as an index into the
                // flattened resBaseList.data.
                notifyData(position);
            }
        });

        // Success results are routed through handleSuccData, and its return value goes back to the
        // helper; a failure hides the bottom bar and shows the tip panels.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList listData) {
                return handleSuccData(listData);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList listData) {
                showBtmView(false);
            }
        });
    }

    private void initBtmView() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state instead of reading the checkbox, so the checkbox and the
                // whole row act as one shared toggle.
                checkAllState = !checkAllState;
                checkBox.setChecked(checkAllState);

                // With no loaded rows, the click still flips the state and the checkbox but
                // changes nothing else.
                if (null != resBaseList && null != resBaseList.data && !resBaseList.data.isEmpty()) {
                    for (ResElectronicInvoiceEntity info : resBaseList.data) {
                        // Header rows get the flag too; setCountView skips them when counting.
                        info.setIsSelect(checkAllState);
                    }

                    ptrMvpHelper.refreshData(null);
                    setCountView();
                }
            }
        };
        checkBox.setOnClickListener(listener);
        llInvoiceAll.setOnClickListener(listener);
    }

    /**
     * Toggles a single record row and ignores header rows and out-of-range positions. For example,
     * in [header, recordA, recordB], position 0 does nothing and position 2 flips recordB.
     */
    private void notifyData(int position) {
        if (null != resBaseList && null != resBaseList.data && resBaseList.data.size() > position) {
            ResElectronicInvoiceEntity info = resBaseList.data.get(position);
            if (!info.isMonthGroup()) {
                info.setIsSelect(!info.isSelect());
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        }
    }

    /**
     * The bottom bar and the two tip panels are mutually exclusive: showing one hides the others.
     */
    private void showBtmView(boolean isShow) {
        rlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rlNoDataTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llInvoiceTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns null for null input; otherwise rewrites listData in place and returns the same
     * object. The cast expects the model to deliver a ResElectronicInvoiceList.
     */
    private ResBaseList handleSuccData(ResBaseList listData) {
        if (null == listData) {
            return null;
        }
        ResElectronicInvoiceList resCarOrderList = ((ResElectronicInvoiceList) listData);
        // Stored for onTipsClick even when the response has no records.
        description = resCarOrderList.description;

        if (null != listData.data && !listData.data.isEmpty()) {
            showBtmView(true);

            List<ResElectronicInvoiceEntity> datas = new ArrayList<>();
            List<ResElectronicInvoiceEntity> datasMerge = listData.data;
            // Reset before counting so that a refresh does not add to the previous total.
            totalListCount = 0;

            int itemCount = datasMerge.size();
            // Example: two months holding 3 and 2 records become [header1, r1, r2, r3, header2,
            // r4, r5], which is seven rows with totalListCount 5.
            for (int i = 0; i < itemCount; i++) {
                ResElectronicInvoiceEntity info = datasMerge.get(i);
                // Months with null or empty records produce no header, so no empty group appears.
                if (info.records != null && !info.records.isEmpty()) {
                    // Header row for the month; an area supplied by the intent takes priority over
                    // the area in the response.
                    ResElectronicInvoiceEntity dateTmp = new ResElectronicInvoiceEntity(true, info.monthdesc);

                    if (!TextUtils.isEmpty(cantonid)) {
                        dateTmp.cantonid = cantonid;
                        dateTmp.cantonname = cantonName;
                    } else {
                        dateTmp.cantonid = resCarOrderList.cantonid;
                        dateTmp.cantonname = resCarOrderList.cantonname;
                    }

                    datas.add(dateTmp);
                    datas.addAll(info.records);

                    if (info.records != null) {
                        totalListCount += info.records.size();
                    }
                }
            }

            // The flattened list replaces the grouped list in the returned object, so the helper
            // and the click handlers work with the same row positions.
            resCarOrderList.data = datas;
            resBaseList = resCarOrderList;
            setCountView();
        } else {
            showBtmView(false);
        }

        return listData;
    }

    /**
     * Does nothing while there are no rows, which leaves the previous totals on screen.
     */
    private void setCountView() {
        if (null != resBaseList && null != resBaseList.data && !resBaseList.data.isEmpty()) {
            checkedCount = 0;
            checkedMoney = new BigDecimal("0.00");
            for (ResElectronicInvoiceEntity info : resBaseList.data) {
                if (info.isSelect() && !info.isMonthGroup()) {
                    checkedCount++;
                    // BigDecimal keeps the cents exact, and actualpay must be a decimal string.
                    // Example: ticked rows of 10.50 and 4.00 give a count of 2 and a total of
                    // 14.50.
                    checkedMoney = checkedMoney.add(new BigDecimal(info.actualpay));
                }
            }

            txCheckInfoCount.setText(String.valueOf(checkedCount));
            txCheckInfoMoney.setText(checkedMoney.toString());
            // Ticks select-all only when the count of ticked record rows equals the number of
            // record rows; header flags are not counted.
            checkBox.setChecked(checkedCount == totalListCount);
        }
    }

    /**
     * Click handler that the view binding attaches to the submit button and to the head-right
     * record link; it branches on the view id.
     */
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_next://确认 可申请发票
                UMAnalyzer.onEvent(mContext, "invoice_submit");
                toApplyInvoice();
                break;
            case R.id.head_right_tv://发票记录
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
        }
    }

    /**
     * Counts the flagged rows in the list. If any are flagged, it passes the whole flattened
     * response, not only the ticked rows, under the key "data".
     */
    private void toApplyInvoice() {
        int i = 0;
        if (null != resBaseList && null != resBaseList.data) {
            for (ResElectronicInvoiceEntity info : resBaseList.data) {
                if (info.isSelect()) {
                    i++;
                }
            }
        }

        if (i > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resBaseList);
            // Uses request code 1; onActivityResult reloads on RESULT_OK without checking the
            // code.
            AppFunctionUtil.openActivityWithBundleForResult(mContext, ElectronicInvoiceInputActivity.class, bundle, 1);
        } else {
            showMsg("请选择开票所需记录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {//刷新数据
            // Reloads with the same request parameters, so the new response passes through
            // handleSuccData again.
            ptrMvpHelper.reqLoadData(paramInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each helper is released only if it was created.
        if (mPubDialogHelper != null) {
            mPubDialogHelper.onDestroy();
        }

        if (null != ptrMvpHelper) {
            ptrMvpHelper.onDestroy();
        }
    }

    /**
     * Left empty; list loading goes through ptrMvpHelper rather than a presenter set up here.
     */
    @Override
    public void initPresenter() {
    }

    /**
     * Attached by the view binding to the apply-tips text and the history text.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_invoice_apply_tips:
                UMAnalyzer.onEvent(mContext, "invoice_intro");
                onTipsClick();
                break;
            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
        }
    }

    @Override
    public void onTipsClick() {
        // description comes from the last successful response; without it, a short message is
        // shown instead of the dialog.
        if (TextUtils.isEmpty(description)) {
            showMsg("暂无开票金额说明");
            return;
        }
        // Shows description with a single confirm label, then hides the reminder part of the
        // prompt dialog.
        mPubDialogHelper.showMsgDialog(description, null, null, true, mContext.getString(R.string.warm_prompt_i_know), "", false, false, false);
        mPubDialogHelper.getPromptDialog().setReminderVisi(false);
    }


    @Override
    public void onRecordClick() {
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }
}
