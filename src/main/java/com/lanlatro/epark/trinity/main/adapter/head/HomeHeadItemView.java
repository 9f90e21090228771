/*
 * A home list delegate for the head row of entries. convert shows each entry only when the
 * configuration supports its kind, swaps in a configured name, and tags the view with its type
 * string. A single listener, this object, serves all entries: onClick reads the tag back and
 * passes the view and type to the registered listener.
 */
package com.lanlatro.epark.trinity.main.adapter.head;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * describe：首页头部: 路边停车、停车场、充电桩的入口, 只显示配置里支持的; 点击回调类型(TYPE_PARK_ROAD等)
 */
public class HomeHeadItemView extends ItemViewGridDelegate<ItemConfigure> implements View.OnClickListener {

    private HomeAdapter.OnHeadItemClickListener mOnHeadItemClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_head;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        // Each entry's type key also names its own ItemConfigure, which bindEntry looks up again.
        TrinityConfigure trinity = Configurator.trinity();
        bindEntry(holder, R.id.item_home_head_road, "TYPE_PARK_ROAD", trinity.isSupportRoadParking());
        bindEntry(holder, R.id.item_home_head_lot, "TYPE_PARKING_LOT", trinity.isSupportParkingLot());
        bindEntry(holder, R.id.item_home_head_charge, "TYPE_PARK_CHARGE", trinity.isSupportCharging());
    }

    /**
     * The entry's view carries its type; a configured name replaces the layout's text. Layouts
     * without the view skip it.
     */
    private void bindEntry(ViewHolder holder, int viewId, String type, boolean support) {
        TextView view = holder.getView(viewId);
        if (view == null) return;
        view.setVisibility(support ? View.VISIBLE : View.GONE);
        ItemConfigure configure = Configurator.trinity().getItemConfigure(type);
        // A missing or empty name keeps the text from the layout.
        if (configure != null && configure.getName() != null && !configure.getName().isEmpty()) {
            view.setText(configure.getName());
        }
        // The tag is what onClick sends back, which lets one listener serve every entry.
        view.setTag(type);
        view.setOnClickListener(this);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int count) {
        // A positive configured span wins; otherwise count is used.
        return item.getSpanSize() > 0 ? item.getSpanSize() : count;
    }

    public void setOnHeadItemClickListener(HomeAdapter.OnHeadItemClickListener headItemClickListener) {
        this.mOnHeadItemClickListener = headItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check also skips views that have no tag or a tag that is not a string.
        if (mOnHeadItemClickListener != null && v.getTag() instanceof String) {
            mOnHeadItemClickListener.onHeadItemClick(v, (String) v.getTag());
        }
    }
}
