/*
 * Turns push SDK message broadcasts into PushMessage objects and hands them to a single callback.
 * registerReceiver stores the callback and listens for the received and ack actions. onReceive
 * ignores everything while the app is not running and handles only the received action. The
 * payload's _extra object is parsed into a PushMessage. Ack broadcasts pass the filter but are
 * dropped.
 */
package com.synedex.epark.epushlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.synedex.epark.epushlib.entity.PushMessage;
import com.synedex.epark.epushlib.life.AppStateUtil;
import com.synedex.pushlib.EcarPushInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Des: 接收推送消息广播
 */
public class EPushReceiver extends BroadcastReceiver {
    private Gson mGson = new Gson();
    /**
     * Replaced on each registration and cleared on unregister, so only the latest caller gets
     * messages.
     */
    private OnHandleDataCallback mOnHandleDataCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        //检查app运行状态
        if (!AppStateUtil.checkAppRunState(context, context.getPackageName())) {
            return;
        }
        if (null != intent && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            //消息到达
            if (action.equals(EcarPushInterface.ACTION_MESSAGE_RECEIVED)) {
                String data = intent.getStringExtra(EcarPushInterface.EXTRA_PUSH_MESSAGE_CONTENT);
                handlePushData(data);
            }
        }
    }

    /**
     * 注册广播
     */
    public void registerReceiver(Context context, OnHandleDataCallback callback) {
        mOnHandleDataCallback = callback;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EcarPushInterface.ACTION_MESSAGE_RECEIVED);
        intentFilter.addAction(EcarPushInterface.ACTION_MESSAGE_ACK);
        intentFilter.addCategory(context.getPackageName());
        // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter);
        }
    }

    /**
     * 取消注册广播
     */
    public void unregisterReceiver(Context context) {
        // Android throws IllegalArgumentException if this receiver is not registered with the
        // given context.
        context.unregisterReceiver(this);

        if (mOnHandleDataCallback != null) {
            mOnHandleDataCallback = null;
        }
    }

    private void handlePushData(String data) {
        if (TextUtils.isEmpty(data)) return;
        PushMessage entity = null;
        try {
            JsonElement root = new JsonParser().parse(data);
            if (root.isJsonObject()) {
                JsonObject rootObj = root.getAsJsonObject();
                // A missing _extra makes get return null and the next line throw; the catch
                // absorbs it and entity stays null.
                JsonElement _extra = rootObj.get("_extra");
                if (_extra.isJsonObject()) {
                    JsonObject _extraObj = _extra.getAsJsonObject();
                    // The value is unused, but a missing or non-string type field throws here, so
                    // such messages are dropped.
                    _extraObj.get("type").getAsString();
                    // For {"_extra":{"type":"a"}} only the inner object {"type":"a"} is mapped to
                    // PushMessage.
                    String json = _extra.toString();
                    entity = mGson.fromJson(json, new TypeToken<PushMessage>() {
                    }.getType());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback runs only after a successful parse and while a callback is registered.
        if (null != mOnHandleDataCallback && entity != null) {
            mOnHandleDataCallback.onHandleData(entity);
        }
    }

    public interface OnHandleDataCallback {
        void onHandleData(PushMessage pushMessage);
    }
}
