/*
 * Builds the RecyclerView adapter for contribution records, registering the content delegate first
 * and the empty-view delegate second with the multi-type adapter.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ContributeAdapterForRv extends MultiItemTypeAdapter<ResContributeRecord> {

    public ContributeAdapterForRv(Context context, List<ResContributeRecord> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemContributeContentFroRv());
        addItemViewDelegate(new ItemEmptyContributeForRv());


    }
}
