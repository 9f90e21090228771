/*
 * Builds a real arrear on the test server: a plate is bound, parked at the first free berth of the
 * first seeded road with its arrival moved back 40 minutes, and then leaves. The tests then open
 * the arrears list and go through the arrear's details to the pay screen with a wallet of 50. On
 * the paid path the balance must end at 47 and a record must appear. On the refused path the
 * balance is lowered to 1 after the screen has read it, and nothing may change.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.ui.activity.ArrearsRecordActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.trinity.main.ui.fragment.HomeTest;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkserver.ParkingMethods;
import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arrears: the list of what is owed, an arrear's details, paying it from the wallet, and the back-payment records. */
public class ArrearsTest extends AppHost {

    @Test
    public void payAnArrearFromTheWallet() throws Exception {
        // logIn returns the phone used, which finds the server-side account so its balance can be
        // set and read directly.
        State.Account account = server.state.accountByPhone(logIn());
        account.balance = 50;
        String berth = arrear(bindPlate());

        Activity pay = payScreen(berth);
        assertNotNull(withText(pay.getWindow().getDecorView(), "¥3.00"));
        click(pay.getWindow().getDecorView(), R.id.pay_btn);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertNotNull(withText(done.getWindow().getDecorView(), "补缴成功"));
        click(done.getWindow().getDecorView(), "我知道了");
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // 50 minus the 3.00 arrear leaves 47; the 0.001 delta absorbs floating-point error.
        assertEquals(47, account.balance, 0.001);

        // A count of 1 is the list's header alone, just as payScreen's 2 is the header plus one
        // arrear.
        assertEquals("nothing owed any more", 1, arrearsList().getCount());
        // The records open from the home's shortcut.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // HomeTest.tap finds the records shortcut on the home tab of main's window.
        HomeTest.tap(main.getWindow().getDecorView(), "补缴记录");
        Activity records = next(main);
        assertEquals(ArrearsRecordActivity.class, records.getClass());
        // A record names the road followed by the berth code in brackets.
        assertNotNull(withText(records.getWindow().getDecorView(), "解放路(" + berth + ")"));
        assertNotNull(withText(records.getWindow().getDecorView(), "3.00元"));
    }

    @Test
    public void aShortWalletIsRefused() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        account.balance = 50;
        String berth = arrear(bindPlate());
        Activity pay = payScreen(berth);
        // The balance went down elsewhere after the pay screen read it.
        account.balance = 1;
        click(pay.getWindow().getDecorView(), R.id.pay_btn);
        assertEquals("余额不足，请充值或选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // The balance set to 1 is unchanged, so the refused payment took nothing.
        assertEquals(1, account.balance, 0.001);
        assertEquals("still owed", 2, arrearsList().getCount());
        Activity records = open(new Intent(RuntimeEnvironment.getApplication(), ArrearsRecordActivity.class));
        // No record exists for the berth, since the arrear was never paid.
        assertNull(withText(records.getWindow().getDecorView(), "解放路(" + berth + ")"));
    }

    /** From the arrears list through the arrear's details to the pay screen. */
    private static Activity payScreen(String berth) throws Exception {
        ListView list = arrearsList();
        assertEquals("one arrear and the list's header", 2, list.getCount());
        // The list's context is the arrears activity, which next needs in order to find the detail
        // screen it starts.
        Activity back = (Activity) list.getContext();
        // Position 1 skips the header at 0, and getChildAt(1) is the arrear's row while both rows
        // are laid out.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        settle();
        Activity detail = next(back);
        assertEquals(BackPayDetailsActivityNew.class, detail.getClass());
        assertEquals(berth, ((BackPayDetailsActivityNew) detail).berthcode.getText().toString());
        assertEquals("3.00元", ((BackPayDetailsActivityNew) detail).backdeprice.getText().toString());
        click(detail.getWindow().getDecorView(), R.id.backde_btn);
        return next(detail);
    }

    private static ListView arrearsList() throws Exception {
        Activity back = open(new Intent(RuntimeEnvironment.getApplication(), RefreshBackRecordingActivity.class));
        return find(back.getWindow().getDecorView(), ListView.class);
    }

    private static String bindPlate() {
        String plate = "苏L" + newNumber(5);
        ResBase bound = new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first();
        // bound.msg is the assertion message, so a refused bind reports the server's own text.
        assertEquals(bound.msg, 1, bound.state);
        return plate;
    }

    /** Parks at a free berth of 解放路 (P1) to pay when leaving, and leaves 40 minutes later owing 3.00; the berth. */
    private static String arrear(String plate) {
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        // The first seeded road's berths are tried in order, and parking happens at the first one
        // the server accepts. Any state other than 1 moves on to the next berth.
        for (State.Berth berth : server.state.seed.roads.get(0).berths) {
            ResPark park = new PaySubModel().reqParkApply(berth.code, "0", "1", null, null, null, car).toBlocking().first();
            if (park.state == 1) {
                // arrivedEarlier moves the order's arrival 40 minutes back, so leaving at once is
                // billed for 40 minutes, 3.00.
                ParkingMethods.arrivedEarlier(server, park.orderid, 40);
                ParkingMethods.leave(server, park.orderid);
                return berth.code;
            }
        }
        // Reached only when every berth of the road refused the car.
        throw new AssertionError("no free berth");
    }
}
