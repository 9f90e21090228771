/*
 * Draws the About screen's head row, taking only items flagged ITEM_ABOUT_HEAD, with the app name,
 * a fixed version and a head image looked up by resource name.
 */
package com.lanlatro.epark.mine.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AboutHeadItemView extends ItemViewGridDelegate<ItemConfigure> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_about_head;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_ABOUT_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        // Joins the parts with no spaces: the app name, then "v", then "3.0.8".
        holder.setText(R.id.item_about_version, holder.getContext().getString(R.string.app_name).concat("v").concat("3.0.8"));
        int resId = ResourceManager.getDrawableId(holder.getContext(), "ic_about_head");
        // Zero is never a valid resource id, so the image is set only when the name lookup found a
        // drawable.
        if (resId != 0) {
            holder.setImageResource(R.id.item_about_head, resId);
        }
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanCount) {
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanCount;
    }
}
