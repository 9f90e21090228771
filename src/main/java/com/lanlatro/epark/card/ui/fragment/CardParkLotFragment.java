/*
 * A fragment showing a pull-to-refresh list of PloCardInfo cards, reloaded each time the fragment
 * resumes. Tapping a row opens PloCardDetailsActivity in pay mode when the card needs payment, and
 * in details mode otherwise. A card-level action from the adapter arrives in onCardClick, which
 * stores the card in mCardInfo and, for actionable cards, starts an arrears query. onArrearsResult
 * then reads mCardInfo to open pay or renew, or to show the arrears dialog. The empty view's
 * button and the card_ok button both lead to PloSearchActivity, and card_ok is visible only while
 * the list has data.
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
import com.lanlatro.epark.card.adapter.CardPloAdapter;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardListModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.ui.activity.PloCardDetailsActivity;
import com.lanlatro.epark.card.ui.activity.PloSearchActivity;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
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

/**
 * 包月车场
 */

public class CardParkLotFragment extends BasisFragment<PullToRefreshPresenter> implements CardPloAdapter.OnCardClickListener,ArrearsContract.IViewSub{

    /**
     * CardParkLotFragment_ViewBinding fills these fields and clears them on unbind. mBtn is the
     * card_ok view.
     */
    PullToRefreshRecyclerView mPtrRecyclerView;
    ListNoDataView mNoDataView;
    View mBtn;

    private PtrMvpHelper<PloCardInfo> mPtrMvpHelper;

    private CardPloAdapter mCardRoadAdapter;
    private ArrearsPresenter mArrearsPresenter;
    /**
     * Holds the card from the latest onCardClick, which onArrearsResult reads later. A second tap
     * before the first result arrives replaces it, so any result is matched to the latest card.
     */
    private PloCardInfo mCardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.cz_fragment_card_park_lot;
    }

    @Override
    public void initPresenter() {
        mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel());
        // Registers the arrears presenter with the base fragment through addOtherPs, next to its
        // PullToRefreshPresenter.
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        // The apply button starts hidden. onPtrAllData shows it once a load returns a non-empty
        // list.
        mBtn.setVisibility(View.GONE);

        Button btnCard = mNoDataView.getBtnEmpty();
        ViewGroup.LayoutParams params = btnCard.getLayoutParams();
        // The empty-state button is resized so it wraps its text horizontally, with a fixed height
        // and explicit padding taken from dimension resources.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.layout_32);
        btnCard.setLayoutParams(params);
        btnCard.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_32),
                getResources().getDimensionPixelSize(R.dimen.layout_6),
                getResources().getDimensionPixelSize(R.dimen.layout_32),
                getResources().getDimensionPixelSize(R.dimen.layout_6));
        // getDimension already returns pixels, so the size is given as COMPLEX_UNIT_PX. A scaled
        // unit here would convert the value a second time.
        btnCard.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_13));

        mNoDataView.setBtnClick("去办理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toApply();
            }
        });
        initPtr();
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面显示数据
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPtrMvpHelper != null)mPtrMvpHelper.onDestroy();
    }

    private void reqLoadData(){
        // Does nothing before initPtr has created the helper.
        if (mPtrMvpHelper != null) mPtrMvpHelper.reqLoadData();
    }

    private void initPtr(){
        // The list can be pulled from both ends. isLoadData(false) leaves the first load to
        // onResume.
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        (mPtrMvpHelper = new PtrMvpHelper<PloCardInfo>(paramsInfo){
            @Override
            public PullToRefreshModel getPtrModel() {
                return new PloCardListModel();
            }
            @Override
            public MultiItemTypeAdapter<PloCardInfo> getMultiItemAdapter(Activity context, List<PloCardInfo> params) {
                // The fragment is passed in as the adapter's OnCardClickListener, so card-level
                // taps come back to onCardClick.
                mCardRoadAdapter = new CardPloAdapter(context, params,CardParkLotFragment.this);
                return mCardRoadAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9,2);
            }
        }).setItemClick(new ItemClickListenerForRv(){
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(v, vh, position);
                // Positions at or beyond the adapter's item count are ignored, as are null items
                // on the next check.
                if(mCardRoadAdapter.getItemCount() <= position){
                    return;
                }
                PloCardInfo item = mCardRoadAdapter.getListItem(position);
                if(item == null) return;
                // A plain row tap skips the arrears query and chooses the pay or details mode from
                // the item alone.
                if(item.needPayment()){
                    PloCardDetailsActivity.to(getContext(), PloCardDetailsActivity.CODE_PAY, item.getId());
                }else {
                    PloCardDetailsActivity.to(getContext(), PloCardDetailsActivity.CODE_DETAILS, item.getId());
                }
            }
        });
        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true){
            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // A non-empty list shows card_ok, and a null or empty list hides it. An empty list
                // therefore leaves the empty view's own button as the only way to apply.
                mBtn.setVisibility(listData != null && !listData.isEmpty() ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                // A failed load only runs the inherited handling, so card_ok keeps whatever
                // visibility it had.
                super.onPtrFailEtrData(resBaseList);

            }
        });

    }

    private void toApply(){
        Intent intent = new Intent(getContext(), PloSearchActivity.class);
        startActivity(intent);
    }

    public void onViewClick(View view) {
        // Only card_ok is handled here. Any other id passed in does nothing.
        switch (view.getId()) {
            case R.id.card_ok://申请
                toApply();
                break;
        }
    }

    @Override
    public void onCardClick(PloCardInfo item) {
        if(mArrearsPresenter == null) return;
        // The card is stored before the actionable check, so a tap on a card that is not
        // actionable still replaces mCardInfo without starting a query.
        mCardInfo = item;
         //欠费查询
        if(item.isActionable()){
           // The query is keyed by plate number and card type id. Its answer comes back
           // asynchronously through onArrearsResult.
           mArrearsPresenter.isArrears(item.getCarnumber(),item.getCardtypeid());
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo obj, String carNum) {
        // With no arrears, payment wins over renewal; if neither applies nothing opens.
        if(!obj.isArrear()){
            if(mCardInfo.needPayment()){
                PloCardDetailsActivity.to(getContext(), PloCardDetailsActivity.CODE_PAY, mCardInfo.getId());
            } else if(mCardInfo.canRenew()){
                PloCardDetailsActivity.to(getContext(), PloCardDetailsActivity.CODE_RENEW, mCardInfo.getId());
            }
        }else if (mArrearsPresenter != null) {
            // With arrears, the presenter's selection dialog is given the query result. carNum is
            // not used in either branch.
            mArrearsPresenter.showSelectDialog(obj);
        }
    }

}
