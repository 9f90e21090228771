/*
 * Builds a bare host activity, fetches nearby stations from the server through
 * PubModel.reqNearList, and hands them to ParkListActivity. It then clicks the station's row and
 * opens the details screen from the intent that row requested. The main test checks free and total
 * pile counts and both prices. It starts a charge on one pile to see the free count drop, and ends
 * that charge in finally so the station again has two free piles.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding a charging station near a point: the list of stations and a station's details (free piles, prices). */
public class ChargeStationTest extends AppHost {

    @Test
    public void aStationNearbyShowsItsFreePilesAndPrices() throws Exception {
        logIn();
        BerthChargeDetailsActivity station = station();
        assertEquals("大市口充电站", station.mName.getText().toString());
        assertEquals("2", station.mRestNum.getText().toString());
        assertEquals("2", station.mTotalNum.getText().toString());
        assertNotNull(withText(station.getWindow().getDecorView(), "1.40元/度"));
        assertNotNull(withText(station.getWindow().getDecorView(), "0.60元/度"));

        // A pile that charges is not free.
        PubModel model = new PubModel();
        // Applying to charge on pile 3210001 occupies one of the station's two piles. A fresh
        // station() call then reads the new free count from the server.
        assertEquals(1, new FastChargeApplyModel().reqApplyCharge("3210001").toBlocking().first().state);
        try {
            assertEquals("1", station().mRestNum.getText().toString());
        } finally {
            // Looks up the logged-in member's open charging order and ends it, undoing the apply
            // even when the assertion above fails.
            model.endCharging(model.getMebChargingOrder().toBlocking().first().orderid).toBlocking().first();
        }
    }

    /** The stations near the first station, as the map hands them to the list, and the details of the one clicked. */
    private static BerthChargeDetailsActivity station() throws Exception {
        // A plain Activity built by Robolectric is all that is needed to start the list screen
        // from.
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        // Stations are searched within 5000 of a point next to the station, and the resulting data
        // goes straight to the list screen.
        ParkListActivity.to(map, new PubModel().reqNearList(new LatLng(32.2046, 119.4461), 5000, "", 3, 1, 10)
                .toBlocking().first().getData());
        Activity list = next(map);
        View row = withText(list.getWindow().getDecorView(), "大市口充电站");
        assertNotNull(row);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> rows = (AdapterView<?>) row.getParent();
        int position = rows.getPositionForView(row);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        settle();
        // The list starts the details for a result, so the intent is taken from
        // getNextStartedActivityForResult and opened directly.
        return (BerthChargeDetailsActivity) open(shadowOf(list).getNextStartedActivityForResult().intent);
    }
}
