/*
 * Builds a reusable Rx transformer that subscribes on the IO scheduler and delivers results on the
 * Android main thread. It can also tie an ILoading indicator to the lifetime of the subscription.
 */
package com.synedex.ecarnetwork.util.rx;

import com.synedex.ecarnetwork.interfaces.view.ILoading;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * 请求在io线程, 结果回到主线程; isLoading 为 true 时订阅时显示 loading, 结束或取消订阅时关闭
     */
    public static <T> Observable.Transformer<T, T> getScheduler(final boolean isLoading, final ILoading iLoading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                Observable<T> observable = tObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
                // When loading is off or no ILoading is given, only the thread switching is
                // applied.
                if (!isLoading || iLoading == null) {
                    return observable;
                }
                return observable
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                iLoading.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                iLoading.dismissLoading();
                            }
                        });
            }
        };
    }
}
