/*
 * Lists billable parking records grouped under month headers and lets the user pick records to
 * invoice. PtrMvpHelper loads pages through ElectronicInvoiceParkListModel. handleSuccData
 * flattens each response into header entries followed by their records and keeps the result in
 * resBaseList. Row taps and the select-all controls flip isSelect on entries in that list, refresh
 * the helper and call setCountView, which recomputes the selected count and money total. The next
 * button opens ElectronicInvoiceInputActivity with the whole list, and a RESULT_OK from it reloads
 * the data; the bottom bar is visible only while a load has returned records.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAreaAdapterForRv;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.model.ElectronicInvoiceParkListModel;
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
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :  发票列表 (有数据时展示底部操作栏, 否则展示无数据提示)
 */
public class ElectronicInvoiceParkFragment extends BasisFragment<PullToRefreshPresenter> implements ElectronicInvoiceAreaAdapterForRv.OnInvoiceClickListener {
    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    View rlBottom;
    CheckBox checkBox;
    View llInvoiceAll;
    View llInvoiceTips;
    /** 无数据时展示的提示布局 */
    View rlNoDataTips;
    /**
     * These show the number of selected records and their summed actualpay.
     */
    TextView txCheckInfoCount;
    TextView txCheckInfoMoney;

    private String cantonid;
    private String cantonName;
    protected PubDialogHelper mPubDialogHelper;
    private String description;
    private PtrMvpHelper<ResElectronicInvoiceEntity> ptrMvpHelper;
    /**
     * Kept as a field so onActivityResult can reload with the same cantonid.
     */
    private PtrParamInfo paramInfo;

    private int checkedCount;
    /**
     * BigDecimal keeps the money total exact; setCountView rebuilds it from zero each time.
     */
    private BigDecimal checkedMoney;
    /**
     * Compared with checkedCount to decide whether the select-all box is checked.
     */
    private int totalListCount;/** 接口返回的数据列表，除去月标识后得到的条数 */
    /**
     * Flipped by each select-all click and pushed to every entry; selecting rows one by one does
     * not update it.
     */
    private boolean checkAllState = false;
    /**
     * The flattened list last handed back to the helper; row and select-all clicks change its
     * entities in place.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected void initData() {
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);
        initRxbus();
    }

    @Override
    public void initView(View view) {
        // Hides the bottom bar and shows the no-data tips until a load returns records.
        showBtmView(false);
        initPtr();
        initBtmView();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        paramInfo.cantonid = cantonid;
        ptrParamsInfo
                .IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ptrMvpHelper = new PtrMvpHelper<ResElectronicInvoiceEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ElectronicInvoiceParkListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemAdapter(Activity context, List<ResElectronicInvoiceEntity> listData) {
                // The fragment itself receives the adapter's tips and record clicks through
                // onTipsClick and onRecordClick.
                return new ElectronicInvoiceAreaAdapterForRv(context, listData).setOnInvoiceClickListener(ElectronicInvoiceParkFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(ElectronicInvoiceParkFragment.this.mContext, 1);
            }

        }.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // The clicked position is used directly as an index into resBaseList.data.
                notifyData(position);
            }
        });

        // Whatever handleSuccData returns is handed back to the helper for each successful load; a
        // failed load hides the bottom bar.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                return handleSuccData(resBaseList);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                showBtmView(false);
            }
        });
    }

    private void initBtmView() {
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the empty check, so a click on an empty list still
                // toggles the box.
                checkAllState = !checkAllState;
                checkBox.setChecked(checkAllState);
                if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) return;
                for (ResElectronicInvoiceEntity info : resBaseList.data) {
                    // Month headers are marked too; setCountView skips them, so only records
                    // affect the count.
                    info.setIsSelect(checkAllState);
                }
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        };
        checkBox.setOnClickListener(mClickListener);
        llInvoiceAll.setOnClickListener(mClickListener);
    }

    private void notifyData(int position) {
        // Out-of-range positions and an unloaded list are ignored.
        if (resBaseList == null || resBaseList.data == null || resBaseList.data.size() <= position) return;
        ResElectronicInvoiceEntity entity = resBaseList.data.get(position);
        // Header rows are not selectable.
        if (entity.isMonthGroup()) return;
        entity.setIsSelect(!entity.isSelect());
        ptrMvpHelper.refreshData(null);
        setCountView();
    }

    private void showBtmView(boolean isShow) {
        rlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The bottom bar and the two tip views are always opposite: data shows the bar, and no
        // data shows the tips.
        rlNoDataTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llInvoiceTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private ResBaseList handleSuccData(ResBaseList<ResElectronicInvoiceEntity> resBaseList) {
        if (resBaseList == null) return null;
        // Throws ClassCastException unless the model returns a ResElectronicInvoiceList;
        // description and the fallback canton come from it.
        ResElectronicInvoiceList info = (ResElectronicInvoiceList) resBaseList;
        description = info.description;
        // Empty results hide the bottom bar and are passed on unchanged, while the resBaseList
        // field keeps the previous load's list.
        if (resBaseList.data == null || resBaseList.data.isEmpty()) {
            showBtmView(false);
            return resBaseList;
        }
        showBtmView(true);
        List<ResElectronicInvoiceEntity> datas = new ArrayList<>();
        List<ResElectronicInvoiceEntity> datasMerge = resBaseList.data;

        // Reset for each response, so a reload does not add to the old count.
        totalListCount = 0;
        int size = datasMerge.size();
        for (int i = 0; i < size; i++) {
            ResElectronicInvoiceEntity merge = datasMerge.get(i);
            // Months without records get no header.
            if (merge.records == null || merge.records.isEmpty()) continue;

            ResElectronicInvoiceEntity parent = new ResElectronicInvoiceEntity(true, merge.monthdesc);
            // The header's canton comes from the intent's cantonid when present, otherwise from
            // the response.
            if (!TextUtils.isEmpty(cantonid)) {
                parent.cantonid = cantonid;
                parent.cantonname = cantonName;
            } else {
                parent.cantonid = info.cantonid;
                parent.cantonname = info.cantonname;
            }
            // Example: months Jan [r1, r2], Feb [] and Mar [r3] become [JanHeader, r1, r2,
            // MarHeader, r3] with totalListCount 3.
            datas.add(parent);
            datas.addAll(merge.records);

            if (merge.records != null) totalListCount += merge.records.size();
        }

        // info is the same object as resBaseList, so replacing data here changes what the helper
        // receives.
        info.data = datas;
        this.resBaseList = info;
        setCountView();
        return resBaseList;
    }

    private void setCountView() {
        // With no data the labels keep their previous values.
        if (resBaseList == null || resBaseList.data == null || resBaseList.data.isEmpty()) return;
        checkedCount = 0;
        checkedMoney = new BigDecimal("0.00");

        for (ResElectronicInvoiceEntity data : resBaseList.data) {
            if (!data.isSelect() || data.isMonthGroup()) continue;
            checkedCount++;
            // Only selected entries that are not headers are counted, each adding its actualpay as
            // a BigDecimal.
            checkedMoney = checkedMoney.add(new BigDecimal(data.actualpay));
        }

        txCheckInfoCount.setText(String.valueOf(checkedCount));
        txCheckInfoMoney.setText(checkedMoney.toString());
        // Example: with 3 records, selecting all 3 checks the box, and selecting 2 of 3 clears it.
        checkBox.setChecked(checkedCount == totalListCount);
    }

    /**
     * Bound to btn_invoice_next and head_right_tv by the view binding.
     */
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_next:
                toApplyInvoice();
                break;
            case R.id.head_right_tv:
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
        }
    }

    private void toApplyInvoice() {
        int count = 0;
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity info : resBaseList.data) {
                // Headers marked by select-all are counted too, but only whether the count is
                // above zero matters.
                if (info.isSelect()) count++;
            }
        }
        if (count > 0) {
            Bundle bundle = new Bundle();
            // The whole flattened list, including headers and unselected records, goes to the
            // input screen under "data" with request code 1.
            bundle.putSerializable("data", resBaseList);
            AppFunctionUtil.openActivityWithBundleForResult(mContext, ElectronicInvoiceInputActivity.class, bundle, 1);
        } else {
            showMsg("请选择开票所需记录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads with the original parameters, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            ptrMvpHelper.reqLoadData(paramInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both helpers are null-checked because they are created in initData and initView.
        if (mPubDialogHelper != null) mPubDialogHelper.onDestroy();
        if (ptrMvpHelper != null) ptrMvpHelper.onDestroy();
    }

    /**
     * Bound to tx_invoice_apply_tips and tx_invoice_histroy by the view binding.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_invoice_apply_tips:
                onTipsClick();
                break;
            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
        }
    }

    @Override
    public void onTipsClick() {
        // description comes from the last successful response and is unset before any load.
        if (TextUtils.isEmpty(description)) {
            showMsg("暂无开票金额说明");
            return;
        }
        mPubDialogHelper.showMsgDialog(description, null, null, true, mContext.getString(R.string.warm_prompt_i_know), "", false, false, false);
        mPubDialogHelper.getPromptDialog().setReminderVisi(false);
    }

    @Override
    public void onRecordClick() {
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }
}
