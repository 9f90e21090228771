/*
 * Fills ElectronicInvoiceParkFragment's view fields from an inflated layout using ButterKnife's
 * Utils. It also routes clicks on four views to the fragment's btnClick and onViewClick. The
 * constructor keeps each clickable view in a field so unbind can detach its listener later. unbind
 * then clears every field, and a second call throws IllegalStateException.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceParkFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ElectronicInvoiceParkFragment target;

  private View view2131230901;
  private View view2131231222;
  private View view2131232446;
  private View view2131232456;

  public ElectronicInvoiceParkFragment_ViewBinding(final ElectronicInvoiceParkFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
    // wrong type, so the layout must contain all these views.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom_invoice, "field 'rlBottom'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_invoice_all, "field 'checkBox'", CheckBox.class);
    target.llInvoiceAll = Utils.findRequiredView(source, R.id.ll_invoice_all, "field 'llInvoiceAll'");
    target.llInvoiceTips = Utils.findRequiredView(source, R.id.ll_root_invoice_tips, "field 'llInvoiceTips'");
    target.rlNoDataTips = Utils.findRequiredView(source, R.id.rl_no_data_tips, "field 'rlNoDataTips'");
    target.txCheckInfoCount = Utils.findRequiredViewAsType(source, R.id.tx_check_info_count, "field 'txCheckInfoCount'", TextView.class);
    target.txCheckInfoMoney = Utils.findRequiredViewAsType(source, R.id.tx_check_info_money, "field 'txCheckInfoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_next, "method 'btnClick'");
    view2131230901 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so rapid
    // taps do not fire btnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // head_right_tv shares btnClick with the next button, and the fragment tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'btnClick'");
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_apply_tips, "method 'onViewClick'");
    view2131232446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_histroy, "method 'onViewClick'");
    view2131232456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceParkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.rlBottom = null;
    target.checkBox = null;
    target.llInvoiceAll = null;
    target.llInvoiceTips = null;
    target.rlNoDataTips = null;
    target.txCheckInfoCount = null;
    target.txCheckInfoMoney = null;

    // The listeners are removed so these views no longer reference the fragment after unbinding.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131232446.setOnClickListener(null);
    view2131232446 = null;
    view2131232456.setOnClickListener(null);
    view2131232456 = null;
  }
}
