/*
 * Shows road sections in the platform two-line list item, with SectionName on the first line and
 * SeationAddress on the second. CommonBaseAdapter creates the rows and binds them.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * Road sections of the road list: the section's name over its address, in list order.
 */
public class AddrssAdapter extends CommonBaseAdapter<RoadInfo> {

    public AddrssAdapter(Context context, List<RoadInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        // A platform layout with the two text views text1 and text2.
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void conver(ViewHolderBee holder, RoadInfo item, int position) {
        // setText returns an object with setText of its own, so both lines are filled in one
        // chain.
        holder.setText(android.R.id.text1, item.SectionName)
                .setText(android.R.id.text2, item.SeationAddress);
    }
}
