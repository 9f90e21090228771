/*
 * Takes a complaint from the mine tab through the feedback center and its form to the server's
 * state. It then writes the staff reply on the server and checks the center's list and the details
 * screen. complaints filters the server's complaints by account, type fills the form's text, and
 * row climbs from a text to its clickable list row. The qualifier sets a 360dp-wide, 1400dp-tall
 * screen.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaints and feedback: send one from the mine tab, see it listed, its details and the reply. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class FeedbackTest extends AppHost {

    private static List<State.Complaint> complaints(State.Account account) {
        List<State.Complaint> list = new ArrayList<>();
        for (State.Complaint complaint : server.state.complaints) {
            // Only this account's complaints are kept, in the server list's order.
            if (complaint.memberId.equals(account.id)) list.add(complaint);
        }
        return list;
    }

    private static void type(Activity form, String text) {
        ((EditText) form.findViewById(R.id.edit_complaint)).setText(text);
    }

    @Test
    public void feedbackIsSentListedAndItsReplyShown() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        Activity main = MessageTest.mine();
        MessageTest.tap(main.getWindow().getDecorView(), "意见反馈");
        Activity center = next(main);
        assertEquals(FeedbackActivity.class, center.getClass());

        click(center.getWindow().getDecorView(), "我要反馈");
        Activity form = next(center);
        View root = form.getWindow().getDecorView();
        click(root, "体验问题");
        type(form, "夜间停车后付款页面一直转圈，无法完成缴费");
        click(root, R.id.complain_btn);

        List<State.Complaint> sent = complaints(account);
        assertEquals(1, sent.size());
        assertEquals("夜间停车后付款页面一直转圈，无法完成缴费", sent.get(0).content);
        // Choosing 体验问题 stores complaint type 2.
        assertEquals("2", sent.get(0).complainttype);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "您的意见反馈已提交成功，我们将尽快为您处理"));

        // Staff reply on the server; the center lists the feedback, its details show the reply.
        State.Complaint complaint = sent.get(0);
        complaint.replystatus = "2";
        complaint.replycontent = "已修复，请更新后重试";
        complaint.replytime = State.time(System.currentTimeMillis());
        // Left unread, so the center is expected to mark the reply as new.
        complaint.read = false;
        // Pausing and resuming the center replays the return to it from the form.
        MessageTest.back(center);
        View row = row(center, "夜间停车后付款页面一直转圈，无法完成缴费");
        // The time must be shown as a four-digit year, month and day, then hours, minutes and
        // seconds.
        assertTrue(((TextView) row.findViewById(R.id.item_feedback_history_time)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_feedback_history_replied).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_feedback_dot).getVisibility());
        row.performClick();
        settle();
        Activity details = next(center);
        View detailsRoot = details.getWindow().getDecorView();
        assertNotNull(withText(detailsRoot, "夜间停车后付款页面一直转圈，无法完成缴费"));
        assertNotNull(withText(detailsRoot, "已修复，请更新后重试"));
        // Opening the details marks the complaint read on the server.
        assertTrue(complaint.read);

        // Read: back in the center the reply is no longer marked new.
        details.finish();
        // With the details finished, the center is the screen that comes back.
        MessageTest.back(center);
        row = row(center, "夜间停车后付款页面一直转圈，无法完成缴费");
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_feedback_dot).getVisibility());
    }

    /** The list row that shows the text. */
    private static View row(Activity screen, String text) {
        // Climbs from the text to the first ancestor with a click listener, or keeps the text view
        // itself if it has one.
        View view = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void incompleteFeedbackIsNotSent() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        Activity form = open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ComplaintActivitySub.class));
        View root = form.getWindow().getDecorView();

        type(form, "太慢了");
        click(root, R.id.complain_btn);
        // 太慢了 is 3 characters, under the 8 required. This message comes even though no type is
        // chosen either, so the length check runs before the type check.
        assertEquals("请至少输入8字以上", ShadowToast.getTextOfLatestToast());

        type(form, "停车场出口抬杆太慢，经常排队");
        click(root, R.id.complain_btn);
        // Long enough now, so the missing type is what refuses it; neither attempt reaches the
        // server.
        assertEquals("请选择意见反馈类型后提交", ShadowToast.getTextOfLatestToast());
        assertEquals(0, complaints(account).size());
    }
}
