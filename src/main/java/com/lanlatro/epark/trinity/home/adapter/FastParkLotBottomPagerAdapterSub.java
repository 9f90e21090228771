/*
 * Variant of the bottom pager that, after the parent builds a page, also fills the
 * park_list_intime view with the order's entry time formatted by DateDeserializer.dataToStrDate.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;

import java.util.List;

public class FastParkLotBottomPagerAdapterSub extends FastParkLotBottomPagerAdapter {

    public FastParkLotBottomPagerAdapterSub(Activity activity, List<ParkingLotOrderInfo> list) {
        super(activity, list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = (View) super.instantiateItem(container, position);

        View intime = itemView.findViewById(R.id.park_list_intime);
        // instanceof also rejects a null lookup result, so layouts without that view, or with a
        // non-text view there, are left as the parent built them.
        if (intime instanceof TextView) {
            ParkingLotOrderInfo parkingInfo = getItem(position);
            ((TextView) intime).setText(DateDeserializer.dataToStrDate(parkingInfo.intime));
        }

        return itemView;
    }


}
