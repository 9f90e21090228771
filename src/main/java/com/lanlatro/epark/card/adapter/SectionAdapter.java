/*
 * Lists CardSectionInfo items as single text rows of section names, without any selection state.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SectionAdapter extends CommonAdapter<CardSectionInfo> {

    public SectionAdapter(Context context, List<CardSectionInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_choose_section;
    }

    @Override
    protected void convert(ViewHolder holder, CardSectionInfo o, int pos) {
        String name = o.getSectionname();
        // A null section name is shown as the placeholder "未知" rather than left blank.
        holder.setText(R.id.item_section_text, name != null ? name : "未知");
    }

}
