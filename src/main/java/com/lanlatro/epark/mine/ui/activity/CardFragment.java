/*
 * Shows the user's cards in a RecyclerView with pull-to-refresh. Data is requested from
 * CardPresenter on every onResume and on each refresh, and loadData builds a fresh CardAdapter
 * from the list it is given. When the host activity's intent carries a card id under
 * CouponActivity.EXTRA_KAJUAN, the list switches to pick mode. In that mode entries are flagged,
 * the matching one is marked, and tapping a row hands the chosen entity back to the host activity
 * as its result and finishes it.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.mine.adapter.CardAdapter;
import com.lanlatro.epark.mine.interfaces.CardContract;
import com.lanlatro.epark.mine.model.CardModel;
import com.lanlatro.epark.mine.presenter.CardPresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.view.ListNoDataView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡卷fragment
 */

public class CardFragment extends BasisFragment<CardPresenter> implements CardContract.IPresenter {
    private CardAdapter cardAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe_refresh_layout;
    ListNoDataView emptyView;
    private List<CardEntity> list = new ArrayList<CardEntity>();
    String card_id;

    public static CardFragment getInstance() {
        // Subclass.getObject may supply the instance; a null result falls back to a plain
        // CardFragment.
        CardFragment cardFragment = Subclass.getObject(CardFragment.class);
        return cardFragment != null ? cardFragment : new CardFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card;
    }


    @Override
    public void initPresenter() {
        mPresenter = new CardPresenter(getActivity(),this,new CardModel());
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Intent intent = getActivity().getIntent();
        // An absent extra leaves card_id null, which loadData treats like an empty id: no pick
        // mode.
        card_id = intent.getStringExtra(CouponActivity.EXTRA_KAJUAN);
        // The refresh work runs 500 ms after the gesture. Dropping the adapter first means the
        // next loadData installs a new one, and the spinner stops as soon as the request is issued
        // rather than when data arrives.
        swipe_refresh_layout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            cardAdapter = null;
            mPresenter.setData();
            swipe_refresh_layout.setRefreshing(false);
        },500));
    }

    @Override
    public void initView(View v) {
    }

    @Override
    public void onResume() {
        mPresenter.setData();
        super.onResume();
    }

    @Override
    public void loadData(final List<CardEntity> cardEntities) {
        // Every call replaces the adapter, so listeners set on an earlier adapter do not carry
        // over.
        cardAdapter = new CardAdapter(getActivity(), cardEntities);
        recyclerView.setAdapter(cardAdapter);
        //点击跳转新的界面
        cardAdapter.setmItemClick(id -> {
            final Intent intent = new Intent(getActivity(), GiftActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
        // Without a card id the method stops here, so normal browsing never gets the
        // result-returning click handler.
        if (TextUtils.isEmpty(card_id))return;
        // Each entry gets picth 1, and only entries whose id equals card_id get isF 1. For
        // example, ids a, b, c with card_id b leave only b flagged isF.
        for (int i = 0; i < cardEntities.size(); i++) {
            cardEntities.get(i).setPicth(1);
            if (TextUtils.equals(cardEntities.get(i).getId(), card_id)) {
                cardEntities.get(i).setIsF(1);
            }
        }
        // Needed because the flags were changed in the list the adapter already holds.
        cardAdapter.notifyDataSetChanged();
        cardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                final Intent intent = new Intent();
                mContext.setResult(Activity.RESULT_OK, intent);
                // Both branches put the same entity under EXTRA_KAJUAN; only the entry matching
                // card_id adds type "isa", and every pick also carries id "card".
                if (cardEntities.get(position).getIsF() == 1) {
                    intent.putExtra("type", "isa");
                    intent.putExtra(CouponActivity.EXTRA_KAJUAN, (Serializable) cardAdapter.getListItem(position));
                } else {
                    intent.putExtra(CouponActivity.EXTRA_KAJUAN, (Serializable) cardAdapter.getListItem(position));
                }
                intent.putExtra("id", "card");
                mContext.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
