/*
 * Turns RxBus events carrying one ResTimeInfo under a chosen tag into Handler messages for a park
 * clock: the sign of parktime picks the flag in arg1, its magnitude goes into time, and a positive
 * countdown is lowered by one per event. resisterCountReceiver subscribes; onDestroy drops the
 * Handler and the subscription.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

public class MsgReceiver {
    public static final String TIMES_PARK_ROAD_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.roadzhenjiang";
    public static final String TIMES_PARK_LOT_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.parklotzhenjiang";
    public static final int PARK_SIDE_CLOCK_FLAG_POSITIVE = 3;
    public static final int PARK_SIDE_CLOCK_FLAG_NEGATIVE = 4;
    private Handler handler;
    protected Subscription subscribe;


    public MsgReceiver() {

    }

    public MsgReceiver(Handler handler) {
        this.handler = handler;
    }

    public void resisterCountReceiver(Context context, String tag) {
        subscribe = RxBus.getDefault().getObservable()
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusType) {
                        // The exact-class check rejects subclasses and other payload types before
                        // the cast in the subscriber.
                        return ResTimeInfo.class.equals(rxBusType.getObj().getClass())&&tag.equals(rxBusType.getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusType) {
                        ResTimeInfo timeInfo= (ResTimeInfo) rxBusType.getObj();
                        solveRoadTime(timeInfo);
                    }
                });
    }

    private void solveRoadTime(ResTimeInfo timeInfo) {
        Message message = Message.obtain();
        // Example: parktime 125 gives time 125 with flag 3; parktime -40 gives time 40 with flag
        // 4, so arg1 carries the sign and time the size.
        long sec = timeInfo.parktime;
        if (timeInfo.parktime >= 0) {
            message.arg1 = PARK_SIDE_CLOCK_FLAG_POSITIVE;
        } else {
            sec = timeInfo.parktime *(-1);
            message.arg1 = PARK_SIDE_CLOCK_FLAG_NEGATIVE;
        }
        timeInfo.time = sec;
        message.obj = timeInfo;
        // The object is changed in place after being attached to the message, so the Handler sees
        // the lowered countdown, as does any other holder of the same event object.
        if (timeInfo.countdown != null && timeInfo.countdown > 0) {
            Long countdown = timeInfo.countdown;
            timeInfo.countdown = timeInfo.countdown - 1;
        }
        // Without a Handler, from the no-argument constructor or after onDestroy, the message is
        // built but not sent.
        if(handler!=null)
            handler.sendMessage(message);
    }

    public void onDestroy() {
        if (handler != null) {
            handler = null;
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
