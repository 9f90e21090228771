/*
 * Turns messages from the EPusher library into Android system notifications. init stores the
 * context, registers this object as the receiver and configures the server; init must run first
 * because getContext dereferences that context. onHandleData sends type 2 to a plain big-text
 * notification and type 3 to a heads-up notification whose tap can open FeedbackDetailsActivity.
 * Both send paths return early when notifications are disabled, take title, text and ticker from
 * the same helpers, and on Android O and later share the one lazily created high-importance
 * channel kept in mNotificationChannel.
 */
package com.lanlatro.epark.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.synedex.epark.epushlib.EPusher;
import com.synedex.epark.epushlib.entity.PushMessage;
import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.FeedbackDetailsActivity;

import java.security.SecureRandom;

public class PushManager implements EPushReceiver.OnHandleDataCallback {

    /**
     * Matched against PushMessage.getTypeInt. No notification is shown for any other type.
     */
    private static final int PUSH_TYPE_COMMON = 2;
    private static final int PUSH_TYPE_HEADS_UP_CLICK = 3;

    /**
     * Null until init runs.
     */
    private Context context;

    /**
     * Throws NullPointerException if called before init.
     */
    private Context getContext() {
        return context.getApplicationContext();
    }

    public void init(Context context, String ip, int port, String id) {
        this.context = context;
        EPusher.registerReceiver(getContext(), this);
        // 地址和端口可由 Java 系统属性 epark.push.host、epark.push.port 改为本机的推送服务器
        EPusher.config(System.getProperty("epark.push.host", ip), Integer.getInteger("epark.push.port", port), id);
    }

    /**
     * Static, so login and logout go straight to EPusher without needing an initialized instance.
     */
    public static boolean login(Context context, String username) {
        return EPusher.login(context, username);
    }

    public static void logout(Context context) {
        EPusher.logout(context);
    }

    @Override
    public void onHandleData(PushMessage pushMsg) {
        // A message with null or empty content is dropped before its type is checked, even a type
        // 3 message whose shown text is fixed.
        if (TextUtils.isEmpty(pushMsg.getContent())) {
            return;
        }
        int pushType = pushMsg.getTypeInt();
        switch (pushType) {
            case PUSH_TYPE_COMMON:
                sendNotification(getContext(), pushMsg, pushType);
                break;
            case PUSH_TYPE_HEADS_UP_CLICK:
                sendNotificationHeadsUp(getContext(), pushMsg, pushType);
                break;
        }
    }

    /**
     * Returns an intent only for type 3 with a non-empty id, which is passed as the "id" extra.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a non-Activity
     * context.
     */
    private PendingIntent getContentIntent(Context context, PushMessage pushMsg) {
        PendingIntent pendingIntent = null;
        Intent intent = null;
        int pushType = pushMsg.getTypeInt();
        switch (pushType) {
            case PUSH_TYPE_HEADS_UP_CLICK:
                String orderid = pushMsg.getId();
                if (!TextUtils.isEmpty(orderid)) {
                    intent = new Intent(context, FeedbackDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", orderid);
                }
                break;
        }
        if (intent != null) {
            // Request code pushType with FLAG_UPDATE_CURRENT reuses one PendingIntent per type and
            // replaces its extras with the latest ones.
            pendingIntent = PendingIntent.getActivity(context, pushType, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        return pendingIntent;
    }

    /**
     * Gives pushType*1000 plus 0..998: type 2 falls in 2000..2998 and type 3 in 3000..3998. Types
     * never share an id, but two messages of one type can draw the same id, and the later
     * notification then replaces the earlier.
     */
    private int getNotificationId(int pushType) {
        SecureRandom random = new SecureRandom();
        return pushType * 1000 + random.nextInt(999);
    }

    /**
     * Falls back to the app name when the message has no title.
     */
    private String getNotificationTitle(Context context, PushMessage pushMsg) {
        String title = pushMsg.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return context.getString(R.string.app_name);
        }
    }

    /**
     * Type 3 always shows the fixed feedback-reply text. Other types show the message content, and
     * null becomes "".
     */
    private String getNotificationContent(Context context, PushMessage pushMsg) {
        String content = null;
        int pushType = pushMsg.getTypeInt();
        switch (pushType) {
            case PUSH_TYPE_HEADS_UP_CLICK:
                content = "您的意见反馈得到了回复，快去查看吧";
                break;
        }
        if (content == null) {
            content = pushMsg.getContent();
        }
        if (!TextUtils.isEmpty(content)) {
            return content;
        } else {
            return "";
        }
    }

    /**
     * Follows the same rule as getNotificationContent, so for these types the ticker matches the
     * content text.
     */
    private String getNotificationTicker(Context context, PushMessage pushMsg) {
        String ticker = null;
        int pushType = pushMsg.getTypeInt();
        switch (pushType) {
            case PUSH_TYPE_HEADS_UP_CLICK:
                ticker = "您的意见反馈得到了回复，快去查看吧";
                break;
        }
        if (ticker == null) {
            ticker = getNotificationContent(context, pushMsg);
        }
        return ticker;
    }

    /**
     * Public and reached from onHandleData for type 2. No content intent is set, so the
     * notification is only shown and auto-cancelled.
     */
    public void sendNotification(Context context, PushMessage pushMsg, int pushType) {
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
        boolean enabled = notificationCompat.areNotificationsEnabled();
        if (enabled) {
            int id = getNotificationId(pushType);
            String contentTitle = getNotificationTitle(context, pushMsg);
            String contentText = getNotificationContent(context, pushMsg);
            String tickerText = getNotificationTicker(context, pushMsg);

            Notification notification;
            // The O-and-later framework builder takes a channel id; that channel must exist before
            // the notification is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null == mNotificationChannel) {
                    // This channel id must match the one passed to the builder below.
                    // setSound(null, null) leaves the channel without sound.
                    mNotificationChannel = new NotificationChannel("com.lanlatro.epark.pub.zhenjiang", "zhenjiang", NotificationManager.IMPORTANCE_HIGH);
                    mNotificationChannel.setSound(null, null);
                    // 设置是否启用通知指示灯
                    mNotificationChannel.enableLights(true);
                    // 设置是否应为此频道启用震动
                    mNotificationChannel.enableVibration(true);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mNotificationChannel);
                    } else {
                        // Clearing the field makes the next notification try to create the channel
                        // again.
                        mNotificationChannel = null;
                    }
                }

                android.app.Notification.BigTextStyle bigTextStyle = new android.app.Notification.BigTextStyle();
                bigTextStyle.setBigContentTitle(contentTitle);
                bigTextStyle.bigText(contentText);

                android.app.Notification.Builder builder = new android.app.Notification.Builder(context, "com.lanlatro.epark.pub.zhenjiang")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setTicker(tickerText)
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle);
                notification = builder.build();
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle(contentTitle);
                bigTextStyle.bigText(contentText);

                // setDefaults(-1) is DEFAULT_ALL, which turns on the default sound, vibration and
                // lights on pre-O devices.
                NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setTicker(tickerText)
                        .setAutoCancel(true)
                        .setDefaults(-1)
                        .setStyle(bigTextStyle);
                notification = builder.build();
            }
            notificationCompat.notify(id, notification);
        }
    }

    /**
     * Shared by both send methods and created at most once per instance, unless creation was
     * abandoned because no NotificationManager was available.
     */
    private NotificationChannel mNotificationChannel;

    /**
     * Used for type 3. Visibility is PUBLIC, and the category is MESSAGE.
     */
    private void sendNotificationHeadsUp(Context context, PushMessage pushMsg, int pushType) {
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
        boolean enabled = notificationCompat.areNotificationsEnabled();
        if (enabled) {
            int id = getNotificationId(pushType);
            String contentTitle = getNotificationTitle(context, pushMsg);
            String contentText = getNotificationContent(context, pushMsg);
            String tickerText = getNotificationTicker(context, pushMsg);

            // Wraps an empty Intent. It is also used as the content intent when getContentIntent
            // returns null because the message has no id.
            PendingIntent fullscreenIntent = PendingIntent.getActivity(context, pushType, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent contentIntent = getContentIntent(context, pushMsg);
            if (contentIntent == null) {
                contentIntent = fullscreenIntent;
            }

            Notification notification;
            // On O and later, importance comes from the channel. Earlier versions set
            // PRIORITY_DEFAULT and the default sound, vibration and lights. On both paths the
            // full-screen intent is passed with highPriority true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null == mNotificationChannel) {
                    mNotificationChannel = new NotificationChannel("com.lanlatro.epark.pub.zhenjiang", "zhenjiang", NotificationManager.IMPORTANCE_HIGH);
                    mNotificationChannel.setSound(null, null);
                    // 设置是否启用通知指示灯
                    mNotificationChannel.enableLights(true);
                    // 设置是否应为此频道启用震动
                    mNotificationChannel.enableVibration(true);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mNotificationChannel);
                    } else {
                        mNotificationChannel = null;
                    }
                }
                notification = new Notification.Builder(context, "com.lanlatro.epark.pub.zhenjiang")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setTicker(tickerText)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setFullScreenIntent(fullscreenIntent, true)
                        .build();
            } else {
                notification = new android.support.v7.app.NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setTicker(tickerText)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setDefaults(-1)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setFullScreenIntent(fullscreenIntent, true)
                        .build();
            }
            // Posted under a random id in the 3000..3998 range.
            notificationCompat.notify(id, notification);
        }
    }
}
