/*
 * Go-to-park row delegate: it claims items whose layoutType equals the to-park value and inflates
 * a fixed layout; convert reads nothing from the item, so all content comes from the layout
 * itself.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 去停车的item
 */

public class ItemToParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_to_park_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutToParkType);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {

    }
}
