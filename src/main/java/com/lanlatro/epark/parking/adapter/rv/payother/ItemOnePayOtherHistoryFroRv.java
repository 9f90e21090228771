/*
 * Binds one StopRecodeInfoNew parking record into the item_pay_other_history_new row. It is the
 * only delegate of PayOtherHistoryAdapterForRv and accepts every item. Null strings for area,
 * berth code and plate are shown as empty text. Entry, exit and apply times all go through
 * DateDeserializer.longDateToStr2.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOnePayOtherHistoryFroRv implements ItemViewDelegate<StopRecodeInfoNew> {

    public ItemOnePayOtherHistoryFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pay_other_history_new;
    }

    @Override
    public boolean isForViewType(StopRecodeInfoNew item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, StopRecodeInfoNew entity, int position) {
        holder.setText(R.id.record_place, entity.parkingarea != null ? entity.parkingarea : "");
        holder.setText(R.id.record_berth_code, entity.berthcode != null ? entity.berthcode : "");

        holder.setText(R.id.record_berth_in_time, DateDeserializer.longDateToStr2(entity.intime));
        holder.setText(R.id.record_berth_out_time, DateDeserializer.longDateToStr2(entity.outtime));

        // Prefers billduration and falls back to duration, showing empty text only when both are
        // null. For example, a null billduration with duration set shows duration.
        holder.setText(R.id.record_bill_duration, entity.billduration != null ? entity.billduration : entity.duration != null ? entity.duration : "");

        if ("jingzhou".equals("zhenjiang") || "yinan".equals("zhenjiang")) {
            holder.setText(R.id.record_amount, holder.getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(entity.total)));
        } else {
            holder.setText(R.id.record_amount, holder.getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(entity.actualpay)));
        }

        holder.setText(R.id.tx_record_plate, entity.carplate != null ? entity.carplate : "");
        // record_date shows applytime, which is separate from the entry and exit times set above.
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.applytime));
    }

    /**
     * Hides the tx_month_user and img_post_pay views and shows the money-state text. It then
     * writes actualpay, formatted by MathsUtil, into item_pay_other_history_money.
     */
    private void setPayMoney(ViewHolder holder, StopRecodeInfoNew entity) {
        AppUiUtil.setViewsVisible(holder, new int[]{R.id.tx_month_user, R.id.img_post_pay}, false);
        //显示的文字
        AppUiUtil.setViewsVisible(holder, new int[]{R.id.pay_other_history_money_state}, true);
        holder.setText(R.id.item_pay_other_history_money, MathsUtil.formatMoneyData(entity.actualpay));

    }
}
