package com.lanlatro.epark.trinity.main.adapter.banner;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;

/**
 * Variant picked only when the banner item's version code is 2: the taller banner that the home
 * title is hidden over (immersive).
 */
public class HomeBannerItemView2 extends HomeBannerItemView {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_banner2;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // The base banner delegate matches these items too, so both delegates accept a version 2
        // banner.
        return "ITEM_HOME_BANNER".equals(item.getFlag()) && item.getVersionCode() == 2;
    }
}
