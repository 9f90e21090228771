/*
 * Adapter for ShareLogoInfo entries that registers only RechargeShareItemOneFroRv. That delegate
 * accepts every item, so each entry is drawn with the item_dialog_share layout.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**<pre>
 *     title : 分享
 * </pre>
 */
public class RechargeShareAdapterForRv extends MultiItemTypeAdapter<ShareLogoInfo> {

    public RechargeShareAdapterForRv(Context context, List<ShareLogoInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new RechargeShareItemOneFroRv());
    }
}
