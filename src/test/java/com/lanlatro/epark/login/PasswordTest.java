/*
 * Checks resetting a forgotten password, which goes from the login screen through the code step to
 * the two-step screen. It also checks changing the password from settings. Each test holds the
 * server's State.Account object and reads its pwd field after the screens act, so the stored MD5
 * hash is checked directly. Refusals are checked by toast text, with the screen left open and the
 * hash unchanged.
 */
package com.lanlatro.epark.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.ForgetPwdActivity;
import com.lanlatro.epark.login.ui.activity.Forget_TwoStepActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.util.MathsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static com.lanlatro.epark.login.RegisterTest.freshPhone;
import static com.lanlatro.epark.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password from the login screen; change it from the settings. */
public class PasswordTest extends AppHost {

    @Test
    public void resetsTheForgottenPassword() throws Exception {
        // Only the reset test clears the stored user. The settings test logs in instead.
        SettingPreferences.getInstance().clearUserMsg(true);
        String phone = freshPhone();
        // Known starting password. Its MD5 hash is what the server stores and what the asserts
        // compare.
        State.Account account = server.state.newAccount(phone, MathsUtil.getMD5Code("abc12345"));
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), Subclass.getClass(LoginActivity.class)));
        type(login, R.id.et_name, phone);
        // Leaving by 忘记密码 carries the phone typed on the login screen.
        click(login.getWindow().getDecorView(), "忘记密码");
        Activity forget = next(login);
        assertEquals(ForgetPwdActivity.class, forget.getClass());

        View root = forget.getWindow().getDecorView();
        assertEquals("the phone comes along", phone, ((TextView) forget.findViewById(R.id.et_phone)).getText().toString());
        click(root, R.id.code_btn);
        type(forget, R.id.code_tx, server.lastSmsCode(phone));
        click(root, "下一步");
        // peek keeps the intent queued for next(forget). The intent is reused for receiveResult.
        Intent twoIntent = shadowOf(forget).peekNextStartedActivityForResult().intent;
        Activity two = next(forget);
        assertEquals(Forget_TwoStepActivity.class, two.getClass());

        type(two, R.id.et_new_pwd, "xyz67890");
        type(two, R.id.et_new_pwd_again, "xyz67890");
        click(two.getWindow().getDecorView(), "确定");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(two.isFinishing());
        // The new password is stored as its MD5 hash.
        assertEquals(MathsUtil.getMD5Code("xyz67890"), account.pwd);
        // Feeding the two-step screen's result back must close the code step as well.
        shadowOf(forget).receiveResult(twoIntent, shadowOf(two).getResultCode(), null);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void resetRefusesUnregisteredPhoneMismatchAndWeakPassword() throws Exception {
        String unknown = freshPhone();
        Activity forget = open(new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class));
        type(forget, R.id.et_phone, unknown);
        click(forget.getWindow().getDecorView(), R.id.code_btn);
        // An unregistered phone is refused before any SMS goes out, so the server records no code.
        assertEquals("号码没有注册", ShadowToast.getTextOfLatestToast());
        assertNull("no code sent", server.lastSmsCode(unknown));

        String phone = freshPhone();
        State.Account account = server.state.newAccount(phone, MathsUtil.getMD5Code("abc12345"));
        // Opens the two-step screen directly with the phone under the extra key phonenun, skipping
        // the code check.
        Activity two = open(new Intent(RuntimeEnvironment.getApplication(), Forget_TwoStepActivity.class)
                .putExtra("phonenun", phone));
        View root = two.getWindow().getDecorView();
        type(two, R.id.et_new_pwd, "xyz67890");
        type(two, R.id.et_new_pwd_again, "xyz67891");
        click(root, "确定");
        // Mismatched entries are refused locally with 两次输入的密码不一致.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_new_pwd, "12345678");
        type(two, R.id.et_new_pwd_again, "12345678");
        click(root, "确定");
        // Digits only is one kind of character, so 12345678 is refused.
        assertEquals("密码至少包含字母、数字或符号中的两种字符", ShadowToast.getTextOfLatestToast());
        // Without the checked code the server sets nothing.
        type(two, R.id.et_new_pwd, "xyz67890");
        type(two, R.id.et_new_pwd_again, "xyz67890");
        click(root, "确定");
        // Without a checked code the server sets nothing. The screen stays open and the old hash
        // remains.
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
        assertEquals(MathsUtil.getMD5Code("abc12345"), account.pwd);
    }

    @Test
    public void changesThePasswordFromTheSettings() throws Exception {
        // logIn's account uses abc12345, as the old-password entries below assume.
        String phone = logIn();
        State.Account account = server.state.accountByPhone(phone);
        Activity settings = open(new Intent(RuntimeEnvironment.getApplication(), Subclass.getClass(SettingActivity.class)));
        click(settings.getWindow().getDecorView(), R.id.update_login_pwd);
        Activity modify = next(settings);
        assertEquals(ModifyLoginPwdActivity.class, modify.getClass());
        View root = modify.getWindow().getDecorView();

        // Refused: the same password, then a wrong old one.
        type(modify, R.id.et_old_pwd, "abc12345");
        type(modify, R.id.et_new_pwd, "abc12345");
        click(root, R.id.btn_modify_pwd);
        // A new password equal to the old one is refused.
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_old_pwd, "abc12399");
        type(modify, R.id.et_new_pwd, "xyz67890");
        click(root, R.id.btn_modify_pwd);
        // A wrong old password is refused with the stored hash unchanged.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals(MathsUtil.getMD5Code("abc12345"), account.pwd);

        // The new field still holds xyz67890 from the previous attempt, so only the old password
        // changes.
        type(modify, R.id.et_old_pwd, "abc12345");
        assertTrue(modify.findViewById(R.id.btn_modify_pwd).isEnabled());
        click(root, R.id.btn_modify_pwd);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals(MathsUtil.getMD5Code("xyz67890"), account.pwd);
    }
}
