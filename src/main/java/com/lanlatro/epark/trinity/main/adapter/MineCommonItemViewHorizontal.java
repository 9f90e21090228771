/*
 * Binds personal-page rows whose type is TYPE_HORIZONTAL in their own layout, setting only the
 * name and optional icon and then handing the row to the extension listener that MineAdapter
 * assigns through its setter. No detail text is read from preferences here.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineCommonItemViewHorizontal extends ItemViewGridDelegate<ItemConfigure> {

    //附加事件
    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common_horizontal;
    }

    @Override
    public boolean isForViewType(ItemConfigure data, int position) {
        // Both conditions must hold: a flag other than the header flag and the horizontal type.
        return !"ITEM_MINE_HEAD".equals(data.getFlag()) && "TYPE_HORIZONTAL".equals(data.getType());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setText(R.id.item_mine_text, (item.getName() != null ? item
                .getName() : ""));
        int icon = item.getIcon();
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            // An icon id of 0 hides the icon but keeps its space.
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }

        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanSize) {
        // A configured span above 0 is used; otherwise the row takes maxSpanSize.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanSize;
    }

    private void onExtend(ViewHolder holder, ItemConfigure item, int position) {
        String flag = item.getFlag();
        // Without a listener the row shows only its name and icon.
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
        }
    }

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onExtendItemClickListener) {
        mOnExtendIteClickListener = onExtendItemClickListener;
    }

}
