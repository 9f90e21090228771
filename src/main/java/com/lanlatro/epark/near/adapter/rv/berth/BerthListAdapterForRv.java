/*
 * RecyclerView adapter over NearInfo entries with two delegates chosen by isParkType: true gives a
 * parking lot row, and false gives the empty placeholder layout.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class BerthListAdapterForRv extends MultiItemTypeAdapter<NearInfo>{
    public BerthListAdapterForRv(Context context, List<NearInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new BerthListItemOneFroRv());
        addItemViewDelegate(new BerthListItemEmptyFroRv());
    }
}
