/*
 * Lists the user's plates by carnumber in the platform single-line layout. Creating and binding
 * the rows is done by CommonBaseAdapter.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * The user's bound plates, one plate number a line.
 */
public class CarNumAdpater extends CommonBaseAdapter<ResCarPlate> {

    public CarNumAdpater(Context context, List<ResCarPlate> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void conver(ViewHolderBee holder, ResCarPlate item, int position) {
        // Only carnumber is shown, and the other fields of the item are not used here.
        holder.setText(android.R.id.text1, item.carnumber);
    }
}
