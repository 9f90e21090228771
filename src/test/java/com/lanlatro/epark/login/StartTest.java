/*
 * Checks the app's start from the launcher entry. On a fresh install the splash asks for the
 * protocol, shows the guide once and reaches the main screen. Refusing the protocol closes the app
 * with nothing saved. A later start skips the protocol and goes to the main screen, through the
 * splash advert's count-down when one exists. Two tests change the shared server seed adverts and
 * restore them in finally blocks, so later tests still see them. resolvedNext checks that each
 * started screen is declared in the manifest, and mainTabsWork checks the main screen's tabs.
 */
package com.lanlatro.epark.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.StartActivityZj;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash asks for the protocol, shows the guide on the first run and reaches the
 * main screen; a later start goes straight on, through the server's advert if there is one.
 */
public class StartTest extends AppHost {

    private SettingPreferences spf;

    @Before
    public void freshInstall() {
        // Each test starts as a fresh install: protocol acceptance removed and the first-start
        // flag set.
        spf = SettingPreferences.getInstance();
        spf.save("accept_protocol", null);
        spf.setFirstStart(true);
    }

    @Test
    public void firstRunAcceptsProtocolShowsGuideAndReachesMain() throws Exception {
        Activity start = launch();
        assertNotNull("splash picture", ((ImageView) start.findViewById(R.id.iv_start_bg)).getDrawable());
        // The protocol dialog is expected to be the latest dialog once the splash has settled.
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue("protocol dialog shown", protocol.isShowing());
        click(protocol.getWindow().getDecorView(), "同意");
        assertFalse(protocol.isShowing());
        // Accepting saves accept_protocol as true in the settings.
        assertTrue("acceptance kept", spf.getData("accept_protocol", false));

        // The guide is started for a result, and the splash finishes only after receiving it.
        Intent guideIntent = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = open(guideIntent);
        click(guide.getWindow().getDecorView(), R.id.guide_activity_btn);
        assertTrue(guide.isFinishing());
        shadowOf(start).receiveResult(guideIntent, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        assertTrue(start.isFinishing());

        // resolvedNext also checks that the main screen is declared in the manifest.
        Activity main = resolvedNext(start);
        assertEquals(MainActivity.class, main.getClass());
        mainTabsWork(main);
        // Reaching the main screen clears the first-start flag, so the guide does not show again.
        assertFalse("the guide shows once", spf.getFirstStart());
    }

    @Test
    public void readingThenRefusingTheProtocolCloses() throws Exception {
        Activity start = launch();
        Dialog protocol = ShadowDialog.getLatestDialog();
        click(protocol.getWindow().getDecorView(), "《用户协议》");
        // Reading the agreement opens the web page while the dialog stays open, waiting for an
        // answer.
        Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue("the dialog waits", protocol.isShowing());

        click(protocol.getWindow().getDecorView(), "不同意");
        // Refusing finishes the splash with no next screen and leaves both settings unchanged.
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(spf.getData("accept_protocol", false));
        assertTrue(spf.getFirstStart());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void laterStartShowsTheAdvertThenMainWithoutGuide() throws Exception {
        spf.save("accept_protocol", true);
        spf.setFirstStart(false);
        State.Advert advert = splashAdvert();
        // Show count before launch. It is null if the advert was never shown, and that is read as
        // 0.
        Integer shows = server.state.counters.get("advert.show." + advert.id);

        Activity start = launch();
        assertNull("no protocol asked again", ShadowDialog.getLatestDialog());
        ImageView image = (ImageView) start.findViewById(R.id.iv_start_view);
        assertShows("advertisement/" + advert.image, image);
        TextView timing = (TextView) start.findViewById(R.id.tv_start_timing);
        assertEquals(View.VISIBLE, timing.getVisibility());
        assertTrue(Integer.parseInt(timing.getText().toString()) > 0);
        assertEquals("the show is counted once", (shows == null ? 0 : shows) + 1,
                (int) server.state.counters.get("advert.show." + advert.id));
        // While the count-down runs, no screen has been started yet.
        assertNull("main waits for the count-down", shadowOf(start).getNextStartedActivity());

        // Idles the main looper one second past the advert's time, so the count-down surely ends.
        // For example, an advert of 3 seconds idles for 4 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(advert.seconds + 1));
        settle();
        assertTrue(start.isFinishing());
        // peek leaves the intent for resolvedNext.
        Intent next = shadowOf(start).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainTabsWork(resolvedNext(start));
    }

    @Test
    public void laterStartWithoutAdvertGoesToMain() throws Exception {
        spf.save("accept_protocol", true);
        spf.setFirstStart(false);
        List<State.Advert> adverts = server.state.seed.adverts;
        List<State.Advert> kept = new ArrayList<>(adverts);
        // Removes every splash (scene "1") advert from the seed in place. The copy restores them
        // afterwards.
        adverts.removeIf(a -> "1".equals(a.scene));
        try {
            Activity start = launch();
            // One second suffices here because no advert count-down is expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            assertTrue("splash left", start.isFinishing());
            assertEquals(MainActivity.class, resolvedNext(start).getClass());
        } finally {
            adverts.clear();
            adverts.addAll(kept);
        }
    }

    @Test
    public void laterStartWithAnAdvertWithoutPictureGoesToMain() throws Exception {
        spf.save("accept_protocol", true);
        spf.setFirstStart(false);
        State.Advert advert = splashAdvert();
        String image = advert.image;
        // An advert with no picture must be skipped. The picture is put back in finally.
        advert.image = null;
        try {
            Activity start = launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            assertTrue("splash left", start.isFinishing());
            // The advert is skipped quietly: no error message.
            assertNull("no error shown", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class, resolvedNext(start).getClass());
        } finally {
            advert.image = image;
        }
    }

    private Activity launch() throws InterruptedException {
        // Resolves the launcher intent for this package, so the test starts the screen the
        // launcher would, not a chosen class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivityZj.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name);
        // setup() runs create, start and resume before the splash is settled.
        Activity start = Robolectric.buildActivity(StartActivityZj.class, main).setup().get();
        settle();
        return start;
    }

    /** The started screen, which the manifest must declare. */
    private static Activity resolvedNext(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        // A started screen missing from the manifest would not resolve, and the test fails with
        // its component.
        assertNotNull("not in the manifest: " + intent.getComponent(),
                from.getPackageManager().resolveActivity(intent, 0));
        return next(from);
    }

    /** The home tab shows first; the mine tab shows the account items. */
    private static void mainTabsWork(Activity main) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_radiobtng);
        // Exactly two tabs are expected: home and mine.
        assertEquals(2, tabs.getChildCount());
        assertNotNull(withText(tabs, "首页"));
        // The home tab shows first with 停车记录. Tapping 我的 must show 我的钱包.
        assertNotNull("home shown", withText(root, "停车记录"));
        click(tabs, "我的");
        assertNotNull("mine shown", withText(root, "我的钱包"));
    }

    private static State.Advert splashAdvert() {
        for (State.Advert advert : server.state.seed.adverts) {
            // The first seed advert with scene "1" counts as the splash advert.
            if ("1".equals(advert.scene)) return advert;
        }
        throw new AssertionError("the seed has no splash advert");
    }
}
