/*
 * Shows the user's parking records in a pull-to-refresh list and lets a record be opened or
 * deleted after a confirmation dialog. initPresenter wires a PtrViewHelper to a
 * PullToRefreshPresenter backed by RecordStopRoadModel. initData then builds the adapter over
 * listData, installs the helper's refresh callback that copies each delivered list into listData,
 * and issues the first load. Item taps open RecordRoadDetailActivity, while the adapter's delete
 * button goes through showBottomViewDelete to StopRecordPresenter.reqDeleteOrder, whose success
 * callback reloads the list.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordRoadRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordStopRoadModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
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

public class RecordStopRoadFragment extends BasisFragment<PullToRefreshPresenter> implements AdapterView.OnItemClickListener, IView, AdapterView.OnItemLongClickListener, StopRecordPresenter.OnDeleteSuccessCallback {
    PullToRefreshListView ptrListviewStop;
    ListNoDataView emptyView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter always sees the current records.
     */
    private List<StopRecodeInfoNew> listData;
    private BaseAdapter adapt;
    private PtrViewHelper ptrViewHelper;
    private BottomPopViewUtil utilBottomPop;

    private StopRecordPresenter mStopRecordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }

    @Override
    public void initPresenter() {
        // Needs ptrListviewStop and emptyView to be set by the view binding first; built earlier,
        // the helper would hold null views.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        RecordStopRoadModel model = new RecordStopRoadModel();
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, model);
        if ("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang") || "jingdezhen".equals("zhenjiang")){
            mStopRecordPresenter = new StopRecordPresenter(getActivity(), this, new StopRecordModel());
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initData() {
        // Must exist before getBaseAdapter runs, because the adapter is built over this field.
        listData = new ArrayList<>();
        adapt = getBaseAdapter(getActivity(), listData);
        ListView stopListView = ptrListviewStop.getRefreshableView();
        stopListView.setAdapter(adapt);
        stopListView.setOnItemClickListener(this);
        ((RecordRoadRefreshAdapterNew) adapt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expects the adapter to have stored the record's order id as a String in the
                // clicked view's tag.
                String orderid = (String) view.getTag();
                showBottomViewDelete(orderid);

            }
        });
        // The long-press handler is registered only when the configuration enables deleting stop
        // records.
        if (Configurator.support().isDeleteStopRecord()) {
            stopListView.setOnItemLongClickListener(this);
        }

        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {
            @Override
            public void refreshData(List<StopRecodeInfoNew> list) {
                // Refills the shared list in place and then notifies the adapter, so the list view
                // redraws from the new contents.
                listData.clear();
                listData.addAll(list);
                adapt.notifyDataSetChanged();
            }
        });
        // The presenter is handed to the helper before the first request is issued.
        ptrViewHelper.setmPresenter(mPresenter);
        // Mode 1 is used here and after a delete; onResume reloads with mode 2.
        ptrViewHelper.reqPullToRefreshData(null, 1);
    }

    /**
     * Asks Subclass.getObject for an adapter built from a Context and a List parameter, and falls
     * back to constructing RecordRoadRefreshAdapterNew directly when that returns null.
     */
    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list) {
        Subclass.Parameter parameter = Subclass.put(Context.class, activity);
        parameter = parameter.put(List.class, listData);
        BaseAdapter adapter = Subclass.getObject(RecordRoadRefreshAdapterNew.class, parameter);
        adapt = adapter;
        return adapter == null ? new RecordRoadRefreshAdapterNew(activity, list) : adapter;
    }

    /**
     * Static, so it is shared by every instance; when it is set, the next onResume clears it and
     * reloads exactly once.
     */
    public static boolean Is_Request = false;

    @Override
    public void onResume() {
        super.onResume();
        if (Is_Request) {
            Is_Request = false;
            ptrViewHelper.reqPullToRefreshData(null, 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions run one ahead of listData, so position 1 maps to listData.get(0).
        StopRecodeInfoNew detailBean = listData.get(i - 1);
        onRecordItemClick(detailBean);
    }

    /**
     * item单击
     *
     * @param detailBean
     */
    protected void onRecordItemClick(StopRecodeInfoNew detailBean) {
        RecordRoadDetailActivity.to(getContext(), detailBean);
    }


    /**
     * Asks for confirmation; only the dialog's delete button sends the delete request, passing
     * this fragment as the callback whose onDeleteSuccess reloads the list.
     */
    private void showBottomViewDelete(final String orderid) {
        if("jingdezhen".equals("zhenjiang")){
            showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderid,"1",RecordStopRoadFragment.this);
                }
            },null,false,"删除","取消");
        }else {
            showSelectDialog("是否删除该记录?", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderid,"1", RecordStopRoadFragment.this);
                }
            },null,false,"删除","取消");
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Uses the same one-row offset as onItemClick. Returning true consumes the long press, so
        // onItemClick does not also open the detail screen.
        final StopRecodeInfoNew detailBean = listData.get(i - 1);
        if (Configurator.support().isDeleteStopRecord()
                && ("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang"))) {

                showBottomViewDelete(detailBean.orderid);
        }
        return true;
    }

    @Override
    public void onDeleteSuccess() {
        // Null check covers a callback arriving before initPresenter has created the helper.
        if (ptrViewHelper != null) {
            ptrViewHelper.reqPullToRefreshData(null, 1);
        }
    }
}
