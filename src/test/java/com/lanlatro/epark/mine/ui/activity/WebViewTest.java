/*
 * Checks that the start screen's protocol dialog and the about screen's three rows each open
 * WebViewActivity on the server page named by a key. assertPage compares the loaded address, the
 * header title and the served HTML against the same seeded page record. A mismatch in any of the
 * three fails the test.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.login.ui.activity.StartActivityZj;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages of the server: the protocols of the start dialog, the pages of about us. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class WebViewTest extends AppHost {

    /** The page opened: its title shown, the address loaded, and what the server serves there. */
    private static void assertPage(Activity page, String key) throws Exception {
        // page is whatever activity next returned, so this also proves the click launched the web
        // screen rather than another activity.
        assertEquals(WebViewActivity.class, page.getClass());
        // Reads the URL the shadowed WebView was last told to load. Nothing is rendered, so the
        // HTML is fetched from that URL separately below.
        String url = shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/page?name=" + key, url);
        assertEquals(server.state.seed.pages.get(key).title, ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as a single token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html, html.contains(server.state.seed.pages.get(key).html));
        }
    }

    @Test
    public void startDialogOpensTheProtocols() throws Exception {
        Activity start = open(new Intent(RuntimeEnvironment.getApplication(), StartActivityZj.class));
        Dialog protocol = ShadowDialog.getLatestDialog();
        click(protocol.getWindow().getDecorView(), R.id.tx_protocol_user);
        assertPage(next(start), "userprotocol");
        click(protocol.getWindow().getDecorView(), R.id.tx_protocol_privacy);
        assertPage(next(start), "privacypolicy");
        // Both protocol pages were opened from the same dialog without reopening it, and it must
        // still be showing afterwards.
        assertTrue(protocol.isShowing());
    }

    @Test
    public void aboutUsOpensItsPages() throws Exception {
        Activity main = MessageTest.mine();
        MessageTest.tap(main.getWindow().getDecorView(), "关于我们");
        Activity about = next(main);
        View root = about.getWindow().getDecorView();
        // root stays the about screen's window across the three taps, since each page opens as a
        // new activity and leaves the about screen's views in place.
        MessageTest.tap(root, "关于镇江停车");
        assertPage(next(about), "aboutcompany");
        MessageTest.tap(root, "使用手册");
        assertPage(next(about), "operationguide");
        MessageTest.tap(root, "官方微信");
        assertPage(next(about), "aboutwechat");
    }
}
