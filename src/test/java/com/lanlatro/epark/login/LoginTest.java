/*
 * Robolectric tests of password login against the test server's accounts, each account stored with
 * the MD5 form of the password the test types. Before each test the stored user data is cleared,
 * so every test starts logged out, and the tests read login success back from SettingPreferences.
 * One test goes through the main screen's mine tab, one checks the refusal toasts on a login
 * screen that is reused across attempts, and one starts from a saved phone and password. In each
 * of these tests, the login button turns on only once the save_check box is ticked.
 */
package com.lanlatro.epark.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivitySub;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.MathsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static com.lanlatro.epark.login.RegisterTest.freshPhone;
import static com.lanlatro.epark.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with the password, from the mine tab's head as a logged-out user does. */
public class LoginTest extends AppHost {

    @Before
    public void loggedOut() {
        // Every test depends on this: the null user asserted after failed logins holds only
        // because nothing is stored at the start.
        SettingPreferences.getInstance().clearUserMsg(true);
    }

    @Test
    public void logsInFromTheMineTab() throws Exception {
        String phone = freshPhone();
        // The server keeps the MD5 of the password, while the fields below are filled with the
        // plain text.
        State.Account account = server.state.newAccount(phone, MathsUtil.getMD5Code("abc12345"));

        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View root = main.getWindow().getDecorView();
        click(root, "我的");
        // This is the row a logged-out user sees; clickItem climbs to the whole list row, because
        // the text view alone may not take the click.
        clickItem(root, "未登录");
        Activity login = next(main);
        // The screen actually started is this concrete class, not LoginActivity.
        assertEquals(LoginActivitySub.class, login.getClass());

        type(login, R.id.et_name, phone);
        type(login, R.id.et_pwd, "abc12345");
        // With both fields filled the button is still off; only ticking save_check turns it on.
        assertFalse("agreement needed first", login.findViewById(R.id.login_btn).isEnabled());
        ((CheckBox) login.findViewById(R.id.save_check)).setChecked(true);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        click(login.getWindow().getDecorView(), R.id.login_btn);

        // A successful login closes the screen with RESULT_OK, handing control back to the main
        // screen.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SettingPreferences spf = SettingPreferences.getInstance();
        assertEquals(account.id, spf.getU());
        assertEquals(account.v, spf.getV());
        assertEquals(phone, spf.getUserPhone());
        // The main screen is still open, so its mine tab must have redrawn with the account's
        // nickname in place of the logged-out row.
        assertNotNull("mine tab shows the user", withText(root, account.nickname));
        assertNull(withText(root, "未登录"));
    }

    @Test
    public void refusesWrongPasswordAndUnregisteredPhone() throws Exception {
        String phone = freshPhone();
        server.state.newAccount(phone, MathsUtil.getMD5Code("abc12345"));
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), Subclass.getClass(LoginActivity.class)));
        ((CheckBox) login.findViewById(R.id.save_check)).setChecked(true);

        type(login, R.id.et_name, phone);
        // Only the last character differs from the real password, so the phone is known and only
        // the password check fails.
        type(login, R.id.et_pwd, "abc12346");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // The same screen is reused: an unknown phone with the correct password must give the
        // unregistered toast, which replaces the previous one as the latest toast.
        type(login, R.id.et_name, freshPhone());
        type(login, R.id.et_pwd, "abc12345");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        // After both refusals the screen stays open and no user is stored.
        assertFalse(login.isFinishing());
        assertNull("not logged in", SettingPreferences.getInstance().getU());
    }

    /** With a saved phone and password, the login button stays off until the agreement is ticked. */
    @Test
    public void savedLoginWaitsForTheAgreement() throws Exception {
        String phone = freshPhone();
        State.Account account = server.state.newAccount(phone, MathsUtil.getMD5Code("abc12345"));
        SettingPreferences spf = SettingPreferences.getInstance();
        spf.setUserPhone(phone);
        // This writes the saved-login data directly: the phone plus the hashed password under
        // "user_password".
        spf.save("user_password", MathsUtil.getMD5Code("abc12345"));

        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), Subclass.getClass(LoginActivity.class)));
        // The phone field shows the obscured form of the saved phone, not the plain number.
        assertEquals(spf.getUserPhoneObscure(), ((TextView) login.findViewById(R.id.et_name)).getText().toString());
        assertFalse("agreement needed first", login.findViewById(R.id.login_btn).isEnabled());
        ((CheckBox) login.findViewById(R.id.save_check)).setChecked(true);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        click(login.getWindow().getDecorView(), R.id.login_btn);
        // The saved hash alone is enough to log in, since no password was typed.
        assertEquals(account.id, spf.getU());
    }

    /** Taps the list row (of a RecyclerView) that shows this text. */
    static void clickItem(View root, String text) throws InterruptedException {
        // The lookup searches the whole view tree under root; a missing text fails here with that
        // text in the message.
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop stops at the view whose parent is the RecyclerView, so the row itself is
        // clicked; a view with no RecyclerView above it climbs until a parent is not a View and
        // the cast fails.
        view.performClick();
        settle();
    }
}
