package com.lanlatro.epark.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.login.ui.activity.StartActivityZj;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.ui.activity.FeedbackDetailsActivity;
import com.synedex.pushlib.EcarPushInterface;
import com.synedex.pushlib.pushcore.EcarPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: sent by the push server to the logged-in user, shown as notifications. */
public class PushTest extends AppHost {

    /** Runs the push service with each start the app asked of it (services don't start by themselves here). */
    private static void runPushService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (EcarPushService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(EcarPushService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** The notifications shown, once there are at least n (waiting up to 15 s). */
    private static List<Notification> notifications(int n) throws InterruptedException {
        ShadowNotificationManager manager = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 60 && manager.getAllNotifications().size() < n; i++) {
            Thread.sleep(250);
            settle();
        }
        return manager.getAllNotifications();
    }

    @Test
    public void pushedMessagesAreShownAsNotifications() throws Exception {
        // Only the requests to the push service from the steps below.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Started from the launcher screen: accepting the protocol sets up the push.
        open(new Intent(RuntimeEnvironment.getApplication(), StartActivityZj.class));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tx_protocol_accept);
        logIn();
        String user = SettingPreferences.getInstance().getU();
        runPushService();
        try {
            receivesAndShows(user);
            leavesTheGroupItUnbinds(user);
            logsInAgainWhenTheServerEndsTheConnection(user);
        } finally {
            // Logged out of the push again, so that its connection does not outlive the test.
            PushManager.logout(RuntimeEnvironment.getApplication());
            runPushService();
        }
    }

    private static void receivesAndShows(String user) throws InterruptedException {
        assertTrue("the app did not log in to the push server", online(user));

        pushServer.send(user, "停车提醒", "您的车辆苏L12345已停车满2小时");
        List<Notification> shown = notifications(1);
        assertEquals(1, shown.size());
        assertEquals("停车提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的车辆苏L12345已停车满2小时", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The reply to a feedback: fixed text, and a tap opens that feedback.
        pushServer.send(user, 3, "F1", "意见反馈", "已处理");
        shown = notifications(2);
        assertEquals(2, shown.size());
        Notification reply = shown.get(0);
        for (Notification n : shown) if ("意见反馈".equals(n.extras.getString(Notification.EXTRA_TITLE))) reply = n;
        assertEquals("您的意见反馈得到了回复，快去查看吧", String.valueOf(reply.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent open = shadowOf(reply.contentIntent).getSavedIntent();
        assertEquals(FeedbackDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("F1", open.getStringExtra("id"));
    }

    /** Unbound from a group, the user is no longer one of the group's receivers. */
    private static void leavesTheGroupItUnbinds(String user) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        EcarPushInterface.bindPushGids(app, user, "P1001");
        runPushService();
        assertTrue("not bound to the group", inGroup(user, "P1001", true));
        EcarPushInterface.unbindPushGids(app, user, "P1001");
        runPushService();
        assertFalse("still in the group after the unbind", inGroup(user, "P1001", false));
    }

    /** Whether the user is logged in to the push server, once they are (waiting up to 15 s). */
    private static boolean online(String user) throws InterruptedException {
        for (int i = 0; i < 60 && !pushServer.isOnline(user); i++) {
            Thread.sleep(250);
            settle();
        }
        return pushServer.isOnline(user);
    }

    /** Whether the user is in the group on the push server, once it is as wanted (waiting up to 15 s). */
    private static boolean inGroup(String user, String group, boolean wanted) throws InterruptedException {
        for (int i = 0; i < 60 && pushServer.isInGroup(group, user) != wanted; i++) {
            Thread.sleep(250);
            settle();
        }
        return pushServer.isInGroup(group, user);
    }

    /** The push server ends the connection: the app logs in again and shows the messages sent after. */
    private static void logsInAgainWhenTheServerEndsTheConnection(String user) throws InterruptedException {
        pushServer.drop(user);
        assertFalse(pushServer.isOnline(user));
        assertTrue("the app did not log in to the push server again", online(user));

        pushServer.send(user, "停车提醒", "您的车辆苏L54321已离场");
        List<Notification> shown = notifications(3);
        assertEquals(3, shown.size());
        boolean found = false;
        for (Notification n : shown) found |= "您的车辆苏L54321已离场".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue("the message sent after the new log-in is not shown", found);
    }
}
