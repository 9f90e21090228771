/*
 * Shows month-card parking payments that can be invoiced, lets the user tick records, and sends
 * them on to the invoice input screen. A PtrMvpHelper drives pull-to-refresh loading through
 * InvoiceMonthCardModel, and each successful response passes through handleSuccData. That method
 * flattens the road and car-park lists into one list with a header entry before each group, drops
 * records paid a year or more ago, and stores the result in resBaseList. Item clicks, the
 * select-all control, setCountView and toApplyInvoice all read or change the selection flags on
 * that shared list, and setCountView rebuilds the bottom bar's count and total each time. Records
 * whose amount exceeds 3000 are skipped by both the item-click and select-all handlers and left
 * out of the totals.
 */
package com.lanlatro.epark.invoice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.invoice.adapter.InvoiceMonthCardAdapter;
import com.lanlatro.epark.invoice.model.InvoiceMonthCardModel;
import com.lanlatro.epark.invoice.ui.activity.InvoiceInputMonthCardActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class InvoiceMonthCardFragment extends BasisFragment<PullToRefreshPresenter> implements InvoiceMonthCardAdapter.OnInvoiceClickListener {
    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.ll_root_invoice_tips)
    View llInvoiceTips;
    @BindView(R.id.rl_no_data_tips)
    View rlNoDataTips;
    @BindView(R.id.rl_bottom_invoice)
    View rlBottom;
    @BindView(R.id.cb_invoice_all)
    CheckBox checkBox;
    @BindView(R.id.ll_invoice_all)
    View llInvoiceAll;
    @BindView(R.id.tx_check_info_count)
    TextView txCheckInfoCount;
    @BindView(R.id.tx_check_info_money)
    TextView txCheckInfoMoney;

    protected PubDialogHelper mPubDialogHelper;

    /**
     * Running total of the selected amounts, rebuilt from zero by setCountView on every call;
     * BigDecimal sums the amount strings without float rounding.
     */
    private BigDecimal checkedMoney;
    /**
     * Request parameters carrying the area id, kept so onActivityResult can reload with the same
     * parameters.
     */
    private PtrParamInfo paramInfo;
    private PtrMvpHelper<MonthCardInvoiceInfo> ptrMvpHelper;
    private String cantonid;
    private String cantonName;
    /**
     * Last successful response, after handleSuccData replaced its data with the flattened
     * header-plus-records list; it is null until the first non-empty load, which is why every
     * handler checks it first.
     */
    private ResBaseList<MonthCardInvoiceInfo> resBaseList;
    /**
     * Toggled by each select-all click and written to the records, while setCountView separately
     * sets the box from the counts.
     */
    private boolean checkAllState=false;
    /**
     * Number of selectable records in the current list, meaning kept records minus those over
     * 3000; setCountView ticks the select-all box only when the selected count equals it.
     */
    private int totalListCount;
    /**
     * Explanatory text from the latest response, shown by onTipsClick.
     */
    private String description;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // cantonid comes from the host activity's intent and must be set before initPtr copies it
        // into paramInfo.
        cantonid = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        checkedMoney = new BigDecimal("0.00");
        mPubDialogHelper = new PubDialogHelper(mContext);
        initRxbus();
    }

    @Override
    public void initView(View view) {
        // The screen starts with the tips visible and the bottom bar hidden until a non-empty
        // response arrives.
        showBtmView(false);
        emptyView.setContent("您暂无订单可以开票哦！",true);
        initPtr();
        initBtmView();
    }
    private  void initPtr(){
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo=new PtrParamInfo();
        paramInfo.cantonid=cantonid;
        // Only PULL_FROM_START is enabled, so refreshing is triggered from the top of the list
        // only.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptrInvoice).emptyView(emptyView).layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrMvpHelper = new PtrMvpHelper<MonthCardInvoiceInfo>(ptrParamsInfo,paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new InvoiceMonthCardModel();
            }

            @Override
            public MultiItemTypeAdapter<MonthCardInvoiceInfo> getMultiItemAdapter(Activity act, List<MonthCardInvoiceInfo> arrayList) {
                return new InvoiceMonthCardAdapter(act,arrayList).setOnInvoiceClickListener(InvoiceMonthCardFragment.this);
            }
            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(InvoiceMonthCardFragment.this.mContext,1);
            }
        }.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes resBaseList.data directly, so the adapter must show that same
                // flattened list, header entries included.
                super.onItemClick(view, holder, position);
                //单个记录的选择
                notifyData(position);
            }
        });
        // Successful responses are rewritten by handleSuccData before the helper uses them, and a
        // failed load hides the bottom bar.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList arg0) {
                return handleSuccData(arg0);
            }
            @Override
            public void onPtrFailEtrData(ResBaseList arg0) {
                showBtmView(false);
            }
        });
    }
    private void initBtmView(){
        //设置全选监听器
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both the box and its surrounding row; the flag is flipped
                // first and pushed to the box, so both views show the same state.
                checkAllState=!checkAllState;
                checkBox.setChecked(checkAllState);
                if (resBaseList!=null&&resBaseList.data!=null&&!resBaseList.data.isEmpty()){
                    for (MonthCardInvoiceInfo info:resBaseList.data){
                        // Records over 3000 keep their current flag, and every other entry, header
                        // entries included, gets the new state. Example: with entries of 500 and
                        // 3500, a first click selects only the 500 one. A non-numeric amount makes
                        // parseFloat throw NumberFormatException.
                        if (info.amount!=null&&Float.parseFloat(info.amount)>3000f){
                            continue;
                        }
                        info.setSelect(checkAllState);
                    }
                    // Redrawing and recounting happen only when there is data; with an empty list
                    // the click just flips the flag and the box.
                    ptrMvpHelper.refreshData(null);
                    setCountView();
                }
            }
        };
        checkBox.setOnClickListener(listener);
        llInvoiceAll.setOnClickListener(listener);
    }
    private void checkAll(boolean isChecked) {
        if (resBaseList!=null&&resBaseList.data!=null&&!resBaseList.data.isEmpty()){
            for (MonthCardInvoiceInfo info:resBaseList.data){
                info.setSelect(isChecked);
            }
            ptrMvpHelper.refreshData(null);
            setCountView();
        }
    }
    /**
     * Toggles one record on click. The bounds check ignores positions past the current list, the
     * 3000 check leaves large records unchanged, and entries reporting isGroup() are left alone.
     */
    private void notifyData(int position){
        if (resBaseList!=null&&resBaseList.data!=null&&resBaseList.data.size()>position){
            MonthCardInvoiceInfo invoiceEntity = resBaseList.data.get(position);
            if (invoiceEntity.amount!=null&&Float.parseFloat(invoiceEntity.amount)>3000f)return;
            if (!invoiceEntity.isGroup()){
                invoiceEntity.setSelect(!invoiceEntity.isSelect());
                ptrMvpHelper.refreshData(null);
                setCountView();
            }
        }
    }
    /**
     * The bottom selection bar and the two tip areas are mutually exclusive: showing one hides the
     * others.
     */
    private void  showBtmView(boolean show){
        rlBottom.setVisibility(show?View.VISIBLE:View.GONE);
        rlNoDataTips.setVisibility(show?View.GONE:View.VISIBLE);
        llInvoiceTips.setVisibility(show?View.GONE:View.VISIBLE);
    }
    /**
     * Precondition: the model returns a MonthCardInvoiceList, or the cast throws
     * ClassCastException. A null response passes straight through, and the returned object is the
     * same instance with its data replaced.
     */
    private ResBaseList handleSuccData(ResBaseList<MonthCardInvoiceInfo> list){
        if (list==null)return list;
        MonthCardInvoiceList que= (MonthCardInvoiceList) list;
        List<MonthCardInvoiceInfo> road=que.road;
        List<MonthCardInvoiceInfo> park=que.park;
        description = que.description;
        // When both groups are empty, data is left as the response sent it and resBaseList keeps
        // its previous value.
        if ( (road==null||road.isEmpty()) &&  (park==null||park.isEmpty())){
            showBtmView(false);
            return list;
        }
        showBtmView(true);
        List<MonthCardInvoiceInfo> datas=new ArrayList<>();
        totalListCount=0;
        //路边月卡
        if (road!=null&&!road.isEmpty()){
            List<MonthCardInvoiceInfo> data=new ArrayList<>();
            // A bare entry with only groupname set acts as the group header; it is added even when
            // every record of the group is filtered out.
            MonthCardInvoiceInfo invoiceInfo = new MonthCardInvoiceInfo();
            invoiceInfo.groupname="路边月卡";
            datas.add(invoiceInfo);
            //只显示支付时间未满一年的记录
            for (MonthCardInvoiceInfo info:road){
                // With type 2, compareDate returns whole years between paytime and today, so
                // value<1 keeps records paid fewer than 365 days ago. A paytime in the future
                // yields -1/365 = 0 and is kept too.
                int value = compareDate(info.paytime,null,2);
                if (value<1){
                    data.add(info);
                }
            }
            datas.addAll(data);
            totalListCount+=data.size();
        }
        if (park!=null&&!park.isEmpty()){
            List<MonthCardInvoiceInfo> data=new ArrayList<>();
            MonthCardInvoiceInfo invoiceInfo = new MonthCardInvoiceInfo();
            invoiceInfo.groupname="停车场月卡";
            datas.add(invoiceInfo);
            //只显示支付时间未满一年的记录
            for (MonthCardInvoiceInfo info:park){
                int value = compareDate(info.paytime,null,2);
                if (value<1){
                    data.add(info);
                }
            }
            datas.addAll(data);
            totalListCount+=data.size();
        }
        // Records over 3000 stay visible but are subtracted from the selectable total. Example:
        // road keeps 3 records and park keeps 2, one of them 3200, so totalListCount ends at 4.
        for (MonthCardInvoiceInfo info:datas){
            if (info.amount!=null&&Float.parseFloat(info.amount)>3000f){
                totalListCount--;
            }
        }

        que.data=datas;
        resBaseList=que;
        // Recounted after every load so the bar matches the new list.
        setCountView();
        return list;
    }
    /**
     * Walks the whole list, counting and summing only selected non-header records within the 3000
     * limit. isSelect and isGroup are tested first, so amounts are parsed only for selected
     * records. Example: selected amounts of 120.50 and 80 give a count of 2 and money 200.50.
     */
    private void setCountView(){
        if (resBaseList!=null&&resBaseList.data!=null&&!resBaseList.data.isEmpty()){
            int checkedCount=0;
            checkedMoney=new BigDecimal("0.00");
            for (MonthCardInvoiceInfo entity: resBaseList.data){
                if (entity.isSelect()&&!entity.isGroup()&&!(Float.parseFloat(entity.amount)>3000f)){
                    checkedCount++;
                    checkedMoney=checkedMoney.add(new BigDecimal(entity.amount));
                }
            }
            txCheckInfoCount.setText(String.valueOf(checkedCount));
            txCheckInfoMoney.setText(checkedMoney.toString());
            checkBox.setChecked(checkedCount==totalListCount);
        }
    }

    @OnClick({R.id.btn_invoice_next, R.id.head_right_tv})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_next:
                toApplyInvoice();
                break;
            case R.id.head_right_tv:
                AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
                break;
        }
    }
    /**
     * Counts every entry whose flag is set, including header entries flagged by select-all. If any
     * are found, it passes the whole list, not only the selection, as the serializable extra
     * "data" with request code 1.
     */
    private void toApplyInvoice(){
        int count=0;
        if (resBaseList!=null&&resBaseList.data!=null){
            MonthCardInvoiceInfo info;
            for (Iterator<MonthCardInvoiceInfo> iterator=resBaseList.data.iterator();iterator.hasNext();){
                info=iterator.next();
                if (info.isSelect())count++;
            }
        }
        if (count>0){
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",resBaseList);
            AppFunctionUtil.openActivityWithBundleForResult(mContext, InvoiceInputMonthCardActivity.class,bundle,1);
        }else {
            showMsg("请选择开票所需记录");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list with the saved parameters, whatever the request code.
        if (resultCode==Activity.RESULT_OK){
            //刷新页面
            ptrMvpHelper.reqLoadData(paramInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both helpers are checked for null because onDestroy can run before they were created.
        if (mPubDialogHelper!=null)mPubDialogHelper.onDestroy();
        if (ptrMvpHelper!=null)ptrMvpHelper.onDestroy();
    }

    @OnClick({R.id.tx_invoice_apply_tips, R.id.tx_invoice_histroy})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tx_invoice_apply_tips:
                onTipsClick();
                break;
            case R.id.tx_invoice_histroy:
                onRecordClick();
                break;
        }
    }

    @Override
    public void onTipsClick() {
        // description comes from the latest successful response; before any load, or when it is
        // empty, a toast is shown instead.
        if (TextUtils.isEmpty(description)){
            showMsg("暂无开票金额说明");
            return;
        }
        mPubDialogHelper.showMsgDialog(description,null,null,true,
                mContext.getString(R.string.warm_prompt_i_know),"",false,false,false);
        mPubDialogHelper.getPromptDialog().setReminderVisi(false);
    }

    @Override
    public void onRecordClick() {
        AppFunctionUtil.openActivity(mContext, ElectronicInvoiceRecordActivity.class);
    }
    /**
     * 比较两个日期间隔多少天,月,年
     * type 1:月 2:年;
     */
    public int compareDate(String date, String date2 ,int type){
        // date is epoch milliseconds as a decimal string (Long.parseLong throws otherwise),
        // reduced to a yyyy-MM-dd day. date2 must already be in that text form and defaults to
        // today. The loop steps c1 forward one day (one month for type 1) until it passes c2, and
        // type 2 divides the day gap by 365 with truncation. Example: a payment 400 days ago gives
        // 400/365 = 1.
        String formatStyle = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.parseLong(date);
        Date objdate = new Date(lcc_time);
        String date1 = s.format(objdate);
        String [] message={"天","月","年"};
        if (type == 1) {
            formatStyle = "yyyy-MM";
        }
        if (null==date2){
            date2=getCurrentDate();
        }
        DateFormat df = new SimpleDateFormat(formatStyle);
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(date1));
            c2.setTime(df.parse(date2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int result = 0;
        while (!c1.after(c2)) { // 循环对比，直到 c1 超过 c2
            result++;
            if (type == 1) {
                c1.add(Calendar.MONTH, 1); // 比较月份，月份+1
            } else {
                c1.add(Calendar.DATE, 1); // 比较天数，日期+1
            }
        }
        // The loop counts both end days, so subtracting one leaves the number of steps; if c1
        // starts after c2, the result is -1.
        result=result-1;
        if (type==2){
            result=result/365;
        }
        Log.d(type+"",date1+" -- "+date2+" "+"相差多少"+message[type]+":"+result);
        return result;
    }
    //获取当前时间
    public String getCurrentDate(){
        // Uses the default time zone and locale, the same as the formatters in compareDate, so
        // both dates are read the same way.
        Calendar c = Calendar. getInstance();
        Date date=c.getTime();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(date);
    }

}
