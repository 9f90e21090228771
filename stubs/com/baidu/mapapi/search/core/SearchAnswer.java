// Part of the Baidu search SDK stand-in, written for this project: the searches have no remote
// service behind them, so each answers "nothing found" through the listener the code set, from the
// main looper as the service's answer would come. Nothing is answered after destroy().
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public abstract class SearchAnswer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    protected void answerLater(final Runnable answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    answer.run();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
