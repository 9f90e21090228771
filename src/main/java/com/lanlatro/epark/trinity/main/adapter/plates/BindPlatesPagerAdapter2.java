/*
 * Pager adapter with its own add-page and plate-page layouts, choosing the plate background from
 * two flags: energy car and verified.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

public class BindPlatesPagerAdapter2 extends BindPlatesPagerAdapter {

    public BindPlatesPagerAdapter2(ViewPager viewPager) {
        super(viewPager);
    }

    @Override
    protected int getUnbindPageLayoutId() {
        return R.layout.trinity_page_unbind_plates2;
    }

    @Override
    protected int getBindPageLayoutId() {
        return R.layout.trinity_page_bind_plates2;
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder viewHolder, BindCarInfo bindCarInfo, int position) {
        // Follows the parent's rules for a null number ("--") and for the badge visibility.
        String carnumber = bindCarInfo.getCarnumberFormat();
        viewHolder.number.setText(null != carnumber ? carnumber : "--");
        viewHolder.verified.setVisibility(bindCarInfo.isVerified() ? View.VISIBLE : View.GONE);
        viewHolder.energy.setVisibility(bindCarInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        // There are four backgrounds: an energy car gets bg_bind_plates_energy_s when verified and
        // bg_bind_plates_energy otherwise, and other cars use the normal pair the same way.
        if (bindCarInfo.isEnergyCar()) {
            viewHolder.layout.setBackgroundResource(bindCarInfo.isVerified() ? R.mipmap.bg_bind_plates_energy_s : R.mipmap.bg_bind_plates_energy);
        } else {
            viewHolder.layout.setBackgroundResource(bindCarInfo.isVerified() ? R.mipmap.bg_bind_plates_normal_s : R.mipmap.bg_bind_plates_normal);
        }
        // Vehicle type "2" gets the yellow plate background
        if ("huzhou".equals("zhenjiang") && "2".equals(bindCarInfo.getVehicletype())){
            viewHolder.layout.setBackgroundResource(bindCarInfo.isVerified() ? R.mipmap.bg_bind_plates_yellow_s : R.mipmap.bg_bind_plates_yellow);
        }
    }
}
