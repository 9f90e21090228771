/*
 * RecyclerView adapter over ParkConsuInfo news items that registers a single delegate, so every
 * article is bound with the same news row layout.
 */
package com.lanlatro.epark.parking.adapter.rv.news;

import android.content.Context;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ParkNewsAdapterForRv extends MultiItemTypeAdapter<ParkConsuInfo> {

    public ParkNewsAdapterForRv(Context context,   List<ParkConsuInfo>         datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOneParkNewsFroRv());
    }


}
