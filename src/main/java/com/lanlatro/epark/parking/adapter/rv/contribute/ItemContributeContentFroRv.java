/*
 * Binds one contribution record into item_contribute_record: a heading built from the section name
 * and berth code, the apply time as given, and the price formatted by MathsUtil with a yuan
 * suffix. isForViewType accepts every record.
 */
package com.lanlatro.epark.parking.adapter.rv.contribute;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemContributeContentFroRv implements ItemViewDelegate<ResContributeRecord> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_contribute_record;
    }

    @Override
    public boolean isForViewType(ResContributeRecord item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder,
                        ResContributeRecord entity,
                        int position) {

        // Builds "sectionname(berthcode)"; for example, section "A1" and berth "023" give
        // "A1(023)". String.concat throws on a null argument, so both fields must be non-null.
        String  sec_berthcode = ""
                        .concat(entity.sectionname)
                        .concat("(")
                        .concat(entity.berthcode)
                        .concat(")");

        holder.setText(R.id.tv_contribute_history_businesstype,    sec_berthcode);

        holder.setText(R.id.tv_contribute_history_date,            entity.applytime);
        holder.setText(R.id.tv_money_amount,
                MathsUtil.formatMoneyData(entity.price).concat("元"));
    }
}
