/*
 * Lists parking-lot stop records through a PullToRefreshPresenter backed by a
 * RecordStopParkLotModel, and loads the first data as soon as initData runs. Tapping a row opens
 * its detail screen. The adapter's delete control, and a long press when the configuration allows
 * deletion, open a confirmation dialog that asks mStopRecordPresenter to delete the order. That
 * presenter is created in initPresenter only when its condition holds. A successful delete, or the
 * static Is_Request flag being set before onResume, reloads the list.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordParkLotRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordStopParkLotModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordParkLotDetailActivity;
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
 * 停车场停车记录。
 *
 */
public class RecordStopParkLotFragment extends BasisFragment<PullToRefreshPresenter> implements
		AdapterView.OnItemClickListener, IView, AdapterView.OnItemLongClickListener,
		StopRecordPresenter.OnDeleteSuccessCallback {

	PullToRefreshListView ptrListviewStop;
	ListNoDataView emptyView;
	
	/**
	 * Static, so it is shared by every instance. Any code that sets it makes the next onResume
	 * reload once and then reset it.
	 */
	public static boolean Is_Request = false;
	private PtrViewHelper ptrViewHelper;
	private List<StopRecodeInfoNew> listData;
	private BaseAdapter adapt;
	private BottomPopViewUtil utilBottomPop;
	private StopRecordPresenter mStopRecordPresenter;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_stoprecording_road;
	}

	@Override
	public void initPresenter() {
		ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
		RecordStopParkLotModel model = new RecordStopParkLotModel();
		mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);

		if ("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang") || "jingdezhen".equals("zhenjiang")) {
			mStopRecordPresenter = new StopRecordPresenter(getActivity(), this, new StopRecordModel());
		}
	}

	@Override
	public void initView(View view) {

	}

	@Override
	protected void initData() {
		listData = new ArrayList<>();
		// getBaseAdapter can be overridden, but the cast below needs its result to be a
		// RecordParkLotRefreshAdapterNew, or it throws ClassCastException.
		adapt = getBaseAdapter(getActivity(), listData);
		
		((RecordParkLotRefreshAdapterNew) adapt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Expects the clicked view's tag to hold the order id as a String.
				final String orderid = (String) v.getTag();
				showBottomViewDelete(orderid);
			}
		});
		ListView stopListView = ptrListviewStop.getRefreshableView();

		stopListView.setAdapter(adapt);
		stopListView.setOnItemClickListener(this);

		if (Configurator.support().isDeleteStopRecord()) {
			// The long-press handler is registered only when deletion is supported, and
			// onItemLongClick checks the setting again.
			stopListView.setOnItemLongClickListener(this);
		}

		// 刷新/加载。
		ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<StopRecodeInfoNew>() {
			@Override
			public void refreshData(List<StopRecodeInfoNew> datas) {
				listData.clear();
				listData.addAll(datas);
				adapt.notifyDataSetChanged();
			}
		});
		// The presenter must be set before the first request on the next line.
		ptrViewHelper.setmPresenter(mPresenter);
		// Loads with null parameters, because these records are not filtered by any input.
		ptrViewHelper.reqPullToRefreshData(null, 1);
	}

	protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list) {
		return new RecordParkLotRefreshAdapterNew(activity, list);
	}

	@Override
	public void onResume() {
		super.onResume();

		if(Is_Request) {
			Is_Request = false;
			ptrViewHelper.reqPullToRefreshData(null, 2);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the adapter-view position to get the listData index, so position 0 is
		// treated as a row that is not in listData.
		StopRecodeInfoNew info = listData.get(position - 1);
		RecordParkLotDetailActivity.to(getContext(), info);
	}
	
	private void showBottomViewDelete(final String orderid) {

		if("jingdezhen".equals("zhenjiang")){
			showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？",
					new PubDialogHelper.PubDialogListener() {
						@Override
						public void callBack() {
							// Both branches send the same delete request and differ only in the
							// dialog text. Success comes back through onDeleteSuccess.
							mStopRecordPresenter.reqDeleteOrder(orderid, "2", RecordStopParkLotFragment.this);
						}
					}, null, false, "删除", "取消");
		}else {
			showSelectDialog("是否删除该记录?", new PubDialogHelper.PubDialogListener() {
				@Override
				public void callBack() {
					mStopRecordPresenter.reqDeleteOrder(orderid, "2", RecordStopParkLotFragment.this);
				}
			}, null, false, "删除", "取消");
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Uses the same offset of one as onItemClick.
		StopRecodeInfoNew info = listData.get(position - 1);
		if (Configurator.support().isDeleteStopRecord()
				&& ("jingdezhen".equals("zhenjiang") || "jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang"))) {
			showBottomViewDelete(info.orderid);
		}

		// Always returns true, which consumes the long press so onItemClick does not also fire for
		// the same touch.
		return true;
	}

	@Override
	public void onDeleteSuccess() {
		if (ptrViewHelper != null){
			// Repeats the initial request (null parameters, 1) so the deleted order disappears
			// from the list.
			ptrViewHelper.reqPullToRefreshData(null, 1);
		}
	}
}
