/*
 * Records one bound car in the seeded car park L1001 on the test server. It then walks from the
 * main screen through the near-parking map and its list to the car park's detail screen. There,
 * each text field is checked against seeded values; the vacant count of 119 of 120 depends on that
 * single entry.
 */
package com.lanlatro.epark.near;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import parkserver.ParkingMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A car park's details from the near list: its name, address, free and total berths and charge rule from the server. */
@Config(qualifiers = "w360dp-h1600dp")
public class ParkLotDetailTest extends AppHost {

    /** Clicks the item of a list (an AdapterView) that shows the text. */
    private static void clickItem(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        // After the climb, view is the row itself, a direct child of the list, which is the form
        // getPositionForView needs to report its position.
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // performItemClick runs the list's item listener with the row's position and id, as a tap
        // would. settle then lets the start of the next screen happen.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void parkLotShowsItsBerthsAndCharges() throws Exception {
        // Both location permissions are granted beforehand, so the near screen's permission checks
        // pass without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // One car is in the car park.
        logIn();
        // The bind observable is blocked on and its first result taken; state 1 is the success
        // value these tests check throughout.
        assertEquals(1, new PubModel().reqBindCar("苏L41001", false, false, "", "").toBlocking().first().state);
        // enterLot records the car at L1001 on the server, which is why the vacant count below is
        // one less than the total.
        ParkingMethods.enterLot(server, "L1001", "苏L41001");
        ParkingNearActivity.to(main);
        Activity near = next(main);
        click(near.getWindow().getDecorView(), "列表");
        Activity list = next(near);
        clickItem(list.getWindow().getDecorView(), "大市口地下停车场");
        Activity park = next(list);
        assertEquals(ParkBerthDetailActivitySub.class, park.getClass());
        assertEquals("大市口地下停车场", text(park, R.id.tv_berth_name));
        assertEquals("镇江市京口区中山东路1号", text(park, R.id.tv_berth_address));
        // Besides the TextView's own text, the address must also be found by a text search over
        // the whole window.
        assertNotNull("shown on the screen", withText(park.getWindow().getDecorView(), "镇江市京口区中山东路1号"));
        assertEquals("120", text(park, R.id.tv_berth_totalnum));
        assertEquals("119", text(park, R.id.tv_berth_vacantnum));
        assertEquals("15分钟内免费；超过15分钟每30分钟1.5元，不足30分钟按30分钟计；每日最高20元", text(park, R.id.chargerule));
    }
}
