/*
 * Builds one page view for a reservation, showing its plate number and a countdown started from
 * the reservation's remaining time. The view is inflated once, on the first getView call, with the
 * application context; later calls return the same view, so the countdown is not restarted.
 * stopCount halts the timer and does nothing if the view was never built.
 */
package com.lanlatro.epark.parking.ui.view;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.util.AppFunctionUtil;

public class ReservedDetailPager {
    private View view;
    private TextView txCar;
    private CountdownView txCount;
    private ResReservedDetailInfo detailInfo;
    View.OnClickListener onClickListener;
    CountdownView.OnCountdownEndListener countdownEndListener;

    public ReservedDetailPager(ResReservedDetailInfo detailInfo, View.OnClickListener onClickListener, CountdownView.OnCountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
        this.detailInfo = detailInfo;
        this.onClickListener = onClickListener;
    }

    public View getView() {
        // Setup runs only on first inflation, so the listeners and the countdown start happen once
        // per pager.
        if (view == null) {
            view = View.inflate(ParkApplication.getInstance(), R.layout.view_reserved_detail_pager, null);
            txCar = (TextView) view.findViewById(R.id.tv_car_plate);
            txCount = (CountdownView) view.findViewById(R.id.cv_reserved_count_pager);
            txCount.setOnCountdownEndListener(countdownEndListener);
            // The spaced plate string from AppFunctionUtil.getSpaceStr is trimmed before display.
            txCar.setText(AppFunctionUtil.getSpaceStr(detailInfo.carnumber).trim());
            // Stopping before starting ensures the countdown begins fresh from
            // detailInfo.resttime.
            txCount.stop();
            txCount.start(detailInfo.resttime);
            view.setOnClickListener(onClickListener);
        }

        initData();
        return view;
    }

    public void stopCount(){
        // txCount is null until getView has run.
        if (txCount!=null){
            txCount.stop();
        }
    }

    public void initData() {
        view.post(new Runnable() {
            @Override
            public void run() {
            }
        });


    }


}
