/*
 * Wraps a WeChat API object for sending share requests and relays the outcome back to the caller
 * through an in-app broadcast. sendReq stores in the static SHARING flag whether WeChat accepted
 * the request. WXEntryBaseActivity reads that flag when the response arrives and calls sendState,
 * which clears it and broadcasts one of the three state strings. The receiver set up by
 * registerReceiver passes only those three values on to the ShareCallBack, so registerReceiver
 * should come before sendReq; unregisterReceiver clears the flag and drops the receiver.
 */
package com.lanlatro.epark.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description:分享助手.
 */

public class ShareHelper {

    private IWXAPI iwxApi;
    private ShareBroadcast shareBroadcast;
    private Context context;
    /**
     * Shared with WXEntryBaseActivity: true only after sendReq was accepted and before sendState
     * or unregisterReceiver runs.
     */
    public static boolean SHARING = false;
    public static final String ACTION_SHARE = "com.lanlatro.epark.wxapi.ShareHelper";
    public static final String EXTRA_STATE = "state";
    public static final String STATE_SUCCESS = "state_success";
    public static final String STATE_CANCEL = "state_cancel";
    public static final String STATE_FAILURE = "state_failure";

    public ShareHelper(Context context, String WX_APP_ID) {
        this.context = context;
        // A null or empty id creates the API with no app id and with signature checking off; a
        // non-empty id turns it on.
        boolean enable = WX_APP_ID != null && !WX_APP_ID.isEmpty();
        iwxApi = WXAPIFactory.createWXAPI(context, enable ? WX_APP_ID : null, enable);
    }

    public boolean isWXAppInstalled() {
        return iwxApi.isWXAppInstalled();
    }

    public void sendReq(SendMessageToWX.Req req) {
        // sendReq returns whether WeChat accepted the request, so a rejected request leaves
        // SHARING false and no result will be broadcast.
        SHARING = iwxApi.sendReq(req);
    }

    public void registerReceiver(Context context, ShareCallBack callBack) {
        // Replaces the stored context so unregisterReceiver uses the same context that registered
        // the receiver.
        this.context = context;
        shareBroadcast = new ShareBroadcast(callBack);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SHARE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(shareBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(shareBroadcast, intentFilter);
        }
    }

    public void unregisterReceiver() {
        SHARING = false;
        // The catch covers a receiver that is already unregistered; the finally nulls the field so
        // a repeat call does nothing.
        if (context != null && shareBroadcast != null) {
            try {
                context.unregisterReceiver(shareBroadcast);
            } catch (Exception e) {
                // 广播可能已被注销
            } finally {
                shareBroadcast = null;
            }
        }
    }

    /**
     * Static so WXEntryBaseActivity can report a result without holding a ShareHelper; SHARING is
     * cleared before broadcasting.
     */
    public static void sendState(Context context, String state) {
        SHARING = false;
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_STATE, state);
        context.sendBroadcast(intent);
    }

    public interface ShareCallBack {
        void onShareResult(String state);
    }

    private class ShareBroadcast extends BroadcastReceiver {
        private ShareCallBack callBack;

        public ShareBroadcast(ShareCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (callBack != null) {
                String state = intent.getStringExtra(EXTRA_STATE);
                // A null, empty or unknown state is dropped, so the callback only ever sees
                // success, cancel or failure.
                if (state != null && !state.isEmpty()) {
                    if (STATE_SUCCESS.equals(state)
                            || STATE_CANCEL.equals(state)
                            || STATE_FAILURE.equals(state)) {
                        callBack.onShareResult(state);
                    }
                }
            }
        }
    }
}
