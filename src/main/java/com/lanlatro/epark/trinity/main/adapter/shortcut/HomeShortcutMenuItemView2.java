/*
 * Version-2 form of the nested shortcut row. It uses its own layout with a page indicator, sets
 * the indicator's size and colours, and then runs the shared binding.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.widget.ViewIndicator;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeShortcutMenuItemView2 extends HomeShortcutMenuItemView {

    private ViewIndicator mViewIndicator;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut_menu2;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Both this and the base delegate match the menu flag, so for a version-2 item the outer
        // adapter's delegate selection decides which one binds it.
        return "ITEM_HOME_SHORTCUT_MENU".equals(item.getFlag())
                && item.getVersionCode() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        ViewIndicator viewIndicator = holder.getView(R.id.item_home_shortcut_indicator);
        // Sizes and colours are set only while the field is still null, on the first bind; later
        // binds only record the current indicator.
        if (mViewIndicator == null) {
            viewIndicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
            viewIndicator.setDrawableColorResources(R.color.indicator_n, R.color.indicator_s);
        }
        mViewIndicator = viewIndicator;

        // The base binding runs last so the divider, the inner grid and the adapter are set up
        // exactly as in the base row.
        super.convert(holder, item, position);
    }
}
