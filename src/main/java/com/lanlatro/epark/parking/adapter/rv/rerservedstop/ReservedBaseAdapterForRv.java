/*
 * Base adapter for the reserved-stop lists that tallies, in its public count field, view-type
 * lookups resolving to ReservedStopChildOneFroRv. isZero reports whether the tally is zero or
 * below, and resetCount sets it back to zero.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

public abstract class ReservedBaseAdapterForRv<T> extends MultiItemTypeAdapter<T> {
    public int count=0;
    public ReservedBaseAdapterForRv(Context context, List<T> datas) {
        super(context, datas);
    }
    @Override
    public int getItemViewType(int position) {
        // count grows on every call, not once per distinct position, so a repeated lookup of the
        // same row adds again. resetCount is the only way to start a fresh tally.
        int itemViewType = super.getItemViewType(position);
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(itemViewType);
        if(itemViewDelegate instanceof ReservedStopChildOneFroRv){
            count++;
        }
        return itemViewType;
    }
    public boolean isZero(){
        return count<=0;
    }
    public void resetCount(){
        count=0;
    }
}
