/*
 * Displays the user's invoice history in a pull-to-refresh list built by PtrMvpHelper, which gets
 * its data from ElectronicInvoiceRecordListModel. Each successful load goes through
 * handleSuccData, which flattens the months into one list of header rows and invoice rows and
 * keeps it. A tap maps the adapter position back into that list to open the detail screen for an
 * invoice row.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceRecordAdapterForRv;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.mine.model.ElectronicInvoiceRecordListModel;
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
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceRecordActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

  /**
   * Flattened list from the last successful load; it is the source for mapping item clicks to
   * invoices.
   */
  private ResBaseList<ResEleInvoiceRecordEntity> resBaseList;

  PullToRefreshRecyclerView ptrInvoice;
  ListNoDataView emptyView;

  private PtrMvpHelper<ResEleInvoiceRecordEntity> ptrMvpHelper;

  @Override
  public int getLayoutId() {
    return R.layout.activity_refresh_electronic_invoice_record;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void initView() {
    AppUiUtil.initTitleLayout("开票记录", this, true, this);
    UMAnalyzer.onEvent(mContext,"invoice_rec");
    initPtr();
  }

  /**
   * Sets up the list, the empty view, layout type 1 and pull-from-start refresh, then supplies the
   * model, the adapter and a divider.
   */
  private void initPtr() {
    PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
    PtrParamInfo paramInfo = new PtrParamInfo();
    ptrParamsInfo
        .IView(this).Context(mContext)
        .ptrListView(ptrInvoice).emptyView(emptyView)
        .layoutType(1)
        .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

    ptrMvpHelper = new PtrMvpHelper<ResEleInvoiceRecordEntity>(ptrParamsInfo, paramInfo) {
      @Override
      public PullToRefreshModel getPtrModel() {
        return new ElectronicInvoiceRecordListModel();
      }

      @Override
      public MultiItemTypeAdapter<ResEleInvoiceRecordEntity> getMultiItemAdapter(Activity context, List<ResEleInvoiceRecordEntity> params) {
        return new ElectronicInvoiceRecordAdapterForRv(context, params);
      }

      @Override
      protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(ElectronicInvoiceRecordActivity.this.mContext, 1);
      }
    };

    // Counts the detail analytics event even when the tapped row is a header and nothing opens.
    ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
        super.onItemClick(view, holder, position);
        UMAnalyzer.onEvent(mContext,"invoice_detail");
        toInvoiceRecordDetail(position);
      }
    });

    // Successful data is reshaped before the helper uses it; failures are ignored here.
    ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
      @Override
      public ResBaseList onPtrSucEtrData(final ResBaseList resData) {
        return handleSuccData(resData);
      }

      @Override
      public void onPtrFailEtrData(ResBaseList resData) {

      }
    });
  }

  private void toInvoiceRecordDetail(int position) {
    // The bounds check guards against a position past the last loaded list.
    if (resBaseList != null && resBaseList.data != null && resBaseList.data.size() > position) {
      ResEleInvoiceRecordEntity entity = resBaseList.data.get(position);
      // Month headers and rows with an empty invoiceid do not open a detail screen.
      if (!entity.isGroupItem() && !TextUtils.isEmpty(entity.invoiceid)) {
        Bundle bundle = new Bundle();
        bundle.putString("invoiceid", entity.invoiceid);
        AppFunctionUtil.openActivityWithBundle(mContext, ElectronicInvoiceDetailActivity.class, bundle);
      }
    }
  }

  /**
   * Empty or null data is returned as is and does not replace resBaseList.
   */
  private ResBaseList handleSuccData(final ResBaseList resData) {
    if (resData.data == null || resData.data.isEmpty()) {
      return resData;
    }
    List<ResEleInvoiceRecordEntity> datas = new ArrayList<>();
    // Example: a month with two records and a month with none produce three rows, one header
    // followed by the two records, and the empty month is dropped.
    for (ResEleInvoiceRecordEntity month : (List<ResEleInvoiceRecordEntity>)resData.data) {
      if (month.records == null || month.records.isEmpty()) {
        continue;
      }
      // A synthetic header entity that carries only the month.
      ResEleInvoiceRecordEntity item = new ResEleInvoiceRecordEntity();
      item.setIsGroupItem(true);
      item.month = month.month;
      datas.add(item);
      datas.addAll(month.records);
    }
    // The flattened list replaces the response data in place and is kept for click lookups.
    resData.data = datas;
    resBaseList = resData;
    return resData;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
      default:
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets the helper release what it holds.
    if (ptrMvpHelper != null) {
      ptrMvpHelper.onDestroy();
    }
  }


}
