/*
 * Drives the current-parking screen of a road order against the test server. One helper makes a
 * logged-in account with a bound plate and a set balance, another parks through the app's model,
 * and the server's own methods move time back or make the car leave. The first test renews a
 * prepaid order from the wallet and follows both the balance and the shown paid total. The second
 * shows the fee so far of an order with nothing prepaid.
 */
package com.lanlatro.epark.trinity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.view.numberpicker.NumberPickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import parkserver.ParkingMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The current parking screen: a going road order, renewed and paid from the wallet; the car leaving ends it. */
@Config(qualifiers = "w360dp-h1600dp")
public class CurrentParkingTest extends AppHost {

    @Test
    public void renewFromWalletThenLeave() throws Exception {
        String phone = account("苏L30001", 50);
        ResPark parked = park("320201", "苏L30001", 60);
        // An hour prepaid takes 2.00 from the 50 set above, leaving 48.
        assertEquals(48, server.state.accountByPhone(phone).balance, 0.001);

        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingActivity.to(main);
        Activity parking = next(main);
        View root = parking.getWindow().getDecorView();
        assertNotNull(withText(root, "320201"));
        assertNotNull(withText(root, "2.00元"));
        click(root, "续费");
        Activity renew = next(parking);
        // With the hours wheel at 1, the screen is expected to ask 4.00 for 90 minutes.
        pickTime(renew, 1);
        assertNotNull(withText(renew.getWindow().getDecorView(), "续费90分钟，应付4.00元"));
        click(renew.getWindow().getDecorView(), R.id.apply_btn);
        Activity pay = next(renew);
        assertNotNull(withText(pay.getWindow().getDecorView(), "¥4.00"));
        click(pay.getWindow().getDecorView(), "确认支付");
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "续费成功"));
        // The renewal takes 4.00 more: 48 − 4 = 44.
        assertEquals(44, server.state.accountByPhone(phone).balance, 0.001);

        ParkingActivity.to(main);
        // The paid total is the 2.00 prepaid plus the 4.00 renewal.
        assertNotNull("paid so far", withText(next(main).getWindow().getDecorView(), "6.00元"));

        // Each ParkingActivity.to opens a fresh screen, so each one shows the server's state at
        // that moment.
        ParkingMethods.leave(server, parked.orderid);
        ParkingActivity.to(main);
        assertNull("the order ended", withText(next(main).getWindow().getDecorView(), "320201"));
    }

    @Test
    public void postPaidShowsTheFeeSoFar() throws Exception {
        // No wallet money and no prepaid minutes, so the order is paid when the car leaves.
        account("苏L30002", 0);
        ResPark parked = park("320202", "苏L30002", 0);
        // Moves the arrival 70 minutes back, so the fee has time to count up.
        ParkingMethods.arrivedEarlier(server, parked.orderid, 70);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingActivity.to(main);
        View root = next(main).getWindow().getDecorView();
        assertNotNull(withText(root, "应付金额"));
        assertNotNull("70 minutes' fee", withText(root, "4.00元"));
    }

    /** A fresh logged-in account with a bound plate and so much in its wallet; its phone. */
    private static String account(String plate, double balance) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String phone = logIn();
        assertEquals(1, new PubModel().reqBindCar(plate, false, false, "", "").toBlocking().first().state);
        server.state.accountByPhone(phone).balance = balance;
        return phone;
    }

    /** Parks at a berth for so many prepaid minutes from the wallet, as the app's pay screen asks. */
    private static ResPark park(String berth, String plate, int minutes) {
        BindCarInfo car = new BindCarInfo();
        car.carnumber = plate;
        // The minutes are sent as text; "1" and the empty strings are the values the app's pay
        // screen sends.
        ResPark res = new PubModel().reqParkApply(berth, String.valueOf(minutes), "1", "", "", "", car).toBlocking().first();
        // If the order is not accepted (state 1), the server's message becomes the failure text.
        assertEquals(res.msg, 1, res.state);
        return res;
    }

    /** Turns the hours wheel of the time picker. */
    private static void pickTime(Activity park, int hours) throws InterruptedException {
        NumberPickerView picker = find(park.getWindow().getDecorView(), NumberPickerView.class);
        NumberPicker wheel = find(picker, NumberPicker.class);
        int old = wheel.getValue();
        // setValue does not call the value-change listener, so onValueChange is called by hand
        // with the old and new values.
        wheel.setValue(hours);
        picker.onValueChange(wheel, old, hours);
        settle();
    }
}
