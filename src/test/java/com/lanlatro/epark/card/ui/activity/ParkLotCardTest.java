/*
 * Drives the car-park month card through the app's screens against the server that AppHost runs.
 * The test logs in, binds a plate with RoadCardTest's helper and sets the wallet on the server
 * state. It then walks the search, apply, details, pay and list screens, with lastStarted opening
 * each screen the one before started. The balance checks trace the price: 700 less 300 for the
 * card, then 300 more for the renewal. Terms are computed from today, so the date assertions hold
 * on whichever day the test runs.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.model.PubModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.lanlatro.epark.card.ui.activity.RoadCardTest.bindPlate;
import static com.lanlatro.epark.card.ui.activity.RoadCardTest.clickItem;
import static com.lanlatro.epark.card.ui.activity.RoadCardTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Month cards of car parks (我的月卡, its 停车场月卡 tab): search the car park, apply, details, pay. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ParkLotCardTest extends AppHost {

    @Before
    public void warmUp() {
        // Makes one blocking request before each test, so the first and slower request of the
        // sandbox is over before logIn's settle runs.
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    /** A car park found by the search, a card applied for and paid from the wallet, listed with its term, renewed. */
    @Test
    public void applyPayAndRenew() throws Exception {
        String phone = logIn();
        // bindPlate binds through PubModel as the logged-in account, so it must come after logIn.
        String plate = bindPlate();
        server.state.accountByPhone(phone).balance = 700;
        // FLAG_PARK_LOT opens the card list on its car-park tab rather than the road tab.
        Intent toCards = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class).putExtra("flag", CardActivity.FLAG_PARK_LOT);
        Activity cards = open(toCards);
        click(cards.getWindow().getDecorView(), "去办理");
        // lastStarted drops every earlier started intent, so it has to follow each click that
        // starts a screen.
        Activity search = lastStarted();
        assertTrue(search instanceof PloSearchActivity);
        clickItem(search.getWindow().getDecorView(), "大市口地下停车场");
        Activity apply = lastStarted();
        View root = apply.getWindow().getDecorView();
        assertNotNull(withText(root, "大市口地下停车场"));
        ((TextView) apply.findViewById(R.id.plo_card_user_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.plo_card_phone)).setText(phone);
        // The plate and type rows each open a picker dialog whose 确定 keeps the first entry: the
        // one bound plate and the first card type.
        click(root, R.id.plo_card_plate_layout);
        click(root, "确定");
        click(root, R.id.plo_card_type_layout);
        click(root, "确定");
        ((CheckBox) apply.findViewById(R.id.plo_card_agreement_cb)).setChecked(true);
        // Submitting needs the agreement ticked first.
        click(root, R.id.plo_card_ok);

        Activity details = lastStarted();
        assertNotNull(withText(details.getWindow().getDecorView(), plate));
        assertNotNull(withText(details.getWindow().getDecorView(), "300.00元"));
        click(details.getWindow().getDecorView(), "去支付");
        pay(lastStarted());
        // 700 less the 300.00 shown on the details gives 400.
        assertEquals(400, server.state.accountByPhone(phone).balance, 0.001);
        // A month term ends the day before the same day next month: a card started on the 15th
        // runs to the 14th.
        LocalDate end = LocalDate.now().plusMonths(1).minusDays(1);
        Activity list = lastStarted();
        assertNotNull(withText(list.getWindow().getDecorView(), "使用中"));
        // Concatenating a LocalDate gives its ISO yyyy-MM-dd text, which is the form the list
        // shows.
        assertNotNull(withText(list.getWindow().getDecorView(), "有效期至" + end));

        clickItem(list.getWindow().getDecorView(), plate);
        click(lastStarted().getWindow().getDecorView(), "续费");
        // The renewal shows the next term, from the day after the current one.
        Activity renew = lastStarted();
        // The renewal screen shows its dates in the padded yyyy年MM月dd日 form, starting the day
        // after the current end.
        assertEquals(end.plusDays(1).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                ((TextView) renew.findViewById(R.id.card_details_start_time)).getText().toString());
        click(renew.getWindow().getDecorView(), "提交");
        pay(lastStarted());
        // The renewal costs another 300: 400 less 300 gives 100.
        assertEquals(100, server.state.accountByPhone(phone).balance, 0.001);
        // The renewed term starts at end plus one day and ends one day short of a month after
        // that.
        assertNotNull(withText(lastStarted().getWindow().getDecorView(), "有效期至" + end.plusDays(1).plusMonths(1).minusDays(1)));
    }

    /** Pays from the wallet and confirms the result. */
    private static void pay(Activity pay) throws Exception {
        // Confirms the payment, then dismisses the success dialog with its 我知道了 button so the list
        // screen starts.
        click(pay.getWindow().getDecorView(), "确认支付");
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "支付成功"));
        click(done.getWindow().getDecorView(), pay.getString(R.string.warm_prompt_i_know));
    }
}
