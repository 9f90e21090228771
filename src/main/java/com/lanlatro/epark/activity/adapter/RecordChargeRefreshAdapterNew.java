/*
 * Binds charging-record rows: the place, plate code, energy used, amount and end date. It also
 * wires a close button whose click goes to the listener set through setOnClickListener, with the
 * order id as the view's tag.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class RecordChargeRefreshAdapterNew extends CommonBaseAdapter<ChargeRecodeInfoNew> {
    /**
     * Receives close-button clicks; it is called without a null check, so it must be set before
     * any close button is clicked.
     */
    View.OnClickListener onClickListener;

    public RecordChargeRefreshAdapterNew(Context mContext, List<ChargeRecodeInfoNew> mDatas) {
        super(mContext, mDatas);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_charge;
    }

    @Override
    public void conver(ViewHolderBee holder, final ChargeRecodeInfoNew entity, int position) {
        //充电站名称
        holder.setText(R.id.record_place, !TextUtils.isEmpty(entity.address) ? entity.address : "");
        //车牌
        holder.setText(R.id.record_charge_plate, !TextUtils.isEmpty(entity.chacode) ? entity.chacode : "");
        //消耗电量
        holder.setText(R.id.record_power, !TextUtils.isEmpty(entity.power) ? entity.power : "");
        // Replaces the raw power text just set with the power_zh formatted string, so only this
        // text stays shown.
        holder.setText(R.id.record_power, !TextUtils.isEmpty(entity.power) ? getContext().getString(R.string.power_zh, entity.power) : "");
        // This condition compares fixed strings and is false, so the amount shown is orderamount
        // and the close button is hidden.
        if ("jingdezhen".equals("zhenjiang")) {
            holder.setText(R.id.record_amount, MathsUtil.formatMoneyData(entity.payamount));
            holder.getView(R.id.close).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.record_amount, MathsUtil.formatMoneyData(entity.orderamount));
            // Null-checked so that a layout without a close view is tolerated.
            if (holder.getView(R.id.close) != null) {
                holder.getView(R.id.close).setVisibility(View.GONE);
            }
        }

        if ("jingdezhen".equals("zhenjiang")) {
            holder.getView(R.id.close).setVisibility(View.VISIBLE);
        } else if (holder.getView(R.id.close) != null) {
            holder.getView(R.id.close).setVisibility(View.GONE);
        }

        if (holder.getView(R.id.close) != null) {
            holder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag carries the order id, so the shared listener can tell which record
                    // was clicked.
                    view.setTag(entity.orderid);
                    onClickListener.onClick(view);
                }
            });
        }

        // Shows the charge end time, formatted by DateDeserializer.
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.endtime));
    }

}
