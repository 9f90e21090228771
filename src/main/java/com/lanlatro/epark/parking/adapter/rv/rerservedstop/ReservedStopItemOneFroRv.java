/*
 * Supplies the group-header row for a multi-type RecyclerView list of ResReservedStopInfo. It
 * claims items that are group headers and currently shown, then binds the area name, a divider, an
 * empty-state label and the expand arrow into item_reserved_group.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 可添加展收起的利用Item
 */
public class ReservedStopItemOneFroRv implements ItemViewDelegate<ResReservedStopInfo>
{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_reserved_group;
    }

    @Override
    public boolean isForViewType(ResReservedStopInfo item, int position) {
        // A group whose isShow is 1, or whose section name fails the active search, is not claimed
        // here.
        return item.isGroup() && item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedStopInfo entity, int position) {
        holder.setText(R.id.tx_area_name_group,entity.areaname);
        // The divider is hidden only on the first row, position 0.
        holder.setVisible(R.id.item_reservat_line,position!=0);
        // The no-data label shows when sectionlist is null or empty.
        holder.setVisible(R.id.tv_nonedata,entity.sectionlist == null || entity.sectionlist.isEmpty());
        ImageView imgArrow = (ImageView)holder.getView(R.id.img_reserved_arrow);
        // An arrowDown of 1 makes isArrowUp true, which clears the selected state; 0 selects it.
        imgArrow.setSelected(!entity.isArrowUp());
    }
}
