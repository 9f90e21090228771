/*
 * Home-list item for bound plates that uses BindPlatesPagerAdapter2Sub as its pager adapter and
 * restyles the page indicator with this module's size resources and dot colors.
 */
package com.lanlatro.epark.main.adapter;

import android.support.v4.view.ViewPager;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.adapter.plates.BindPlatesPagerAdapter;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView2;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeBindPlatesItemView2Sub extends HomeBindPlatesItemView2 {
    @Override
    protected void convert2(ViewHolder viewHolder, ItemConfigure item, int position) {
        // Dot size comes from integer resources, and the dot colors from home_dot_n and
        // home_dot_s. notifyDataSetChanged runs after both setters so the indicator is refreshed
        // with the new style.
        ViewPagerIndicator indiedotr = viewHolder.getView(R.id.item_home_bind_plates_indicator);
        indiedotr.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
        indiedotr.setDrawableColor(viewHolder.getContext().getResources().getColor(R.color.home_dot_n), viewHolder.getContext().getResources().getColor(R.color.home_dot_s));
        indiedotr.notifyDataSetChanged();
    }

    @Override
    protected BindPlatesPagerAdapter getBindPlatesPagerAdapter(ViewPager viewPager) {
        return new BindPlatesPagerAdapter2Sub(viewPager);
    }
}
