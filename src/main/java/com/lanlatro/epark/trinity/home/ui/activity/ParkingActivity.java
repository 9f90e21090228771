/*
 * Shows the user's active parking orders in two linked pagers, keeps their parking times ticking
 * on screen and sends pay taps to the matching payment screen. onResume asks the presenter for
 * orders, and onParking fills one shared list that backs both pager adapters and shows or hides a
 * low-balance banner. A one-second Handler loop started in initView changes each order's parktime,
 * refreshes the top pager and quietly asks for orders again every thirtieth tick. A pay tap in the
 * bottom pager reaches onParkingPayClick, which opens the fast-park flow or one of
 * handleContribute's payment screens.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.adapter.ParkingBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkingTopPagerAdapter;
import com.lanlatro.epark.trinity.home.interfaces.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;
import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the presenter type so a subclass such as ParkingSubActivity can fix it; the views
 * below are assigned by ParkingActivity_ViewBinding.
 */
public class ParkingActivity<T extends ParkingPresenter> extends BasisActivity<T> implements ParkingContract.IViewSub
        , View.OnClickListener, ParkingBottomPagerAdapter.OnParkingPayClickListener {

    /**
     * Package-private so ParkingActivity_ViewBinding can assign this field and the views below;
     * unbind sets them all back to null.
     */
    ImageView mBtn;

    LinearLayout mNestedScrollLayout;
    View mTopLayout;
    View mTopView;
    View mBalanceEnoughLayout;
    TextView mBalanceEnoughTv;
    View mBalanceEnoughIv;

    ViewPagerIndicator mViewPagerIndicator;
    FollowViewPager mTopPager;
    FollowViewPager mBottomPager;
    private ParkingTopPagerAdapter mTopPagerAdapter;
    private ParkingBottomPagerAdapter mBottomPagerAdapter;

    /**
     * Set to false for the rest of this activity's life once the user dismisses the low-balance
     * banner, so later onParking calls keep it hidden.
     */
    boolean mShowBalanceEnough = true;

    /**
     * Starts ParkingSubActivity rather than this class; with CLEAR_TOP, an instance already in the
     * task is brought forward and the activities above it are finished.
     */
    public static void to(Context context) {
        Intent i = new Intent(context, ParkingSubActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_parking;
    }

    @Override
    public void initPresenter() {
        // The cast to T is unchecked; it holds for ParkingSubActivity, where T is
        // ParkingPresenter.
        mPresenter = (T) new ParkingPresenter(this, this, new ParkingModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // The banner stays hidden until onParking decides that the first order lacks funds.
        mBalanceEnoughLayout.setVisibility(View.GONE);

        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);

        // Colors everything after the first full-width comma in the theme color; for example, with
        // the comma at index 5 of a 12-character text, the span covers indices 6 to 12. Text
        // without that comma stays plain.
        String balanceTextContent = mBalanceEnoughTv.getText().toString();
        if (balanceTextContent.indexOf('，') != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(balanceTextContent);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.text_theme_02));
            style.setSpan(blueSpan, balanceTextContent.indexOf('，') + 1,
                    balanceTextContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBalanceEnoughTv.setText(style);
        }
        // Starts the one-second tick loop, which keeps running while paused and stops only in
        // onDestroy.
        startTiming();
        UMAnalyzer.onEvent(mContext, "Park_timer ");
    }

    @Override
    protected void onPageDuration(int dt) {
        super.onPageDuration(dt);
        // Zero or negative durations are not reported.
        if (dt > 0) {
            UMAnalyzer.onEvent(mContext, "Park_timerlasting", dt);
        }
    }

    protected @Override
    void onResume() {
        super.onResume();
        startPageDuration();
        // Each return to the foreground reloads orders with the loading indicator; the timer's
        // periodic refreshes pass false instead.
        reqParking(true);
    }

    public void reqParking(boolean showLoading) {
        // Guards against calls made before initPresenter has set the presenter.
        if (mPresenter != null) {
            mPresenter.reqParking(showLoading);
        }
    }

    protected @Override
    void onPause() {
        super.onPause();
        stopPageDuration();
    }

    protected @Override
    void onDestroy() {
        // Removes pending ticks and drops the Handler before super.onDestroy, so startTiming and
        // any later tick do nothing.
        recycleTiming();
        super.onDestroy();
    }


    /**
     * The adapters are created lazily in onParking, so each one is null-checked before being told
     * the shared list changed.
     */
    private void notifyPageChanged() {
        if (mBottomPagerAdapter != null) {
            mBottomPagerAdapter.notifyDataSetChanged();
        }
        if (mTopPagerAdapter != null) {
            mTopPagerAdapter.notifyDataSetChanged();
        }
        if (mViewPagerIndicator != null) {
            mViewPagerIndicator.notifyDataSetChanged();
        }
    }


    /**
     * Bound to the back button by ParkingActivity_ViewBinding; clicks on other ids are ignored.
     */
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Factories a subclass can override to supply its own adapters; both receive the shared list
     * object.
     */
    protected ParkingTopPagerAdapter getTopPagerAdapter(List<ParkingOrderInfo> mParkingInfoList) {
        return new ParkingTopPagerAdapter(mParkingInfoList);
    }

    protected ParkingBottomPagerAdapter getBottomPagerAdapter(List<ParkingOrderInfo> mParkingInfoList) {
        return new ParkingBottomPagerAdapter(mParkingInfoList);
    }

    /**
     * A single list handed to both adapters and read by the tick loop; onParking clears and
     * refills it in place instead of replacing it.
     */
    private List<ParkingOrderInfo> mParkingInfoList = new ArrayList<>();

    @Override
    public void onParking(List<ParkingOrderInfo> parkingInfoList, boolean isParking) {
        // Cleared before the check, so an ended order also leaves the list empty and the tick loop
        // stops changing times.
        mParkingInfoList.clear();
        if (!isParking) {
            showMsg("该订单已结束");
            finish();
        } else {
            // The adapters and indicator are built once, on the first active response; later
            // responses only refill the list.
            if (mTopPagerAdapter == null) {
                mTopPagerAdapter = getTopPagerAdapter(mParkingInfoList);
                mTopPager.setAdapter(mTopPagerAdapter);
                mViewPagerIndicator.setViewPager(mTopPager);
            }
            if (mBottomPagerAdapter == null) {
                mBottomPagerAdapter = getBottomPagerAdapter(mParkingInfoList);
                mBottomPagerAdapter.setOnParkingPayClickListener(this);
                mBottomPager.setAdapter(mBottomPagerAdapter);
            }

            mParkingInfoList.addAll(parkingInfoList);
            notifyPageChanged();

            // The two pagers are linked to each other through setFollowViewPager, and this runs
            // again on every response.
            mTopPager.setFollowViewPager(mBottomPager);
            mBottomPager.setFollowViewPager(mTopPager);

            // The banner logic reads only the first order, so an empty list with isParking true
            // throws here. A pre-paid first order leaves the banner as it was.
            ParkingOrderInfo parkingInfo = parkingInfoList.get(0);
            if (!parkingInfo.isPrePaid()) {
                // Shown only when recharge is supported, the order is not paid enough and the user
                // has not dismissed the banner.
                if (Configurator.support().isSupportRecharge() && !parkingInfo.isPayEnough() && mShowBalanceEnough) {
                    mBalanceEnoughLayout.setVisibility(View.VISIBLE);
                } else {
                    mBalanceEnoughLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Counted in ticks; at one tick per 1000 ms this means a refresh about every 30 seconds.
     */
    private final long REFRESH_INTERVAL = 30;
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Tick counter that lives as long as the Handler and is never reset, so refreshes fall on
        // ticks 30, 60, 90 and so on.
        int time = 0;

        @Override
        public boolean handleMessage(Message msg) {
            if (!mParkingInfoList.isEmpty() && mTopPagerAdapter != null) {
                // 时间及停车时长 自走
                for (ParkingOrderInfo parkingInfo : mParkingInfoList) {
                    // Pre-paid orders count parktime down by one on each tick, and all other
                    // orders count it up.
                    if (parkingInfo.isPrePaid()) {
                        parkingInfo.parktime -= 1;
                    } else {
                        parkingInfo.parktime += 1;
                    }
                    // Called once for each order in the list, not once per tick.
                    mTopPagerAdapter.notifyTime();
                }
            }
            //前端显示每秒走一次，然后每三十秒调用请求
            time++;
            if (mPresenter != null && time % REFRESH_INTERVAL == 0) {
                reqParking(false);
            }
            // Schedules the next tick one second from now; returning false lets the Handler go on
            // with its normal dispatch.
            startTiming();
            return false;
        }
    });

    private void startTiming() {
        if (mHandler != null) {
            // Removing pending what=0 messages first keeps only one tick scheduled, even when
            // startTiming is called twice.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parking_balance_enough_iv:
                // Hides the banner now and, through mShowBalanceEnough, on later refreshes as
                // well.
                mShowBalanceEnough = false;
                mBalanceEnoughLayout.setVisibility(View.GONE);
                break;
            case R.id.parking_balance_enough_tv:
                // Opens the recharge page.
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
        }
    }


    @Override
    public void onParkingPayClick(ParkingOrderInfo parkingInfo) {
        if ("xuzhou".equals("zhenjiang") && parkingInfo.isApplyWayForPDA()) {
            handleContribute(parkingInfo);
        } else if (parkingInfo.isPrePaid()) {
            // Pre-paid orders open the fast-park flow for the same berth and order, with type 1.
            FastParkActivity.build().setBerthCode(parkingInfo.berthcode)
                    .setType(1)
                    .setOrderId(parkingInfo.orderid)
                    .to(this);
        } else if (parkingInfo.isPostPaid()) {
            if (!"xuzhou".equals("zhenjiang")) {
                handleContribute(parkingInfo);
            }
        } else {
            if ("yinan".equals("zhenjiang")) {
                handleContribute(parkingInfo);
            }
        }
    }

    public void handleContribute(ParkingOrderInfo parkingInfo) {
        // Does nothing unless contributions are configured and the order allows one; the tap is
        // also ignored when neither the detail flag nor the countdown flag is set.
        if(Configurator.support().isNeedContribute() && parkingInfo.isCanContribute()){
            if (parkingInfo.isToContributeDetail()) {
                Intent intent = new Intent();
                intent.setClass(mContext, AutonomyPayPostActivity.class);
                intent.putExtra("orderid", parkingInfo.orderid);
                // Passes the whole order as an extra, which putExtra accepts only for Parcelable
                // or Serializable types.
                intent.putExtra("timeinfo", parkingInfo);
                mContext.startActivity(intent);
            } else if (parkingInfo.isToContributeCountDown()) {//跳转支付结果页
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultCountDownActivity.class);
                // Builds the result from the order's freepaymessage with the flag set to true; the
                // countdown is copied only when it is present.
                PayResultInfo info = new PayResultInfo(parkingInfo.freepaymessage, true);
                if (parkingInfo.countdown != null) {
                    info.setCountdown(parkingInfo.countdown);
                }
                intent.putExtra("PayResultInfo", info);
                mContext.startActivity(intent);
            }
        }
    }
}
