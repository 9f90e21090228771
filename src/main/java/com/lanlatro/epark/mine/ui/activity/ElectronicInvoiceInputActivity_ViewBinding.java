/*
 * Looks up the activity's radio group, text fields, code row, tip label and submit button by id,
 * then stores them in its fields. It routes submit clicks through a debouncing listener to
 * btnClick. unbind clears those fields and the listener and may be called only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ElectronicInvoiceInputActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceInputActivity target;

  /**
   * The submit button is kept here so unbind can detach its click listener.
   */
  private View view2131230900;

  public ElectronicInvoiceInputActivity_ViewBinding(ElectronicInvoiceInputActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceInputActivity_ViewBinding(final ElectronicInvoiceInputActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or has the wrong type, naming the
    // field in the message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_input, "field 'radioGroup'", RadioGroup.class);
    target.etInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.et_invoice_company, "field 'etInvoiceCompany'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", EditText.class);
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
    target.llInvoiceCode = Utils.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
    target.txTitleTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_title_tips, "field 'txTitleTips'", TextView.class);
    // One lookup serves both the button field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_invoice_input, "field 'btnInput' and method 'btnClick'");
    target.btnInput = Utils.castView(view, R.id.btn_invoice_input, "field 'btnInput'", Button.class);
    view2131230900 = view;
    // The debouncing listener drops rapid repeat taps before they reach btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceInputActivity target = this.target;
    // A second unbind is rejected, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.etInvoiceCompany = null;
    target.etInvoiceContent = null;
    target.etInvoicePrice = null;
    target.etInvoiceEmail = null;
    target.etInvoiceCode = null;
    target.llInvoiceCode = null;
    target.txTitleTips = null;
    target.btnInput = null;

    // Removing the listener drops the inner class's reference to the activity.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
