/*
 * Drives the violation inquiry against the test server. A plate is first made overdue through the
 * server's parking calls, then typed into the query screen, and the result screen must show the
 * overtime, the arrears and the road. The second test checks that an empty plate stops the query
 * with a toast and starts no screen.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.mine.ui.activity.RefreshViolationInquiryActivity;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.publics.model.PubModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkserver.ParkingMethods;
import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The violation inquiry: a plate's overtime parking and its arrears. */
public class ViolationInquiryTest extends AppHost {

    @Test
    public void aPlateShowsItsOvertimeAndArrears() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        account.balance = 50;
        // A random five-digit number keeps each run's plate new to the server.
        String plate = "苏L" + newNumber(5);
        // An hour paid in advance, left after 100 minutes: over its time, and owing the rest.
        overtime(plate);

        Activity illegal = open(new Intent(RuntimeEnvironment.getApplication(), CarIllegalActivity.class));
        ((EditText) illegal.findViewById(R.id.et_illegal_car_num)).setText(plate);
        click(illegal.getWindow().getDecorView(), R.id.btn_illegal_query);
        // The query button is expected to start the result screen, read here as the next activity.
        Activity result = next(illegal);
        assertEquals(RefreshViolationInquiryActivity.class, result.getClass());
        View root = result.getWindow().getDecorView();
        assertNotNull(withText(root, "超时"));
        assertNotNull(withText(root, "欠费"));
        assertNotNull(withText(root, "解放路"));
    }

    @Test
    public void aQueryNeedsAPlate() throws Exception {
        logIn();
        Activity illegal = open(new Intent(RuntimeEnvironment.getApplication(), CarIllegalActivity.class));
        click(illegal.getWindow().getDecorView(), R.id.btn_illegal_query);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // No started activity at all shows the query stopped before any request was made.
        assertNull(shadowOf(illegal).getNextStartedActivity());
    }

    private static void overtime(String plate) {
        // The plate must be bound to the account (state 1) before a berth can be applied for.
        assertEquals(1, new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first().state);
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        // Tries the first seeded road's berths in turn; the first one the server accepts is used
        // and the rest are left alone.
        for (State.Berth berth : server.state.seed.roads.get(0).berths) {
            ResPark park = new PaySubModel().reqParkApply(berth.code, "60", "1", null, null, null, car).toBlocking().first();
            if (park.state == 1) {
                // The arrival is moved 100 minutes back, so leaving now is 40 minutes past the 60
                // paid for.
                ParkingMethods.arrivedEarlier(server, park.orderid, 100);
                ParkingMethods.leave(server, park.orderid);
                return;
            }
        }
        // Reached only when every berth of that road refused the order.
        throw new AssertionError("no free berth");
    }
}
