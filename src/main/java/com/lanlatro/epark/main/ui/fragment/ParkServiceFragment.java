/*
 * Shows the service tab: a title bar with a tinted map icon on the right, and a grid of service
 * entries loaded through PtrMvpHelper with pull gestures turned off. initView sets up the title,
 * then initTx styles the icon and initPtr gives the helper its model, adapter, grid divider, click
 * handler and refresh callbacks. When a load succeeds, only the hint text is kept from the
 * received response; the list the helper shows is the one parsed from the fixed JSON in
 * handleSucdata. That final list is kept in listDatas so the click handler can map positions 0 to
 * 3 to their activities.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.main.adapter.rv.carlife.ServiceListAdapterForRv;
import com.lanlatro.epark.main.adapter.rv.parkfrag.DividerGridItemDecoration;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.model.ServiceListModel;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.ui.activity.zz.RefreshCarLifeOneListActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.serve.ui.activity.CarIllegalActivity;
import com.lanlatro.epark.serve.ui.activity.CarInsuranceActivity;
import com.lanlatro.epark.serve.ui.activity.CarWashActivity;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import butterknife.BindView;

/**
 * 功能：服务
 */
public class ParkServiceFragment extends BasisFragment<PullToRefreshPresenter> implements View.OnClickListener {

    /**
     * Bound list view, passed to the helper in initPtr as its ptrListView; emptyView is passed to
     * it as well.
     */
    @BindView(R.id.ptr_coupon)
    PullToRefreshRecyclerView ptrCoupon;


    @BindView(R.id.head_right_tv)
    TextView txHeadRigh;

    @BindView(R.id.head_right_search)
    View headSearch;

    @BindView(R.id.list_empty_view)
    ListNoDataView emptyView;

    /**
     * Built once in initPtr; it holds the model, adapter, click listener and refresh callbacks for
     * the grid.
     */
    private PtrMvpHelper<ResCarLifeListInfo> ptrMvpHelper;

    /**
     * Hint text from the last successful response, shown when the entry at position 1 has
     * parastate 0; it stays null until the first success.
     */
    private String emptyTips;
    /**
     * List last passed to onPtrAllData; the click handler reads entries from it by position.
     */
    private List<ResCarLifeListInfo> listDatas;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    /**
     * Nothing is created here; initPtr passes this fragment to the helper as its view.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View rootView) {
        // Pads the title bar so it is not drawn under the status bar.
        ImmerseModeUtils.fitsStatusBarPadding(getActivity(), rootView.findViewById(R.id.ll_title));
        rootView.findViewById(R.id.back_btn).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.head_title)).setText("服务");

        initTx();
        initPtr();
    }

    /**
     * 初始化头部标题栏
     */
    private void initTx() {
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // drawables loaded from the same resource.
        Drawable submitDraw = getResources().getDrawable(R.drawable.service_ic_map);
        submitDraw.mutate().setColorFilter(getResources().getColor(R.color.text_02), PorterDuff.Mode.MULTIPLY);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum size
        // is used here.
        submitDraw.setBounds(0, 0, submitDraw.getMinimumWidth(), submitDraw.getMinimumHeight());

        txHeadRigh.setCompoundDrawables(submitDraw, null, null, null);
        // Empty text leaves only the icon visible in the right header slot.
        txHeadRigh.setText("");
        txHeadRigh.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化下拉
     */
    private void initPtr() {
        // PtrParamsInfo configures the helper's view side; PtrParamInfo is passed alongside it
        // without changes.
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo ptrParamInfo = new PtrParamInfo();

        ptrParamsInfo
                .IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(2)
                .spanCount(2)
                .ptrMode(PullToRefreshBase.Mode.DISABLED);


        ptrMvpHelper
                = new PtrMvpHelper<ResCarLifeListInfo>(ptrParamsInfo, ptrParamInfo) {

            @Override
            public PullToRefreshModel getPtrModel()
            {
                // A new ServiceListModel is returned on every call.
                return new ServiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCarLifeListInfo> getMultiItemAdapter(Activity context, List<ResCarLifeListInfo> datas) {
                return new ServiceListAdapterForRv(context, datas);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                Drawable divider = ParkServiceFragment.this.mContext.getResources().getDrawable(R.drawable.rv_item_bg_2);
                // The rv_item_bg_2 drawable is used as the grid divider between cells.
                return new DividerGridItemDecoration(divider);
            }
        };

        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vholder, int position) {
                super.onItemClick(view, vholder, position);
                // Position 1 is the only position checked against listDatas; if the list is null
                // or empty, a tap at position 1 matches none of the branches and does nothing.
                if (listDatas != null && !listDatas.isEmpty() && position == 1) {
                    ResCarLifeListInfo entity = listDatas.get(position);
                    // parastate 0 shows emptyTips and stops. With the fixed data, the entry at
                    // position 1 has parastate 1, so the tap opens the list screen.
                    if (0 == entity.parastate) {
                        showMsg(emptyTips);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The entry travels under the key "entity"; putSerializable requires
                    // ResCarLifeListInfo to be Serializable.
                    bundle.putSerializable("entity", entity);
                    AppFunctionUtil.openActivityWithBundle(mContext, RefreshCarLifeOneListActivity.class, bundle);
                } else if (position == 0) {
                    startActivity(new Intent(getActivity(), CarWashActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(getActivity(), CarIllegalActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(getActivity(), CarInsuranceActivity.class));
                }
            }
        });

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {

            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList baseList) {
                // Only the hint is taken from the real response; the cast requires the response to
                // be a ResCarLifeListInfo.
                emptyTips = ((ResCarLifeListInfo) baseList).hint;
                // The helper receives the list parsed by handleSucdata instead of the received
                // one.
                return super.onPtrSucEtrData(handleSucdata());
            }

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // The raw list is stored only after the superclass has processed it.
                listDatas = listData;
            }

        });
    }

    /**
     * Parses the fixed JSON again on each call and returns a new object. It holds four entries in
     * click order; the last one has parastate 0. Its own hint is not read, because emptyTips comes
     * from the received response.
     */
    private ResBaseList handleSucdata() {
        String json = "{\"data\":[" +
                "{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543," +
                "\"creator\":\"\",\"id\":\"20170710172525709888633819775749\",\"isvalid\":1," +
                "\"memo\":\"3\",\"paraname\":\"洗车服务\",\"parastate\":1,\"paratype\":\"providertypeset\"," +
                "\"paravalue\":\"1\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"}," +
                "{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543," +
                "\"creator\":\"\",\"id\":\"20170710172525709424001636775923\",\"isvalid\":1," +
                "\"memo\":\"1\",\"paraname\":\"加油\",\"parastate\":1,\"paratype\":\"providertypeset\"," +
                "\"paravalue\":\"3\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"}," +
                "{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170817100621," +
                "\"creator\":\"\",\"id\":\"20170710172525710537403408615654\",\"isvalid\":1," +
                "\"memo\":\"10\",\"paraname\":\"违章查询\",\"parastate\":1,\"paratype\":\"providertypeset\"," +
                "\"paravalue\":\"10\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"}," +
                "{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543," +
                "\"creator\":\"\",\"id\":\"20170710172525710552046062193442\",\"isvalid\":1," +
                "\"memo\":\"5\",\"paraname\":\"保险\",\"parastate\":0,\"paratype\":\"providertypeset\"," +
                "\"paravalue\":\"4\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"}" +
                "],\"hint\":\"暂未开放，敬请期待\",\"message\":\"查询成功！\",\"ngis\":\"a423c324c5e50dbecf0045e85f8586f6\"," +
                "\"runtime\":6,\"state\":1,\"ts\":1503022335656}";

        return JsonUtil.fromJson(json, ResCarLifeListInfo.class);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Both header ids open the same car-life service page.
     */
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.head_right_tv:
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE);
                break;
            case R.id.head_right_search:
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE);
                break;
            default:
                break;
        }
    }

    /**
     * Returning false leaves back-press handling to the host.
     */
    public boolean onBackPressed() {
        return false;
    }


}
