/*
 * Binds each car-life service row: the name is first set from the item's paraname, then the first
 * four positions overwrite name, tip and icon with fixed labels and drawables. Row content for
 * positions 0 to 3 therefore depends only on position, not on the item.
 */
package com.lanlatro.epark.main.adapter.rv.carlife;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 车生活服务item
 */

public class ServiceListItemOneFroRv implements ItemViewDelegate<ResCarLifeListInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_service_list;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        // Claims every item, so within this list every row uses this delegate.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo resResInfo, int position) {
        TextView txName = (TextView) holder.getView(R.id.tx_item_service_name);
        TextView txNameTip = (TextView) holder.getView(R.id.tx_item_service_tip);
        ImageView imgIcon = (ImageView) holder.getView(R.id.iv_service_icon);

        holder.setText(R.id.tx_item_service_name, resResInfo.paraname);
        // Position picks the fixed entry; for example, position 2 gets the third label and the
        // check-illegal icon. At position 4 or later only the name from paraname is set, and the
        // tip and icon views keep whatever they already held.
        if (position == 0) {
            txName.setText("洗车");
            txNameTip.setText("全场一折起");
            imgIcon.setImageResource(R.drawable.serve_car_wash_ic);
        } else if (position == 1) {
            txName.setText("加油");
            txNameTip.setText("限时九折");
            imgIcon.setImageResource(R.drawable.serve_refuel_ic);
        } else if (position == 2) {
            txName.setText("查违章");
            txNameTip.setText("轻松查违章");
            imgIcon.setImageResource(R.drawable.serve_check_illegal_ic);
        } else if (position == 3) {
            txName.setText("保险");
            txNameTip.setText("各种折扣保险");
            imgIcon.setImageResource(R.drawable.serve_insurance_ic);
        }

    }
}
