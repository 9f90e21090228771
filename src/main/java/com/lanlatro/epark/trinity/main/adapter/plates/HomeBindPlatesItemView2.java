/*
 * Version-2 bind-plates row: its own layout, BindPlatesPagerAdapter2 pages, and indicator colors
 * and selected size applied before the base binding.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.support.v4.view.ViewPager;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeBindPlatesItemView2 extends HomeBindPlatesItemView {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_bind_plates2;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Any item with this flag and version code 2 also passes the base delegate's test.
        return "ITEM_HOME_BIND_PLATES".equals(item.getFlag()) && item.getVersionCode() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // Styling runs first, so the indicator refresh at the end of the base convert already uses
        // these resources.
        convert2(holder, item, position);
        super.convert(holder, item, position);
    }

    protected void convert2(ViewHolder holder, ItemConfigure item, int position) {
        ViewPagerIndicator indicator = (ViewPagerIndicator) holder.getView(R.id.item_home_bind_plates_indicator);
        indicator.setDrawableColorResources(R.color.indicator_n,R.color.indicator_s);
        indicator.setSizeSelectResources(R.integer.indicator_width,R.integer.indicator_height);
        indicator.notifyDataSetChanged();
    }

    @Override
    protected BindPlatesPagerAdapter getBindPlatesPagerAdapter(ViewPager pager) {
        return new BindPlatesPagerAdapter2(pager);
    }

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator viewPagerIndicator, int position) {
        // Never changes the indicator's visibility, so the base rule that hides it on the add page
        // does not apply here.
        return false;
    }
}
