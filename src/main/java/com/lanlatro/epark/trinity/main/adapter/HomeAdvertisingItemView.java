/*
 * Draws one advertising card from the ActInfo list stored in the row's tag, choosing the entry by
 * the row's what value, and reports taps on the card to the adapter's advertising listener. The
 * chosen ActInfo is stored as the card layout's tag during binding and read back in onClick, so
 * the click handler needs no list of its own.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * describe：首页的广告类型
 */

public class HomeAdvertisingItemView extends ItemViewGridDelegate<ItemConfigure> implements View.OnClickListener {

    private HomeAdapter.OnAdvertisingClickListener mOnAdvertisingClickListener;

    @Override
    public int getItemViewLayoutId() { return R.layout.trinity_item_home_advertising; }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_ADVERTISING".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        // A null or empty list leaves the card unbound and removes its click listener, so a reused
        // card cannot report an ad from earlier data.
        List<ActInfo> infos = (List<ActInfo>) item.getTag();
        if (infos != null && !infos.isEmpty()) {
            // Example: with three ads and what set to 2, the third ad is shown; with what set to
            // 3, or with only one ad, index 0 is used.
            int what = item.getWhat();

            /*
             * 不满足条件就使用默认的位置0
             * */
            int tempPosition = what;
            // The index is taken from what; a negative or out-of-range what value falls back to 0.
            if (what < 0 || infos.size() <= 1 || tempPosition < 0 || tempPosition >= infos.size()) {
                tempPosition = 0;
            }

            ActInfo info = infos.get(tempPosition);
            String name = info.getShowtitle();
            name = name != null ? name : "";
            holder.setText(R.id.item_home_advertising_title, name);

            /* 设置图片 */
            Glider.with(holder.<ImageView>getView(R.id.item_home_advertising_image), MajorEx.getParkNewPic(info.getShowpic()))
                    .centerCrop().error(R.mipmap.home_activity_failure)
                    .into();

            // The tag is how onClick learns which ad was tapped, and it is refreshed on every
            // bind.
            holder.setTag(R.id.item_home_advertising_layout, info);
            holder.setOnClickListener(R.id.item_home_advertising_layout, this);
        } else {
            holder.setOnClickListener(R.id.item_home_advertising_layout, null);
        }
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int count) {
        // A span of zero or less makes the card fill the whole row: with count 4 and span 0 it
        // takes 4 columns.
        return item.getSpanSize() > 0 ? item.getSpanSize() : count;
    }

    public void setOnAdvertisingClickListener(HomeAdapter.OnAdvertisingClickListener advertisingClickListener) {
        this.mOnAdvertisingClickListener = advertisingClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnAdvertisingClickListener != null) {
            ActInfo info = null;
            // Taps on views without an ActInfo tag are ignored.
            Object tag = v.getTag();
            if (tag != null && tag instanceof ActInfo) {
                info = (ActInfo) tag;
            }
            if (info != null) mOnAdvertisingClickListener.onAdvertisingClick(v, info);
        }
    }
}
