/*
 * Drives the charging screens of a logged-in account against the test server. A pile number typed
 * into the number form leads to the pile's detail screen, which applies for a charge, and the
 * charging screen ends it. A second charge is refused while one runs, and the form survives
 * recreation as a single fragment. The pile helper does the typing and returns the detail activity
 * the first two tests start from.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.trinity.main.ui.fragment.HomeTest;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charging: a pile found by its number, its details, charging on it and ending the charge. */
public class ChargingTest extends AppHost {

    @Test
    public void chargeAtAPileFoundByItsNumber() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        // The balance is set so the end of the charge can be paid from the wallet, as the toast
        // checked below says.
        account.balance = 30;
        Activity fast = open(new Intent(RuntimeEnvironment.getApplication(), FastChargeActivity.class));
        Activity pile = pile(fast, "3210001");
        assertNotNull(withText(pile.getWindow().getDecorView(), "321000101"));
        assertNotNull(withText(pile.getWindow().getDecorView(), "60.0kW"));

        click(pile.getWindow().getDecorView(), R.id.apply_charge_btn);
        // The detail screen finishes with RESULT_OK, handing its result back to the number form
        // that started it for a result.
        assertTrue(pile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pile).getResultCode());
        Activity charging = next(pile);
        assertEquals(ChargingActivity.class, charging.getClass());
        String time = ((TextView) charging.findViewById(R.id.fast_charge_consuming_time)).getText().toString();
        // The clock reads HH:MM:SS, so a start of 00:0 means under ten minutes, e.g. 00:00:02 just
        // after the charge began.
        assertTrue("charged for seconds, not " + time, time.startsWith("00:0"));

        click(charging.getWindow().getDecorView(), R.id.fast_charge_btn);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("充电结束，已从钱包扣费"));
        assertTrue(charging.isFinishing());
    }

    @Test
    public void aSecondChargeIsRefusedWhileOneGoesOn() throws Exception {
        logIn();
        Activity fast = open(new Intent(RuntimeEnvironment.getApplication(), FastChargeActivity.class));
        // Pile 3210002 is charged first and the second try uses 3210001, so the refusal below is
        // for the account, not for a busy pile.
        Activity pile = pile(fast, "3210002");
        click(pile.getWindow().getDecorView(), R.id.apply_charge_btn);
        assertTrue(pile.isFinishing());
        Activity other = pile(open(new Intent(RuntimeEnvironment.getApplication(), FastChargeActivity.class)), "3210001");
        click(other.getWindow().getDecorView(), R.id.apply_charge_btn);
        assertEquals("您有正在进行的充电订单", ShadowToast.getTextOfLatestToast());
        // Refused, the detail screen stays open instead of finishing as it did on success.
        assertFalse(other.isFinishing());

        // While the first charges, the home's 充电桩 opens the charge.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeTest.tap(main.getWindow().getDecorView(), "充电桩");
        assertEquals(ChargingActivity.class, next(main).getClass());

        // The pile is left free for others.
        PubModel model = new PubModel();
        // The running order is looked up and ended through the model rather than the screen; state
        // 1 is the answer expected for success.
        assertEquals(1, model.endCharging(model.getMebChargingOrder().toBlocking().first().orderid).toBlocking().first().state);
    }

    /** Turned (the screen made anew), the screen holds one number form, not the restored one and a new one on it. */
    @Test
    public void turnedScreenHoldsOneForm() throws Exception {
        logIn();
        ActivityController<FastChargeActivity> controller = Robolectric.buildActivity(FastChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastChargeActivity.class)).setup();
        settle();
        // recreate() destroys and rebuilds the activity from its saved state, as a rotation does,
        // so a form added afresh beside the restored one would make the count 2.
        controller.recreate();
        settle();
        int forms = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if ("fastCharge".equals(fragment.getTag())) forms++;
        }
        assertEquals("number forms", 1, forms);
    }

    /** Types the pile's number and goes on to the pile's details. */
    private static Activity pile(Activity fast, String number) throws Exception {
        GroupEditTextViewNew boxes = find(fast.getWindow().getDecorView(), GroupEditTextViewNew.class);
        // One digit per box, in order: "3210001" fills boxes 0 to 6 with 3, 2, 1, 0, 0, 0, 1.
        for (int i = 0; i < number.length(); i++) boxes.getEditText(i).setText(String.valueOf(number.charAt(i)));
        settle();
        click(fast.getWindow().getDecorView(), R.id.apply_charge_btn);
        // The detail screen is started for a result, so its intent is taken from the for-result
        // record and opened here.
        return open(shadowOf(fast).getNextStartedActivityForResult().intent);
    }
}
