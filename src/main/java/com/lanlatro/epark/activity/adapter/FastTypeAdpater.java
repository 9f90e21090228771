/*
 * Shows a list of selectable type options and hides entries whose gone flag is set. getCount
 * counts only the visible entries, and getItem maps a visible position onto the underlying list by
 * skipping hidden ones. conver then draws each row's name, checked state and coupon tip.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ResPark.SelectTypeInfo;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastTypeAdpater extends CommonBaseAdapter<SelectTypeInfo> {
    public FastTypeAdpater(Context mContext, List<SelectTypeInfo> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getCount() {
        // Counts entries whose gone flag is false; null data gives 0.
        int count = 0;
        List<SelectTypeInfo> datas = getData();
        if(datas != null){
            for(SelectTypeInfo tmp : datas){
                if(!tmp.gone){
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public SelectTypeInfo getItem(int position) {
        List<SelectTypeInfo> datas = getData();
        if(datas != null){
            // index counts only visible entries. With data [A, B gone, C], position 1 skips B and
            // returns C.
            int index = 0;
            for(SelectTypeInfo tmp : datas){
                if(!tmp.gone){
                    if(index == position){
                        return tmp;
                    }
                    index++;
                }
            }
        }
        // Reached only when position is not below the visible count; it falls back to the raw list
        // position.
        return super.getItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public void conver(ViewHolderBee holder, SelectTypeInfo entity, int position) {
        // Hides the divider on the last visible row.
        holder.getView(R.id.item_fast_type_line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.item_tx_car_type,entity.name);
        holder.getView(R.id.item_cb_car_type).setSelected(entity.checked);

        // Writes an empty string back into the entity when the tip is null or empty, so the tip
        // view is cleared on recycled rows.
        if(TextUtils.isEmpty(entity.couponTip)){
            entity.couponTip = "";
        }
        holder.setText(R.id.item_fast_type_tip,entity.couponTip);
    }

}
