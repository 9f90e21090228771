/*
 * Collects the invoice title, e-mail and, for a company, a tax code for parking orders passed in
 * through the intent, then files one invoice request through the presenter. initData must run
 * before initTx, because initTx totals the selected orders and refills the form from the cached
 * title and e-mail. Every text edit and radio change re-runs invalidDatas, which enables the
 * submit button. Submitting opens a confirm dialog; confirming builds the request, caches the
 * entered values and hands the request to the presenter.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceInputModel;
import com.lanlatro.epark.mine.presenter.ElectronicInvoiceInputPresenter;
import com.lanlatro.epark.mine.ui.view.InvoiceSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceInputActivity extends BasisActivity<ElectronicInvoiceInputPresenter> implements View.OnClickListener, ElectronicInvoiceInputContract.IViewSub, RadioGroup.OnCheckedChangeListener {
    /**
     * Cache key under which the last entered title, e-mail and company code are stored and later
     * read back.
     */
    public static final String CACKE_USER_INVOICE_INFO = "CACKE_USER_INVOICE_INFO";
    /**
     * Order rows handed over as the "data" extra; it may be null, and both initTx and
     * reqApplyInvoice check for that.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;

    private InvoiceSecConfirmDialog secDialog;

    /**
     * Taken from month-group header rows in initTx; when there are several, the last header wins.
     */
    private String cantonId;
    private String cantonName;

    RadioGroup radioGroup;
    EditText etInvoiceCompany;
    EditText etInvoiceContent;
    EditText etInvoicePrice;
    EditText etInvoiceEmail;
    EditText etInvoiceCode;
    View llInvoiceCode;
    TextView txTitleTips;

    Button btnInput;


    /**
     * Sum of actualpay over the selected non-header rows; it is set in initTx and reused for
     * display, the dialog and the request amount.
     */
    private BigDecimal totalPrice;

    /**
     * Invoice target flags: person skips the company-code check and sends an empty code, company
     * requires the code.
     */
    private int RB_PERSON_STATE_FLAG = 1;
    private int RB_COMPANY_STATE_FLAG = 2;
    private int rbState = RB_COMPANY_STATE_FLAG;

    private ResInvoiceSave resInvoiceSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceInputPresenter(this, this, new ElectronicInvoiceInputModel());
    }

    @Override
    protected void initData() {
        // Unchecked cast; a missing extra leaves resBaseList null.
        resBaseList = (ResBaseList<ResElectronicInvoiceEntity>) getIntent().getSerializableExtra("data");
        // Saved form values from an earlier submit, if any; they are applied later in initTx.
        Object o = AppFunctionUtil.
                getAsObject(ACache.get(this), CACKE_USER_INVOICE_INFO);
        if (o != null) {
            resInvoiceSave = (ResInvoiceSave) o;
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("填写信息 ", this, this);
        initTx();
    }

    private void initTx() {

        // BigDecimal avoids float rounding, e.g. rows "5.00" and "3.50" give "8.50", shown as
        // "8.50元".
        totalPrice = new BigDecimal("0.00");

        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity entity : resBaseList.data) {
                // Month-group rows are headers, not orders, so only selected real orders are added
                // to the total.
                if (entity.isSelect() && !entity.isMonthGroup()) {
                    totalPrice = totalPrice.add(new BigDecimal(entity.actualpay));
                }

                if (entity.isMonthGroup()) {
                    cantonId = entity.cantonid;
                    cantonName = entity.cantonname;
                }
            }
        }
        etInvoiceContent.setText("停车费");
        etInvoicePrice.setText(totalPrice.toString() + "元");

        // The watchers are attached before the cached values are set, so those setText calls
        // already run invalidDatas.
        etInvoiceCompany.addTextChangedListener(textWatcher);
        etInvoiceEmail.addTextChangedListener(textWatcher);
        etInvoiceCode.addTextChangedListener(textWatcher);

        btnInput.setEnabled(false);
        // Cached values refill the form and the button is enabled even though the refill itself
        // has just run the validation.
        if (resInvoiceSave != null) {
            etInvoiceCode.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyCode));
            etInvoiceEmail.setText(MajorEx.getNotEmptyStr(resInvoiceSave.userEmail));
            etInvoiceCompany.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyName));
            // Puts the cursor after the restored title.
            etInvoiceCompany.setSelection(MajorEx.getNotEmptyStr(resInvoiceSave.companyName).length());
            btnInput.setEnabled(true);
        }

        radioGroup.setOnCheckedChangeListener(this);
        // Selects person; when this changes the checked button, the listener runs checkGroup,
        // which sets rbState, validates again and adjusts the layout.
        radioGroup.check(R.id.rb_person);
    }

    /**
     * Shared by the title, e-mail and code fields so that any edit re-checks whether submitting is
     * allowed.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            invalidDatas();
        }
    };

    private void invalidDatas() {
        int length = etInvoiceCompany.getText().toString().trim().length();
        String contentEmail = etInvoiceEmail.getText().toString().trim();
        int eTxtIndexAt = contentEmail.indexOf("@");
        int eTxtIndexDot = contentEmail.lastIndexOf(".");
        int lengthEmail = contentEmail.length();
        // The e-mail needs an "@", a later "." with at least one character between them, and at
        // least one character after the final dot.
        boolean isEmailFormat = eTxtIndexAt != -1 && eTxtIndexDot != -1 && (eTxtIndexDot - 1) > eTxtIndexAt &&
                eTxtIndexDot < (lengthEmail - 1);

        if (length > 0 && isEmailFormat && lengthEmail > 8 && isHeadTitleValid()) {
            btnInput.setEnabled(true);
        } else {
            btnInput.setEnabled(false);
        }
    }

    /**
     * 当选择公司的时候
     */
    private boolean isHeadTitleValid() {
        // Only company mode needs a non-blank company code; person mode always passes.
        if (rbState == RB_COMPANY_STATE_FLAG) {
            int lenCompCode = etInvoiceCode.getText().toString().trim().length();
            if (lenCompCode < 1)
                return false;
        }
        return true;
    }


    /**
     * Wired to the submit button by the view binding.
     */
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_input:
                UMAnalyzer.onEvent(mContext,"invoice_inputinfo_submit");
                showSecDialog();
                break;
            default:
        }
    }

    private void showSecDialog() {
        // The dialog and its callbacks are made once and reused; later submits only show it again.
        if (secDialog == null) {
            secDialog = new InvoiceSecConfirmDialog(mContext);
            secDialog.show();
            secDialog.setBtnCallBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends the request and then hides the dialog.
                    UMAnalyzer.onEvent(mContext,"invoice_submit_confirm");
                    reqApplyInvoice();
                    secDialog.hide();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMAnalyzer.onEvent(mContext,"invoice_submit_cancel");
                    secDialog.hide();
                }
            });
        } else {
            secDialog.show();
        }

        // Values for display are read untrimmed, while the request itself trims them.
        String headTileStr = etInvoiceCompany.getText().toString();
        String receiveEmail = etInvoiceEmail.getText().toString();
        String companyCode = etInvoiceCode.getText().toString();
        if(rbState == RB_PERSON_STATE_FLAG)
            companyCode = "";

        // Runs on every open so the dialog shows the current form values and total.
        secDialog.setSecData(headTileStr, receiveEmail, totalPrice.toString(), companyCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a dialog still on screen as the activity goes away; the reference is then cleared.
        if (secDialog != null && secDialog.isShowing()) {
            secDialog.hide();
        }
        secDialog = null;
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

    private void reqApplyInvoice() {
        // Assembles the request from the totals, the canton captured in initTx and the current
        // form.
        ResInvoiceApply invoiceApply = new ResInvoiceApply();
        invoiceApply.setAmount(totalPrice.toString());
        invoiceApply.setCantonid(cantonId);
        invoiceApply.setCantonname(cantonName);
        invoiceApply.setContent(etInvoiceContent.getText().toString().trim());

        // Comma-terminated payid lists split by month-user flag, e.g. month-user "p1" plus
        // ordinary "p2" and "p3" give monorders "p1," and payorders "p2,p3,".
        String monorders = "";
        String payorders = "";
        String payid;

        List<ResInvoiceApply.PloOrders> ploOrdersList = new ArrayList<>();
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity entity : resBaseList.data) {
                if (entity.isSelect() && !entity.isMonthGroup()) {
                    payid = entity.payid;
                    if (entity.isMonthUser()) {
                        monorders = monorders.concat(payid).concat(",");
                    } else {
                        payorders = payorders.concat(payid).concat(",");
                    }
                    /*--只有两个字段都存在时才传--*/
                    if(!TextUtils.isEmpty(payid)&&!TextUtils.isEmpty(entity.cid)){
                        // Each pair is added only when both payid and cid are non-empty.
                        ploOrdersList.add(new ResInvoiceApply.PloOrders(payid,entity.cid));
                    }
                }
            }
        }
        // An empty order list is sent as "", not as a JSON "[]".
        String ploStr="";
        if(!ploOrdersList.isEmpty()){
            ploStr=JSON.toJSONString(ploOrdersList);
        }
        invoiceApply.setPloOrders(ploStr);
        invoiceApply.setMonorders(monorders);
        invoiceApply.setPayorders(payorders);
        int type;
        // The type comes from the checked radio button, 1 for company and 0 otherwise, not from
        // rbState.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_company) {
            type = 1;
        } else {
            type = 0;
        }
        invoiceApply.setInvoicetype(type);
        String content;
        content = etInvoiceEmail.getText().toString().trim();
        invoiceApply.setEmail(content);

        content = etInvoiceCompany.getText().toString().trim();
        invoiceApply.setTitle(content);

        String invoiceCompantCode = etInvoiceCode.getText().toString().trim();


        // Cached before sending, company code included even in person mode, so the next visit is
        // pre-filled.
        ResInvoiceSave invoiceSave = new ResInvoiceSave();
        invoiceSave.companyName = etInvoiceCompany.getText().toString().trim();
        invoiceSave.userEmail = etInvoiceEmail.getText().toString().trim();
        invoiceSave.companyCode = etInvoiceCode.getText().toString().trim();
        ACache.get(this).put(CACKE_USER_INVOICE_INFO, invoiceSave);

        // A person invoice carries no company code.
        if(rbState == RB_PERSON_STATE_FLAG)
            invoiceCompantCode = "";
        invoiceApply.setCompanyCode(invoiceCompantCode);

        mPresenter.reqApplyInvoice(invoiceApply);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkGroup(checkedId);
    }


    /**
     * Unknown ids leave rbState unchanged, but the form is still validated again and the layout
     * refreshed.
     */
    private void checkGroup(int checkedId) {
        switch (checkedId) {
            case R.id.rb_person:
                /**个人*/
                rbState = RB_PERSON_STATE_FLAG;
                break;
            case R.id.rb_company:
                rbState = RB_COMPANY_STATE_FLAG;
                /**单位*/
                break;
            default:
        }
        // Validation runs again because switching to company adds the company-code requirement.
        invalidDatas();
        setHeadView();
    }

    /**
     * Person hides the company-code row and labels the title as a name; company shows the row and
     * asks for the company name.
     */
    private void setHeadView() {
        if (rbState == RB_PERSON_STATE_FLAG) {
            /***个人*/
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");
        } else if (rbState == RB_COMPANY_STATE_FLAG) {
            /***单位*/
            llInvoiceCode.setVisibility(View.VISIBLE);
            txTitleTips.setText("公司名称");
        }
    }


}
