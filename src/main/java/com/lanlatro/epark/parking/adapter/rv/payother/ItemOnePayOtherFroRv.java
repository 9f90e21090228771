/*
 * Binds one ResOrderInfo order into the item_pay_other_refresh_new row used by
 * PayOtherAdapterForRv, and isForViewType accepts every item. convert fills the car type, section
 * name, berth code, amount due and entry time. It then picks the exit-time caption and value from
 * billstate. Every field is set on each bind, so a reused row shows only the current order.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOnePayOtherFroRv implements ItemViewDelegate<ResOrderInfo>, Subclass.Mark {

    public ItemOnePayOtherFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pay_other_refresh_new;
    }

    @Override
    public boolean isForViewType(ResOrderInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResOrderInfo res, int position) {
        // A null car type name is shown as empty text. A null or empty name hides the whole
        // plate-type layout, so no blank label box appears.
        String carTypeName = res.getCarTypeName();
        holder.setText(R.id.tx_pay_other_plate_type, carTypeName != null ? carTypeName : "");
        holder.setVisible(R.id.layout_pay_other_plate_type, carTypeName != null && !carTypeName.isEmpty());

        holder.setText(R.id.tx_pay_other_place, res.secname);
        holder.setText(R.id.tx_pay_other_code, res.berthcode);

        if ("jingdezhen".equals("zhenjiang")) {
            holder.setText(R.id.tx_pay_other_duration, res.duration);
        }

        // The amount due is formatted by MathsUtil and prefixed with the ￥ sign.
        holder.setText(R.id.tx_pay_other_should_pay, "￥" + MathsUtil.formatMoneyData(res.shouldpay));
        holder.setText(R.id.tx_pay_other_berth_in_time, DateDeserializer.longDateToStr2(res.intime));

        // billstate 1 shows the elapsed duration in place of an exit time, 3 shows the formatted
        // outtime, and any other value clears the exit text. The clearing matters because a
        // recycled row would otherwise keep the previous order's time.
        if (1 == res.billstate) {
            // 正在停车，显示已停时长
            holder.setText(R.id.tx_pay_other_berth_out_time_tips, "正在停车");
            holder.setText(R.id.tx_pay_other_berth_out_time, "已停" + res.duration);
        } else if (3 == res.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips, "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time, DateDeserializer.longDateToStr2(res.outtime));
        } else {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips, "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time, "");
        }
    }
}
