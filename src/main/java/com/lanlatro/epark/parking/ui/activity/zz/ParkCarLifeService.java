/*
 * Shows the car-life service categories in a vertical list. initReq asks the presenter for the
 * list, and the presenter answers through setSuccData or setFailData. On success the response's
 * entries are copied into listData and a fresh adapter is attached; on failure only the no-data
 * view is shown. Tapping an entry does one of three things: it shows the response's hint, opens an
 * outside app, or opens RefreshCarLifeOneListActivity with the entry under the "entity" key.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeListContract;
import com.lanlatro.epark.parking.model.CarLifeListModel;
import com.lanlatro.epark.parking.presenter.CarLifeListPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车生活服务
 */

public class ParkCarLifeService extends BasisActivity<CarLifeListPresenter> implements CarLifeListContract.IViewSub,
        View.OnClickListener {

    /**
     * Package-private, like listNoDataView, so ParkCarLifeService_ViewBinding can assign both from
     * the layout; each is null until then.
     */
    RecyclerView recyclerView;

    private CarLifeAdapterForRv adapterForRv;

    /**
     * Backing list shared with the adapter and read by position in the item click handler.
     */
    private List<ResCarLifeListInfo> listData = new ArrayList<>();

    ListNoDataView listNoDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_car_life_list;
    }

    @Override
    public void initPresenter() {
        // mPresenter must be non-null by the time initReq calls reqCarLifeList on it.
        mPresenter = new CarLifeListPresenter(this, this, new CarLifeListModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("车生活服务", this, this);
    }

    @Override
    public void initReq() {
        super.initReq();

        mPresenter.reqCarLifeList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void setSuccData(ResCarLifeListInfo res) {

        // Hides any no-data view left visible by an earlier setFailData.
        listNoDataView.setVisibility(View.GONE);

        // Clearing first keeps a repeated success from appending duplicates; a null res.data would
        // make addAll throw.
        listData.clear();
        listData.addAll(res.data);

        // The adapter, layout manager and click listener are all rebuilt on every successful
        // response.
        adapterForRv = new CarLifeAdapterForRv(mContext, listData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapterForRv);

        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);

                // A tap with no data loaded does nothing.
                if (listData == null || listData.isEmpty()) {

                    return;
                }

                ResCarLifeListInfo entity = listData.get(position);

                // parastate 0 blocks the entry, and the message shown is the hint of the whole
                // response, not of the tapped entry.
                if(entity.parastate == 0){

                    // 没有操作权限
                    showMsg(res.hint);

                    return;
                }

                // paravalue 9 launches an external app by its package name instead of the in-app
                // list.
                if(entity.paravalue == 9){

                    // 跳转到外部公交app

                    AppFunctionUtil.toOneApp(mContext, "com.mygolbs.mybus");

                }else{

                    // RefreshCarLifeOneListActivity.initData reads this Serializable back under
                    // the same "entity" key and uses its paraname and paravalue.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", entity);
                    AppFunctionUtil.openActivityWithBundle(mContext, RefreshCarLifeOneListActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public void setFailData(String msg) {

        // The list itself is left as it was; only the no-data view is shown over it.
        listNoDataView.setVisibility(View.VISIBLE);

    }

}
