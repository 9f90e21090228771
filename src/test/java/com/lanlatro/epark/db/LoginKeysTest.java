package com.lanlatro.epark.db;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.login.ui.activity.LoginActivitySub;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What login stores in SettingPreferences (the keys every request carries), what a register
 * keeps, and what logout clears and keeps.
 */
public class LoginKeysTest extends AppHost {

    @Test
    public void loginStoresTheKeysAndLogoutClearsThemButKeepsThePhone() throws Exception {
        String phone = logIn();
        SettingPreferences sp = SettingPreferences.getInstance();
        State.Account account = server.state.accountByPhone(phone);
        assertTrue(sp.isLogin());
        // The stored keys equal the account's id, v and t on the server.
        assertEquals(account.id, sp.getU());
        assertEquals(account.v, sp.getV());
        assertEquals(account.t, sp.getT());
        assertEquals(phone, sp.getUserPhone());
        // getTreeMapByT reads u and t from the preferences, so the request parameters change with
        // them.
        TreeMap<String, String> params = MajorEx.getTreeMapByT();
        assertEquals(account.id, params.get("u"));
        assertEquals(account.t, params.get("t"));
        assertTrue("the server's time is kept", sp.getServersTime() > 0);

        // a register clears the last user's data but not the keys
        sp.setUserBalance("12.50");
        sp.setDefaultCarPlate("苏L12345");
        // false: a register; balance and plate reset, login kept.
        sp.clearUserMsg(false);
        assertEquals("0.00", sp.getUserBalance());
        assertEquals("", sp.getDefaultCarPlate());
        assertTrue(sp.isLogin());

        // logout
        sp.clearUserMsg(true);
        // true: logout drops the login and u, v and t.
        assertFalse(sp.isLogin());
        assertNull(sp.getU());
        assertNull(sp.getV());
        assertNull(sp.getT());
        // Once logged out, requests carry no u at all.
        assertFalse(MajorEx.getTreeMapByT().containsKey("u"));
        // the phone stays, hidden in the middle, for the login screen
        assertEquals(phone, sp.getUserPhone());
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivitySub.class));
        // An 11-digit phone shows its first 3 and last 4 digits around ****.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) login.findViewById(R.id.et_name)).getText().toString());

        // a job that needs a login opens the login screen instead
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppFunctionUtil.isNotLogin(screen, 7));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivitySub.class.getName(), next.getComponent().getClassName());
    }
}
