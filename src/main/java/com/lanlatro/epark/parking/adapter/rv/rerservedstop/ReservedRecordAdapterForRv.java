/*
 * Adapter for ResReservedDetailInfo reservation records that splits items by isItemShow. Shown
 * items get the record row and hidden ones the empty layout.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;

import java.util.List;

/**<pre>
 *     title : 预约记录
 * </pre>
 */
public class ReservedRecordAdapterForRv extends ReservedBaseAdapterForRv<ResReservedDetailInfo> {

    public ReservedRecordAdapterForRv(Context context, List<ResReservedDetailInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ReservedRecordItemEmptyFroRv());
        addItemViewDelegate(new ReservedRecordItemOneFroRv());
    }
}
