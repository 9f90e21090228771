/*
 * Shows the user's road-parking cards in a pull-to-refresh list and sends each card to the
 * details, payment, renewal or application screen. A PtrMvpHelper built in initPtr handles
 * loading, paging and the empty view, using CardRoadListModel as its data source and
 * CardRoadAdapter as its adapter. The list reloads on every onResume. Tapping a card's action
 * button first asks ArrearsPresenter whether the plate has arrears, and the tapped card is kept in
 * mCardInfo until onArrearsResult decides where to go. CardRoadFragment_ViewBinding fills the view
 * fields.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.CardRoadAdapter;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.CardRoadListModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.ui.activity.CardApplyActivity;
import com.lanlatro.epark.card.ui.activity.CardDetailsActivity;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CardRoadFragment extends BasisFragment<PullToRefreshPresenter> implements CardRoadAdapter.OnCardClickListener, ArrearsContract.IViewSub {
    PullToRefreshRecyclerView mPtrRecyclerView;
    ListNoDataView mNoDataView;
    /**
     * Assigned by CardRoadFragment_ViewBinding to the card_ok view; it stays hidden unless the
     * last load returned at least one card.
     */
    View mBtn;
    /**
     * Set inside getMultiItemAdapter, so it is null until the helper asks for its adapter; the
     * item click handler reads it.
     */
    private CardRoadAdapter mCardRoadAdapter;
    private PtrMvpHelper<CardInfo> mPtrMvpHelper;
    /**
     * Created in initPresenter and registered through addOtherPs; it answers arrears checks by
     * calling onArrearsResult on this fragment.
     */
    private ArrearsPresenter mArrearsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.cz_fragment_card_road;
    }

    @Override
    public void initPresenter() {
        mArrearsPresenter =new ArrearsPresenter(mContext,this,new ArrearsModel());
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(View root) {
        // Hidden at first because the empty view offers its own apply button; onPtrAllData shows
        // it again once cards arrive.
        mBtn.setVisibility(View.GONE);
        Button button = mNoDataView.getBtnEmpty();
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.layout_32);
        button.setLayoutParams(params);
        button.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_32),getResources().getDimensionPixelSize(R.dimen.layout_6),
                getResources().getDimensionPixelSize(R.dimen.layout_32),getResources().getDimensionPixelSize(R.dimen.layout_6));

        // getDimension already returns pixels, so the size is given as COMPLEX_UNIT_PX; passing it
        // as sp would scale it a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
        // The empty-view button leads to the same apply screen as mBtn.
        mNoDataView.setBtnClick("去办理",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toApply();
            }
        });
        // Runs after the bound views are set up, because the helper is handed mPtrRecyclerView and
        // mNoDataView.
        initPtr();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means the cards are fetched again whenever the user comes back
        // from another screen.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper!=null) {
            mPtrMvpHelper.onDestroy();
        }
    }

    /**
     * 请求加载列表数据
     */
    private void reqLoadData(){
        // Does nothing until initPtr has created the helper.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Mode.BOTH enables pulling from both ends of the list, so the list can be refreshed and
        // more cards can be loaded.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        (mPtrMvpHelper = new PtrMvpHelper<CardInfo>(ptrParamsInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new CardRoadListModel();
            }

            @Override
            public MultiItemTypeAdapter<CardInfo> getMultiItemAdapter(Activity context, List<CardInfo> params) {
                // The fragment is passed as the adapter's OnCardClickListener, so taps on a card's
                // action button reach onCardClick.
                mCardRoadAdapter = new CardRoadAdapter(context, params, CardRoadFragment.this);
                return mCardRoadAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9,2);
            }
        }).setItemClick(new ItemClickListenerForRv(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Skips positions at or past the adapter's current item count; a null item is
                // skipped as well.
                if (mCardRoadAdapter.getItemCount()>position) {
                    CardInfo info =  mCardRoadAdapter.getListItem(position);
                    if (info!=null) {
                        // Cards that need payment open the details screen in CODE_PAY mode, and
                        // all other cards open it in CODE_DETAILS mode.
                        if (info.needPayment()) {
                            CardDetailsActivity.to(getContext(), CardDetailsActivity.CODE_PAY, info.getId());
                        } else {
                            CardDetailsActivity.to(getContext(), CardDetailsActivity.CODE_DETAILS, info.getId());
                        }
                    }
                }
            }
        });
        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // A null or empty result hides mBtn, and any non-empty list shows it.
                mBtn.setVisibility(listData!=null&&!listData.isEmpty()? View.VISIBLE:View.GONE);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resultData) {
                super.onPtrFailEtrData(resultData);
            }
        });
    }

    private void toApply(){
        startActivity(new Intent(getContext(),CardApplyActivity.class));
    }

    /**
     * card_ok is the only id handled, and the view binding attaches this method to it; any other
     * id does nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.card_ok:
                toApply();
                break;
        }
    }

    /**
     * Holds the last card whose action button was tapped. onArrearsResult reads it, so onCardClick
     * sets it before asking for an arrears check.
     */
    private CardInfo mCardInfo;
    @Override
    public void onCardClick(CardInfo info){
        // Without a presenter nothing is stored. A card that is not actionable is still stored,
        // but no arrears request is sent for it.
        if(mArrearsPresenter!=null){
            mCardInfo=info;
            if(info.isActionable()){
                mArrearsPresenter.isArrears(info.getCarnumber(), info.getCardtypeid());
            }
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo info, String plate) {
        // With no arrears, payment comes before renewal, and a card that allows neither does not
        // navigate. With arrears, the presenter shows its selection dialog instead of navigating.
        if(!info.isArrear()){
            if(mCardInfo.needPayment()) {//去缴费
                CardDetailsActivity.to(getContext(), CardDetailsActivity.CODE_PAY,mCardInfo.getId());
            }else if(mCardInfo.canRenew()) {//去续期
                CardDetailsActivity.to(getContext(), CardDetailsActivity.CODE_RENEW,mCardInfo.getId());
            }
        }else{
            if (null!=mArrearsPresenter){
                mArrearsPresenter.showSelectDialog(info);
            }
        }
    }
}
