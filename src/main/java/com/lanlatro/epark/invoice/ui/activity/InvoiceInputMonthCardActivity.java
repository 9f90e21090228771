/*
 * Form screen for invoicing the month-card orders chosen on the previous screen. initData reads
 * the selected list from the "data" extra and any saved form from ACache. initTx sums the selected
 * amounts and prefills the fields. Field edits and radio changes rerun invalidDatas, which enables
 * the submit button. Submitting opens a confirm dialog, and confirming builds the ResInvoiceApply
 * and comma-joined order ids, saves the form back to the cache and hands everything to the
 * presenter.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.invoice.model.InvoiceInputMonthCardModel;
import com.lanlatro.epark.invoice.presenter.InvoiceInputMonthCardPresenter;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.ui.view.InvoiceSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvoiceInputMonthCardActivity extends BasisActivity<InvoiceInputMonthCardPresenter>
        implements View.OnClickListener, ElectronicInvoiceInputContract.IViewSub,RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.et_invoice_company)
    EditText etInvoiceCompany;
    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;
    @BindView(R.id.et_invoice_price)
    EditText etInvoicePrice;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.btn_invoice_input)
    Button btnInput;
    @BindView(R.id.et_invoice_code)
    EditText etInvoiceCode;
    @BindView(R.id.ll_invoice_code)
    View llInvoiceCode;
    @BindView(R.id.rg_invoice_input)
    RadioGroup radioGroup;
    @BindView(R.id.tx_invoice_title_tips)
    TextView txTitleTips;
    /**
     * Orders passed in through the "data" extra, including group rows, which are skipped when
     * summing and collecting ids.
     */
    private ResBaseList<MonthCardInvoiceInfo> resBaseList;
    private InvoiceSecConfirmDialog secDialog;
    /**
     * Total of the selected order amounts, set in initTx and used for the price field, the confirm
     * dialog and the request amount.
     */
    private BigDecimal totalPrice;
    private ResInvoiceSave resInvoiceSave;
    private final String CACKE_USER_INVOICE_INFO="CACKE_USER_INVOICE_INFO";
    private int RB_PERSON_STATE_FLAG=1;//个人
    private int RB_COMPANY_STATE_FLAG=2;//公司
    /**
     * Starts as company, but initTx then checks the person button, so person mode is the state the
     * user first sees once the listener runs.
     */
    private int rbState=RB_COMPANY_STATE_FLAG;
    private String cantonId;//开票地点区域id
    private String cantonName;//开票地点区域中文名字

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input;
    }

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceInputMonthCardPresenter(this, this, new InvoiceInputMonthCardModel());
    }

    @Override
    protected void initData() {
        resBaseList = (ResBaseList<MonthCardInvoiceInfo>) getIntent().getSerializableExtra("data");

        // A form saved by an earlier submit; it stays null on the first use and the fields then
        // start empty.
        Object acacheObject = AppFunctionUtil.getAsObject(ACache.get(this), CACKE_USER_INVOICE_INFO);
        if (acacheObject!=null){
            resInvoiceSave= (ResInvoiceSave) acacheObject;
        }
    }


    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("填写信息 ", this, this);
        initTx();
    }

    /**
     * Reads resBaseList and resInvoiceSave, so it depends on initData having filled them first.
     */
    private void initTx() {
        totalPrice=new BigDecimal("0.00");
        if (resBaseList!=null && resBaseList.data!=null){
            // Only selected non-group rows count. For example, amounts "10.00" and "20.50" give
            // 30.50, shown as "30.50元".
            for (MonthCardInvoiceInfo data : resBaseList.data) {
                if (data.isSelect() && !data.isGroup()){
                    totalPrice=totalPrice.add(new BigDecimal(data.amount));
                }else if (data.isGroup()){
                }
            }
        }
        etInvoiceContent.setText("月卡");
        etInvoicePrice.setText(totalPrice.toString()+"元");
        etInvoiceCompany.addTextChangedListener(textWatcher);
        etInvoiceEmail.addTextChangedListener(textWatcher);
        etInvoiceCode.addTextChangedListener(textWatcher);
        btnInput.setEnabled(false);

        // The watcher is already attached, so these setText calls run invalidDatas on the restored
        // values.
        if (resInvoiceSave!=null){
            etInvoiceCode.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyCode));
            etInvoiceEmail.setText(MajorEx.getNotEmptyStr(resInvoiceSave.userEmail));
            etInvoiceCompany.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyName));
            int length = MajorEx.getNotEmptyStr(resInvoiceSave.companyName).length();
            etInvoiceCompany.setSelection(length);
            btnInput.setEnabled(true);
        }
        radioGroup.setOnCheckedChangeListener(this);
        // The listener is registered first so that this check reaches checkGroup and sets the
        // person state, label and code row.
        radioGroup.check(R.id.rb_person);
    }

    private TextWatcher textWatcher=new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            invalidDatas();
        }
    };

    private void invalidDatas() {
        int lenCompany = etInvoiceCompany.getText().toString().trim().length();
        String emailContent = etInvoiceEmail.getText().toString().trim();
        int atIndex = emailContent.indexOf("@");
        int lastIndex = emailContent.lastIndexOf(".");
        int lenEmail = emailContent.length();
        boolean isMatchEmail=false;
        if (atIndex!=-1 && lastIndex!=-1 && lastIndex-1>atIndex && lastIndex<lenEmail-1){
            isMatchEmail=true;
        }
        if (lenCompany>0 && isMatchEmail && lenEmail>8 && isHeadTitleValid()){
            btnInput.setEnabled(true);
        }else {
            btnInput.setEnabled(false);
        }
    }

    /**
     * Only company mode requires a taxpayer code, which must be non-empty after trimming; person
     * mode always passes.
     */
    private boolean isHeadTitleValid() {
        if (rbState==RB_COMPANY_STATE_FLAG){
            int lenInvoiceCode = etInvoiceCode.getText().toString().trim().length();
            if (lenInvoiceCode<1){
                return false;
            }else {
                return true;
            }
        }else {
            return true;
        }
    }

    @OnClick({R.id.btn_invoice_input})
    public void btnClick(View v){
        switch (v.getId()){
            case R.id.btn_invoice_input:
                UMAnalyzer.onEvent(mContext, "invoice_inputinfo_submit");
                showSecDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog and its confirm and cancel callbacks are created on the first click only; later
     * clicks reuse it. Its data is refreshed on every call, so edits made between clicks are
     * shown. Confirm sends the request and hides the dialog; cancel just hides it.
     */
    private void showSecDialog() {
        if (secDialog==null){
            secDialog = new InvoiceSecConfirmDialog(mContext);
            secDialog.show();
            secDialog.setBtnCallBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMAnalyzer.onEvent(mContext, "invoice_submit_confirm");
                    reqApplyInvoice();
                    secDialog.hide();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMAnalyzer.onEvent(mContext, "invoice_submit_cancel");
                    secDialog.hide();
                }
            });
        }else {
            secDialog.show();
        }
        String companyname = etInvoiceCompany.getText().toString();
        String useremail = etInvoiceEmail.getText().toString();
        String companyCode = etInvoiceCode.getText().toString();
        // In person mode the dialog shows an empty code, even if the hidden code field still holds
        // text.
        if (rbState==RB_PERSON_STATE_FLAG){
            companyCode="";
        }
        secDialog.setSecData(companyname, useremail, totalPrice.toString(),companyCode);
    }

    /**
     * Hides a dialog that is still showing and drops the reference as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (secDialog!=null && secDialog.isShowing()){
            secDialog.hide();
        }
        secDialog=null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Collects the selected, non-group orders that have an id into two comma-joined strings, split
     * by isRoad. For example, road ids 5 and 7 plus park id 9 give "5,7" and "9". A side with no
     * match stays null, and the model then omits it.
     */
    private void reqApplyInvoice() {
        ResInvoiceApply resInvoiceApply=new ResInvoiceApply();
        resInvoiceApply.setAmount(totalPrice.toString());
        resInvoiceApply.setCantonid(cantonId);
        resInvoiceApply.setCantonname(cantonName);
        resInvoiceApply.setContent(etInvoiceContent.getText().toString().trim());
        String roadcardorderids = null;
        String parkcardorderids = null;
        if (resBaseList!=null && resBaseList.data!=null){
            for (MonthCardInvoiceInfo data : resBaseList.data) {
                if (data.isSelect() && !data.isGroup() && data.id!=null){
                    if (data.isRoad()){
                        if (roadcardorderids==null){
                            roadcardorderids=data.id;
                        }else {
                            roadcardorderids=roadcardorderids.concat(",").concat(data.id);
                        }
                    }else {
                        if (parkcardorderids==null){
                            parkcardorderids=data.id;
                        }else {
                            parkcardorderids=parkcardorderids.concat(",").concat(data.id);
                        }
                    }
                }
            }
        }
        int rbId = radioGroup.getCheckedRadioButtonId();
        // The request uses 1 for the company button and 0 for anything else, read from the
        // RadioGroup rather than rbState.
        if (rbId==R.id.rb_company){
            resInvoiceApply.setInvoicetype(1);
        }else {
            resInvoiceApply.setInvoicetype(0);
        }
        String useremail = etInvoiceEmail.getText().toString().trim();
        resInvoiceApply.setEmail(useremail);
        String companyname = etInvoiceCompany.getText().toString().trim();
        resInvoiceApply.setTitle(companyname);
        //公司编码
        String invoiceCompanyCode = etInvoiceCode.getText().toString().trim();
        // The form is cached before the code is blanked for person mode, so a code typed earlier
        // is restored on the next visit.
        ResInvoiceSave resInvoiceSave=new ResInvoiceSave();
        resInvoiceSave.companyName=companyname;
        resInvoiceSave.userEmail=useremail;
        resInvoiceSave.companyCode=invoiceCompanyCode;
        ACache.get(this).put(CACKE_USER_INVOICE_INFO,resInvoiceSave);
        if (rbState==RB_PERSON_STATE_FLAG){
            invoiceCompanyCode="";
        }
        resInvoiceApply.setCompanyCode(invoiceCompanyCode);
        mPresenter.reqApplyInvoice(resInvoiceApply,roadcardorderids,parkcardorderids);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkGroup(checkedId);
    }

    /**
     * Ids other than the two buttons leave rbState as it was. Validation reruns because switching
     * to company adds the code requirement.
     */
    private void checkGroup(int checkedId) {
        switch (checkedId){
            case R.id.rb_company:
                rbState=RB_COMPANY_STATE_FLAG;
                break;
            case R.id.rb_person:
                rbState=RB_PERSON_STATE_FLAG;
                break;
        }
        invalidDatas();
        setHeadView();
    }

    /**
     * Person mode hides the code row and labels the title "个人姓名" (personal name). Company mode
     * shows the row and labels it "公司名称" (company name).
     */
    private void setHeadView() {
        if (rbState==RB_PERSON_STATE_FLAG){
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");
        }else if (rbState==RB_COMPANY_STATE_FLAG){
            llInvoiceCode.setVisibility(View.VISIBLE);
            txTitleTips.setText("公司名称");
        }
    }

    /**
     * Serializable holder of a single order id.
     */
    public static class PloCardOrders implements Serializable {
        public PloCardOrders(String orderid) {
            this.id =orderid;
        }
        public String id;
    }
}
