/*
 * Shows the user's on-street parking payment records in a pull-to-refresh list and opens a detail
 * screen for a tapped row. initPresenter builds the helper and presenter over a RecordChargeModel,
 * and initData creates the adapter, hands the presenter to the helper and starts the first load,
 * so initPresenter must run first. Deleting goes from the adapter's click listener or a long
 * click, through a confirm dialog, to StopRecordPresenter.reqDeleteOrder, and onDeleteSuccess
 * reloads the list. A static flag set elsewhere asks for a reload on the next resume.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordChargeRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordChargeModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordChargeDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录--路内缴费
 */
public class RecordChargeFragment extends BasisFragment<PullToRefreshPresenter> implements
        AdapterView.OnItemClickListener, IView,AdapterView.OnItemLongClickListener,StopRecordPresenter.OnDeleteSuccessCallback {

    /**
     * Static, so one flag is shared by every instance; onResume clears it and reloads with
     * argument 2.
     */
    public static boolean Is_Request = false;
    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;

    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    /**
     * Shared with the adapter and refilled in place by refreshData, so the adapter only sees new
     * rows while this same list is kept.
     */
    public List<ChargeRecodeInfoNew> listData;
    private RecordChargeRefreshAdapterNew adapt;
    private PtrViewHelper ptrViewHelper;

    private BottomPopViewUtil utilBottomPop;

    /**
     * Only set inside the branch in initPresenter; the delete dialog callbacks call it.
     */
    private StopRecordPresenter mStopRecordPresenter;//删除停车订单Presenter


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }

    @Override
    public void initPresenter() {
        // Uses the bound list and empty view, so view binding must run before initPresenter.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        RecordChargeModel model = new RecordChargeModel();
        mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);
        //支持删除的版本初始化删除停车记录的Presenter
        if("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang") || "jingdezhen".equals("zhenjiang")){
            mStopRecordPresenter = new StopRecordPresenter(getActivity(),this,new StopRecordModel());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapt = new RecordChargeRefreshAdapterNew(getActivity(), listData);
        // The delete control's view carries the order id as its tag; the cast needs that tag to be
        // a String.
        adapt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出删除的弹窗
                final String orderId = (String) v.getTag();
                showBottomViewDelete(orderId);
            }
        });
        ListView plv = ptrListviewStop.getRefreshableView();
        plv.setAdapter(adapt);
        plv.setOnItemClickListener(this);
        // Long click is only registered when Configurator reports that stop-record deletion is
        // supported.
        if(Configurator.support().isDeleteStopRecord()){
            plv.setOnItemLongClickListener(this);
        }
        // Each result replaces the whole list rather than being appended.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ChargeRecodeInfoNew>() {
            @Override
            public void refreshData(List<ChargeRecodeInfoNew> data) {
                listData.clear();
                listData.addAll(data);
                adapt.notifyDataSetChanged();
            }
        });
        ptrViewHelper.setmPresenter(mPresenter);
        // Starts the first load with argument 1 as soon as data wiring is done.
        ptrViewHelper.reqPullToRefreshData(null, 1);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before the request means one request per setting of the flag.
        if(Is_Request){
            Is_Request = false;
            ptrViewHelper.reqPullToRefreshData(null, 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the ListView position, so list position 1 maps to listData[0].
        ChargeRecodeInfoNew wrap = listData.get(position - 1);
        Intent intent = new Intent(getActivity(), RecordChargeDetailActivity.class);
        // The whole record is put into the intent under "stopOneBean" for the detail screen.
        intent.putExtra("stopOneBean", wrap);
        startActivity(intent);
    }
    /**
     * 显示删除订单的弹窗
     */
    private void showBottomViewDelete(final String orderid) {
        // Both branches ask for the same delete call with type "3" and the same buttons, and
        // differ only in prompt text.
        if("jingdezhen".equals("zhenjiang")){
            showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    //请求删除订单
                    mStopRecordPresenter.reqDeleteOrder(orderid,"3",RecordChargeFragment.this);
                }
            }, null, false, "删除", "取消");
        }else {
            showSelectDialog("是否删除该记录?", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    //请求删除订单
                    mStopRecordPresenter.reqDeleteOrder(orderid,"3",RecordChargeFragment.this);
                }
            }, null, false, "删除", "取消");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row before any check, with the same minus-one offset as onItemClick.
        ChargeRecodeInfoNew wrap = listData.get(position - 1);
        if(Configurator.support().isDeleteStopRecord()) {
            if ("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang")) {
                showBottomViewDelete(wrap.orderid);
            }
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    //删除停车记录后的回调方法
    @Override
    public void onDeleteSuccess() {
        // Reloads with argument 1 once a delete succeeds, so the deleted record disappears from
        // the list.
        if(ptrViewHelper !=null){
            ptrViewHelper.reqPullToRefreshData(null, 1);
        }
    }
}
