/*
 * Takes a parking order paid from the wallet through electronic invoicing. The order is ticked on
 * the first page of the invoice area screen, the amount and details are entered on the input
 * screen, and the application is confirmed. paidParking must run first, since it sets the park and
 * berth fields the checks use to find the order's row. The input screen is started for a result,
 * so the test opens it from the captured intent and feeds its result back by hand. Then it checks
 * that the order is listed neither on the same screen nor on a fresh one.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.publics.model.PubModel;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import parkserver.ParkingMethods;
import parkserver.State;

import static com.lanlatro.epark.card.ui.activity.RoadCardTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Electronic invoices of parking orders (发票申请, its 路边 tab): apply, then the order is offered no more. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ParkingOrderInvoiceTest extends AppHost {

    @Before
    public void warmUp() {
        // One blocking request runs before each test; its result is not used.
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    @Test
    public void invoiceParkingOrderThenItIsOfferedNoMore() throws Exception {
        String phone = logIn();
        paidParking(phone);
        Activity invoices = open(new Intent(RuntimeEnvironment.getApplication(), ElectronicInvoiceAreaActivitySub.class));
        View page = page(invoices, 0);
        // A row's text is the section name, two spaces, then the berth code.
        String order = park.sectionname + "  " + berth;
        // The ConstantState of the tick's current drawable is compared, so a change of check state
        // that swaps the drawable shows up as a difference.
        Drawable.ConstantState unticked = tickOf(page, order).getConstantState();
        clickItem(page, order);
        assertNotEquals("the row looks ticked", unticked, tickOf(page, order).getConstantState());
        // One order ticked, and the total is that order's price.
        assertEquals("1", ((TextView) page.findViewById(R.id.tx_check_info_count)).getText().toString());
        assertEquals(park.price, ((TextView) page.findViewById(R.id.tx_check_info_money)).getText().toString());
        click(page, "下一步");

        // Taken rather than peeked, so the started intent is consumed here and the test opens it
        // itself.
        Intent toInput = shadowOf(invoices).getNextStartedActivityForResult().intent;
        Activity input = open(toInput);
        assertTrue(input instanceof ElectronicInvoiceInputActivity);
        assertEquals(park.price + "元", ((TextView) input.findViewById(R.id.et_invoice_price)).getText().toString());
        ((TextView) input.findViewById(R.id.et_invoice_company)).setText("张三");
        ((TextView) input.findViewById(R.id.et_invoice_email)).setText("zhangsan@example.com");
        click(input.getWindow().getDecorView(), R.id.btn_invoice_input);
        // The input button brings up a confirm dialog, and its btn_sec_sub sends the application.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_sec_sub);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "开票申请已提交，电子发票将发送到您的邮箱"));
        // The success dialog is dismissed by its button labelled with warm_prompt_i_know.
        click(done.getWindow().getDecorView(), input.getString(R.string.warm_prompt_i_know));
        // Delivers the input screen's result code and data to the invoice screen, as the return
        // from it would.
        shadowOf(invoices).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        settle();
        assertNull(withText(page(invoices, 0), order));
        assertNull("no bar for orders already invoiced", withText(page(invoices, 0), "下一步"));
        // Nor is it offered again when the screen opens anew.
        invoices = open(new Intent(RuntimeEnvironment.getApplication(), ElectronicInvoiceAreaActivitySub.class));
        assertNull(withText(page(invoices, 0), order));
    }

    /** The paid parking order and its berth. */
    private ResPark park;
    private String berth;

    /** A road berth parked on for an hour paid from the wallet, and left: through the app's model and the berth's sensor. */
    private void paidParking(String phone) {
        String plate = "苏L" + newNumber(5);
        ResBase bound = new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first();
        assertEquals(bound.msg, 1, bound.state);
        // The wallet is given a balance of 100 to pay from.
        server.state.accountByPhone(phone).balance = 100;
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        for (State.Road road : server.state.seed.roads) {
            for (State.Berth berth : road.berths) {
                // Each seeded berth is tried in order for 60 minutes. A state of 1 means the apply
                // succeeded, as the bound-car check above reads it too.
                ResPark park = new PaySubModel().reqParkApply(berth.code, "60", "1", null, null, null, car).toBlocking().first();
                if (park.state == 1) {
                    // The car leaves through the server's ParkingMethods, which ends the stay on
                    // the server side.
                    ParkingMethods.leave(server, park.orderid);
                    this.park = park;
                    this.berth = berth.code;
                    return;
                }
            }
        }
        // Reached only when no berth on any seeded road accepted the car.
        throw new AssertionError("no berth to park at");
    }

    /** How the tick box of the list row that shows the text looks now. */
    private static Drawable tickOf(View page, String text) {
        View row = withText(page, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The current drawable of the button's state list is the one showing for the box's present
        // state.
        return ((CheckBox) row.findViewById(R.id.cb_invoice_area_child)).getButtonDrawable().getCurrent();
    }

    /** The page of the invoice screen's pager at a position. */
    private static View page(Activity activity, int position) {
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        // position is a child index of the pager, not an adapter position.
        return pager.getChildAt(position);
    }
}
