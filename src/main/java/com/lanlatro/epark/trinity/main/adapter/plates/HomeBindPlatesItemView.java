/*
 * Grid row delegate for items flagged "ITEM_HOME_BIND_PLATES". It reads tips and a car list from
 * the item's bundle and shows them through a BindPlatesPagerAdapter on a ViewPager with a page
 * indicator. The pager adapter is created on the first bind and kept. The over-limit state and the
 * click listener are stored in fields so they reach an adapter created later, and they are
 * forwarded at once when the adapter already exists. The indicator is hidden while the add page is
 * showing.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeBindPlatesItemView extends ItemViewGridDelegate<ItemConfigure> implements ViewPagerIndicator.OnIndicatorSelectedListener,  Subclass.Mark {

    private HomeAdapter.OnBindPlatesClickListener mOnBindPlatesClickListener;
    private BindPlatesPagerAdapter mBindPlatesPagerAdapter;
    private boolean isOverBindPlates;
    private int mMaxBind;
    private int mBindCount;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_bind_plates;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_BIND_PLATES".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {

        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        ViewPager pager = (ViewPager) holder.getView(R.id.item_home_bind_plates_pager);
        ViewPagerIndicator indicator = (ViewPagerIndicator) holder.getView(R.id.item_home_bind_plates_indicator);
        indicator.setSize(5);

        String tips = item.getBundle().getString("tips");
        // The bundle value must be a List, or this cast throws ClassCastException; a null list is
        // treated as empty by addAll.
        List<BindCarInfo> list = (List<BindCarInfo>) item.getBundle().getSerializable("list");
        // The pager, the indicator wiring and the listener are set up only once; later binds just
        // push new state into the same adapter.
        if (null == mBindPlatesPagerAdapter) {
            mBindPlatesPagerAdapter = getBindPlatesPagerAdapter(pager);
            mBindPlatesPagerAdapter.setOnBindPlatesClickListener(mOnBindPlatesClickListener);
            pager.setAdapter(mBindPlatesPagerAdapter);
            indicator.setOnIndicatorSelectedListener(this);
            indicator.setViewPager(pager);
        }

        // Replays the stored over-limit state, which matters when the adapter was created on this
        // bind.
        mBindPlatesPagerAdapter.onOverBindPlatesCount(isOverBindPlates, mMaxBind, mBindCount);
        mBindPlatesPagerAdapter.setTips(tips);
        mBindPlatesPagerAdapter.addAll(list);

        // Re-applies the indicator visibility for the page the pager is showing now.
        onIndicatorSelected(indicator, pager.getCurrentItem());
        indicator.notifyDataSetChanged();
    }

    protected BindPlatesPagerAdapter getBindPlatesPagerAdapter(ViewPager pager){
        return new BindPlatesPagerAdapter(pager);
    }

    @Override
    public int getSpanSize(int type, ItemConfigure data, int position, int ofConfigSpanSize) {
        return  data.getSpanSize() > 0 ? data.getSpanSize() : ofConfigSpanSize;
    }

    public void onOverBindPlatesCount(boolean isOver,int maxBind,int bindCount){
        // Stored so the next convert can hand them to a newly created adapter.
        this.isOverBindPlates = isOver;
        this.mMaxBind = maxBind;
        this.mBindCount = bindCount;
        if (null != mBindPlatesPagerAdapter){
            mBindPlatesPagerAdapter.onOverBindPlatesCount(isOver,maxBind,bindCount);
        }
    }

    public void setOnBindPlatesClickListener(HomeAdapter.OnBindPlatesClickListener onAddClickListener) {
        mOnBindPlatesClickListener = onAddClickListener;
        if (null != mBindPlatesPagerAdapter){
            mBindPlatesPagerAdapter.setOnBindPlatesClickListener(onAddClickListener);
        }
    }

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator viewPagerIndicator, int position) {
        if (null != viewPagerIndicator){
            // With the flag off, reaching the indicator's last index hides it and returns true;
            // with the flag on, the indicator is always shown and false is returned.
            if (!isOverBindPlates && viewPagerIndicator.getCount() - 1 <= position){
                viewPagerIndicator.setVisibility(View.GONE);
                return true;
            }else{
                viewPagerIndicator.setVisibility(View.VISIBLE);
            }
        }

        return false;
    }
}
