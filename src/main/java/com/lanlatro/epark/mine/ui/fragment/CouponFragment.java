/*
 * Shows the user's coupons in a pull-to-refresh list and, when opened with an "extra_price" extra,
 * acts as a coupon picker that reports back to the calling activity. initData reads the order and
 * section ids from the host activity's intent. initView hands them, together with the price, to a
 * PtrMvpHelper that loads pages through CouponListModel and builds rows via getAdapter. Whenever
 * the helper's data changes, handleCouponData sets a provisional activity result. A tap on a
 * coupon in handleSelectCoupon sets the final result and finishes. Protected hooks let subclasses
 * add request parameters and handle item clicks.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.mine.adapter.CouponAdapterForRv;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.model.CouponListModel;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description :  当前的优惠劵页面
 */
public class CouponFragment extends BasisFragment<PullToRefreshPresenter> {
    PullToRefreshRecyclerView ptrCoupon;
    ListNoDataView emptyView;

    String orderid;
    String sectionid;

    public PtrMvpHelper<ResCouponEntity> mPtrMvpHelper;

    /**
     * Returns whatever Subclass.getObject gives for this class when that is non-null, and a new
     * plain CouponFragment otherwise.
     */
    public static CouponFragment get() {
        CouponFragment fragment = Subclass.getObject(CouponFragment.class);
        if (fragment != null) {
            return fragment;
        }
        return new CouponFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_coupon;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // These are null when the host intent lacks the extras; initView copies them into the
        // request parameters.
        orderid = getActivity().getIntent().getStringExtra("orderid");
        sectionid = getActivity().getIntent().getStringExtra("sectionid");
    }

    @Override
    public void initView(View view) {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();

        String productPrice = getActivity().getIntent().getStringExtra("extra_price");

        // Only a non-null price overrides couponParamPrice, so the parameter keeps its default
        // when the screen is opened without a price.
        if (productPrice != null)
            paramInfo.couponParamPrice = productPrice;
        paramInfo.orderid = orderid;
        paramInfo.sectionid = sectionid;
        // Runs before the helper is constructed, so any fields a subclass sets here are part of
        // the first request.
        initPtrParamInfo(paramInfo);
        ptrParamsInfo
                .IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mPtrMvpHelper = new PtrMvpHelper<ResCouponEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CouponListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCouponEntity> getMultiItemAdapter(Activity context, List<ResCouponEntity> listData) {
                return CouponFragment.this.getAdapter(context, listData);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        }.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                handleItemClick(view,holder,position);
            }
        });
        // Sets a result at once, before any data arrives: with no list yet this reports a count of
        // 0 and RESULT_CANCELED, so backing out early still returns a defined result.
        handleCouponData();

        // Recomputes the result after each load or refresh so the count and the selected coupon's
        // status match the list on screen.
        mPtrMvpHelper.setOnDataChangedListener(new PtrMvpHelper.OnDataChangedListener<ResCouponEntity>() {
            @Override
            public void onDataChanged(List<ResCouponEntity> dataList) {
                handleCouponData();
            }
        });
    }


    /**
     * 处理优惠劵的数据
     */
    protected void handleCouponData() {
        // Without a price nothing is set, since only the picker mode returns a result.
        String price = getActivity().getIntent().getStringExtra("extra_price");
        if (!TextUtils.isEmpty(price)) {
            Intent intent = new Intent();
            List<ResCouponEntity> couponEntitys = mPtrMvpHelper.getListData();
            // The count is the size of the loaded list, and 0 when the list is null.
            intent.putExtra("result_coupon_count",couponEntitys != null ? couponEntitys.size() : 0);
            String selectCouponId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");
            if (!TextUtils.isEmpty(selectCouponId) && couponEntitys != null && !couponEntitys.isEmpty()) {
                boolean haveSelectCoupon = false;
                for (ResCouponEntity entity : couponEntitys) {
                    // Only the first coupon whose couponno equals the selected id decides; a match
                    // that is not usable is treated the same as no match.
                    if (selectCouponId.equals(entity.couponno)) {
                        haveSelectCoupon = entity.isUsable();
                        break;
                    }
                }

                // Example: with selected id "A", if A is in the list and usable the result is
                // RESULT_CANCELED; if A is missing or unusable it is RESULT_OK. Both carry only
                // the count, never result_coupon.
                if (!haveSelectCoupon) {
                    mContext.setResult(Activity.RESULT_OK, intent);
                    return;
                } else {
                    mContext.setResult(Activity.RESULT_CANCELED, intent);
                    return;
                }
            }

            // Reached when no coupon was preselected or the list is empty.
            mContext.setResult(Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the helper before the base class tears down; initView must have run, since
        // mPtrMvpHelper is used without a null check.
        mPtrMvpHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * 如有其他额外的参数需要设置
     */
    protected void initPtrParamInfo(PtrParamInfo paramInfo) {

    }

    /**
     * 处理Item的点击事件
     */
    protected void handleItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 获取Coupon的adapter
     */
    protected MultiItemTypeAdapter<ResCouponEntity> getAdapter(Activity context, List<ResCouponEntity> listData) {
        Intent intent = getActivity().getIntent();
        String selectCouponId = intent.getStringExtra("extra_select_coupon_id");
        // extra_show_select defaults to true; when it is false the adapter gets a null listener,
        // so tapping a coupon never reaches handleSelectCoupon.
        boolean isShowSelect = intent.getBooleanExtra("extra_show_select", true);
        return new CouponAdapterForRv(context, listData, selectCouponId, isShowSelect ? new CouponAdapterForRv.OnSelectCouponListener() {
            @Override
            public void onSelectCoupon(ResCouponEntity entity) {
                handleSelectCoupon(entity);
            }
        } : null);
    }

    protected void handleSelectCoupon(ResCouponEntity entity) {
        String price = getActivity().getIntent().getStringExtra("extra_price");
        String selectCouponId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");
        // The analytics event is recorded on every tap, before branching on the picker mode.
        UMAnalyzer.onEvent(mContext, "Me_usecoupon");
            if (!TextUtils.isEmpty(price)) {
                Intent intent = new Intent();
                // Tapping the coupon that is already selected returns RESULT_OK without
                // result_coupon, while any other coupon is returned as result_coupon.
                if (TextUtils.isEmpty(selectCouponId) || !selectCouponId.equals(entity.couponno)) {
                    intent.putExtra("result_coupon", entity);
                }
                List<ResCouponEntity> couponEntitys = mPtrMvpHelper.getListData();
                intent.putExtra("result_coupon_count", couponEntitys != null ? couponEntitys.size() : 0);
                mContext.setResult(Activity.RESULT_OK, intent);
                // Finishing here closes the picker, so this result replaces anything
                // handleCouponData set earlier.
                mContext.finish();
            } else {
                if (TextUtils.isEmpty(price)) {
                    // Without a price the screen is a plain coupon list, so the tap goes to
                    // AppFunctionUtil.toPark with a prompt message instead of returning a result.
                    AppFunctionUtil.toPark(mContext, "您当前正在停车");
                }
            }
    }
}
