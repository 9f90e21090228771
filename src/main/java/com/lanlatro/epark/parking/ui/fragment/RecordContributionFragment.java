/*
 * Lists the app's self-service payment contribution records in a pull-to-refresh RecyclerView that
 * can load from both ends. Everything is set up in initView through initPtr, which builds a
 * PtrMvpHelper with the model, adapter and divider it needs, and initPresenter and initData are
 * left empty. A hint line above the list is shown only while the last successful load returned at
 * least one record.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.contribute.ContributeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.model.ContributeListModel;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RecordContributionFragment extends BasisFragment<PullToRefreshPresenter> implements IView{
    @BindView(R.id.ptr_rv)
    PullToRefreshRecyclerView ptrRv;
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.tx_contribute_tips)
    TextView txTips;

    /**
     * Last result handed to the success hook; the failure hook does not change it, so after a
     * failed load the hint still reflects the last successful one.
     */
    private ResBaseList resBaseList;
    private PtrMvpHelper<ResContributeRecord> ptrMvpHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_contribute;
    }

    @Override
    public void initPresenter() {

    }



    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        initPtr();
        // The hint starts hidden and its text is set once here; only setTxTipsVisi shows it.
        txTips.setVisibility(View.GONE);
        txTips.setText("以下记录为车主通过" + getString(R.string.app_name) + "App自助缴费记录");
    }


    private void initPtr(){
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Page size 10, layout type 1, and Mode.BOTH, which enables both pull-down refresh and
        // pull-up loading.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrRv)
                .emptyView(emptyView)
                .pageSize(10)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        (ptrMvpHelper=new PtrMvpHelper<ResContributeRecord>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ContributeListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResContributeRecord> getMultiItemAdapter(Activity activity, List<ResContributeRecord> mDatas) {
                return new ContributeAdapterForRv(activity,mDatas);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RecordContributionFragment.this.mContext, 1);
            }
        }).setItemClick(new ItemClickListenerForRv(){
            @Override
            public void onItemClick(View convertView, RecyclerView.ViewHolder holder,int position) {
                super.onItemClick(convertView, holder,position);
            }
        });
        // On success, the result is stored before the hint is updated, because setTxTipsVisi reads
        // the stored field.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                RecordContributionFragment.this.resBaseList=resBaseList;
                setTxTipsVisi(true);
                return resBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                setTxTipsVisi(false);
            }
        });
    }
    private void setTxTipsVisi(boolean isShow){
        // Shows the hint only when the stored result and its data list exist and are non-empty;
        // the isShow argument is not read.
        if(resBaseList ==null ||resBaseList.data==null || resBaseList.data.isEmpty()){
            txTips.setVisibility(View.GONE);
        }else {
            txTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper only exists once initView has run, so it is released here only when it was
        // created.
        if(ptrMvpHelper!=null){
            ptrMvpHelper.onDestroy();
        }
    }
}
