/*
 * Row delegate for items whose layoutType equals LayoutZZ: it shows the arrow view and fills the
 * text and icon from the item.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 流程的item
 */

public class ItemZZItemForRv implements ItemViewDelegate<MainItemInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_zz__item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutZZ);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {
        // Set to visible on every bind, so the arrow shows even if the layout or a recycled row
        // had it hidden.
        holder.getView(R.id.zz_main_item_arrow).setVisibility(View.VISIBLE);
        holder.setText(R.id.tx_main_item_content, res.content);
        holder.setImageResource(R.id.img_main_item_icon, res.icon);
    }
}
