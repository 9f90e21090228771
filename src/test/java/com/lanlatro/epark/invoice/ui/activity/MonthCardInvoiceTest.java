/*
 * Drives the month-card invoice flow against the test server. paidCard first binds a new plate,
 * funds the wallet and pays a road card through the app's own models. The test then checks that
 * order on the invoice area's 月卡 page and fills and submits the invoice input screen through two
 * dialogs. It hands the input screen's result back to the invoice area and expects the order to
 * leave the list and appear in the records and details screens. The page helper picks the pager
 * page by its visible text, so the test does not depend on page order.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.model.CardApplyModel;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.publics.model.PubModel;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import parkserver.ParkServer;

import static com.lanlatro.epark.card.ui.activity.RoadCardTest.clickItem;
import static com.lanlatro.epark.card.ui.activity.RoadCardTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Electronic invoices of month-card orders (the mine tab's 发票申请, its 月卡 tab): apply, records, details. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class MonthCardInvoiceTest extends AppHost {

    @Before
    public void warmUp() {
        // Runs before each test and blocks on the limit-recharge request. RxJava's first() throws
        // on an error or an empty stream, so a failing request fails the setup before any screen
        // opens.
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    /** A paid card order is invoiced from the 月卡 tab; it is offered no more, and the invoice shows in the records. */
    @Test
    public void invoiceCardOrderThenItIsOfferedNoMore() throws Exception {
        // The logged-in phone is passed to paidCard, which looks the server account up by it to
        // fund the wallet.
        String phone = logIn();
        String plate = paidCard(phone);
        // The invoice area is opened straight by intent, not reached through the mine tab.
        Activity invoices = open(new Intent(RuntimeEnvironment.getApplication(), ElectronicInvoiceAreaActivitySub.class));
        click(invoices.getWindow().getDecorView(), "月卡");
        View page = page(invoices, "路边月卡");
        // The item label is the road name, two spaces, then the plate. The plate is new for each
        // paidCard call, so only this order's label should match.
        clickItem(page, "解放路  " + plate);
        // After one check, the footer should show one order totalling 150.00, the amount credited
        // and paid in paidCard.
        assertEquals("1", ((TextView) page.findViewById(R.id.tx_check_info_count)).getText().toString());
        assertEquals("150.00", ((TextView) page.findViewById(R.id.tx_check_info_money)).getText().toString());
        click(page, R.id.btn_invoice_next);

        // getNextStartedActivityForResult takes the intent off Robolectric's queue. The same
        // intent object is given to receiveResult below so the result reaches the invoice area.
        Intent toInput = shadowOf(invoices).getNextStartedActivityForResult().intent;
        Activity input = open(toInput);
        assertEquals("150.00元", ((TextView) input.findViewById(R.id.et_invoice_price)).getText().toString());
        ((TextView) input.findViewById(R.id.et_invoice_company)).setText("张三");
        ((TextView) input.findViewById(R.id.et_invoice_email)).setText("zhangsan@example.com");
        // A company's invoice needs its taxpayer number; a person's does not.
        click(input.getWindow().getDecorView(), R.id.rb_company);
        // A company invoice with no taxpayer number leaves submit disabled. Switching back to a
        // person enables it.
        assertFalse(input.findViewById(R.id.btn_invoice_input).isEnabled());
        click(input.getWindow().getDecorView(), R.id.rb_person);
        assertTrue(input.findViewById(R.id.btn_invoice_input).isEnabled());
        click(input.getWindow().getDecorView(), R.id.btn_invoice_input);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog repeats the e-mail so it can be checked before sending. btn_sec_sub
        // sends it.
        assertNotNull(withText(confirm.getWindow().getDecorView(), "zhangsan@example.com"));
        click(confirm.getWindow().getDecorView(), R.id.btn_sec_sub);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "开票申请已提交，电子发票将发送到您的邮箱"));
        // The done dialog is closed by its button text, taken from the warm_prompt_i_know string.
        // Closing it finishes the input screen.
        click(done.getWindow().getDecorView(), input.getString(R.string.warm_prompt_i_know));
        assertTrue(input.isFinishing());
        // Robolectric does not pass results between activities by itself. This hands the input
        // screen's code and data to the invoice area, and settle lets the list reload before the
        // next check.
        shadowOf(invoices).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        settle();
        // The invoiced order must no longer be offered.
        assertNull(withText(invoices.getWindow().getDecorView(), "解放路  " + plate));

        // head_right_tv on the same page opens the invoice records.
        click(page, R.id.head_right_tv);
        Activity records = lastStarted();
        assertNotNull(withText(records.getWindow().getDecorView(), "已开票"));
        // Records are listed by amount with a 元 suffix. Opening this one shows the details saved
        // from the input screen.
        clickItem(records.getWindow().getDecorView(), "150.00元");
        Activity details = lastStarted();
        assertNotNull(withText(details.getWindow().getDecorView(), "张三"));
        assertNotNull(withText(details.getWindow().getDecorView(), "zhangsan@example.com"));
        assertNotNull(withText(details.getWindow().getDecorView(), "150.00元"));
    }

    /** The page of the pager that shows the text. */
    private static View page(Activity activity, String text) {
        // ViewPager holds as children only the pages it has created so far. A page that has not
        // been built yet is reported as missing.
        android.support.v4.view.ViewPager pager = find(activity.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (withText(pager.getChildAt(i), text) != null) return pager.getChildAt(i);
        }
        // Fails here instead of returning null, so a missing page fails with its text named.
        throw new AssertionError("no page shows " + text);
    }

    /** A road card for a new plate, applied for and paid from the wallet through the app's models. */
    static String paidCard(String phone) {
        String plate = "苏L" + newNumber(5);
        // Binds the plate to the logged-in user. A state other than 1 fails with the server's msg
        // as the message.
        ResBase bound = new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first();
        assertEquals(bound.msg, 1, bound.state);
        // Raises the server-side account's balance directly by 150 so the wallet payment below has
        // funds.
        server.state.accountByPhone(phone).balance += 150;
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        CardSectionInfo section = new CardSectionInfo();
        section.setSectionid("R2001");
        // Only the section id and card type id are filled. The other fields of both objects stay
        // unset.
        CardTypeInfo type = ParkServer.set(new CardTypeInfo(), "cardtypeid", "MT1");
        CardInfo card = new CardApplyModel().addMonthCard(null, null, "张三", phone, 1, car, section, type).toBlocking().first();
        assertEquals(card.msg, 1, card.state);
        // Pays from the app's own wallet (TYPE_OWN, paytype "1") for the card's total price as the
        // server returned it.
        MultiPayInfo wallet = new MultiPayInfo("TYPE_OWN");
        wallet.paytype = "1";
        ResRechargeSubMoney paid = new PaySubModel().payMonthCardOrderThirdPay(card, card.getTotalprice(), wallet).toBlocking().first();
        assertEquals(paid.msg, 1, paid.state);
        return plate;
    }
}
