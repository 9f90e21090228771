/*
 * Binds one ResCarPlate into the item_car_plate_for_reserved row for ReservedApplyAdapterForRv,
 * accepting every item. The plate number passes through AppFunctionUtil.getSpaceStr before
 * display. The check image and the text's enabled state follow the plate's reserved and selected
 * flags.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedApplyCarItemFroRv implements ItemViewDelegate<ResCarPlate> {

    public ReservedApplyCarItemFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_car_plate_for_reserved;
    }

    @Override
    public boolean isForViewType(ResCarPlate item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarPlate entity, int position) {
        String carNum = AppFunctionUtil.getSpaceStr(entity.carnumber);

        ImageView imgCb = (ImageView) holder.getView(R.id.reserved_car_cb);
        TextView txCarNum = (TextView) holder.getView(R.id.tv_car_plate);

        txCarNum.setText(carNum);
        // A reserved plate overrides selection: it shows the time icon and disables the text
        // whatever isSelelct returns. Every branch sets both the image and the enabled flag, so a
        // recycled row does not keep the previous plate's state.
        if (entity.isReserved()) {
            imgCb.setImageResource(R.drawable.vct_order_ic_time);
            txCarNum.setEnabled(false);
        } else {
            if (entity.isSelelct()) {
                imgCb.setImageResource(R.drawable.pub_ic_select_reserved_car);
                txCarNum.setEnabled(true);
            } else {
                imgCb.setImageResource(R.drawable.pub_ic_select_press);
                txCarNum.setEnabled(true);
            }
        }
    }
}
