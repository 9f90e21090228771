/*
 * Binds one violation row with the plate, a time, the section name, and a type label.
 */
package com.lanlatro.epark.mine.adapter;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ViolationInquiryItemTwoFroRv  implements ItemViewDelegate<ResViolationInquiryEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_violation_inquiry;
    }

    @Override
    public boolean isForViewType(ResViolationInquiryEntity item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResViolationInquiryEntity entity, int position) {
        holder.setText(R.id.tx_voiolation_plate, entity.getCarnumber());
        // Zero counts as no value. The time comes from createtime when nonzero, else from intime,
        // else it is left blank. For example, createtime 0 with a nonzero intime shows intime
        // formatted by longDateToStr3.
        if (entity.getCreatetime() != 0) {
            holder.setText(R.id.tx_voiolation_time, DateDeserializer.longDateToStr3(entity.getCreatetime()));
        } else if (entity.getIntime() != 0) {
            holder.setText(R.id.tx_voiolation_time, DateDeserializer.longDateToStr3(entity.getIntime()));
        } else {
            holder.setText(R.id.tx_voiolation_time, "");
        }
        holder.setText(R.id.tx_voiolation_place, entity.getSectionname());
        // An empty or null type name is replaced by the fixed label 待缴费.
        holder.setText(R.id.tx_voiolation_type, TextUtils.isEmpty(entity.getTypename()) ? "待缴费" : entity.getTypename());
    }
}
