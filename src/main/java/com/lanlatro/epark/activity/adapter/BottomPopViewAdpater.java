/*
 * Shows string choices for a bottom popup menu, one per row of the platform single-line layout,
 * with the text centred.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * Choices of the bottom popup menu, one centred line each.
 */
public class BottomPopViewAdpater extends CommonBaseAdapter<String> {

    public BottomPopViewAdpater(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void conver(ViewHolderBee holder, String item, int position) {
        TextView text = holder.getView(android.R.id.text1);
        // Set on every bind, so each row is centred both ways whether its view is new or reused.
        text.setGravity(Gravity.CENTER);
        text.setText(item);
    }
}
