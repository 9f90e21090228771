/*
 * Describes one row type for the scan-detail list and names item_scan_one_rv as its layout for the
 * multi-type adapter.
 */
package com.lanlatro.epark.parking.adapter.rv.scan;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneScanDetailFroRv implements ItemViewDelegate<ScanDetailEntity> {
    // item文件
    @Override
    public int getItemViewLayoutId() {
        // The adapter inflates this layout for any item that isForViewType accepts.
        return R.layout.item_scan_one_rv;
    }

    // 如果传递过来的数据确定显示这个item，就返回是, 否则返回否
    @Override
    public boolean isForViewType(ScanDetailEntity item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ScanDetailEntity item, int position) {

    }
}
