/*
 * Binds one shown ResReservedDetailInfo reservation into the item_explist_reserved_record row,
 * claiming only items whose isItemShow is true. convert shows the section name with the berth code
 * in parentheses, the state text, start time and plate. It adds the booked duration from
 * parseSecondsToTime2 and an amount whose label and value depend on state.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ReservedRecordItemOneFroRv implements ItemViewDelegate<ResReservedDetailInfo> {

    public ReservedRecordItemOneFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_explist_reserved_record;
    }

    @Override
    public boolean isForViewType(ResReservedDetailInfo item, int position) {
        return item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedDetailInfo entity, int position) {
        holder.setText(R.id.reserved_record_place, entity.sectionname + "(" + entity.berthcode + ")");
        holder.setText(R.id.reserved_record_status, entity.getStateTips());
        holder.setText(R.id.reserved_record_time_in, String.format("预约时间： %s", DateDeserializer.longDateToStr2(entity.starttime)));
        holder.setText(R.id.tx_reserved_record_car, String.format("车牌号码： %s", entity.carnumber));
        holder.setText(R.id.reserved_record_time, String.format("预约时长： %s", parseSecondsToTime2(entity.bookduration)));
        holder.setText(R.id.tv_have_paid, String.format(setStateStr(entity.state)));
        // State 3 shows actualprice, and any other state shows shouldprice.
        holder.setText(R.id.item_stop_money, String.format("%s", MathsUtil.formatMoneyData(entity.state == 3 ? entity.actualprice : entity.shouldprice)));
    }

    /**
     * States 1 and 4 get the order-amount label, and every other state gets the paid label.
     */
    private String setStateStr(int state) {
        switch (state) {
            case 1:
            case 4:
                return "订单金额:  ";
            default:
                return "已支付:  ";
        }
    }

    /**
     * Treats the input as milliseconds, drops the sub-second part and splits the rest into hours,
     * minutes and seconds. Hours appear only when positive, and minutes when minutes or hours are
     * positive. For example, 3725000 gives 1时2分5秒, 65000 gives 1分5秒, and 3600000 gives 1时0分0秒.
     * Anything under 1000, negatives included, gives 0秒.
     */
    public String parseSecondsToTime2(long s) {
        long l = s / 1000;
        String result = "";
        if (l > 0) {
            long hour = l / 3600;
            long minute = (l - (hour * 3600)) / 60;
            long sc = l - 3600 * hour - 60 * minute;
            if (hour > 0) {
                result += hour + "时";
            }
            if (minute > 0 || hour > 0) {
                result += minute + "分";
            }
            result += sc + "秒";
        } else {
            result = "0秒";

        }
        return result;

    }

}
