/*
 * Lists violation records for one plate, optionally limited to arrears. It uses a PtrMvpHelper
 * that loads data with RecordViolationInquiryModel and shows it with ViolationInquiryAdapterForRv.
 * The plate and the arrears flag come from the fragment arguments and become the request
 * parameters in initPtr. The helper's onPtrAllData callback keeps the full displayed list in
 * listDatas, and a row tap opens ViolationInquiryDetailActivity with the entity at that position.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ViolationInquiryAdapterForRv;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.mine.model.RecordViolationInquiryModel;
import com.lanlatro.epark.mine.ui.activity.ViolationInquiryDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 违章查询列表</p>
 */

public class ViolationInquiryFragment extends BasisFragment<PullToRefreshPresenter> {
    /**
     * Bound by ViolationInquiryFragment_ViewBinding; these fields are null before binding and
     * after unbind.
     */
    PullToRefreshRecyclerView ptr;
    ListNoDataView emptyView;

    private PtrParamInfo paramInfo;
    private boolean isArrears;//是否欠费
    private String carNum;//车牌号
    private PtrMvpHelper<ResViolationInquiryEntity> ptrMvpHelper;
    /**
     * Replaced with each non-null list passed to onPtrAllData; the item click reads it by adapter
     * position.
     */
    private List<ResViolationInquiryEntity> listDatas;//列表全部数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_violation_inquiry;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        // getArguments must not be null here; missing keys give false and null.
        isArrears = getArguments().getBoolean("isArrears");
        carNum = getArguments().getString("carNum");
    }

    @Override
    public void initView(View mainView) {
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        // initData must run first, because the plate and arrears flag are copied into the request
        // parameters here.
        paramInfo.carnumber = carNum;
        // methodFlag is set only for arrears; otherwise it keeps the default from PtrParamInfo.
        if (isArrears)
            paramInfo.methodFlag = 1;

        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptr)
                .emptyView(emptyView).layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (ptrMvpHelper = new PtrMvpHelper<ResViolationInquiryEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new RecordViolationInquiryModel();
            }

            @Override
            public MultiItemTypeAdapter<ResViolationInquiryEntity> getMultiItemAdapter(Activity context, List<ResViolationInquiryEntity> params) {
                return new ViolationInquiryAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                // Replaces the divider drawable and sets a height of 9dp, converted to pixels for
                // the current screen.
                return new DividerItemDecoration(ViolationInquiryFragment.this.mContext, LinearLayout.VERTICAL) {
                    @Override
                    public int handleDrawableId() {
                        return R.drawable.rv_item_bg_b2;
                    }
                }.setHeight(DataFormatUtil.setDip2px(ViolationInquiryFragment.this.mContext, 9.0F));
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                Intent intent = new Intent(ViolationInquiryFragment.this.mContext, ViolationInquiryDetailActivity.class);
                // The entity is passed as Serializable under the key ResViolationInquiryEntity, so
                // the detail screen must read the same key.
                intent.putExtra("ResViolationInquiryEntity", (Serializable) listDatas.get(position));
                startActivity(intent);
            }
        });

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList listData) {
                // Responses are used unchanged, and failures need no extra handling here.
                return listData;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList listData) {
            }

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // A null list leaves the previous listDatas in place.
                if (null != listData)
                    listDatas = listData;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the helper only if initPtr created it.
        if (null != ptrMvpHelper)
            ptrMvpHelper.onDestroy();
    }
}
