/*
 * Robolectric tests of the settings, on a tall screen qualifier so that all rows are laid out. The
 * push switch is checked through the service starts the app records for EcarPushService;
 * lastPushOperation drains that queue, so each call sees only requests made since the previous
 * one. Automatic payment is checked against the server's account object, the alarm through its own
 * screen and the time-selection screen, and vibration by advancing the main looper's clock. Every
 * switch is also read back from ConfigInfo.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.login.ui.activity.StartActivityZj;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.service.AlarmReceiver;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.AlarmTimeSelectView;
import com.synedex.pushlib.pushcore.EcarPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the push switch, automatic payment, the parking alarm. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class SettingTest extends AppHost {

    /** The operation of the push service that the app asked for last (0 start, 1 stop). */
    private static int lastPushOperation() {
        // The loop drains every recorded service start, including unrelated ones, and keeps the
        // last one aimed at the push service; -1 means that intent carried no operation_type.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent, last = null;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (EcarPushService.class.getName().equals(intent.getComponent().getClassName())) last = intent;
        }
        assertNotNull("the push service was not asked", last);
        return last.getIntExtra("operation_type", -1);
    }

    /** The app started from its launcher screen, the protocol accepted (which sets up the push). */
    private static void startApp() throws Exception {
        // The launcher screen shows the protocol dialog; accepting it is what first sets up the
        // push.
        open(new Intent(RuntimeEnvironment.getApplication(), StartActivityZj.class));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tx_protocol_accept);
    }

    @Test
    public void pushSwitchStopsAndStartsThePush() throws Exception {
        startApp();
        logIn();
        // The mine tab of the main screen is opened through MessageTest's helper.
        Activity main = MessageTest.mine();
        MessageTest.tap(main.getWindow().getDecorView(), "设置");
        Activity settings = next(main);
        assertTrue(settings instanceof SettingActivity);
        // After login with the push setting at its default, the switch is shown selected.
        assertTrue(settings.findViewById(R.id.iv_push_message).isSelected());
        // Starts made during startup and login are cleared, so lastPushOperation sees only the
        // requests from the taps below.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        // The first tap turns push off: the preference and the icon flip, and the service is asked
        // to stop (operation 1).
        click(settings.getWindow().getDecorView(), R.id.iv_push_message);
        assertFalse(ConfigInfo.getPushMessage(settings));
        assertFalse(settings.findViewById(R.id.iv_push_message).isSelected());
        assertEquals(1, lastPushOperation());

        // The second tap turns it back on and asks for a start (operation 0).
        click(settings.getWindow().getDecorView(), R.id.iv_push_message);
        assertTrue(ConfigInfo.getPushMessage(settings));
        assertEquals(0, lastPushOperation());
    }

    @Test
    public void autoPaySwitchesOnAndOffOnTheServer() throws Exception {
        // logIn returns the phone, which gives the server's live account object; its fields are
        // read after each tap.
        State.Account account = server.state.accountByPhone(logIn());
        Activity main = MessageTest.mine();
        // The auto-pay screen is opened the way a main-screen item of that type opens it.
        AppFunctionUtil.swithNativePage(main, MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY);
        Activity settings = next(main);
        assertFalse(settings.findViewById(R.id.img_auto_pay).isSelected());

        // This build hides the auto-pay row of the settings; the switch is the screen's own.
        settings.findViewById(R.id.img_auto_pay).performClick();
        settle();
        // The server stored the switch, and the app mirrors it on the icon and in ConfigInfo.
        assertEquals(1, account.isautopay);
        assertTrue(settings.findViewById(R.id.img_auto_pay).isSelected());
        assertEquals(1, ConfigInfo.getAutoPay(settings));

        settings.findViewById(R.id.img_auto_pay).performClick();
        settle();
        // Off is only checked as not 1, whatever value the server uses for off.
        assertTrue(account.isautopay != 1);
        assertFalse(settings.findViewById(R.id.img_auto_pay).isSelected());
        assertTrue(ConfigInfo.getAutoPay(settings) != 1);
    }

    @Test
    public void alarmTimeIsChosenAndShown() throws Exception {
        // As the older main screen's mine tab (ParkUserFragment) opens it; this build hides the
        // settings' alarm row.
        Activity alarm = open(new Intent(RuntimeEnvironment.getApplication(), AlarmSetActivity.class));
        TextView shown = alarm.findViewById(R.id.ReodeTimeTextView);
        // Before any choice the reminder label shows the 15-minute default.
        assertEquals("最后15分钟提醒", shown.getText().toString());
        // On at first; switched off, its settings hide; on again.
        assertTrue(ConfigInfo.getBoolClock(alarm));
        // The first tap turns the clock off and hides alarm_content; the second turns it on and
        // shows it.
        click(alarm.getWindow().getDecorView(), R.id.cb_ClockSwitch);
        assertFalse(ConfigInfo.getBoolClock(alarm));
        assertEquals(View.GONE, alarm.findViewById(R.id.alarm_content).getVisibility());
        click(alarm.getWindow().getDecorView(), R.id.cb_ClockSwitch);
        assertTrue(ConfigInfo.getBoolClock(alarm));
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.alarm_content).getVisibility());

        click(alarm.getWindow().getDecorView(), R.id.RemindTime);
        Activity select = next(alarm);
        AlarmTimeSelectView first = select.findViewById(R.id.atsv_first_item);
        AlarmTimeSelectView second = select.findViewById(R.id.atsv_secend_item);
        // The second item carries the 15-minute default, so the first item is a different choice.
        assertEquals("最后15分钟提醒", second.getItemText());
        first.performClick();
        settle();
        String chosen = first.getItemText();
        // Whatever the first item offers, it must have the minutes form and become the saved
        // reminder text.
        assertTrue(chosen, chosen.matches("最后\\d+分钟提醒"));
        assertEquals(chosen, ConfigInfo.getRemindText(select));

        select.finish();
        // The result comes back cancelled and with no data, yet the label changes, so the alarm
        // screen takes the text from ConfigInfo rather than from the result.
        shadowOf(alarm).receiveResult(shadowOf(alarm).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(chosen, shown.getText().toString());
    }

    /** A vibration switch turned on, and the parking alarm, vibrate for a while and then stop by themselves. */
    @Test
    public void vibrationsStopLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        Activity set = open(new Intent(app, SetActivity.class));
        View shock = set.findViewById(R.id.Message_shockSwitch);
        // The first press turns the vibration switch off; the second turns it on, which starts a
        // sample vibration.
        shock.performClick();
        assertFalse(ConfigInfo.getBoolBellShack(app));
        shock.performClick();
        assertTrue(ConfigInfo.getBoolBellShack(app));
        assertTrue("no sample vibration", shadowOf(vibrator).isVibrating());
        // Two seconds of main-looper time are enough for the sample vibration to stop on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("sample vibration not stopped", shadowOf(vibrator).isVibrating());

        assertTrue(ConfigInfo.getBoolShack(app));
        // The receiver gets an empty intent; it still posts notification 0 and vibrates, because
        // the vibration setting read just above is on.
        new AlarmReceiver().onReceive(app, new Intent());
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
        assertTrue("no alarm vibration", shadowOf(vibrator).isVibrating());
        // Three seconds of looper time end the alarm vibration without any further call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("alarm vibration not stopped", shadowOf(vibrator).isVibrating());
    }
}
