/*
 * RecyclerView adapter for berth monitor items. Its only delegate, ItemOneBerthFroRv, accepts
 * every item, so every row uses the berth_item_monitor layout.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;

import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class BerthAdapterForRv extends MultiItemTypeAdapter<BerthMonitorBean.BerthListBean> {
    public BerthAdapterForRv(Context context, List<BerthMonitorBean.BerthListBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOneBerthFroRv());
    }
}
