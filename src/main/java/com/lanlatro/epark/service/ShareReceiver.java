/*
 * Relays the three share-result broadcasts to a Callback: registerReceiver subscribes this
 * receiver to those actions on a Context, onReceive calls the matching callback method, and
 * unregisterReceiver must later be called on that same Context to stop delivery.
 */
package com.lanlatro.epark.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ShareReceiver extends BroadcastReceiver {
    public static final String ACTION_SHARE_SUCCESS = "com.lanlatro.epark.ACTION_SHARE_SUCCESS";
    public static final String ACTION_SHARE_CANCEL = "com.lanlatro.epark.ACTION_SHARE_CANCEL";
    public static final String ACTION_SHARE_FAILED = "com.lanlatro.epark.ACTION_SHARE_FAILED";
    private Callback mCallback;

    public ShareReceiver(Callback callback) {
        mCallback = callback;
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHARE_SUCCESS);
        filter.addAction(ACTION_SHARE_CANCEL);
        filter.addAction(ACTION_SHARE_FAILED);
        // Registered at runtime, so these actions are heard only between registerReceiver and
        // unregisterReceiver.
        context.registerReceiver(this, filter);
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with no action or with any other action are ignored; the constructor's callback
        // is called with no null check.
        if (null != action) {
            switch (action) {
                case ACTION_SHARE_SUCCESS:
                    mCallback.onShareSuccess();
                    break;
                case ACTION_SHARE_CANCEL:
                    mCallback.onShareCancel();
                    break;
                case ACTION_SHARE_FAILED:
                    mCallback.onShareFailed();
                    break;
            }
        }
    }

    public interface Callback {
        void onShareSuccess();

        void onShareCancel();

        void onShareFailed();
    }
}
