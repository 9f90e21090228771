/*
 * Binds CardSectionInfo items to rows of the choose-canton layout, showing each canton name and
 * marking one row as selected.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CantonAdapter extends CommonAdapter<CardSectionInfo> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row shows as selected until
     * setSelectPosition is called.
     */
    private int selectPosition = 0;

    public CantonAdapter(Context context, List<CardSectionInfo> datas) {
        super(context, datas);
    }

    /**
     * Rebinds every row, so both the old and the new selected row are redrawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_choose_canton;
    }

    @Override
    protected void convert(ViewHolder holder, CardSectionInfo o, int position) {
        String name = o.getCanname();
        holder.setText(R.id.item_canton_text, name != null ? name : "未知");
        holder.setSelected(R.id.item_canton_text, selectPosition == position);
    }
}
