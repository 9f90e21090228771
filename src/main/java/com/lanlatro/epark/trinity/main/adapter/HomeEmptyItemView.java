/*
 * Filler row that matches items with no flag or the empty flag. It shows only the optional
 * divider, so it can fill grid gaps left by other rows.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * desc： 一个空的条目，专门用来填充下面分割条目空缺的位置
 */

public class HomeEmptyItemView extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public int getItemViewLayoutId() { return R.layout.trinity_item_home_empty; }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        String flag = item.getFlag();
        return TextUtils.isEmpty(flag) || "ITEM_HOME_EMPTY".equals(flag);
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int count) {
        // Without its own span it takes one column, unlike the advertising and newsflash rows,
        // which default to the full row width.
        return item.getSpanSize() > 0 ? item.getSpanSize() : 1;
    }
}
