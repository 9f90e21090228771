/*
 * Checks the coupon list and the discount screen against the test server. Coupons appear only
 * after a recharge request is marked paid on the server, and the discount panel becomes enabled
 * once a new-energy plate is bound. coupons() and discount() open their screen anew on each call,
 * so each check reads the server state of that moment. count tallies the visible texts in a view
 * tree that match exactly.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.model.RechargeModel;
import com.lanlatro.epark.publics.model.PubModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import parkserver.WalletMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Coupons (given by a recharge once it is paid) and the member's discount. */
public class CouponTest extends AppHost {

    @Test
    public void aPaidRechargeGivesItsCoupons() throws Exception {
        logIn();
        // 200 yuan by WeChat: the recharge activity of 100 and more gives two 5-yuan coupons.
        String payno = new RechargeModel().reqRecharge(new ParamPayModel(new MultiPayInfo("ITEM_PAY_WECHAT"), "200", "", "0"))
                .toBlocking().first().payno;
        // Opening the coupon screen before payment must show no 5.00元 coupon at all.
        assertNull("no coupons while the recharge is unpaid", withText(coupons(), "5.00元"));

        // The server is told the recharge is paid and must report success.
        assertTrue(WalletMethods.paid(server, payno));
        View coupons = coupons();
        // Two coupons, and each shows its value, its no-threshold label and its use button once.
        assertEquals(2, count(coupons, "5.00元"));
        assertEquals(2, count(coupons, "无门槛"));
        assertEquals(2, count(coupons, "立即使用"));
    }

    @Test
    public void theDiscountHoldsForANewEnergyCar() throws Exception {
        logIn();
        DiscountActivity discount = discount();
        assertEquals("新能源车停车8折", discount.tx_discount_name.getText().toString());
        assertEquals("8", discount.tx_discount_rate.getText().toString());
        assertFalse("no new-energy car: not valid", discount.layout_discount_panel.isEnabled());
        assertEquals(View.VISIBLE, discount.iv_discount_valid.getVisibility());

        String plate = "苏LD" + newNumber(5);
        assertEquals(1, new PubModel().reqBindCar(plate, true, false, null, null).toBlocking().first().state);
        // Opened again so the screen reads the account with the car now bound.
        discount = discount();
        assertTrue(discount.layout_discount_panel.isEnabled());
        assertEquals(View.INVISIBLE, discount.iv_discount_valid.getVisibility());
    }

    /** How many shown views show the text. */
    private static int count(View view, String text) {
        // A view that is not visible hides its whole subtree, so nothing beneath it counts.
        if (view.getVisibility() != View.VISIBLE) return 0;
        // A matching TextView counts once; a TextView is no ViewGroup, so nothing is searched
        // below it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return 1;
        int n = 0;
        if (view instanceof ViewGroup) {
            // Otherwise the total is the sum over the children, so a leaf that does not match
            // gives 0.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    private static View coupons() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), CouponSubActivity.class)).getWindow().getDecorView();
    }

    private static DiscountActivity discount() throws Exception {
        Activity discount = open(new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class));
        return (DiscountActivity) discount;
    }
}
