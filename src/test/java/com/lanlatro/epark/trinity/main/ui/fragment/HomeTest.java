/*
 * Exercises the home tab of MainActivity and the screens it leads to: banner pages matched to the
 * server's adverts, the newsflash and news list opening web pages, shortcuts opening their screens
 * or the login screen, and where the title bar lies. Each test taps through views found by text or
 * type and asserts on the activity the tap started.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.LotParkingTest;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banners, the newsflash, the news list and a news page, the shortcuts. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class HomeTest extends AppHost {

    private static Activity main() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps (a list row). */
    public static void tap(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop above climbs until a view has a click listener; if none has one, it ends at the
        // top view, whose parent is not a View, and that view is clicked.
        view.performClick();
        settle();
    }

    private static Rect shown(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, so a hidden view
        // fails here instead of yielding an empty rectangle.
        assertTrue(view.getGlobalVisibleRect(rect));
        return rect;
    }

    private static String loadedUrl(Activity page) {
        // Robolectric's WebView shadow records the last URL given to loadUrl; the first WebView
        // found by type is the one read.
        return shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsBannersNewsflashAndShortcuts() throws Exception {
        logIn();
        String number = newNumber(5);
        // A freshly numbered plate is bound first so the plate card shows it; state 1 means the
        // bind was accepted.
        assertEquals(1, new PubModel().reqBindCar("苏L" + number, false, false, "", "").toBlocking().first().state);
        Activity main = main();
        View root = main.getWindow().getDecorView();

        // The title bar lies over the banner, not over the list's first row, and 扫一扫 is whole.
        View title = main.findViewById(R.id.home_title);
        View scroll = main.findViewById(R.id.home_scroll_view);
        // A later child of the same parent is drawn on top, so the title must come after the
        // scroll view to lie over the banner.
        assertTrue("title drawn over the list", ((ViewGroup) title.getParent()).indexOfChild(title)
                > ((ViewGroup) title.getParent()).indexOfChild(scroll));
        assertFalse("title over the list's first row", Rect.intersects(shown(title), shown(withText(root, "路边停车"))));
        LotParkingTest.assertWhole((TextView) withText(root, "扫一扫"));
        // The plate's card: an ordinary plate, not a new-energy one.
        assertNotNull(withText(root, "苏L · " + number));
        assertNull(withText(root, "新能源"));

        // One banner page per advert of the server; the newsflash shows the first news item.
        Banner banner = find(root, Banner.class);
        assertNotNull("no banner", banner);
        // The page count must equal the seed's advert count, e.g. 3 adverts give 3 pages.
        assertEquals(server.state.seed.adverts.size(), find(banner, ViewPager.class).getAdapter().getCount());
        assertShows("advertisement/" + server.state.seed.adverts.get(0).image, find(banner, ImageView.class));
        State.News first = server.state.seed.news.get(0);
        tap(root, first.title);
        Activity page = next(main);
        assertTrue(page instanceof ShareWebActivity);
        // The news page URL is the server base plus the item's id, e.g. id 7 gives base +
        // /page?news=7.
        assertEquals(server.baseUrl() + "/page?news=" + first.id, loadedUrl(page));

        // A shortcut opens its screen.
        tap(root, "停车记录");
        assertEquals(RefreshStopRecordingActivity.class, next(main).getClass());
    }

    @Test
    public void bannerWithAPageOpensIt() throws Exception {
        State.Advert advert = server.state.seed.adverts.get(0);
        String url = advert.url;
        // The first advert points at the second news item's page for this test only; the finally
        // block puts the old URL back, even when an assertion fails, so later tests reading the
        // seed see it unchanged.
        advert.url = server.baseUrl() + "/page?news=" + server.state.seed.news.get(1).id;
        try {
            Activity main = main();
            Banner banner = find(main.getWindow().getDecorView(), Banner.class);
            ViewPager pager = find(banner, ViewPager.class);
            // The child at the current item's index is clicked, as a tap on the visible banner
            // page would be.
            pager.getChildAt(pager.getCurrentItem()).performClick();
            settle();
            Activity page = next(main);
            assertTrue(page instanceof ShareWebActivity);
            assertEquals(advert.url, loadedUrl(page));
        } finally {
            advert.url = url;
        }
    }

    @Test
    public void newsListOpensANewsPage() throws Exception {
        Activity main = main();
        // The news list is opened directly through AppFunctionUtil with the news item type rather
        // than by a tap.
        AppFunctionUtil.swithNativePage(main, MainItemInfo.MAIN_ITEM_TYPE_NEWS);
        Activity list = next(main);
        View root = list.getWindow().getDecorView();
        for (State.News news : server.state.seed.news) assertNotNull(news.title, withText(root, news.title));

        State.News second = server.state.seed.news.get(1);
        tap(root, second.title);
        Activity page = next(list);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(server.baseUrl() + "/page?news=" + second.id, loadedUrl(page));
    }

    @Test
    public void shortcutsOfTheAccountAskToLogInFirst() throws Exception {
        Activity main = main();
        tap(main.getWindow().getDecorView(), "停车记录");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        // Without a login the shortcut must start LoginActivity or a subclass of it;
        // isAssignableFrom accepts either, and the class name serves as the failure message.
        assertTrue(intent.getComponent().getClassName(),
                LoginActivity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName())));
    }
}
