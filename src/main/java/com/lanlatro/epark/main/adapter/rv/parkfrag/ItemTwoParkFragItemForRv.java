/*
 * Reservation row delegate: for items with the reserved layoutType it sets the content text and
 * icon, and uses isShowRed to toggle a side text view rather than a red dot.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 预约的item
 */

public class ItemTwoParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_reserved_item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutReservd);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {
        holder.setText(R.id.tx_main_item_content, res.content);
        holder.setImageResource(R.id.img_main_item_icon, res.icon);
        // The flag drives tx_main_item_left here, while the default row uses it for
        // img_main_item_red.
        holder.setVisible(R.id.tx_main_item_left, res.isShowRed);
    }
}
