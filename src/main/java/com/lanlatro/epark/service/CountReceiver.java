/*
 * Forwards RxBus events whose tag equals a caller-chosen tag to a Handler on the main thread, as
 * Message objects whose arg1 tells what obj holds. The owner builds it with a Handler, calls
 * resisterCountReceiver to subscribe and onDestroy to stop.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

public class CountReceiver {
    public static final String COUNT_ITEMS_CHANGE_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.items.changezhenjiang";
    public static final int HANDLER_FLAG_TIMES_COUNT_RECEIVER = 1;
    public static final int HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER = 2;
    public static final int HANDLER_FLAG_DATA_NORMAL_COUNT_RECEIVER1 = 3;
    private Subscription subscribe;

    public CountReceiver(){

    }
    public CountReceiver(Handler handler){
        this.handler=handler;
    }
    /**
     * Every matching event is sent here, so the one-argument constructor must be used before
     * events arrive.
     */
    private Handler handler;
    public  void resisterCountReceiver(Context context,String tag){
        subscribe = RxBus.getDefault().getObservable()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusType) {
                        return tag.equals(rxBusType.getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusType) {
                        Message message=Message.obtain();
                        // An Integer payload means an error state (arg1 = 2, obj = the Integer);
                        // any other payload is cast unchecked to a List of ResTimeInfo and sent
                        // with arg1 = 1, so a payload of another type throws ClassCastException
                        // here.
                        if(rxBusType.getObj() instanceof Integer){
                            int count_state= (Integer) rxBusType.getObj();

                            message.obj=count_state;
                            message.arg1=HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER;
                        }else{
                            List<ResTimeInfo> timeInfosCurr= (List<ResTimeInfo>) rxBusType.getObj();
                            message.arg1=HANDLER_FLAG_TIMES_COUNT_RECEIVER;
                            message.obj=timeInfosCurr;
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    public void onDestroy() {
        // The guard lets onDestroy be called before registration or more than once without effect.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
