/*
 * Checks logging in with an SMS code. In the first test, a known account is reached from the login
 * screen; the code screen's result then closes that screen too. In the second, the code screen is
 * opened directly: a missing or wrong code is refused, and the right code for an unknown phone
 * creates and logs in a new account. Each test reads the sent code from server.lastSmsCode, so the
 * code button has to be pressed before the code is typed.
 */
package com.lanlatro.epark.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.LoginCodeActivityZj;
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

/** Log in with an SMS code, from the login screen's "验证码登录". */
public class LoginCodeTest extends AppHost {

    @Before
    public void loggedOut() {
        // Clears the stored user before each test. The second test depends on this when it expects
        // no stored user id after the refused codes.
        SettingPreferences.getInstance().clearUserMsg(true);
    }

    @Test
    public void logsInWithTheCodeSent() throws Exception {
        String phone = freshPhone();
        // The account exists on the server beforehand, so the right code logs in instead of
        // registering.
        State.Account account = server.state.newAccount(phone, MathsUtil.getMD5Code("abc12345"));
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), Subclass.getClass(LoginActivity.class)));
        type(login, R.id.et_name, phone);
        click(login.getWindow().getDecorView(), "验证码登录");
        // peek leaves the intent queued for next(login). The intent is kept for receiveResult at
        // the end.
        Intent intent = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity codeLogin = next(login);
        assertEquals(LoginCodeActivityZj.class, codeLogin.getClass());

        View root = codeLogin.getWindow().getDecorView();
        // The phone typed on the login screen is carried to the code screen.
        assertEquals("the phone comes along", phone, ((TextView) codeLogin.findViewById(R.id.et_phone)).getText().toString());
        click(root, R.id.code_btn);
        assertEquals("系统成功将验证码发送到输入的手机号上,请注意查收", ShadowToast.getTextOfLatestToast());
        type(codeLogin, R.id.code_tx, server.lastSmsCode(phone));
        // The agreement checkbox gates the commit button even with phone and code filled in.
        assertFalse("agreement needed first", codeLogin.findViewById(R.id.btn_commit).isEnabled());
        ((CheckBox) codeLogin.findViewById(R.id.save_check)).setChecked(true);
        assertTrue(codeLogin.findViewById(R.id.btn_commit).isEnabled());
        click(root, R.id.btn_commit);

        assertTrue(codeLogin.isFinishing());
        // The stored user id must be the server account's id, and the stored phone the one typed.
        assertEquals(Activity.RESULT_OK, shadowOf(codeLogin).getResultCode());
        assertEquals(account.id, SettingPreferences.getInstance().getU());
        assertEquals(phone, SettingPreferences.getInstance().getUserPhone());
        // Robolectric does not return the result by itself. Passing RESULT_OK to the login screen
        // must close it.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue("the login screen closes too", login.isFinishing());
    }

    @Test
    public void refusesMissingOrWrongCodeAndRegistersANewPhone() throws Exception {
        String phone = freshPhone();
        Activity codeLogin = open(new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivityZj.class));
        View root = codeLogin.getWindow().getDecorView();
        ((CheckBox) codeLogin.findViewById(R.id.save_check)).setChecked(true);
        type(codeLogin, R.id.et_phone, phone);
        type(codeLogin, R.id.code_tx, "123456");
        // A code typed before any was requested is refused with 请先获取验证码.
        click(root, R.id.btn_commit);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        click(root, R.id.code_btn);
        String code = server.lastSmsCode(phone);
        // Picks a code sure to differ from the sent one: 000001 if the sent code is 000000, else
        // 000000.
        type(codeLogin, R.id.code_tx, code.equals("000000") ? "000001" : "000000");
        click(root, R.id.btn_commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(codeLogin.isFinishing());
        // After refusals nothing is stored locally and no server account exists for the phone.
        assertNull(SettingPreferences.getInstance().getU());
        assertNull(server.state.accountByPhone(phone));

        // The right code for a phone without an account registers it.
        type(codeLogin, R.id.code_tx, code);
        click(root, R.id.btn_commit);
        // The same commit button registers the unknown phone, toasts 注册成功 and logs in as the new
        // account.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        State.Account account = server.state.accountByPhone(phone);
        assertNotNull(account);
        assertEquals(account.id, SettingPreferences.getInstance().getU());
        assertTrue(codeLogin.isFinishing());
    }
}
