/*
 * Delegate for the final row of the plates list, drawn as the bind button. onOverBindPlatesCount
 * stores the limit state and convert reads it on each bind: over the limit, the button image is
 * hidden and the text names the maximum, so maxCount 3 gives 最多只能绑定3个车牌.
 */
package com.lanlatro.epark.trinity.home.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesGoItemView implements ItemViewDelegate<BindCarInfo> {

    private List<BindCarInfo> mDatas;
    public boolean isOver;
    public int maxCount;
    private int bindCount;

    public BindPlatesGoItemView(List<BindCarInfo> datas) {
        this.mDatas = datas;
    }

    public void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount) {
        this.isOver = isOver;
        this.maxCount = maxCount;
        this.bindCount = bindCount;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates_go;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // Matches only the last index of the shared list, so the list's final entry stands for the
        // button rather than for a plate.
        return mDatas.size() - 1 == position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo item, int position) {
        holder.setVisible(R.id.item_bind_plates_btn_image, !isOver);

        if (isOver) {
            holder.setText(R.id.item_bind_plates_btn_text, "最多只能绑定" + maxCount + "个车牌");
        } else {
            holder.setText(R.id.item_bind_plates_btn_text, "绑定车牌");
        }
    }
}
