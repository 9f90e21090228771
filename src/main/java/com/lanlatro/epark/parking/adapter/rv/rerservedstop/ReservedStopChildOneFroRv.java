/*
 * Binds a ResReservedStopInfo entry into item_reserved_child, claiming it only when it is both a
 * child and shown. It shows the section name and reservable count. It wires the apply button to
 * post the entity on RxBus under one of two tags, chosen by isSearchable. ReservedBaseAdapterForRv
 * counts lookups that resolve to this delegate.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class ReservedStopChildOneFroRv implements ItemViewDelegate<ResReservedStopInfo> {

    public ReservedStopChildOneFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_reserved_child;
    }

    @Override
    public boolean isForViewType(ResReservedStopInfo item, int position) {
        return item.isChild() && item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, final ResReservedStopInfo entity, int position) {
        holder.setText(R.id.tx_reserved_section_name, entity.sectionname);
        final TextView txNum = (TextView) holder.getView(R.id.tx_reservable_num);
        txNum.setText(String.format("可预约车位：%s", entity.booknum));
        TextView txToApply = (TextView) holder.getView(R.id.tx_to_apply_reserved);

        // A new listener is attached on each bind, so a click on a recycled row posts the entity
        // bound to it most recently.
        txToApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 如果是可搜索状态
                 */
                if (entity.isSearchable()) {
                    RxBus.getDefault().post(entity, "RX_FLAG_SEARCH_TO_RESERVED");
                } else {/** 否则关键盘，直接推出*/
                    // The cast requires txNum's context to be an Activity. Any other context
                    // throws ClassCastException before the event is posted.
                    AppUiUtil.hideKeyBoard((Activity) txNum.getContext());
                    RxBus.getDefault().post(entity, "RX_FLAG_TO_RESERVED");
                }
            }
        });

        // The enabled state is set from isEnable on every bind, so a recycled button does not keep
        // the previous entry's state.
        txToApply.setEnabled(entity.isEnable());
    }
}
