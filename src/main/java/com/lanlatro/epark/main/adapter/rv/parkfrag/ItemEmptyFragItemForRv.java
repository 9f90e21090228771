/*
 * Spacer row delegate: it matches items whose layoutType equals the empty-layout value and
 * inflates a fixed layout with nothing to bind.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 空白item
 */

public class ItemEmptyFragItemForRv implements ItemViewDelegate<MainItemInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_empty;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // isEmpty also covers null, so a missing layoutType returns false instead of failing in
        // equals.
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutEmptyType);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {

    }
}
