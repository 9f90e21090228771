/*
 * Connects ElectronicInvoiceRoadFragment to its layout. The constructor looks up each required
 * view by id in the source view and stores it in the fragment's package-private fields. It then
 * attaches debouncing click listeners that forward to btnClick or onViewClick. The four clicked
 * views are kept in fields of this class so that unbind can detach their listeners and drop every
 * reference; unbind may be called only once.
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

public class ElectronicInvoiceRoadFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings were already released.
     */
    private ElectronicInvoiceRoadFragment target;

    /**
     * These view references are held only so that unbind can remove their click listeners.
     */
    private View viewfed8;
    private View view18d3;
    private View view84ce;
    private View viewe5b2;

    public ElectronicInvoiceRoadFragment_ViewBinding(final ElectronicInvoiceRoadFragment target, View source) {
        this.target = target;

        // findRequiredView fails when an id is missing from the layout, so every id here must
        // exist in the fragment's layout.
        target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
        target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom_invoice, "field 'rlBottom'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_invoice_all, "field 'checkBox'", CheckBox.class);
        target.llInvoiceAll = Utils.findRequiredView(source, R.id.ll_invoice_all, "field 'llInvoiceAll'");
        target.llInvoiceTips = Utils.findRequiredView(source, R.id.ll_root_invoice_tips, "field 'llInvoiceTips'");
        target.rlNoDataTips = Utils.findRequiredView(source, R.id.rl_no_data_tips, "field 'rlNoDataTips'");
        target.txCheckInfoCount = Utils.findRequiredViewAsType(source, R.id.tx_check_info_count, "field 'txCheckInfoCount'", TextView.class);
        target.txCheckInfoMoney = Utils.findRequiredViewAsType(source, R.id.tx_check_info_money, "field 'txCheckInfoMoney'", TextView.class);

        // The submit view and the head-right view both go to btnClick, which chooses its action by
        // view id.
        View view = Utils.findRequiredView(source, R.id.btn_invoice_next, "method 'btnClick'");
        viewfed8 = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession
        // before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'btnClick'");
        view18d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        // The apply-tips text and the history text both go to onViewClick.
        view = Utils.findRequiredView(source, R.id.tx_invoice_apply_tips, "method 'onViewClick'");
        view84ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_invoice_histroy, "method 'onViewClick'");
        viewe5b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElectronicInvoiceRoadFragment target = this.target;
        // A second call fails immediately instead of touching fields that were already cleared.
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

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the fragment.
        viewfed8.setOnClickListener(null);
        viewfed8 = null;
        view18d3.setOnClickListener(null);
        view18d3 = null;
        view84ce.setOnClickListener(null);
        view84ce = null;
        viewe5b2.setOnClickListener(null);
        viewe5b2 = null;
    }
}
