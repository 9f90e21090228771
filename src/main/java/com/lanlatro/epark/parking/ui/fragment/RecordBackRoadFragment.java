/*
 * Shows the signed-in user's list of overdue parking charges in a pull-to-refresh list, with a
 * coloured banner giving how many records there are and their total. initPresenter builds a
 * PtrViewHelper and a PullToRefreshPresenter over a BackRecordModel, and initData then wires the
 * adapter and hands that presenter to the helper, so initPresenter must run first. Each load lands
 * in refreshData, which refills the list shared with the adapter, while the presenter's success
 * hook updates the banner. Tapping a row opens a detail screen, and the adapter's pay button opens
 * PaySubActivity.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.adapter.BackRefreshAdapterNew;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.model.BackRecordModel;
import com.lanlatro.epark.parking.ui.activity.BackPayDetailsActivityNew;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordBackRoadFragment extends BasisFragment<PullToRefreshPresenter> implements
        AdapterView.OnItemClickListener, IView, BackRefreshAdapterNew.OnBackPaySubmitListener {

    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;

    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    @BindView(R.id.tx_back_total)
    TextView txBackTotal;

    private BackRefreshAdapterNew adapt;
    /**
     * The one list shared by the adapter and refreshData; it is cleared and refilled in place, so
     * the adapter only sees new rows while this same instance is kept.
     */
    private List<ResBackDetail> listData;
    private Bundle bundle;
    private PtrViewHelper ptrViewHelper;

    /**
     * Passed unchanged to BackRecordModel as its only constructor argument.
     */
    private String FLAG_BACK_LIST="1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_back_record;
    }

    @Override
    public void initPresenter() {
        // Uses the bound list view and empty view, so it needs view binding to have run before
        // initPresenter.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        BackRecordModel model = new BackRecordModel(FLAG_BACK_LIST);
        mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);
        // The success hook sees every loaded page before it is shown; here it only updates the
        // total banner and returns the same object, so the list data is not changed.
        mPresenter.setiPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                setTotalInfo(resBaseList);
                return resBaseList;
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        listData = new ArrayList<>();
        // Asks Subclass for a BackRefreshAdapterNew built from this context and the shared
        // listData, which allows a replacement adapter class to be supplied.
        adapt = Subclass.getObject(BackRefreshAdapterNew.class, Subclass.put(Context.class, getContext())
                .put(List.class, listData));
        // When Subclass gives no object, the base adapter is built over the same listData, so both
        // paths share one list.
        if (adapt == null) adapt = new BackRefreshAdapterNew(getContext(), listData);
        adapt.setOnBackPaySubmitListener(this);
        // Only pull-down from the top is enabled, so this screen never asks for more pages from
        // the bottom.
        ptrListviewStop.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView plv = ptrListviewStop.getRefreshableView();
        plv.setAdapter(adapt);
        plv.setOnItemClickListener(this);
        // Replaces the whole list with each delivered result rather than appending to it.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResBackDetail>() {
            @Override
            public void refreshData(List<ResBackDetail> data) {
                listData.clear();
                listData.addAll(data);
                adapt.notifyDataSetChanged();
            }
        });
        // mPresenter comes from initPresenter; if initData ran first, the helper would get null
        // here.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    public void initView(View view) {
        // Stays hidden until setTotalInfo sees a count above zero.
        txBackTotal.setVisibility(View.GONE);
        UMAnalyzer.onEvent(mContext, "Overdue_list");
    }

    /**
     * True until the first onResume, which then does the initial load.
     */
    private boolean isLoadData=true;
    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads with argument 1 at once; later resumes, such as coming back from
        // the pay or detail screens, reload with argument 2 after a 1000 ms delay.
        if(isLoadData) {
            ptrViewHelper.reqPullToRefreshData(null, 1);
            isLoadData=false;
        }else{
            ptrListviewStop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can fire after the host activity has gone, so it stops when
                    // the context is null or finishing.
                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }
                    ptrViewHelper.reqPullToRefreshData(null, 2);
                }
            }, 1000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the ListView position before indexing listData, so list position 1
        // maps to listData[0].
        ResBackDetail resBackRecord = listData.get(position - 1);
        //跳到补缴详情
        onBackPayItemClick(resBackRecord,position);
    }

    protected void onBackPayItemClick(ResBackDetail resBackRecord, int position){
        toBackDetail(Subclass.getClass(BackPayDetailsActivityNew.class),resBackRecord,position);
    }

    /**
     * Only the arrears id is passed to the detail screen, under the key "arrears_arrears_id"; the
     * position argument is not put into the intent.
     */
    protected <T extends Activity> void  toBackDetail(Class<T> detailClz,ResBackDetail resBackRecord,int position){
        Intent it = new Intent(getActivity(), detailClz);
        it.putExtra("arrears_arrears_id", resBackRecord.arrearid);
        startActivity(it);
    }
    /**
     * 补缴 提交
     **/
    @Override
    public void onBackPaySubmit(ResBackDetail resBackRecord, int position) {
        UMAnalyzer.onEvent(mContext, "Overdue_paynow");
        Intent intent = new Intent(getContext(), PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
        // shouldpay is a string; parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so the amount must be numeric.
        intent.putExtra("arrears_money", Double.parseDouble(resBackRecord.shouldpay));
        intent.putExtra("arrears_order_id", resBackRecord.orderid);
        intent.putExtra("arrears_bookrecord_id", resBackRecord.bookrecordid);
        // Builds the label as the arrears string resource, then "-", then the section name.
        intent.putExtra("arrears_address", getString(R.string.string_arrears).concat("-") + resBackRecord.secname);
        intent.putExtra("arrears_arrears_id",resBackRecord.arrearid);
        // Opens the pay screen with request code 3.
        startActivityForResult(intent, 3);
    }

    public void setTotalInfo(ResBaseList resBaseList){
        // The cast needs the presenter's result to be a ResBackRecord; any other ResBaseList type
        // throws ClassCastException.
        ResBackRecord resBackRecord = (ResBackRecord) resBaseList;
        // A count of zero or below hides the banner; otherwise the count and the formatted total
        // pay are put into the summation string.
        if(resBackRecord.totalcount > 0){
            setTextColor(getString(R.string.payment_arrears_summation,
                    String.valueOf(resBackRecord.totalcount), MathsUtil.formatMoneyData(resBackRecord.totalpay)));
            txBackTotal.setVisibility(View.VISIBLE);
        }else {
            txBackTotal.setVisibility(View.GONE);
        }
    }

    /**
     * 设置补缴统计文字颜色
     * @param totalStr
     */
    public void setTextColor(String totalStr){
        // Needs the text to contain "笔" after index 1 and a full-width colon "："; the count span
        // runs from index 1 up to "笔", and the amount span runs from just after the last "：" to
        // the end.
        SpannableString sp = new SpannableString(totalStr);
        //补缴笔数颜色
        sp.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.text_theme_02)), 1, totalStr.indexOf("笔"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //金额字体颜色
        sp.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.text_theme_02)), totalStr.lastIndexOf("：") + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txBackTotal.setText(sp);
    }
}
