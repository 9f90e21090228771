/*
 * Checks registration from the login screen: phone, the SMS code the test server records,
 * password, then agreement. A success logs in as the new account and closes the login screen
 * through the result. The refusal test checks that a used phone gets no code and a wrong code
 * creates no account. freshPhone and type are static and package-visible, and the other login
 * tests import both.
 */
package com.lanlatro.epark.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.RegisterActivitySub;
import com.lanlatro.epark.util.MathsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen: phone, the SMS code sent to it, password. */
public class RegisterTest extends AppHost {

    /**
     * Counter shared by every freshPhone call in the test JVM, so two calls in the same instant
     * still differ.
     */
    private static int phones;

    static String freshPhone() {
        // The phone is 13700000000, plus the low six digits of nanoTime times 100, plus the
        // counter. With nanoTime % 1000000 = 123456 and the first call, that is 13700000000 +
        // 12345600 + 1 = 13712345601. Beyond 99 calls the counter spills into the next hundred.
        return String.valueOf(13700000000L + System.nanoTime() % 1000000 * 100 + (++phones));
    }

    @Test
    public void registersAndLogsIn() throws Exception {
        SettingPreferences.getInstance().clearUserMsg(true);
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), Subclass.getClass(LoginActivity.class)));
        click(login.getWindow().getDecorView(), "注册账号");
        // peek keeps the intent queued for next(login). It is also needed to route the result
        // back.
        Intent intent = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity register = next(login);
        assertEquals(RegisterActivitySub.class, register.getClass());

        String phone = freshPhone();
        type(register, R.id.et_phone, phone);
        click(register.getWindow().getDecorView(), R.id.code_btn);
        assertEquals("系统成功将验证码发送到输入的手机号上,请注意查收", ShadowToast.getTextOfLatestToast());
        String code = server.lastSmsCode(phone);
        // A null code would mean the server sent no SMS for this phone.
        assertNotNull("code sent", code);
        type(register, R.id.code_tx, code);
        type(register, R.id.et_pwd, "abc12345");
        TextView codeBtn = (TextView) register.findViewById(R.id.code_btn);
        // After a code is sent, the button counts down with text starting 还剩 and stays disabled.
        assertFalse("no second code during the count-down", codeBtn.isEnabled());
        assertTrue(codeBtn.getText().toString().startsWith("还剩"));
        ((CheckBox) register.findViewById(R.id.save_check)).setChecked(true);
        // Commit enables only with phone, code, password and the agreement checkbox all set.
        assertTrue("register enabled", register.findViewById(R.id.btn_commit).isEnabled());
        click(register.getWindow().getDecorView(), R.id.btn_commit);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        State.Account account = server.state.accountByPhone(phone);
        assertNotNull("account made", account);
        // The password reaches the server as its MD5 hash.
        assertEquals(MathsUtil.getMD5Code("abc12345"), account.pwd);
        SettingPreferences spf = SettingPreferences.getInstance();
        // Registration also logs in: the stored user id is the new account's id.
        assertEquals("logged in as it", account.id, spf.getU());
        assertEquals(phone, spf.getUserPhone());

        // The login screen closes with the registration.
        shadowOf(login).receiveResult(intent, shadowOf(register).getResultCode(), null);
        // The register screen's RESULT_OK closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesUsedPhoneAndWrongCode() throws Exception {
        // logIn's phone already has an account, so requesting a code for it must be refused.
        String used = logIn();
        Activity register = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivitySub.class));
        type(register, R.id.et_phone, used);
        click(register.getWindow().getDecorView(), R.id.code_btn);
        assertEquals("号码已经注册", ShadowToast.getTextOfLatestToast());
        assertNull("no code sent to a used phone", server.lastSmsCode(used));

        String phone = freshPhone();
        type(register, R.id.et_phone, phone);
        // Password and agreement are set first, so only the code can cause the refusal.
        type(register, R.id.et_pwd, "abc12345");
        ((CheckBox) register.findViewById(R.id.save_check)).setChecked(true);
        click(register.getWindow().getDecorView(), R.id.code_btn);
        String code = server.lastSmsCode(phone);
        // Chooses a code that differs from the sent one: 000001 if the sent code is 000000,
        // otherwise 000000.
        type(register, R.id.code_tx, code.equals("000000") ? "000001" : "000000");
        click(register.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // A refused code creates no server account.
        assertNull(server.state.accountByPhone(phone));
    }

    /**
     * setText on a TextView notifies its TextWatchers, so screens that enable buttons on input
     * react as if typed.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
