/*
 * Binds the newsflash row to a SwitchLayout that rotates through the NewsflashInfo list held in
 * the row's tag. convert stores the list and the layout in fields and registers this delegate as
 * the layout's switch and click listener. The layout then calls onSwitchView to fill each page it
 * shows and onItemClick on taps, and both read the stored list. Because one delegate serves every
 * newsflash row, the fields hold whichever row was bound last, and setSwitchNewsflash starts or
 * stops only that layout.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.trinity.widget.SwitchLayout;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * describe：首页的快讯类型
 */

public class HomeNewsflashItemView extends ItemViewGridDelegate<ItemConfigure>
        implements SwitchLayout.OnSwitchViewListener, SwitchLayout.OnItemClickListener {

    private List<NewsflashInfo> mNewsflashInfoList;
    private HomeAdapter.OnNewsflashClickListener mOnNewsflashClickListener;
    private SwitchLayout mSwitchLayout;

    @Override
    public int getItemViewLayoutId() { return R.layout.trinity_item_home_newsflash; }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_NEWSFLASH".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        /* 将快讯的条目转换视图 */
        mNewsflashInfoList = (List<NewsflashInfo>) item.getTag();
        SwitchLayout layout = holder.getView(R.id.item_home_newsflash_switch);
        mSwitchLayout = layout;
        // The count tells the layout how many pages to rotate; a null or empty list gives 0.
        layout.setCount(mNewsflashInfoList != null && !mNewsflashInfoList.isEmpty() ? mNewsflashInfoList.size() : 0);
        layout.setOnSwitchViewListener(this);
        layout.setOnItemClickListener(this);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int count) {
        return item.getSpanSize() > 0 ? item.getSpanSize() : count;
    }

    /**
     * Fills the page's title and date for the given position. Positions past the end of the list
     * leave the page untouched; for example, position 3 with a two-item list changes nothing.
     */
    @Override
    public void onSwitchView(View view, int position) {
        // 显示当前位置的快讯

        if (mNewsflashInfoList != null && mNewsflashInfoList.size() > position) {
            NewsflashInfo info = mNewsflashInfoList.get(position);

            TextView title = (TextView) view.findViewById(R.id.item_home_newsflash_title);
            TextView date = (TextView) view.findViewById(R.id.item_home_newsflash_date);
            title.setText(info.getTitle());
            date.setText(info.getTime());
        }
    }

    /**
     * Reports only positions inside the stored list, so a click that arrives after the list has
     * shrunk is dropped.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (mOnNewsflashClickListener != null && mNewsflashInfoList != null && mNewsflashInfoList.size() > position) {
            NewsflashInfo info = mNewsflashInfoList.get(position);
            mOnNewsflashClickListener.onNewsflashClick(v, info);
        }
    }

    public void setSwitchNewsflash(boolean switchView) {
        SwitchLayout layout = mSwitchLayout;
        if (layout == null) return;

        if (switchView) {
            layout.start();
        } else {
            layout.stop();
        }
    }

    public void setOnNewsflashClickListener(HomeAdapter.OnNewsflashClickListener newsflashClickListener) {
        this.mOnNewsflashClickListener = newsflashClickListener;
    }
}
