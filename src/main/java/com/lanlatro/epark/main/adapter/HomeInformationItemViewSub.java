/*
 * Delegate of a grid home list that claims items flagged ITEM_HOME_INFORMATION and shows the
 * article list stored in the item's tag. On each convert, a non-empty list is bound into the inner
 * RecyclerView, and the title, list and more button are shown. A null or empty list hides all
 * three and the divider, and removes the more click. Article taps and the more button both report
 * to one OnInformationClickListener: an article tap passes the tapped article and false, and the
 * more button passes null and true.
 */
package com.lanlatro.epark.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Home section showing an article list and a "more" button. It keeps one adapter, and one layout
 * manager per list view, and reuses them on every bind.
 */
public class HomeInformationItemViewSub extends ItemViewGridDelegate<ItemConfigure> implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    private LinearLayoutManager mLinearLayoutManager;
    private HomeInformationAdapterSub mHomeInformationAdapter;
    /**
     * Optional; while it is unset, both kinds of click are dropped.
     */
    private HomeAdapter.OnInformationClickListener mOnInformationClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.zj_trinity_item_home_information;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Calling equals on the constant means a null flag simply does not match.
        return "ITEM_HOME_INFORMATION".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder viewHolder, ItemConfigure itemConfigure, int position) {
        // The divider follows isSeparateDown only when the list has data; the empty branch below
        // hides it in every case.
        viewHolder.setVisible(R.id.item_divider_space, itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);

        // Unchecked cast: a tag that is not a List throws ClassCastException here, while a list
        // with other element types fails only later, when its rows are bound.
        List<ArticleMapInfo> list = (List<ArticleMapInfo>) itemConfigure.getTag();

        if (list != null && !list.isEmpty()) {
            RecyclerView informationRecycler = (RecyclerView) viewHolder.getView(R.id.item_home_information_recycler_view);
            informationRecycler.setNestedScrollingEnabled(false);
            // Reused for the same list; another list gets its own, as one manager must not serve two RecyclerViews at once.
            if (mLinearLayoutManager == null || informationRecycler.getLayoutManager() != mLinearLayoutManager) {
                mLinearLayoutManager = new LinearLayoutManager(informationRecycler.getContext(), LinearLayoutManager.VERTICAL, false);
            }
            // One adapter is created on the first bind with data and is then given each new list,
            // so every information section bound by this delegate shares it and its click
            // listener.
            if (mHomeInformationAdapter == null) {
                mHomeInformationAdapter = new HomeInformationAdapterSub(informationRecycler.getContext(), list);
                mHomeInformationAdapter.setOnItemClickListener(this);
            } else {
                mHomeInformationAdapter.setList(list);
                mHomeInformationAdapter.notifyDataSetChanged();
            }
            informationRecycler.setLayoutManager(mLinearLayoutManager);
            informationRecycler.setAdapter(mHomeInformationAdapter);


            viewHolder.setVisible(R.id.item_home_information_title, View.VISIBLE);
            viewHolder.setVisible(R.id.item_home_information_recycler_view, View.VISIBLE);
            viewHolder.setVisible(R.id.item_home_information_more, View.VISIBLE);
            viewHolder.setOnClickListener(R.id.item_home_information_more, this);

        } else {
            // Clearing the listener and hiding the more button stop a recycled row with no
            // articles from reporting a "more" click.
            viewHolder.setOnClickListener(R.id.item_home_information_more, null);
            viewHolder.setVisible(R.id.item_home_information_title, View.GONE);
            viewHolder.setVisible(R.id.item_home_information_recycler_view, View.GONE);
            viewHolder.setVisible(R.id.item_home_information_more, View.GONE);
            viewHolder.setVisible(R.id.item_divider_space, View.GONE);
        }
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpan) {
        // A non-positive span size means full width. For example, with maxSpan 4 an item reporting
        // 0 spans all 4 columns, while one reporting 2 takes 2.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpan;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mOnInformationClickListener != null) {
            // The position is looked up in the shared adapter, which holds the list from the
            // latest bind.
            mOnInformationClickListener.onInformationClick(view, mHomeInformationAdapter.getListItem(position), false);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_home_information_more:
                if (mOnInformationClickListener != null) {
                    // A null article together with true marks this as the "more" request rather
                    // than an article tap.
                    mOnInformationClickListener.onInformationClick(view, null, true);
                }
                break;
        }
    }

    public void setOnInformationClickListener(HomeAdapter.OnInformationClickListener onInformationClickListener) {
        this.mOnInformationClickListener = onInformationClickListener;
    }
}
