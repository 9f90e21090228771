/*
 * Pager adapter for bound car plates that supplies its own page layouts and fills each bound page
 * from a BindCarInfo. It first sets the plate text and the verified and energy marks, then a
 * background picked from four images by energy type and verification. If the page layout contains
 * a parking-status block, that block shows elapsed time and amount, but only when park type, time
 * and amount are all non-empty and the type matches a parking kind HomePresenter reports as
 * available. In every other case the block is hidden.
 */
package com.lanlatro.epark.main.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.plates.BindPlatesPagerAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.MathsUtil;

public class BindPlatesPagerAdapter2Sub extends BindPlatesPagerAdapter {

    public BindPlatesPagerAdapter2Sub(ViewPager viewPager) {
        super(viewPager);
    }

    @Override
    protected int getUnbindPageLayoutId() {
        return R.layout.zj_trinity_page_unbind_plates2;
    }

    @Override
    protected int getBindPageLayoutId() {
        return R.layout.zj_trinity_page_bind_plates2;
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder holder, BindCarInfo carInfo, int position) {
        // A null formatted plate number is shown as "--".
        String carNumber = carInfo.getCarnumberFormat();
        holder.number.setText(carNumber != null ? carNumber : "--");

        holder.verified.setVisibility(carInfo.isVerified() ? View.VISIBLE : View.GONE);

        holder.energy.setVisibility(carInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        if (carInfo.isEnergyCar()) {
            // Energy cars use the energy images and other cars the normal ones, with the "_s"
            // variant chosen when the car is verified.
            holder.layout.setBackgroundResource(carInfo.isVerified() ? R.mipmap.bg_bind_plates_energy_s : R.mipmap.bg_bind_plates_energy);
        } else {
            holder.layout.setBackgroundResource(carInfo.isVerified() ? R.mipmap.bg_bind_plates_normal_s : R.mipmap.bg_bind_plates_normal);
        }

        // Looked up by id on each bind, so a page layout without this block skips the status part
        // entirely.
        View vWorkLayout = holder.view.findViewById(R.id.page_bind_plates_work_layout);
        if (vWorkLayout != null) {
            View vParkTime = holder.view.findViewById(R.id.page_bind_plates_time);
            View vParkAmount = holder.view.findViewById(R.id.page_bind_plates_amount);
            if (vParkTime instanceof TextView && vParkAmount instanceof TextView) {
                TextView txParkTime = (TextView) vParkTime;
                TextView txParkAmount = (TextView) vParkAmount;

                // Type "1" counts only when road parking is available, and type "2" only when
                // parking lots are. For example, type "2" with no parking lot hides the block even
                // when time and amount are set.
                if (carInfo.parktype == null || carInfo.parktype.isEmpty()
                        || carInfo.parktime == null || carInfo.parktime.isEmpty()
                        || carInfo.parkamount == null || carInfo.parkamount.isEmpty()
                        || !((HomePresenter.hasRoadParking() && String.valueOf(1).equals(carInfo.parktype))
                        || (HomePresenter.hasParkingLot() && String.valueOf(2).equals(carInfo.parktype)))) {
                    vWorkLayout.setVisibility(View.GONE);

                } else{
                    // An unparsable parktime is logged and treated as 0, which shows as 0 days, 0
                    // hours and 0 minutes.
                    long parktime = 0;
                    try {
                        parktime = Long.parseLong(carInfo.parktime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    txParkTime.setText(holder.view.getResources().getString(R.string.bind_plates_park_timing, calcuTimeHm(parktime)));
                    txParkAmount.setText(holder.view.getResources().getString(R.string.bind_plates_park_amount,
                            MathsUtil.formatMoneyDataNumber(carInfo.parkamount)));
                    vWorkLayout.setVisibility(View.VISIBLE);
                }

            } else {
                vWorkLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Turns a millisecond duration into whole days, hours and minutes, each followed by its unit
     * label, and drops the seconds. For example, 90061000 ms is 90061 s, which gives 1 day, 1 hour
     * and 1 minute. Any negative part is shown as 0.
     */
    private String calcuTimeHm(Long timeLength) {
        String timeStr;
        int day = 0;
        int hour = 0;
        int minute = 0;

        timeLength = timeLength / 1000;
        day = (int) (timeLength / (24 * 60 * 60));
        hour = (int) (timeLength / (60 * 60)) % 24;
        minute = (int) (timeLength / 60) % 60;
        timeStr = (day > 0 ? day : 0) + "天" + (hour > 0 ? hour : 0) + "小时" + (minute > 0 ? minute : 0) + "分钟";
        return timeStr;
    }
}
