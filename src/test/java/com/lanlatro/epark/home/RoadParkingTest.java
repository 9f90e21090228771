/*
 * Drives road-berth parking from the home screen to a going order against the server that AppHost
 * runs. account logs in, binds a plate and sets the wallet on the server state. toPay fills the
 * six berth boxes, picks pre-pay and a time, confirms, and returns the pay screen. clickRow,
 * clickItem, pickTime and typeBerth simulate touches and call settle, so the screen's requests and
 * callbacks finish before the next assertion. Online payments complete only when
 * WalletMethods.paid marks the payment paid on the server.
 */
package com.lanlatro.epark.home;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

import com.lanlatro.epark.view.numberpicker.NumberPickerView;
import org.robolectric.shadows.ShadowDialog;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

import org.junit.Test;
import parkserver.WalletMethods;
import java.util.List;
import com.lanlatro.epark.util.AppFunctionUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Parking at a road berth: the berth, the plate, the time, paid in advance from the wallet or online. */
@Config(qualifiers = "w360dp-h1600dp")
public class RoadParkingTest extends AppHost {

    @Test
    public void parkPaidFromWallet() throws Exception {
        String phone = account("苏L20001", 50);
        Activity pay = toPay("320101");
        View payRoot = pay.getWindow().getDecorView();
        // toPay's wheel value 2 parks for 150 minutes at 7.50.
        assertNotNull(withText(payRoot, "¥7.50"));
        View wallet = pay.findViewById(R.id.balance_layout_rl);
        // With 50 in the wallet against a 7.50 price, the wallet row comes ticked and the online
        // ways stay hidden.
        assertTrue("the wallet row ticked", wallet.isShown() && wallet.isSelected());
        assertNotNull("its balance", withText(wallet, "50.00元"));
        assertNull(withText(payRoot, "支付宝支付"));
        // Unticking the wallet shows the online ways; the second click ticks it again, so the
        // payment goes from the wallet.
        clickRow(payRoot, "余额支付");
        assertFalse("the wallet unticked", wallet.isSelected());
        assertNotNull("the online ways offered", withText(payRoot, "支付宝支付"));
        clickRow(payRoot, "余额支付");
        click(payRoot, "确认支付");
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "停车成功"));
        // 50 less 7.50 leaves 42.5.
        assertEquals(42.5, server.state.accountByPhone(phone).balance, 0.001);

        click(done.getWindow().getDecorView(), "我知道了");
        // The dialog's button leads on to the parking screen, which must list the order just paid.
        Activity parking = next(pay);
        View root = parking.getWindow().getDecorView();
        assertNotNull("the going order shown", withText(root, "320101"));
        assertNotNull(withText(root, "苏L20001"));
        assertNotNull(withText(root, "7.50元"));
        assertNotNull(withText(root, "停车中"));
    }

    @Test
    public void onlinePaymentParksOnlyWhenPaid() throws Exception {
        // An empty wallet cannot cover the price, so the payment has to go online.
        String phone = account("苏L20002", 0);
        Activity pay = toPay("320102");
        View payRoot = pay.getWindow().getDecorView();
        clickRow(payRoot, "支付宝支付");
        // The mark is looked up inside the row that holds the label, so it belongs to the chosen
        // way.
        ImageView mark = (ImageView) ((View) withText(payRoot, "支付宝支付").getParent()).findViewById(R.id.item_pay_way_image);
        assertTrue("the chosen way marked", mark.isSelected() && mark.getDrawable() != null);
        // The count is taken before paying, so the check below sees exactly one new payment.
        int waiting = WalletMethods.waiting(server).size();
        click(payRoot, "确认支付");
        // The Alipay stand-in answers cancelled: unpaid, nothing parked.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the pay screen open.
        assertFalse(pay.isFinishing());
        AppFunctionUtil.toParking(pay);
        // No order is going for the berth while the payment is unpaid.
        assertNull("no going order", withText(next(pay).getWindow().getDecorView(), "320102"));
        List<String> payments = WalletMethods.waiting(server);
        assertEquals("one payment asked", waiting + 1, payments.size());

        // The provider's notice of the payment parks the car.
        assertTrue(WalletMethods.paid(server, payments.get(payments.size() - 1)));
        // Once the payment is marked paid, the parking screen lists the order and the wallet stays
        // at 0.
        AppFunctionUtil.toParking(pay);
        View root = next(pay).getWindow().getDecorView();
        assertNotNull(withText(root, "320102"));
        assertNotNull(withText(root, "苏L20002"));
        assertEquals(0, server.state.accountByPhone(phone).balance, 0.001);
    }

    @Test
    public void takenBerthRefused() throws Exception {
        // The first account parks on 320103 directly through PubModel; state 1 means the request
        // was accepted.
        account("苏L20003", 50);
        BindCarInfo car = new BindCarInfo();
        car.carnumber = "苏L20003";
        assertEquals(1, new PubModel().reqParkApply("320103", "60", "1", "", "", "", car).toBlocking().first().state);
        // A second call to account logs a new user in, so the berth is taken by someone else.
        account("苏L20004", 50);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FastParkActivity.build().to(main);
        Activity park = next(main);
        typeBerth(park, "320103");
        View root = park.getWindow().getDecorView();
        boolean told = false;
        // Every shown dialog is checked, because the latest dialog need not be the refusal; |=
        // keeps any match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            told |= dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "该泊位已被占用") != null;
        }
        assertTrue("told the berth is taken", told);
        assertFalse("no parking there", root.findViewById(R.id.apply_btn).isEnabled());
    }

    /** A berth code the server does not know, typed after a good one, keeps the apply button off whatever the time. */
    @Test
    public void unknownBerthAfterAGoodOneRefused() throws Exception {
        account("苏L20005", 50);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // This test reaches the form from the home's road-parking row, as toPay does.
        clickRow(main.getWindow().getDecorView(), "路边停车");
        Activity park = next(main);
        View root = park.getWindow().getDecorView();
        typeBerth(park, "320104");
        click(root, R.id.checkbox_pay_type);
        clickItem(root, "预付费");
        pickTime(park, 2);
        // The good code with pre-pay and a time enables the button; the rest of the test shows the
        // button turns off again.
        assertTrue("the good berth may be applied for", root.findViewById(R.id.apply_btn).isEnabled());

        // The good code deleted, box by box, and the unknown one typed.
        GroupEditTextViewNew boxes = find(root, GroupEditTextViewNew.class);
        // Clears the boxes from the sixth back to the first, as deleting would, before typing the
        // new code.
        for (int i = 5; i >= 0; i--) boxes.getEditText(i).setText("");
        typeBerth(park, "329999");
        assertNotNull(withText(root, "泊位不存在"));
        // The time is changed after the error, to show the button stays off even when the form is
        // otherwise complete.
        pickTime(park, 3);
        assertFalse("no parking on the unknown berth", root.findViewById(R.id.apply_btn).isEnabled());
    }

    /** From the home's road parking to the pay screen: the berth, pre-pay, 2.5 hours, confirmed. */
    private static Activity toPay(String berth) throws Exception {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        clickRow(main.getWindow().getDecorView(), "路边停车");
        Activity park = next(main);
        // The road-parking row must open FastParkSubActivity, compared by simple name.
        assertEquals("the road-parking form", "FastParkSubActivity", park.getClass().getSimpleName());
        typeBerth(park, berth);
        View root = park.getWindow().getDecorView();
        click(root, R.id.checkbox_pay_type);
        clickItem(root, "预付费");
        pickTime(park, 2);
        // The form states the time and price before applying: 150 minutes, 7.50.
        assertNotNull(withText(root, "停车150分钟，应付7.50元"));
        click(root, R.id.apply_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), berth));
        // The confirm dialog must show the berth; its btn_sec_sub button confirms and starts the
        // pay screen.
        click(confirm.getWindow().getDecorView(), R.id.btn_sec_sub);
        return next(park);
    }

    /** Clicks the row (the nearest clickable view) that shows the text. */
    private static void clickRow(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Turns the hours wheel of the time picker. */
    private static void pickTime(Activity park, int hours) throws InterruptedException {
        NumberPickerView picker = find(park.getWindow().getDecorView(), NumberPickerView.class);
        NumberPicker wheel = find(picker, NumberPicker.class);
        int old = wheel.getValue();
        // setValue alone does not call the picker's listener, so onValueChange is called by hand
        // with the old and new values.
        wheel.setValue(hours);
        picker.onValueChange(wheel, old, hours);
        settle();
    }

    /** Clicks the item of a list (an AdapterView) that shows the text. */
    private static void clickItem(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // Clicks the way a tap on an AdapterView row does, with its position and id;
        // RoadCardTest's clickItem instead clicks a RecyclerView child.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** A fresh logged-in account with a bound plate and so much in its wallet; its phone. */
    private static String account(String plate, double balance) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String phone = logIn();
        // Binds the plate as the account that just logged in; state 1 means it was bound.
        assertEquals(1, new PubModel().reqBindCar(plate, false, false, "", "").toBlocking().first().state);
        server.state.accountByPhone(phone).balance = balance;
        return phone;
    }

    private static void typeBerth(Activity park, String berth) throws InterruptedException {
        GroupEditTextViewNew group = find(park.getWindow().getDecorView(), GroupEditTextViewNew.class);
        // Puts one character into each box from the first; settle runs once, after the whole code
        // is typed, so the code's lookup can finish.
        for (int i = 0; i < berth.length(); i++) group.getEditText(i).setText(berth.substring(i, i + 1));
        settle();
    }
}
