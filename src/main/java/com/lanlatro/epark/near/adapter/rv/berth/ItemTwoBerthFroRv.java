/*
 * Delegate for berth monitor items whose isForViewType returns false for every item, so a
 * MultiItemTypeAdapter never selects it. It reuses the berth_item_monitor layout.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class  ItemTwoBerthFroRv implements ItemViewDelegate<BerthMonitorBean.BerthListBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.berth_item_monitor;
    }

    @Override
    public boolean isForViewType(BerthMonitorBean.BerthListBean item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, BerthMonitorBean.BerthListBean lBerthListBean, int position) {
        // INVISIBLE keeps the row's space while hiding all of its content.
        holder.getConvertView().setVisibility(View.INVISIBLE);
    }
}
