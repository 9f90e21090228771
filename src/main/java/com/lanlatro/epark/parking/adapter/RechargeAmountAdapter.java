/*
 * Shows recharge amounts as currency labels and highlights at most one of them by position.
 * addData replaces the whole list. setSelectedPosition, setValue and clearSelectedPosition move
 * the highlight and redraw only when it changes. Replacing the data does not reset the selection,
 * so the same index stays highlighted in the new list.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class RechargeAmountAdapter extends CommonAdapter<Integer> {

    /**
     * -1 means no amount is highlighted.
     */
    private int mSelectedPosition = -1;

    public RechargeAmountAdapter(Context context) {
        super(context, new ArrayList<Integer>());
    }

    public void addData(Integer... data) {
        // Clearing first makes addData a replacement rather than an append.
        getList().clear();
        Collections.addAll(getList(), data);
        notifyDataSetChanged();
    }

    public void clearSelectedPosition() {
        if (mSelectedPosition != -1) {
            mSelectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void setValue(int value) {
        // indexOf boxes the value and finds its first equal entry: for the list 50, 100, 200,
        // setValue(100) highlights index 1. An amount not in the list leaves the selection
        // unchanged.
        int index = getList().indexOf(value);
        if (index != -1) {
            setSelectedPosition(index);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_recharge_amount_layout;
    }

    @Override
    protected void convert(ViewHolder holder, Integer item, int position) {
        TextView textView = holder.getView(R.id.item_recharge_amount);
        textView.setText(mContext.getString(R.string.rmb_zh, String.valueOf(item)));

        // Each bound row compares its own position, so a redraw moves the highlight to the new
        // row.
        textView.setSelected(mSelectedPosition == position);
    }
}
