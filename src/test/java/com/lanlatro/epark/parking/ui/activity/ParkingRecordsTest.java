/*
 * Creates one finished record of each kind for a newly bound plate, then opens the records screen
 * and checks the detail screen that each tab's record opens. Road and car-park stays are made by
 * back-dating arrival on the test server before leaving. The charge is made through the app's own
 * request, with its start back-dated before it is ended. openRecord switches the pager to a tab,
 * clicks the single record under the list header and returns the screen started; text reads a
 * TextView of that screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import parkserver.ChargeMethods;
import parkserver.ParkingMethods;
import parkserver.State;

import static org.junit.Assert.assertEquals;

/** The parking records: a tab per kind (road, car park, charging), each record opening its details. */
public class ParkingRecordsTest extends AppHost {

    @Test
    public void recordsOfEachKindOpenTheirDetails() throws Exception {
        // Logging in comes first, since the bind and order requests below act for the logged-in
        // account.
        logIn();
        String plate = bindPlate();
        // A road order paid when leaving, left after 40 minutes unpaid (P1: 2 units of 1.50).
        String road = parkAtRoad(plate);
        // Back-dating arrival by 40 minutes gives the stay its billed length; left unpaid, the
        // road detail shows 3.00 owed and 0.00 paid.
        ParkingMethods.arrivedEarlier(server, road, 40);
        ParkingMethods.leave(server, road);
        // A car-park stay of 95 minutes (4 units).
        String lot = ParkingMethods.enterLot(server, "L1001", plate);
        // 95 minutes shows as 1小时35分钟 below, and 4 units at 1.50 give the asserted 6.00.
        ParkingMethods.arrivedEarlier(server, lot, 95);
        ParkingMethods.leave(server, lot);
        // A charge of an hour.
        assertEquals(1, new FastChargeApplyModel().reqApplyCharge("3210002", plate, "1").toBlocking().first().state);
        // The charge's order id is read from the member's charging order, since only the apply
        // reply's state is checked.
        String charge = new PubModel().getMebChargingOrder().toBlocking().first().orderid;
        ChargeMethods.startedEarlier(server, charge, 60);
        assertEquals(1, new PubModel().endCharging(charge).toBlocking().first().state);

        RefreshStopRecordingActivity records = (RefreshStopRecordingActivity) open(
                new Intent(RuntimeEnvironment.getApplication(), RefreshStopRecordingActivity.class));
        // One fragment per kind; tabs 0, 1 and 2 are road, car park and charging, as the checks
        // below use them.
        assertEquals(3, records.mFragments.size());

        Activity roadDetail = openRecord(records, 0);
        assertEquals(RecordRoadDetailActivity.class, roadDetail.getClass());
        assertEquals("解放路", text(roadDetail, R.id.record_details_place));
        assertEquals(plate + "（小型车）", text(roadDetail, R.id.record_details_car_plate));
        assertEquals("3.00元", text(roadDetail, R.id.record_details_pay_amount));
        assertEquals("0.00元", text(roadDetail, R.id.record_details_actually_amount));

        Activity lotDetail = openRecord(records, 1);
        assertEquals(RecordParkLotDetailActivity.class, lotDetail.getClass());
        assertEquals("大市口地下停车场", text(lotDetail, R.id.record_details_place));
        assertEquals(plate, text(lotDetail, R.id.record_details_car_plate));
        assertEquals("1小时35分钟", text(lotDetail, R.id.record_details_bill_duration));
        assertEquals("6.00元", text(lotDetail, R.id.record_details_pay_amount));

        Activity chargeDetail = openRecord(records, 2);
        assertEquals(RecordChargeDetailActivity.class, chargeDetail.getClass());
        assertEquals("321000201", text(chargeDetail, R.id.record_details_charge_code));
        assertEquals("1小时0分钟", text(chargeDetail, R.id.record_details_charge_duration));
    }

    /** Clicks the first record of a tab and opens the screen it starts. */
    private static Activity openRecord(RefreshStopRecordingActivity records, int tab) throws Exception {
        // Switching without animation and then settling leaves that tab's fragment view ready to
        // be searched for its ListView.
        records.viewPagerStop.setCurrentItem(tab, false);
        settle();
        ListView list = find(records.mFragments.get(tab).getView(), ListView.class);
        // Position 0 is the header, so the single record is at position 1, the one clicked.
        assertEquals("one record and the list's header", 2, list.getCount());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        settle();
        return next(records);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds a new plate to the logged-in account through the app's own request. */
    private static String bindPlate() {
        String plate = "苏L" + newNumber(5);
        ResBase bound = new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first();
        // The server's message is the assertion text, so a refused bind reports why.
        assertEquals(bound.msg, 1, bound.state);
        return plate;
    }

    /** Parks the plate at the first free berth of 解放路 (price P1), to pay when it leaves; the order's id. */
    private static String parkAtRoad(String plate) {
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        // Berths of the first seeded road are tried in order; state 1 means the berth was free and
        // the order was made, and any other state moves on to the next berth.
        for (State.Berth berth : server.state.seed.roads.get(0).berths) {
            ResPark park = new PaySubModel().reqParkApply(berth.code, "0", "1", null, null, null, car).toBlocking().first();
            if (park.state == 1) return park.orderid;
        }
        throw new AssertionError("no free berth");
    }
}
