/*
 * Adapter for WalletHistoryEntity rows with ItemOneRechargeFroRv as its only delegate. That
 * delegate accepts every item, so each row uses the wallet history layout.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RechargeAdapterForRv extends MultiItemTypeAdapter<WalletHistoryEntity> {

    public RechargeAdapterForRv(Context context, List<WalletHistoryEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemOneRechargeFroRv());
    }
}
