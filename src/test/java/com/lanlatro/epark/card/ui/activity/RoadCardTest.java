package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import parkserver.State;
import parkserver.WalletMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Month cards of road sections (the mine tab's 我的月卡): apply, choose the section, details, pay, renew. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class RoadCardTest extends AppHost {

    /** The first request of a sandbox is slow (the network stack loads); logIn's settle would not wait for it. */
    @Before
    public void warmUp() {
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    /** A card applied for and paid from the wallet shows in the list with its term; renewing adds a month. */
    @Test
    public void applyPayFromWalletAndRenew() throws Exception {
        String phone = logIn();
        String plate = bindPlate();
        // 500 covers two payments at 150: 350 is left after the first and 200 after the renewal.
        server.state.accountByPhone(phone).balance = 500;
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.getWindow().getDecorView(), "我的");
        clickItem(main.getWindow().getDecorView(), "我的月卡");
        Activity cards = lastStarted();
        click(cards.getWindow().getDecorView(), "去办理");
        Activity apply = lastStarted();
        fill(apply, phone);
        click(apply.getWindow().getDecorView(), R.id.card_apply_ok);

        Activity details = lastStarted();
        View root = details.getWindow().getDecorView();
        // For example, the 15th of one month ends on the 14th of the next. At a month's end
        // plusMonths clamps to the last day first.
        LocalDate today = LocalDate.now(), end = today.plusMonths(1).minusDays(1);
        assertNotNull(withText(root, plate));
        assertNotNull(withText(root, "150.00元"));
        // The details screen shows dates in zh's form, while the list uses LocalDate's ISO form
        // after 有效期至.
        assertEquals(zh(today), text(details, R.id.card_details_start_time));
        assertEquals(zh(end), text(details, R.id.card_details_end_time));
        click(root, "去支付");
        payFromWallet(lastStarted());
        assertEquals(350, server.state.accountByPhone(phone).balance, 0.001);

        Activity list = lastStarted();
        assertNotNull(withText(list.getWindow().getDecorView(), "使用中"));
        assertNotNull(withText(list.getWindow().getDecorView(), "有效期至" + end));

        clickItem(list.getWindow().getDecorView(), plate);
        click(lastStarted().getWindow().getDecorView(), "续费");
        Activity renew = lastStarted();
        // The renewal starts the day after end and runs one clamped month less a day.
        LocalDate renewedEnd = end.plusDays(1).plusMonths(1).minusDays(1);
        assertEquals(zh(end.plusDays(1)), text(renew, R.id.card_details_start_time));
        assertEquals(zh(renewedEnd), text(renew, R.id.card_details_end_time));
        click(renew.getWindow().getDecorView(), "提交");
        payFromWallet(lastStarted());
        assertEquals(200, server.state.accountByPhone(phone).balance, 0.001);
        assertNotNull(withText(lastStarted().getWindow().getDecorView(), "有效期至" + renewedEnd));
    }

    /** Without a bound plate the apply screen offers none and refuses to submit. */
    @Test
    public void applyWithoutPlateIsRefused() throws Exception {
        String phone = logIn();
        Activity apply = open(new Intent(RuntimeEnvironment.getApplication(), CardApplyActivity.class));
        View root = apply.getWindow().getDecorView();
        // With no bound plate, the plate row only toasts and opens no picker.
        click(root, R.id.card_apply_plate_layout);
        assertEquals("请绑定车牌后办理月卡", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.card_apply_user_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.card_apply_phone)).setText(phone);
        ((CheckBox) apply.findViewById(R.id.card_apply_agreement_cb)).setChecked(true);
        // Submit is refused by a different toast, and no screen is started.
        click(root, R.id.card_apply_ok);
        assertEquals("请选择车牌", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    /**
     * A wallet short of the price is not offered; the card stays unpaid until paid by WeChat (the default way).
     * The card type is sold one at a time (min = max = 1): the count still shows 1 and the card can be bought.
     */
    @Test
    public void shortWalletIsRefused() throws Exception {
        // The seed is changed in place, so finally restores maxNum whatever the outcome.
        State.CardType type = server.state.seed.monthCardTypes.get(0);
        int maxNum = type.maxNum;
        type.maxNum = type.minNum;
        try {
            String phone = logIn();
            bindPlate();
            // 100 is below the 150 price.
            server.state.accountByPhone(phone).balance = 100;
            Activity apply = open(new Intent(RuntimeEnvironment.getApplication(), CardApplyActivity.class));
            fill(apply, phone);
            click(apply.getWindow().getDecorView(), R.id.card_apply_ok);
            click(lastStarted().getWindow().getDecorView(), "去支付");
            Activity pay = lastStarted();
            View root = pay.getWindow().getDecorView();
            click(root, R.id.balance_layout_rl);
            assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
            // The row stays unticked, and nothing is taken from the wallet.
            assertFalse(pay.findViewById(R.id.balance_layout_rl).isSelected());
            assertEquals(100, server.state.accountByPhone(phone).balance, 0.001);

            assertNotNull(withText(root, "150.00元"));
            click(root, "确认支付");
            // The payment this order asked for is the last one waiting. paid stands for the
            // provider's notice.
            java.util.List<String> waiting = WalletMethods.waiting(server);
            assertTrue(WalletMethods.paid(server, waiting.get(waiting.size() - 1)));
            Activity cards = open(new Intent(RuntimeEnvironment.getApplication(), CardActivity.class));
            assertNotNull(withText(cards.getWindow().getDecorView(), "使用中"));
            // Still 100: the card was paid online, not from the wallet.
            assertEquals(100, server.state.accountByPhone(phone).balance, 0.001);
        } finally {
            type.maxNum = maxNum;
        }
    }

    /** Fills the apply screen: name, phone, the first bound plate, 解放路 and its first card type, the agreement. */
    private static void fill(Activity apply, String phone) throws Exception {
        View root = apply.getWindow().getDecorView();
        ((TextView) apply.findViewById(R.id.card_apply_user_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.card_apply_phone)).setText(phone);
        click(root, R.id.card_apply_plate_layout);
        click(root, "确定");
        click(root, R.id.card_apply_section_layout);
        // The section screen is started for a result. It is opened by hand and its result handed
        // back, since Robolectric does not deliver it.
        ShadowActivity.IntentForResult forSection = shadowOf(apply).getNextStartedActivityForResult();
        Activity section = open(forSection.intent);
        clickItem(section.getWindow().getDecorView(), "解放路");
        shadowOf(apply).receiveResult(forSection.intent, shadowOf(section).getResultCode(), shadowOf(section).getResultIntent());
        // Settled so the type row reflects the chosen section before it is opened.
        settle();
        click(root, R.id.card_apply_type_layout);
        click(root, "确定");
        // With min = max = 1, the count must still read 1.
        assertEquals("1", text(apply, R.id.month_card_count));
        ((CheckBox) apply.findViewById(R.id.card_apply_agreement_cb)).setChecked(true);
    }

    /** Pays the shown amount from the wallet and confirms the result. */
    private static void payFromWallet(Activity pay) throws Exception {
        assertTrue(pay instanceof PaySubActivity);
        // A card has no pay count-down (only orders paid while they go on have one).
        assertFalse(pay.findViewById(R.id.cv_countdownViewTest).isShown());
        // The wallet row comes ticked when the balance covers the price.
        assertTrue(pay.findViewById(R.id.balance_layout_rl).isSelected());
        click(pay.getWindow().getDecorView(), "确认支付");
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(withText(done.getWindow().getDecorView(), "支付成功"));
        click(done.getWindow().getDecorView(), pay.getString(R.string.warm_prompt_i_know));
    }

    private static String zh(LocalDate date) {
        // Month and day are zero-padded: month 3, day 5 give 03月05日.
        return String.format("%d年%02d月%02d日", date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen started last (by any activity), started in its turn; the ones started before are dropped. */
    public static Activity lastStarted() throws InterruptedException {
        // getNextStartedActivity pops the latest start. The loop empties the rest, so a later call
        // cannot return a stale screen.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", last);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return open(last);
    }

    /** Clicks the list item (a RecyclerView's child) that shows the text. */
    public static void clickItem(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    public static String bindPlate() {
        // 苏L followed by five characters from newNumber.
        String plate = "苏L" + newNumber(5);
        ResBase bound = new PubModel().reqBindCar(plate, false, false, null, null).toBlocking().first();
        // State 1 means bound. The server's msg is shown when it is not.
        assertEquals(bound.msg, 1, bound.state);
        return plate;
    }
}
