/*
 * Binds one parking record to a list row: area, berth code, billed duration, paid amount formatted
 * as money, bill start date and a payment type row. A close control passes its clicks to a
 * listener set from outside, with the row's order id attached as the view tag.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class RecordRoadRefreshAdapterNew extends CommonBaseAdapter<StopRecodeInfoNew> implements Subclass.Mark {

    public RecordRoadRefreshAdapterNew(Context context, List<StopRecodeInfoNew> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_road;
    }

    @Override
    public void conver(ViewHolderBee holder, final StopRecodeInfoNew entity, int position) {

        // A null or empty field becomes "", so a reused row view never keeps text from the record
        // it showed before.
        holder.setText(R.id.record_place, TextUtils.isEmpty(entity.parkingarea) ? "" : entity.parkingarea);
        holder.setText(R.id.record_berth_code, TextUtils.isEmpty(entity.berthcode) ? "" : entity.berthcode);

        // A non-empty billduration wins. Otherwise duration is used whenever it is non-null, even
        // if empty, and with both null the row shows "". For example, billduration "" and duration
        // "30" give "30".
        String billDurationStr = "";
        if (!TextUtils.isEmpty(entity.billduration)) {
            billDurationStr = entity.billduration;
        } else if (entity.duration != null) {
            billDurationStr = entity.duration;
        }
        holder.setText(R.id.record_bill_duration, billDurationStr);
        holder.setText(R.id.record_amount, getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(entity.actualpay)));
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.billstart));

        // The two literals differ, so the close control is set GONE here, though its click handler
        // below is still attached.
        if ("jingdezhen".equals("zhenjiang")) {
            holder.getView(R.id.close).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.close).setVisibility(View.GONE);
        }
        holder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is put on the clicked view so the outside listener can read it with
                // getTag(); with no listener set, the click does nothing.
                v.setTag(entity.orderid);
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }
        });
        // The literals are equal, so the payment type row is shown and filled; the null checks
        // cover a layout that has no such container.
        if ("zhenjiang".equals("zhenjiang")) {
            if (holder.getView(R.id.paytypewaylayout) != null) {
                holder.getView(R.id.paytypewaylayout).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.paytypeway, entity.paytypename);
        } else {
            if (holder.getView(R.id.paytypewaylayout) != null) {
                holder.getView(R.id.paytypewaylayout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * One listener for all rows; each row's handler reads this field at click time, so setting it
     * later still takes effect.
     */
    View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
