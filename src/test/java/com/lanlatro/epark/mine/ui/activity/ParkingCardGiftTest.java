package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.MathsUtil;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Prepaid parking cards (优惠券, its 卡 tab): the cards of the account's phone, and giving one to another phone. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ParkingCardGiftTest extends AppHost {

    @Before
    public void warmUp() {
        // The request is sent before each test; its result is dropped.
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    /**
     * A card given to another registered phone leaves the account's list; a wrong phone is refused on the
     * screen, an unregistered one by the server (the screen tells nothing of either answer).
     */
    @Test
    public void giveCardToAnotherPhone() throws Exception {
        String phone = logIn();
        State.ParkCard card = new State.ParkCard();
        // nanoTime makes the card's id and number unique to this run.
        card.id = "KG" + System.nanoTime();
        card.no = "PK" + card.id;
        card.type = "1";
        card.name = "停车抵用卡";
        card.ruleDesc = "路内泊位停车可抵扣停车费";
        // The card belongs to the account through its phone.
        card.mobile = phone;
        // With value and balance equal, the card shows "5000元卡" and "剩余5000元".
        card.value = card.balance = 5000;
        card.days = 365;
        card.useLimit = 20;
        server.state.seed.parkcards.add(card);
        // "137" plus 8 digits gives an 11-digit phone, registered with the same password as
        // logIn().
        String other = "137" + newNumber(8);
        server.state.newAccount(other, MathsUtil.getMD5Code("abc12345"));

        Intent toCards = new Intent(RuntimeEnvironment.getApplication(), CouponSubActivity.class).putExtra("extra_show_select", false);
        Activity cards = open(toCards);
        View item = withText(cards.getWindow().getDecorView(), "No." + card.no);
        assertNotNull(item);
        assertNotNull(withText((View) item.getParent(), "5000元卡"));
        // Valid for its days from its issue, at most its limit a payment.
        assertNotNull(withText((View) item.getParent(), LocalDate.now().plusDays(365).toString()));
        assertNotNull(withText((View) item.getParent(), "/剩余5000元(每次最多抵扣20元)"));
        View toGift = withText((View) item.getParent(), "转赠");
        assertNotNull("the gift control shown", toGift);
        // A gift control with no size would be present in the views but not tappable.
        assertTrue("a size", toGift.getWidth() > 0 && toGift.getHeight() > 0);
        click((View) item.getParent(), "转赠");
        Activity gift = next(cards);
        give(gift, "123");
        // A malformed phone is refused by the screen with a toast.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // This phone has no account, so the server keeps the card and the reopened list still
        // shows it.
        give(gift, "13600000009");
        assertNotNull(withText(open(toCards).getWindow().getDecorView(), "No." + card.no));
        give(gift, other);
        // A gift to a registered phone removes the card from this account's list.
        assertNull(withText(open(toCards).getWindow().getDecorView(), "No." + card.no));
    }

    private static void give(Activity gift, String phone) throws InterruptedException {
        ((TextView) gift.findViewById(R.id.et_gift_phone)).setText(phone);
        click(gift.getWindow().getDecorView(), R.id.btn_gift_commit);
    }
}
