/*
 * Tests of how BaseSubscriber routes each answer to the screen that asked. Screen records every
 * message it was told to show and counts its reLogin calls, and Asker keeps only what reaches
 * onUserSuccess, so a null answer means that no success was delivered. The cases cover a real
 * success, a refusal from the server, a login the server has ended, an answer whose sign does not
 * match its JSON, an address where nothing listens, and a request cancelled while the server is
 * still silent. Because one Screen is shared within a test, its list holds every message in order
 * across all of that test's askers.
 */
package com.synedex.ecarnetwork.base;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.parking.ui.activity.WalletActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.interfaces.view.ILoading;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import parkserver.ParkServer;
import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * How BaseSubscriber sorts an answer for the screen that asked: success, a user error with the
 * server's message, login lost (reLogin), an answer whose sign does not match, a network failure.
 */
public class AnswerSortingTest extends AppHost {

    /** The screen's side: what it was told to show, and its calls to log in again. */
    private static class Screen implements ILoading {
        /**
         * Both showMsg and showMsgLong append here, so assertions compare the whole list and catch
         * any extra message.
         */
        final List<String> shown = new ArrayList<>();
        /**
         * Only counted; the lost-login tests check the dialog instead.
         */
        int reLogins;

        /**
         * Loading calls are ignored, since no test checks them.
         */
        public void showLoading() {
        }

        public void dismissLoading() {
        }

        public void showMsg(String msg) {
            shown.add(msg);
        }

        public void showMsgLong(String msg) {
            shown.add(msg);
        }

        public void reLogin(Context context, String status) {
            reLogins++;
        }
    }

    private static class Asker extends BaseSubscriber<ArrearsResultInfo> {
        ArrearsResultInfo answer;

        Asker(Screen screen) {
            super(RuntimeEnvironment.getApplication(), screen);
        }

        /**
         * Only success lands here; refusals and failures are reported through the Screen.
         */
        @Override
        protected void onUserSuccess(ArrearsResultInfo info) {
            answer = info;
        }
    }

    @Test
    public void sortsTheServersAnswers() throws Exception {
        logIn();
        Screen screen = new Screen();
        Asker ok = new Asker(screen);
        new ArrearsModel().isArrears("苏L12345", "1").subscribe(ok);
        // The answer is checked right after subscribe returns, so the request has finished by
        // then.
        assertNotNull("a signed success reaches the screen", ok.answer);

        Asker refused = new Asker(screen);
        // An empty plate is refused by the server, and its message is the only one shown, because
        // the earlier success showed nothing.
        new ArrearsModel().isArrears("", "1").subscribe(refused);
        assertNull(refused.answer);
        assertEquals(Arrays.asList("请选择车牌"), screen.shown);
    }

    @Test
    public void lostLoginOnAScreenLogsOutAndAsksToLogInAgain() throws Exception {
        String phone = logIn();
        // the server ends the login (as a login on another phone does)
        State.Account account = server.state.accountByPhone(phone);
        // Clearing v and t on the server's account is done while holding the state's lock, the
        // same lock under which the state is used elsewhere.
        synchronized (server.state) {
            account.v = account.t = null;
        }
        // The wallet screen's first request meets the ended login, which leads to the logout-tips
        // dialog and clears the local login.
        open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertNotNull(withText(dialog.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.logout_tips)));
        assertFalse(SettingPreferences.getInstance().isLogin());
    }

    /** Login lost on a screen opened again after one whose login dialog was put away and closed: its own dialog shows. */
    @Test
    public void aScreenOpenedAgainShowsItsOwnLoginDialog() throws Exception {
        logIn();
        // A wallet screen an earlier test left open may hold a shown login dialog: one closing puts it away.
        Robolectric.buildActivity(WalletActivity.class).setup().pause().stop().destroy();
        ActivityController<WalletActivity> first = Robolectric.buildActivity(WalletActivity.class).setup();
        settle();
        // The first screen's dialog is raised directly, dismissed with back, and the screen is
        // then destroyed.
        first.get().reLogin(first.get(), "");
        ShadowDialog.getLatestDialog().onBackPressed();
        first.pause().stop().destroy();
        settle();

        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle();
        again.reLogin(again, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The new dialog must be built on the new activity, not on the closed one, and it must
        // actually be showing.
        assertSame("the closed screen's dialog shows", again, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusesAnAnswerWithAWrongSignAndReportsANetworkFailure() throws Exception {
        Screen screen = new Screen();
        ArrearsResultInfo answer = new ArrearsResultInfo();
        answer.state = 1;
        answer.jsonStr = "{\"state\":1,\"isarrear\":\"1\"}";
        // The sign covers JSON whose isarrear is 2, while jsonStr says 1, so the check must fail
        // even with the server's own key.
        answer.sign = new com.synedex.encryption.EncryUtil().sign("{\"state\":1,\"isarrear\":\"2\"}", ParkServer.KEY);
        Asker forged = new Asker(screen);
        // The answer is given to onNext directly, with no network involved.
        forged.onNext(answer);
        assertNull(forged.answer);
        assertEquals(Arrays.asList("安全校验失败"), screen.shown);

        // the app's service at an address where nothing listens
        int port;
        // Port 0 gets a free port; once the socket closes, nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The request parameters are built the same way as the app's other requests, but sent to
        // the dead address.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "isArrears");
        Asker offline = new Asker(screen);
        ApiBox.getInstance().createService(ZJApi.class, "http://127.0.0.1:" + port + "/system/")
                .isArrears(MajorEx.securityKeyMethodEnc(map)).subscribe(offline);
        assertNull(offline.answer);
        // The network failure adds its own message after the sign failure, and neither failure
        // counts as a lost login.
        assertEquals(Arrays.asList("安全校验失败", "网络连接失败，请检查网络"), screen.shown);
        assertEquals(0, screen.reLogins);
    }

    @Test
    public void aRequestCancelledAtLogoutShowsNothing() throws Exception {
        Screen screen = new Screen();
        Asker cancelled = new Asker(screen);
        Thread asking;
        // a server that takes the request and does not answer
        try (ServerSocket silent = new ServerSocket(0)) {
            TreeMap<String, String> map = MajorEx.getTreeMapByV();
            map.put("method", "isArrears");
            asking = new Thread(() -> ApiBox.getInstance()
                    .createService(ZJApi.class, "http://127.0.0.1:" + silent.getLocalPort() + "/system/")
                    .isArrears(MajorEx.securityKeyMethodEnc(map)).subscribe(cancelled));
            asking.start();
            // Accepting first ensures the request is really in flight before the cancel.
            try (java.net.Socket accepted = silent.accept()) {
                Thread.sleep(200);
                // logout (PubDialogHelper.exitAction, ParkApplication.exit)
                ApiBox.getInstance().cancleAllRequest();
                // The join waits at most 5 s, so a request that ignores the cancel fails the
                // isAlive check instead of hanging the test.
                asking.join(5000);
            }
        }
        assertFalse("the request did not end", asking.isAlive());
        assertNull(cancelled.answer);
        // The cancelled request must show nothing, not even a network-failure message.
        assertEquals(new ArrayList<String>(), screen.shown);
    }
}
