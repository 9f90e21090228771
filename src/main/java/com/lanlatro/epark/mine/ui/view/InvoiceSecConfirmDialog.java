/*
 * Second confirmation dialog for an invoice application that shows the company, email, amount and
 * an optional company code, with submit and cancel buttons. Views are looked up in onStart rather
 * than onCreate, so setSecData and setBtnCallBack must be called only after the dialog has been
 * shown; before that the view fields are null and the calls throw. The cancel button hides the
 * dialog unless the caller supplies its own listener.
 */
package com.lanlatro.epark.mine.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

public class InvoiceSecConfirmDialog extends Dialog {
    private Button btnSub, btnClose;
    private TextView txSecCompony, txSecEmail, txSecMoney, txCompanyCode;
    private View llCompanyCode;
    private View rootViewSec;

    public InvoiceSecConfirmDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_apply_sec_confirm);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each show looks up the same views again from the content view
        // set in onCreate.
        initView();
    }

    private void initView() {
        rootViewSec = findViewById(R.id.root_sec_confirm_layout);
        AppUiUtil.setViewsWith(rootViewSec.getContext(), 0.78, rootViewSec);
        txSecCompony = (TextView) findViewById(R.id.tx_invoice_sec_company);
        llCompanyCode = findViewById(R.id.ll_company_code);
        txCompanyCode = (TextView) findViewById(R.id.tx_company_code);
        txSecEmail = (TextView) findViewById(R.id.tx_invoice_sec_email);
        txSecMoney = (TextView) findViewById(R.id.tx_invoice_sec_money);
        btnSub = (Button) findViewById(R.id.btn_sec_sub);
        btnClose = (Button) findViewById(R.id.btn_sec_cal);
    }

    /**
     * Requires initView to have run. It also makes the dialog closable with back and with a touch
     * outside it.
     */
    public void setSecData(String company, String email, String money,String code) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        txSecCompony.setText(company);
        txSecEmail.setText(email);
        // The raw amount is formatted by MathsUtil.formatMoneyData before the yuan sign is
        // appended.
        txSecMoney.setText(MathsUtil.formatMoneyData(money) + "元");
        // TextUtils.isEmpty treats both null and "" as empty, so the company code row is hidden in
        // either case and shown only when a code exists.
        if (TextUtils.isEmpty(code)){
            llCompanyCode.setVisibility(View.GONE);
        } else {
            txCompanyCode.setText(code);
            llCompanyCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null submit listener leaves the submit button's current listener in place. A null cancel
     * listener installs a default one instead.
     */
    public void setBtnCallBack(View.OnClickListener subCallBack, View.OnClickListener calCallBack) {
        if (subCallBack != null) {
            btnSub.setOnClickListener(subCallBack);
        }
        if (calCallBack != null) {
            btnClose.setOnClickListener(calCallBack);
        } else {
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // hide() keeps the dialog attached to its window, so the same instance can be
                    // shown again with its views and data intact.
                    InvoiceSecConfirmDialog.this.hide();
                }
            });
        }

    }

}
