/*
 * Drives the settings reached from the mine tab of the main screen against the test server's
 * state. It covers logging out, first cancelled and then confirmed through the bottom pop-up, then
 * cancelling the account, and a session the server no longer accepts. Each test logs in first,
 * then checks both the screens and the user id stored in SettingPreferences. The static helpers
 * nextFromItem and popupItem are shared with PersonalInfoTest. nextFromItem taps a row of the mine
 * tab's list, scrolling the list first when the row is not laid out; popupItem taps a row of
 * whichever bottom pop-up is showing.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivitySub;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out from the settings that the mine tab opens; cancelling the account, which this build's
 * settings (SettingActivitySub) leaves to the customer service.
 */
public class AccountTest extends AppHost {

    @Test
    public void logsOutFromTheSettings() throws Exception {
        String phone = logIn();
        State.Account account = server.state.accountByPhone(phone);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View root = main.getWindow().getDecorView();
        click(root, "我的");
        // The nickname shown on the mine tab is the sign of a live session; it is checked again
        // after logout and after logging in anew.
        assertNotNull(withText(root, account.nickname));
        Activity settings = nextFromItem(main, root, "设置");
        assertEquals(SettingActivitySub.class, settings.getClass());

        click(settings.getWindow().getDecorView(), "退出登录");
        // Cancelling must leave both the stored user id and the settings screen untouched.
        popupItem(1);   // 取消
        assertEquals(account.id, SettingPreferences.getInstance().getU());
        assertFalse(settings.isFinishing());

        click(settings.getWindow().getDecorView(), "退出登录");
        popupItem(0);   // 确定
        // Confirming clears the stored user id and closes settings, and the login screen is the
        // next one started.
        assertNull("keys dropped", SettingPreferences.getInstance().getU());
        assertTrue(settings.isFinishing());
        Activity login = next(settings);
        assertEquals(LoginActivitySub.class, login.getClass());
        // root still belongs to the main screen, so this checks that the mine tab underneath
        // updated itself.
        assertNotNull("mine tab logged out", withText(root, "未登录"));
        assertNull(withText(root, account.nickname));

        // The login screen keeps the phone, masked: the password alone logs in again.
        TextView name = (TextView) login.findViewById(R.id.et_name);
        // For an 11-digit phone such as 13712345678 this expects 137****5678: the first three and
        // last four digits kept, the middle four masked.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), name.getText().toString());
        ((TextView) login.findViewById(R.id.et_pwd)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.save_check)).setChecked(true);
        click(login.getWindow().getDecorView(), R.id.login_btn);
        // The same account id is stored again, and the mine tab shows the nickname once more.
        assertEquals(account.id, SettingPreferences.getInstance().getU());
        assertNotNull(withText(root, account.nickname));
    }

    @Test
    public void cancellingTheAccountPointsToTheServicePhone() throws Exception {
        String phone = logIn();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View root = main.getWindow().getDecorView();
        click(root, "我的");
        Activity settings = nextFromItem(main, root, "设置");

        click(settings.getWindow().getDecorView(), R.id.logoff_user);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "注销请拨打客服电话：000-00000000"));
        assertNull("no cancel screen", shadowOf(settings).getNextStartedActivity());
        // Nothing changes on the server or on the device: the account stays active and the user id
        // stays stored.
        assertEquals(State.Account.ACTIVE, server.state.accountByPhone(phone).regstatus);
        assertNotNull(SettingPreferences.getInstance().getU());
    }

    @Test
    public void aLoginElsewhereEndsThisOne() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        // Both of the account's keys on the server now differ from the ones the app holds; opening
        // the mine tab is enough to bring up the dialog below.
        account.v = account.t = "elsewhere";   // the account logged in on another phone: new keys
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.getWindow().getDecorView(), "我的");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "您的登录已失效，请重新登录"));
        assertNull("keys dropped", SettingPreferences.getInstance().getU());
        // 确定 reads on its button.
        TextView ok = (TextView) withText(dialog.getWindow().getDecorView(), "确定");
        // The button's background depends on its state, so getCurrent picks the shape in use; its
        // colour must differ from the text colour.
        assertNotEquals(((GradientDrawable) ok.getBackground().getCurrent()).getColor().getDefaultColor(), ok.getCurrentTextColor());
        click(dialog.getWindow().getDecorView(), "确定");
        assertEquals(LoginActivitySub.class, next(main).getClass());
    }

    /** Taps the mine list's row with this text; the screen it opens. */
    static Activity nextFromItem(Activity main, View root, String text) throws InterruptedException {
        View view = withText(root, text);
        // withText finds nothing when the row is not laid out yet. The list is then found by
        // climbing from the 我的钱包 row to its RecyclerView, scrolled to its last item, and searched
        // again.
        if (view == null) {
            View row = withText(root, "我的钱包");
            while (!(row instanceof RecyclerView)) row = (View) row.getParent();
            RecyclerView list = (RecyclerView) row;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            view = withText(root, text);
        }
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // After climbing to the list's direct child, the whole row is clicked rather than the text
        // view inside it.
        view.performClick();
        settle();
        // next(main) returns the screen that the row started from the main screen.
        return next(main);
    }

    /** Taps a row of the bottom pop-up that is showing. */
    static void popupItem(int position) throws InterruptedException {
        // The newest pop-up the shadow application recorded; it must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("pop-up shown", popup.isShowing());
        ListView list = find(popup.getContentView(), ListView.class);
        // The ListView's child at this position is passed as the clicked view, and the position
        // doubles as the row id, so the row must already be laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
        // A tapped row must dismiss the pop-up.
        assertFalse(popup.isShowing());
    }
}
