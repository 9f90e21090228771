/*
 * Shows the arrears records as a pull-to-refresh list. No presenter is created here. initPtr
 * builds a PtrMvpHelper with ArrearsListModel as its data model and RoadArrearsRecordAdapter for
 * the rows. The helper also gets a divider between rows and a page size of 10. The response of
 * each successful refresh is stored in resBaseList, and the helper is released in onDestroy.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.trinity.home.adapter.RoadArrearsRecordAdapter;
import com.lanlatro.epark.trinity.home.model.ArrearsListModel;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RoadArrearsRecordFragment extends BasisFragment<PullToRefreshPresenter> implements IView {

  /**
   * List and empty view are filled before initView hands them to the helper.
   */
  PullToRefreshRecyclerView ptrRv;
  ListNoDataView emptyView;

  /**
   * Set by the success callback in initPtr, so it holds the latest successful response or null
   * before the first one.
   */
  private ResBaseList resBaseList;
  private PtrMvpHelper<ResArrearsRecord> ptrMvpHelper;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_arrears_record_road;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void initView(View rootView) {
    initPtr();
  }

  private void initPtr() {
    PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
    // pageSize(10) sets how many records the helper works with per page; Mode.BOTH lets the list
    // be pulled from both the top and the bottom.
    paramsInfo.IView(this)
            .Context(mContext)
            .ptrListView(ptrRv)
            .emptyView(emptyView)
            .pageSize(10)
            .layoutType(1)
            .ptrMode(PullToRefreshBase.Mode.BOTH);
    // The anonymous subclass supplies the model that loads records, the adapter that renders them
    // and the row divider.
    ptrMvpHelper = new PtrMvpHelper<ResArrearsRecord>(paramsInfo) {
      @Override
      public PullToRefreshModel getPtrModel() {
        return new ArrearsListModel();
      }

      @Override
      public MultiItemTypeAdapter<ResArrearsRecord> getMultiItemAdapter(Activity context, List<ResArrearsRecord> params) {
        return new RoadArrearsRecordAdapter(context, params);
      }

      @Override
      protected RecyclerView.ItemDecoration getItemDecoration() {
        // Uses the fragment's mContext because inside this anonymous class a bare mContext would
        // not name the fragment's field unambiguously.
        return new DividerItemDecoration(RoadArrearsRecordFragment.this.mContext, 1);
      }
    };
    ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only the inherited behaviour runs, so tapping a record adds no action of its own here.
        super.onItemClick(view, holder, position);
      }
    });
    ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
      @Override
      public ResBaseList onPtrSucEtrData(ResBaseList info) {
        // Keeps the response and returns it unchanged, so the helper receives the same object
        // back.
        RoadArrearsRecordFragment.this.resBaseList = info;
        return info;
      }

      @Override
      public void onPtrFailEtrData(ResBaseList info) {

      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // ptrMvpHelper is set only in initPtr, so it is null if the view was never set up.
    if (ptrMvpHelper != null)
      ptrMvpHelper.onDestroy();
  }
}
