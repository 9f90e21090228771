/*
 * Shows the details of one invoice, whose id comes from the launching intent, and lets the user
 * open its PDF. initView asks the presenter for the detail, and the presenter answers through
 * setSuccData, which fills the views and keeps the response. Tapping the PDF link first goes
 * through the permission dispatcher. Once storage access is held, getPermission calls downPdf,
 * which reads the URL from the kept response and starts DownPdfManager. A path posted on the bus
 * under RX_PDF_DOWNED reaches getPdfInfo, which opens the file in an external viewer or reports
 * failure.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.mine.presenter.ElectronicInvoiceDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.down.DownPdfManager;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 发票详情
 */
public class ElectronicInvoiceDetailActivity extends BasisActivity<ElectronicInvoiceDetailPresenter> implements View.OnClickListener, ElectronicInvoiceDetailContract.IViewSub {
    /**
     * Bus tag that getPdfInfo listens on; whatever posts a String with this tag hands over the
     * path of a downloaded PDF.
     */
    public static final String RX_PDF_DOWNED = "RX_PDF_DOWNED";

    /**
     * The view fields below are filled by the binding class; they are null before binding and
     * again after unbind.
     */
    Button btnDetailState;
    RelativeLayout rlInvoicedView;
    TextView txPdf;
    TextView txDetailEmail;
    TextView txDetailTime;
    //发票抬头
    TextView txDetailCompany;
    //发票内容
    TextView txDetailContent;
    //发票金额
    TextView txDetailPrice;
    //申请时间
    TextView txDetailApplyTime;

    //申请说明
    TextView invoice_input_tips;
    /**
     * Row holding the taxpayer number; setSuccData shows it only when that number is non-empty.
     */
    View ll_detail_company_code;
    //纳税人识别号
    TextView tx_invoice_detail_code;

    /**
     * 发票ID
     */
    private String invoiceid;
    /**
     * Last detail response; downPdf takes the PDF URL from it, so a tap before setSuccData has run
     * downloads nothing.
     */
    private ResInvoiceDetailEntity resInvoiceDetailEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceDetailPresenter(this, this, new ElectronicInvoiceDetailModel());
    }

    @Override
    protected void initData() {
        // Null if the extra is missing; the detail request still goes out with it, but downPdf
        // then returns at once.
        invoiceid = getIntent().getStringExtra("invoiceid");
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("发票详情 ", this, this);
        initPtr();
        // The answer comes back through setSuccData.
        mPresenter.reqMebInvoiceDetail(invoiceid);
        txPdf.setOnClickListener(this);
    }

    private void initPtr() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tx_invoice_detail_pdf:
                // Does not download here: the dispatcher checks both storage permissions and calls
                // getPermission only once they are held.
                ElectronicInvoiceDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                break;
        }
    }


    @Override
    public void setSuccData(ResInvoiceDetailEntity res) {
        resInvoiceDetailEntity = res;
        if (res.data != null) {
            btnDetailState.setVisibility(View.VISIBLE);
            // The state button is enabled only for an issued invoice; its label is the server's
            // state name.
            btnDetailState.setEnabled(res.data.isInvoiced());
            btnDetailState.setText(res.data.invoicestatename);
            if (res.data.isInvoiced()) {
                // The issue time and PDF link are shown only for an issued invoice.
                rlInvoicedView.setVisibility(View.VISIBLE);
                txDetailTime.setText(res.data.suretime);
                txPdf.setOnClickListener(this);
            } else {
                rlInvoicedView.setVisibility(View.GONE);
            }
            txDetailEmail.setText(res.data.email);
            txDetailCompany.setText(res.data.title);
            txDetailContent.setText(res.data.content);
            // Amount formatted by MathsUtil and then suffixed with the yuan sign.
            txDetailPrice.setText(MathsUtil.formatMoneyData(res.data.amount).concat("元"));
            txDetailApplyTime.setText(res.data.applytime);
            if (!TextUtils.isEmpty(res.data.taxpayernum)) {
                ll_detail_company_code.setVisibility(View.VISIBLE);
                tx_invoice_detail_code.setText(res.data.taxpayernum);
            } else {
                ll_detail_company_code.setVisibility(View.GONE);
            }
            // The month-user flag is read from the response itself, not from its data.
            if (res.isMonthUser()){
                // 月租户标识
                Drawable drawable= getResources().getDrawable(R.drawable.pub_monthcard);
                // setCompoundDrawables draws a drawable only within its bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                invoice_input_tips.setCompoundDrawables(null,null,drawable,null);
            }else {
                // Clears any icon left from an earlier response.
                invoice_input_tips.setCompoundDrawables(null,null,null,null);
            }

        }
    }

    private void downPdf() {
        // Returns quietly, with no message, if the id, the response, its data or the URL is
        // missing.
        if (TextUtils.isEmpty(invoiceid) || resInvoiceDetailEntity == null || resInvoiceDetailEntity.data == null
                || TextUtils.isEmpty(resInvoiceDetailEntity.data.url))
            return;
        String url = resInvoiceDetailEntity.data.url;
        DownPdfManager downPdfManager = new DownPdfManager(invoiceid, url);
        // A non-null, existing file is opened at once; any other return opens nothing here.
        File file = downPdfManager.startDownFile(this, this);
        if (file != null && file.exists()) {
            openPdf(this, file);
        }
    }

    @RxBusReact(clazz = String.class, tag = RX_PDF_DOWNED)
    public void getPdfInfo(String path) {
        // Hides the loading indicator. An empty path counts as a failed download.
        dismissLoading();
        if (!TextUtils.isEmpty(path))
            openPdf(this, new File(path));
        else
            showMsg("下载失败");
    }

    /**
     * 打开PDF文件
     */
    public void openPdf(Context context, File file) {
        // A missing or null file is ignored without any message.
        if (file != null && file.exists()) {
            Intent intent = getPdfFileIntent(context, file);
            startActivity(intent);
        }
    }

    /**
     * PDF文件转intent
     */
    public Intent getPdfFileIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "application/pdf";
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = context.getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        // The chooser lets the user pick a PDF viewer; the flags and URI stay on the inner intent.
        return Intent.createChooser(intent, "Open File");
    }


    /**
     * 下载文件读写权限
     */
    void getPermission() {
        // Reached only once both storage permissions are granted, either at once or after the
        // system dialog.
        TagUtil.showLogDebug("permi---getPermission");
        downPdf();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Skips any explanation UI and goes straight to the system permission dialog.
        request.proceed();
    }

    void showDeniedForCallPhone() {
        // A denial only logs; the user gets no feedback.
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher so a grant can resume the download.
        ElectronicInvoiceDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
