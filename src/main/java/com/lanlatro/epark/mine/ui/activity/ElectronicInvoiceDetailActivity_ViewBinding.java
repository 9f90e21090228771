/*
 * Links the invoice detail activity's view fields to the views in its layout by resource id, and
 * releases them on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument one takes any root view. Each lookup must find its id, or binding fails before the
 * activity uses the fields. unbind nulls every field and can run only once per binding.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ElectronicInvoiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings are gone.
     */
    private ElectronicInvoiceDetailActivity target;

    @UiThread
    public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target) {
        // The decor view as root lets the search cover the whole window, including the title
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view is of another type.
        target.btnDetailState = Utils.findRequiredViewAsType(source, R.id.btn_invoice_detail_state, "field 'btnDetailState'", Button.class);
        target.rlInvoicedView = Utils.findRequiredViewAsType(source, R.id.rl_invoiced_view, "field 'rlInvoicedView'", RelativeLayout.class);
        target.txPdf = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_pdf, "field 'txPdf'", TextView.class);
        target.txDetailEmail = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_email, "field 'txDetailEmail'", TextView.class);
        target.txDetailTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_time, "field 'txDetailTime'", TextView.class);
        target.txDetailCompany = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_company, "field 'txDetailCompany'", TextView.class);
        target.txDetailContent = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_content, "field 'txDetailContent'", TextView.class);
        target.txDetailPrice = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_price, "field 'txDetailPrice'", TextView.class);
        target.txDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_apply_time, "field 'txDetailApplyTime'", TextView.class);
        target.invoice_input_tips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_input_tips, "field 'invoice_input_tips'", TextView.class);
        // Kept as a plain View because the activity only changes its visibility.
        target.ll_detail_company_code = Utils.findRequiredView(source, R.id.ll_detail_company_code, "field 'll_detail_company_code'");
        target.tx_invoice_detail_code = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_code, "field 'tx_invoice_detail_code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicInvoiceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        // After this, activity code that touches these fields, such as a late setSuccData, would
        // hit null.
        target.btnDetailState = null;
        target.rlInvoicedView = null;
        target.txPdf = null;
        target.txDetailEmail = null;
        target.txDetailTime = null;
        target.txDetailCompany = null;
        target.txDetailContent = null;
        target.txDetailPrice = null;
        target.txDetailApplyTime = null;
        target.invoice_input_tips = null;
        target.ll_detail_company_code = null;
        target.tx_invoice_detail_code = null;
    }
}
