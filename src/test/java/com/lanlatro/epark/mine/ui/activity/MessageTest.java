/*
 * Checks the message types screen opened from the mine tab: each type's unread count and latest
 * content, one type's list, and that reading or clearing marks the server's messages read.
 * Messages are added straight to the server state before the screens open. tap, mine and back are
 * also used by FeedbackTest. tap clicks the nearest clickable ancestor of a text, mine opens the
 * main screen on its mine tab, and back replays a return to a screen by pausing and resuming it.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Messages: the types with their unread counts (mine tab), a type's list, marking all read. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class MessageTest extends AppHost {

    static void tap(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The mine tab of the main screen, logged in. */
    static Activity mine() throws InterruptedException {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.getWindow().getDecorView(), "我的");
        return main;
    }

    /** Back on the screen from the one it opened: paused and resumed. */
    static void back(Activity activity) throws InterruptedException {
        // The instrumentation from the androidx test registry makes the lifecycle calls directly.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        // Pause then resume, the order Android uses when a covering screen closes and this one
        // returns.
        instrumentation.callActivityOnResume(activity);
        settle();
    }

    /** The row of the list that shows the text. */
    private static View row(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void readingAMessageTypeClearsItsCount() throws Exception {
        String phone = logIn();
        State.Account account = server.state.accountByPhone(phone);
        // Two unread parking messages of type 2; the second one added is the latest.
        server.state.addMessage(account, "2", "停车开始", "苏L12345 已在解放路停车");
        server.state.addMessage(account, "2", "停车结束", "苏L12345 停车费 3.00 元");

        Activity main = mine();
        tap(main.getWindow().getDecorView(), "消息通知");
        Activity types = next(main);
        View root = types.getWindow().getDecorView();
        View parking = row(root, "停车消息");
        // The count covers both unread messages, and the content shows the latest title, 停车结束.
        assertEquals("2", ((TextView) parking.findViewById(R.id.item_mine_message_count)).getText().toString());
        assertEquals("停车结束", ((TextView) parking.findViewById(R.id.item_mine_message_content)).getText().toString());

        parking.performClick();
        settle();
        Activity list = next(types);
        View listRoot = list.getWindow().getDecorView();
        assertNotNull(withText(listRoot, "苏L12345 已在解放路停车"));
        assertNotNull(withText(listRoot, "苏L12345 停车费 3.00 元"));

        // Back on the types, the parking messages count as read.
        list.finish();
        // list is finished first so the types screen is the one coming back.
        back(types);
        settle();
        // With nothing unread, the count is an empty string rather than 0.
        assertEquals("", ((TextView) row(root, "停车消息").findViewById(R.id.item_mine_message_count)).getText().toString());
        for (State.Message message : server.state.messages) {
            // Each of the account's type-2 messages must be read on the server; other types are
            // not checked here.
            if (message.memberId.equals(account.id) && "2".equals(message.msgType)) assertTrue(message.read);
        }
    }

    @Test
    public void clearMarksAllRead() throws Exception {
        String phone = logIn();
        State.Account account = server.state.accountByPhone(phone);
        server.state.addMessage(account, "3", "缴费成功", "已缴 5.00 元");

        Activity types = open(new Intent(RuntimeEnvironment.getApplication(), MessageActivityZj.class));
        // One click must mark every one of the account's messages read, not only the one added
        // here.
        click(types.getWindow().getDecorView(), R.id.mine_message_clear_btn);
        for (State.Message message : server.state.messages) {
            if (message.memberId.equals(account.id)) assertTrue(message.title, message.read);
        }
        View root = types.getWindow().getDecorView();
        for (String type : new String[]{"系统消息", "缴费消息"}) {
            // Both the system row and the payment row show an empty count afterwards.
            assertEquals(type, "", ((TextView) row(root, type).findViewById(R.id.item_mine_message_count)).getText().toString());
        }
    }
}
