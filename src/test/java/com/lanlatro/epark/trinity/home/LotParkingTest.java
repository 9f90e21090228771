/*
 * Follows a car-park order from the gate to payment. The server's methods let the car in, move its
 * arrival back and let it out, while the car-park screen shows the order, its switch for automatic
 * payment and, once the order ends, the list of car parks. The switch is toggled three times, and
 * after each toggle the test checks that the server stores 1 for on and 2 for off.
 */
package com.lanlatro.epark.trinity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.trinity.main.ui.fragment.HomeTest;
import com.lanlatro.epark.trinity.widget.SwitchView;

import org.junit.Test;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkserver.ParkingMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Parking in a car park: the gate lets the car in, the car-park screen shows the order and pays it. */
@Config(qualifiers = "w360dp-h1600dp")
public class LotParkingTest extends AppHost {

    @Test
    public void enterThenLeavePaidByAutomaticPayment() throws Exception {
        String phone = account("苏L40001", 50);
        // The gate entry is made on the server and gives the order's id.
        String orderId = ParkingMethods.enterLot(server, "L1001", "苏L40001");
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FastParkLotSubActivity.to(main);
        Activity lot = next(main);
        View root = lot.getWindow().getDecorView();
        assertNotNull("the order shown", withText(root, "大市口地下停车场"));
        assertNotNull(withText(root, "苏L40001"));

        // Neither label may be clipped; see assertWhole.
        assertWhole((TextView) root.findViewById(R.id.back_btn));
        assertWhole((TextView) root.findViewById(R.id.park_lot_location));
        SwitchView autoPay = (SwitchView) root.findViewById(R.id.park_list_pay_switch);
        assertNotNull("its caption", withText((View) autoPay.getParent(), "自动支付"));
        assertNotNull(withText((View) root.findViewById(R.id.park_list_lock_switch).getParent(), "锁车"));
        assertFalse(autoPay.isOn());
        autoPay.performClick();
        settle();
        // The switch is looked up again after the click, so the check reads whatever switch the
        // screen now shows.
        autoPay = (SwitchView) root.findViewById(R.id.park_list_pay_switch);
        assertTrue("automatic payment on", autoPay.isOn());
        assertEquals(1, server.state.accountByPhone(phone).isautopay);
        autoPay.performClick();
        settle();
        // Off is stored as 2, and the third click sets it back to 1.
        assertEquals("turned off (2)", 2, server.state.accountByPhone(phone).isautopay);
        assertFalse(autoPay.isOn());
        autoPay.performClick();
        settle();
        assertEquals(1, server.state.accountByPhone(phone).isautopay);

        // Two hours in the car park: 6.00 from the wallet when the car leaves.
        parkedFor(orderId, 120);
        ParkingMethods.leave(server, orderId);
        assertEquals(44, server.state.accountByPhone(phone).balance, 0.001);
        FastParkLotSubActivity.to(main);
        lot = next(main);
        root = lot.getWindow().getDecorView();
        assertNull("no going order", withText(root, "苏L40001"));
        View row = withText(root, "大市口地下停车场");
        assertNotNull("the car parks listed", row);
        // The charging count sits in the row's parent and is not shown for this car park.
        assertFalse("no charging count", ((View) row.getParent()).findViewById(R.id.hascharge).isShown());
        HomeTest.tap((View) row.getParent(), "导航");
        // The navigation button starts the map screen; only its class is checked.
        assertEquals(MapViewActivity.class.getName(), shadowOf(lot).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text is drawn whole: its view is as high as its lines and paddings. */
    public static void assertWhole(TextView text) {
        // Example: a layout 38 px high with 8 px padding at top and bottom needs a view at least
        // 54 px high.
        assertTrue(text.getText() + " cut off", text.getHeight() >= text.getLayout().getHeight() + text.getPaddingTop() + text.getPaddingBottom());
    }

    /** Time passes: the order began so many minutes ago. */
    private static void parkedFor(String orderId, int minutes) throws Exception {
        // The order class is looked up by name and its fields by reflection; setAccessible lets
        // the test read id and write intime whatever their declared access.
        Class<?> type = Class.forName("parkserver.Parking$Order");
        for (Object order : server.state.table(type)) {
            Field id = type.getDeclaredField("id"), intime = type.getDeclaredField("intime");
            id.setAccessible(true);
            intime.setAccessible(true);
            // Only the order with the matching id changes, and nothing changes if none matches.
            // minutes * 60000L is long arithmetic, so 120 minutes sets intime to now minus
            // 7,200,000 ms without int overflow.
            if (orderId.equals(id.get(order))) intime.setLong(order, System.currentTimeMillis() - minutes * 60000L);
        }
    }

    /** A fresh logged-in account with a bound plate and so much in its wallet; its phone. */
    private static String account(String plate, double balance) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String phone = logIn();
        // Binding must succeed (state 1) before the wallet balance is set on the server's account.
        assertEquals(1, new PubModel().reqBindCar(plate, false, false, "", "").toBlocking().first().state);
        server.state.accountByPhone(phone).balance = balance;
        return phone;
    }
}
