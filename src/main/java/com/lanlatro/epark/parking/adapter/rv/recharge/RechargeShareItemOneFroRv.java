/*
 * Binds one ShareLogoInfo into the item_dialog_share layout for RechargeShareAdapterForRv and
 * accepts every item. convert sets the image from logo_icon, which is passed to setImageResource
 * and so must be a drawable resource id. The label comes from logo_name.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**<pre>
 *     title : 分享
 * </pre>
 */
public class RechargeShareItemOneFroRv implements ItemViewDelegate<ShareLogoInfo> {


    public RechargeShareItemOneFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_share;
    }

    @Override
    public boolean isForViewType(ShareLogoInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ShareLogoInfo entity, int position) {
        holder.setImageResource(R.id.item_pop_share_img, entity.logo_icon);
        holder.setText(R.id.item_pop_share_tx, entity.logo_name);
    }
}
