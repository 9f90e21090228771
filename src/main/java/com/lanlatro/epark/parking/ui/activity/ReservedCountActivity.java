/*
 * Shows a running reservation. On every resume, reserved_id from the intent is sent to the
 * presenter, and setSucc fills the berth, plate, price and tip from the first returned record and
 * restarts a countdown from its rest time. While it runs, the countdown asks for fresh data every
 * minute; that response lands in setSucc again and resets the timer. When it reaches zero, the
 * presenter is told the reservation ended, and the end button asks the presenter to end the
 * booking with the same id.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedCountDetailContract;
import com.lanlatro.epark.parking.presenter.ReservedCountDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

public class ReservedCountActivity extends BasisActivity<ReservedCountDetailPresenter> implements ReservedCountDetailContract.IViewSub{
    TextView txCountLoc;
    TextView txBerthType;
    TextView txBerthNum;
    TextView txCarNum;
    TextView txReservedPrice;
    CountdownView cvReserved;
    private String reservedId;
    TextView txReservedCountTip;
    View rlReservedCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_count;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReservedCountDetailPresenter(mContext, this,null);
    }


    @Override
    protected void initData() {
        reservedId = getIntent().getStringExtra("reserved_id");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约计时", this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from another activity.
        reqReservedData();
    }

    public void click(View view) {
        if (view.getId() == R.id.btn_end_reserved) {   //结束预定
            endReservedOrder();
        }
    }

    private void reqReservedData() {
        mPresenter.reqReservedOne(reservedId);
    }

    private void endReservedOrder() {
        mPresenter.reqEndBerthBook(reservedId);
    }

    @Override
    public void setSucc(ResReservedDetailInfo infoDatas) {
        // Only the first record is used; a null or empty list leaves the screen unchanged.
        if (infoDatas.data != null && !infoDatas.data.isEmpty()) {
            ResReservedDetailInfo data = infoDatas.data.get(0);
            // The three names are joined with concat and no separators, unlike the spaced format
            // on the apply screen.
            txCountLoc.setText(data.cityname.concat(data.canname).concat(data.sectionname));
            txBerthType.setText(data.getVehiStr());
            txBerthNum.setText(data.berthcode);
            txCarNum.setText(data.carnumber);
            txReservedPrice.setText(MathsUtil.formatMoneyData(data.shouldprice) + "元");



            cvReserved.setVisibility(View.VISIBLE);
            // Stopping before starting discards the timer from an earlier response, so each
            // refresh resets the countdown to the server's resttime, which CountdownView.start
            // reads as milliseconds.
            cvReserved.stop();
            cvReserved.start(data.resttime);
            // 1000 * 60 = 60000 ms, so each minute of countdown calls reqReservedData, and its
            // response comes back through setSucc and restarts the timer.
            cvReserved.setOnCountdownIntervalListener(1000 * 60, new CountdownView.OnCountdownIntervalListener() {

                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    reqReservedData();
                }
            });

            cvReserved.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    handleCountEnd();
                }
            });
            // An empty hint hides the whole tip row rather than showing empty text.
            if (!TextUtils.isEmpty(infoDatas.hint)) {
                rlReservedCount.setVisibility(View.VISIBLE);
                txReservedCountTip.setText(infoDatas.hint);
            }else{
                rlReservedCount.setVisibility(View.GONE);
            }
        }

    }


    private void handleCountEnd() {
        mPresenter.handleEndSucc("您的预约时间已结束");
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped first, so its listeners can no longer call reqReservedData or
        // handleCountEnd after the activity is gone.
        cvReserved.stop();
        super.onDestroy();
    }

}
