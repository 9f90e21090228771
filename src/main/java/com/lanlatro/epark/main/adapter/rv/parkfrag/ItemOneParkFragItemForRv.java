/*
 * Default row delegate for the park screen: for items with the default layoutType it sets the text
 * from content, the icon from the icon resource id and the red-dot visibility from isShowRed.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 默认的item
 */

public class ItemOneParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutDefaultType);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {
        holder.setText(R.id.tx_main_item_content, res.content);
        holder.setImageResource(R.id.img_main_item_icon, res.icon);
        // Shown when isShowRed is true and hidden otherwise, so each bind resets the dot rather
        // than leaving a recycled row's state.
        holder.setVisible(R.id.img_main_item_red, res.isShowRed);
    }
}
