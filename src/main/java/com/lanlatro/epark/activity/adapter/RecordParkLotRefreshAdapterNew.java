/*
 * Binds parking-record rows: the place, plate, duration, actual amount paid, entry date and
 * payment method. It also wires a close button whose click is forwarded with the order id as the
 * view tag.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class RecordParkLotRefreshAdapterNew extends CommonBaseAdapter<StopRecodeInfoNew> {
    /**
     * Receives close-button clicks; it is called without a null check, so it must be set before
     * any close button is clicked.
     */
    View.OnClickListener onClickListener;

    public RecordParkLotRefreshAdapterNew(Context mContext, List<StopRecodeInfoNew> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_park_lot;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void conver(ViewHolderBee holder, final StopRecodeInfoNew entity, int position) {
        //停车场名称
        holder.setText(R.id.record_place, !TextUtils.isEmpty(entity.parkingarea) ? entity.parkingarea : "");
        //车牌
        holder.setText(R.id.record_car_plate, !TextUtils.isEmpty(entity.carplate) ? entity.carplate : "");
        //时长
        holder.setText(R.id.record_bill_duration, StringsUtil.calcuAcTimeLength(entity.duration));
        // The amount shown is actualpay, formatted by MathsUtil.
        holder.setText(R.id.record_amount, MathsUtil.formatMoneyData(entity.actualpay));
        //日期 这里取入场时间
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.intime));
        // This fixed comparison is false, so the close button is hidden. The close view is used
        // here without a null check, so item_record_park_lot must contain it.
        if ("jingdezhen".equals("zhenjiang")) {
            holder.getView(R.id.close).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.close).setVisibility(View.GONE);
        }

        holder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order id in the tag tells the shared listener which record was clicked.
                view.setTag(entity.orderid);
                onClickListener.onClick(view);
            }
        });

        // Always true, because "zhenjiang" equals itself, so the payment-method row is shown with
        // paymentwayname.
        if ("zhenjiang".equals("zhenjiang")) {
            if (holder.getView(R.id.paytypewaylayout) != null) {
                holder.getView(R.id.paytypewaylayout).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.paytypeway, entity.paymentwayname);
        } else {
            if (holder.getView(R.id.paytypewaylayout) != null) {
                holder.getView(R.id.paytypewaylayout).setVisibility(View.GONE);
            }
        }

    }

}
