/*
 * One account leaves a road order unpaid, then a second account finds it by plate on the
 * pay-for-others screen, pays it from its wallet and sees it in its records. arrear makes the debt
 * through the app's bind and park requests and back-dates the stay on the test server. search
 * types the plate, presses Enter and walks up from the 解放路 text to its list row. The payer's
 * balance, held in the server state, is checked after paying to show the payment went through.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.publics.model.PubModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import parkserver.ParkingMethods;
import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Paying what another's car owes (found by its plate), and the payer's records of it. */
public class PayForOthersTest extends AppHost {

    @Test
    public void payWhatAnotherCarOwes() throws Exception {
        logIn();
        String plate = "苏L" + newNumber(5);
        String berth = arrear(plate);
        // The account of the second logIn is the payer; a balance of 30 covers the 3.00 owed.
        State.Account payer = server.state.accountByPhone(logIn());
        payer.balance = 30;

        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), RefreshPayForOtherRecordingActivity.class));
        View found = search(search, plate);
        assertNotNull(withText(found, "￥3.00"));
        found.performClick();
        settle();
        Activity detail = next(search);
        assertNotNull("what it owes", withText(detail.getWindow().getDecorView(), "应付金额：3.00元"));
        click(detail.getWindow().getDecorView(), "立即支付");
        Activity pay = next(detail);
        assertNotNull(withText(pay.getWindow().getDecorView(), "¥3.00"));
        click(pay.getWindow().getDecorView(), R.id.pay_btn);
        Activity result = next(pay);
        assertEquals(PayResultActivity.class, result.getClass());
        assertNotNull(withText(result.getWindow().getDecorView(), "支付成功"));
        // 30 less the 3.00 paid leaves 27.
        assertEquals(27, payer.balance, 0.001);
        // With the order settled, no 解放路 row is shown and search returns null.
        assertNull("nothing owed any more", search(search, plate));

        click(search.getWindow().getDecorView(), "代缴记录");
        View history = next(search).getWindow().getDecorView();
        assertNotNull(withText(history, plate));
        assertNotNull(withText(history, "3.00元"));
        assertNull("not a month-card user", withText(history, "月卡用户"));
        View contributions = open(new Intent(RuntimeEnvironment.getApplication(), RefreshContributionRecordActivity.class))
                .getWindow().getDecorView();
        // The contribution records name the place as road and berth, which is why arrear returns
        // the berth code.
        assertNotNull(withText(contributions, "解放路(" + berth + ")"));
        assertNotNull(withText(contributions, "3.00元"));
    }

    /** Searches the plate as typed and entered; the row of the order found, or null. */
    private static View search(Activity search, String plate) throws Exception {
        EditText input = (EditText) search.findViewById(R.id.et_pay_other_plate_search);
        input.setText(plate);
        // The search is started by the Enter key-down alone, then settle waits for its result.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        View row = withText(search.getWindow().getDecorView(), "解放路");
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The logged-in account binds the plate, parks it on 解放路 (P1) to pay when leaving, and leaves 40 minutes later owing 3.00; the berth. */
    private static String arrear(String plate) {
        assertEquals(1, new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first().state);
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        // Tries the first seeded road's berths in order until one accepts the park request with
        // state 1. That order is then back-dated 40 minutes and left, so 2 units of 1.50 stay owed
        // as 3.00.
        for (State.Berth berth : server.state.seed.roads.get(0).berths) {
            ResPark park = new PaySubModel().reqParkApply(berth.code, "0", "1", null, null, null, car).toBlocking().first();
            if (park.state == 1) {
                ParkingMethods.arrivedEarlier(server, park.orderid, 40);
                ParkingMethods.leave(server, park.orderid);
                return berth.code;
            }
        }
        throw new AssertionError("no free berth");
    }
}
