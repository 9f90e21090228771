/*
 * Renders one home-list row that hosts a nested grid of shortcuts, built from the home section of
 * the global configuration. On bind it gives the inner list a grid layout manager once, creates
 * the shortcut adapter once and attaches it. It then forwards taps on inner cells to an outer
 * shortcut listener, together with that inner adapter. The adapter lives on the delegate, so every
 * row it binds shares the same shortcut data.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 用于嵌套Shortcut的Item
 */

public class HomeShortcutMenuItemView extends ItemViewGridDelegate<ItemConfigure>
        implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * The layout manager is created once per list and the adapter once, and both are reused on
     * later binds, so a config change after the first bind is not picked up.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Null until a bind finds a home configuration; after that it is reused by every row this
     * delegate binds.
     */
    private HomeShortcutAdapter mHomeShortcutAdapter;
    /**
     * Optional: when it is null, taps on inner cells are ignored.
     */
    private HomeAdapter.OnShortcutItemClickListener mOnShortcutItemClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut_menu;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_SHORTCUT_MENU".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.item_home_shortcut_recycler_view);
        // The inner grid does not take part in nested scrolling, so the outer list handles the
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // This checks the view rather than the field, so a recycled row that already has a grid
        // keeps it.
        if (recyclerView.getLayoutManager() == null) {
            HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
            // A missing home section or a non-positive count both give one column, so 0 becomes 1
            // and 4 stays 4.
            int spanCount = homeConfigure != null ? homeConfigure.getItemSpanCount() : 0;
            mLayoutManager = getLayoutManager(recyclerView, spanCount > 0 ? spanCount : 1);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        if (mHomeShortcutAdapter == null) {
            HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
            // With no home section the adapter stays null, the inner list is given no adapter, and
            // the next bind tries again.
            if (homeConfigure != null) {
                List<ItemConfigure> shortcutConfigures = homeConfigure.getShortcutList();
                mHomeShortcutAdapter = new HomeShortcutAdapter(recyclerView.getContext(), shortcutConfigures);
                mHomeShortcutAdapter.setOnItemClickListener(this);
            }
        }
        recyclerView.setAdapter(mHomeShortcutAdapter);
    }

    /**
     * Unlike the inner cells, a non-positive span here fills the whole outer row, so span 0 with
     * maxSpanSize 4 gives 4.
     */
    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanSize) {
        //viewType 等于 view的 类型，
        // item 数据，
        // 当前位置
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanSize;
    }

    /**
     * Protected so a subclass can supply another layout manager; it is only called when the list
     * has none.
     */
    protected RecyclerView.LayoutManager getLayoutManager(RecyclerView recyclerView, int spanCount) {
        return new GridLayoutManager(recyclerView.getContext(), spanCount);
    }

    public void setOnShortcutItemClickListener(HomeAdapter.OnShortcutItemClickListener onShortcutItemClickListener) {
        mOnShortcutItemClickListener = onShortcutItemClickListener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mOnShortcutItemClickListener != null) {
            // The inner adapter is passed along so the listener can look up the tapped shortcut by
            // its position.
            mOnShortcutItemClickListener.onShortcutItemClick(view, holder, mHomeShortcutAdapter, position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
