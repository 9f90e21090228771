/*
 * Runs the 60-second countdown shown on the get-code TextView after an SMS code is sent.
 * setTimeTaskState(true) sets the counting flag and starts the timer. Each tick disables the
 * button and shows the seconds left. A natural finish and a cancel both go through complete, which
 * clears the flag and re-enables the button with retry text.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.interfaces.MsgTimerContract;
import com.lanlatro.epark.publics.interfaces.IModel;

/**
 * 描述：发送短信倒计时
 */
public class MsgTimerPresenter extends BasePresenter<MsgTimerContract.IViewSub, IModel> {

    private TextView btnGetCode;
    private int seconds = 60;
    private CountDownTimer countDownTimer;
    private boolean isCountingFlag; //倒计时的标志 true进行中

    public MsgTimerPresenter(Activity context, MsgTimerContract.IViewSub view, IModel model, TextView getCode) {
        super(context, view, model);
        this.btnGetCode = getCode;
        initCountDown();
    }

    /**
     * 验证码时间的控制方法
     */
    private void initCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 59600 ms shows 59.
                long second = millisUntilFinished / 1000;
                //剩余时间
                btnGetCode.setText("还剩" + second + "秒");
                btnGetCode.setEnabled(false);
                btnGetCode.setSelected(true);
            }

            @Override
            public void onFinish() {
                complete();
            }
        };
    }

    /*是否正在倒计时*/
    public boolean isCounting() {
        return isCountingFlag;
    }

    //开启关闭倒计时
    public void setTimeTaskState(boolean isStart) {
        if (isStart) {
            isCountingFlag = true;
            countDownTimer.start();
        } else {
            isCountingFlag = false;
            cancel();
        }
    }

    public void cancel() {
        countDownTimer.cancel();
        // complete runs here too, so a manual cancel restores the button just as a natural finish
        // does.
        complete();
    }

    private void complete() {
        isCountingFlag = false;
        btnGetCode.setEnabled(true);
        btnGetCode.setSelected(false);
        btnGetCode.setText("重新获取");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // After this the timer is null, so setTimeTaskState and cancel must not be called on a
            // destroyed presenter.
            countDownTimer = null;
        }
    }
}
