/*
 * Binds one configured home shortcut into a grid cell, showing its divider, red dot, name, icon
 * and a corner badge. The badge appears only for the three parking-related flags, and only when
 * the matching static check on HomePresenter is true at bind time. The delegate accepts every item
 * except the empty-spot flag, so it and the blank delegate split the list between them.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeShortcutItemView extends ItemViewGridDelegate<ItemConfigure> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut;
    }

    /**
     * A null flag does not equal the empty marker, so items without a flag are still drawn as
     * shortcuts.
     */
    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        //防止空白点位对为空的Item进行处理
        return !"ITEM_HOME_EMPTY".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        // The divider is removed from the layout (GONE), while the dot and icon below use
        // INVISIBLE so the cell keeps their space.
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        //显示红点
        holder.setVisible(R.id.item_home_shortcut_dot, item.isShowDot() ? View.VISIBLE : View.INVISIBLE);
        //显示名字
        holder.setText(R.id.item_home_shortcut_text, item.getName() != null ? item.getName() : "");
        //显示图片
        int resId = item.getIcon();
        // An icon id of 0 means no resource, so the icon is hidden instead of loading an id that
        // does not exist.
        if (resId != 0) {
            holder.setImageResource(R.id.item_home_shortcut_icon, resId);
            holder.setVisible(R.id.item_home_shortcut_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_home_shortcut_icon, View.INVISIBLE);
        }
        View viewSign = holder.getView(R.id.item_home_parking);
        String flag = item.getFlag();
        //显示左上角标
        if ("ITEM_HOME_PARK_ROAD".equals(flag) && HomePresenter.hasRoadParking()) {
            //路内
            viewSign.setVisibility(View.VISIBLE);
        } else if ("ITEM_HOME_PARK_LOT".equals(flag) && HomePresenter.hasParkingLot()) {
            //停车场
            viewSign.setVisibility(View.VISIBLE);
        } else if ("ITEM_HOME_PARK_CHARGE".equals(flag) && HomePresenter.hasCharging()) {
            //充电桩
            viewSign.setVisibility(View.VISIBLE);
        } else {
            // Any other flag, or a parking flag whose presenter check is false, hides the badge;
            // setting it every time matters because recycled holders keep the last item's state.
            viewSign.setVisibility(View.GONE);
        }
    }

    /**
     * A non-positive span falls back to one column, so span 0 gives 1 and span 2 gives 2.
     */
    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanSize) {
        //viewType 等于 view的 类型，
        // item 数据，
        // 当前位置
        return item.getSpanSize() > 0 ? item.getSpanSize() : 1;
    }
}
