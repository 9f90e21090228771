/*
 * Builds retry handlers for RxJava 1 observables: RetryWithDelay turns each upstream error into
 * either a delayed signal to try again or, once its retries are used up, the error itself.
 */
package com.lanlatro.epark.publics.http.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx 扩展
 */
public class RxExUtil {

    /**
     * 出错后隔 delayMillis 毫秒重试, 最多 maxRetries 次, 之后交出最后的错误
     */
    public static class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
        private final int maxRetries;
        private final int delayMillis;
        /**
         * Counts errors across every call on this instance and is not reset, so one RetryWithDelay
         * allows maxRetries retries in total.
         */
        private int retryCount;

        public RetryWithDelay(int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(Throwable throwable) {
                    // With maxRetries 2 and delayMillis 500, the first two errors each yield a
                    // timer that fires after 500 ms, which retryWhen takes as the cue to
                    // resubscribe; the third error makes retryCount 3 and is passed on.
                    if (++retryCount <= maxRetries) {
                        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
