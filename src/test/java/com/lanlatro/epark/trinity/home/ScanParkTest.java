/*
 * Tests the home's scan screen by handing decoded text straight to its fragment instead of going
 * through the camera. A berth code opens parking at that berth, and an order code opens that
 * order's payment. The helpers give a fresh account with a bound plate and a balance, park through
 * the app's model, and move an order's arrival back on the server by reflection. The payment test
 * then follows the balance and the result screen until the order has ended.
 */
package com.lanlatro.epark.trinity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

import org.junit.Test;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a berth's code to park there, and an order's code to pay it. */
@Config(qualifiers = "w360dp-h1600dp")
public class ScanParkTest extends AppHost {

    @Test
    public void berthCodeOpensParkingThere() throws Exception {
        account("苏L50001", 0);
        Activity scan = scanScreen();
        // The berthcode query parameter carries the berth to park at.
        decoded(scan, "https://park.example/app/scan?berthcode=320105");
        Activity park = next(scan);
        // The parking screen is matched by its class's simple name.
        assertEquals("FastParkSubActivity", park.getClass().getSimpleName());
        GroupEditTextViewNew berth = find(park.getWindow().getDecorView(), GroupEditTextViewNew.class);
        StringBuilder code = new StringBuilder();
        // The berth code sits one character per box across six boxes, joined here for the
        // comparison.
        for (int i = 0; i < 6; i++) code.append(berth.getEditText(i).getText());
        assertEquals("the scanned berth filled in", "320105", code.toString());
        assertNotNull("its road's price shown", withText(park.getWindow().getDecorView(),
                "15分钟内免费；超过15分钟每30分钟1.5元，不足30分钟按30分钟计；每日最高20元"));
        assertNotNull(withText(park.getWindow().getDecorView(), "苏L50001"));
    }

    @Test
    public void orderCodeOpensItsPayment() throws Exception {
        String phone = account("苏L50002", 50);
        ResPark parked = park("320106", "苏L50002", 0);
        // Nothing is prepaid, so after 60 minutes the order owes 3.00.
        parkedFor(parked.orderid, 60);
        Activity scan = scanScreen();
        // An orderid parameter makes the scan open that order's detail instead of parking.
        decoded(scan, "https://park.example/app/scan?orderid=" + parked.orderid);
        Activity detail = next(scan);
        View root = detail.getWindow().getDecorView();
        assertNotNull(withText(root, "解放路 320106"));
        assertNotNull("an hour's fee", withText(root, "应付金额：3.00元"));
        click(root, "立即支付");
        Activity pay = next(detail);
        assertNotNull(withText(pay.getWindow().getDecorView(), "¥3.00"));
        click(pay.getWindow().getDecorView(), "确认支付");
        // Paying takes 3.00 from the 50: 50 − 3 = 47.
        assertEquals(47, server.state.accountByPhone(phone).balance, 0.001);
        Activity result = next(pay);
        assertEquals("PayResultActivity", result.getClass().getSimpleName());
        assertNotNull(withText(result.getWindow().getDecorView(), "支付成功"));

        ParkingActivity.to(result);
        // A new parking screen no longer lists the berth, so the payment ended the order.
        assertNull("the order ended", withText(next(result).getWindow().getDecorView(), "320106"));
    }

    /** Time passes: the order began so many minutes ago. */
    private static void parkedFor(String orderId, int minutes) throws Exception {
        Class<?> type = Class.forName("parkserver.Parking$Order");
        for (Object order : server.state.table(type)) {
            Field id = type.getDeclaredField("id"), intime = type.getDeclaredField("intime");
            id.setAccessible(true);
            // setAccessible lets the test read id and write intime whatever their declared access.
            intime.setAccessible(true);
            // Long arithmetic: 60 minutes gives intime = now − 3,600,000 ms. Only the order with
            // the matching id changes, and none changes if no id matches.
            if (orderId.equals(id.get(order))) intime.setLong(order, System.currentTimeMillis() - minutes * 60000L);
        }
    }

    /** The home's scan screen, the camera allowed. */
    private static Activity scanScreen() throws Exception {
        // The camera permission is granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The phone is on silent: no beep (its sound file can't be opened on this JVM without java.io opened).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home's scan button starts the scan screen, which is returned as the next activity.
        click(main.getWindow().getDecorView(), R.id.home_scan);
        return next(main);
    }

    /** The camera decodes a code: its text goes to the scan screen's handler. */
    private static void decoded(Activity scan, String text) throws InterruptedException {
        // The fragment is found by the tag "scan_fragment", and onDecodeResult gets the text as a
        // camera decode would pass it.
        ScanFragment fragment = (ScanFragment) ((FragmentActivity) scan).getSupportFragmentManager().findFragmentByTag("scan_fragment");
        fragment.onDecodeResult(text);
        // Settled afterwards, so the activity the text starts can be read next.
        settle();
    }

    /** A fresh logged-in account with a bound plate and so much in its wallet; its phone. */
    private static String account(String plate, double balance) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String phone = logIn();
        assertEquals(1, new PubModel().reqBindCar(plate, false, false, "", "").toBlocking().first().state);
        // Set directly on the server's account after binding, so the test controls the wallet
        // exactly.
        server.state.accountByPhone(phone).balance = balance;
        return phone;
    }

    /** Parks at a berth (minutes prepaid from the wallet; 0: paid when leaving), as the app's pay screen asks. */
    private static ResPark park(String berth, String plate, int minutes) {
        BindCarInfo car = new BindCarInfo();
        car.carnumber = plate;
        // The minutes go as text; 0 asks for no prepayment.
        ResPark res = new PubModel().reqParkApply(berth, String.valueOf(minutes), "1", "", "", "", car).toBlocking().first();
        // A refused order (any state other than 1) fails with the server's message.
        assertEquals(res.msg, 1, res.state);
        return res;
    }
}
