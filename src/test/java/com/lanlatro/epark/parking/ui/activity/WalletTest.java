/*
 * Drives the wallet and recharge screens against the test server, with the account's balance set
 * directly in the server state. The first test picks an amount and WeChat pay and finds no WeChat
 * app. It then completes the waiting payment on the server with WalletMethods and checks the
 * balance and the records. The second test checks that an unreadable amount and one over the limit
 * are refused before any payment is made. item clicks a list row by its shown text, and wallet
 * opens the wallet screen afresh so its balance is read again.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import parkserver.State;
import parkserver.WalletMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The wallet: its balance, recharging it by an amount and a pay way, and its records. */
public class WalletTest extends AppHost {

    @Test
    public void rechargeByWeChatWaitsForThePaymentNotice() throws Exception {
        State.Account account = server.state.accountByPhone(logIn());
        account.balance = 20;
        WalletActivity wallet = wallet();
        // The balance is shown with two decimals: 20 becomes 20.00.
        assertEquals("20.00", wallet.mBalance.getText().toString());

        click(wallet.getWindow().getDecorView(), R.id.wallet_btn);
        Activity recharge = next(wallet);
        View root = recharge.getWindow().getDecorView();
        item(root, "200元");
        // Choosing the 200元 item fills the amount field with 200.00 and shows its coupon offer.
        assertEquals("200.00", ((TextView) recharge.findViewById(R.id.recharge_amount_input)).getText().toString());
        assertNotNull(withText(root, "充值200.00元可获得2张5元优惠券"));
        item(root, "微信支付");
        click(root, R.id.recharge_btn);
        // No WeChat app here: the payment is made on the server and waits for WeChat's notice.
        assertEquals("未检测到安装微信，请安装之后重试!", ShadowToast.getTextOfLatestToast());
        assertEquals(20, account.balance, 0.001);
        // The last waiting payment is taken as this recharge; marking it paid credits 200, taking
        // 20 to 220.
        List<String> waiting = WalletMethods.waiting(server);
        assertTrue(WalletMethods.paid(server, waiting.get(waiting.size() - 1)));
        assertEquals(220, account.balance, 0.001);

        // Reopened so the shown balance is read again after the server credited it.
        wallet = wallet();
        assertEquals("220.00", wallet.mBalance.getText().toString());
        click(wallet.getWindow().getDecorView(), R.id.head_right_text);
        Activity records = next(wallet);
        assertEquals(RefreshRechargeActivity.class, records.getClass());
        assertNotNull(withText(records.getWindow().getDecorView(), "+200.00元"));
        assertNotNull(withText(records.getWindow().getDecorView(), "充值"));
    }

    @Test
    public void anAmountThatIsNotANumberOrOverTheServersLimitIsRefused() throws Exception {
        logIn();
        // Waiting payments are counted first so the end can show that neither refused amount
        // created one.
        int waiting = WalletMethods.waiting(server).size();
        WalletActivity wallet = wallet();
        click(wallet.getWindow().getDecorView(), R.id.wallet_btn);
        Activity recharge = next(wallet);
        View root = recharge.getWindow().getDecorView();
        item(root, "微信支付");
        ((TextView) recharge.findViewById(R.id.recharge_amount_input)).setText(".");
        click(root, R.id.recharge_btn);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((TextView) recharge.findViewById(R.id.recharge_amount_input)).setText("1500");
        click(root, R.id.recharge_btn);
        assertEquals("充值金额不得超过1000.0元!", ShadowToast.getTextOfLatestToast());
        assertEquals("no payment made", waiting, WalletMethods.waiting(server).size());
    }

    private static WalletActivity wallet() throws Exception {
        return (WalletActivity) open(new Intent(RuntimeEnvironment.getApplication(), WalletSubActivity.class));
    }

    /** Clicks the item of a list that shows the text. */
    private static void item(View root, String text) throws Exception {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }
}
