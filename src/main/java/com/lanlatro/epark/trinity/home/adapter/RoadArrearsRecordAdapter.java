/*
 * Fills each arrears-record row with a title built from the parking area and berth code, the
 * record's out time, and the amount paid in yuan.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RoadArrearsRecordAdapter extends CommonAdapter<ResArrearsRecord> {

    public RoadArrearsRecordAdapter(Context context, List<ResArrearsRecord> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_arrears_record_road;
    }

    @Override
    protected void convert(ViewHolder holder, ResArrearsRecord entity, int position) {
        String title = entity.parkingarea != null ? entity.parkingarea : "";
        // A null area or berth code becomes empty, so area "A" with berth "12" gives "A(12)", and
        // a null area gives "(12)".
        title = title.concat("(").concat(entity.berthcode != null ? entity.berthcode : "").concat(")");

        holder.setText(R.id.item_arrears_title, title);
        holder.setText(R.id.item_arrears_date, DateDeserializer.longDateToStr2(entity.outtime));
        // actualpay is formatted by MathsUtil.formatMoneyData, and the yuan sign 元 is appended
        // after the number.
        holder.setText(R.id.item_arrears_amount, MathsUtil.formatMoneyData(entity.actualpay).concat("元"));
    }

}
