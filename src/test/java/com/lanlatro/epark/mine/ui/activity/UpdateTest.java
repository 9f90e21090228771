/*
 * Exercises the update check two ways: from the about screen's version row, and automatically when
 * the main screen starts. The seeded update record on the test server decides the outcome. Tests
 * that raise its appcode restore it in finally, so later tests on the same server again see the
 * current version. When there is an update, a storage-permission explanation comes first. The
 * permission result is fed back to the activity by hand before the update offer appears.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking for an update (about us, version) and downloading it. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class UpdateTest extends AppHost {
    /**
     * Text of the dialog that explains the storage request; finding it is how both tests recognise
     * that an update was offered at all.
     */
    private static final String WHY = "您有新的版本需要更新，更新时将会申请你的储存权限用于储存新版本的apk";

    /**
     * Reaches the about screen from the mine tab by tapping its "关于我们" row, and returns the
     * activity that tap started.
     */
    private static Activity about() throws Exception {
        Activity main = MessageTest.mine();
        MessageTest.tap(main.getWindow().getDecorView(), "关于我们");
        return next(main);
    }

    @Test
    public void currentVersionHasNoUpdate() throws Exception {
        Activity about = about();
        MessageTest.tap(about.getWindow().getDecorView(), "版本更新");
        // With the seeded appcode unchanged the check yields only this toast. The dialog assertion
        // accepts either no dialog ever shown or one that is no longer showing.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog == null || !dialog.isShowing());
    }

    /** The main screen checks at its start: it asks about the update only when there is one. */
    @Test
    public void mainScreenOffersOnlyANewerVersion() throws Exception {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog over the main screen", dialog == null || !dialog.isShowing());
        main.finish();

        State.Update update = server.state.seed.update;
        // Raising appcode by one makes the server's version newer than the app's, which turns the
        // silent start check into the permission dialog. The finally block undoes it even when an
        // assertion fails.
        update.appcode++;
        try {
            open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(withText(dialog.getWindow().getDecorView(), WHY));
        } finally {
            update.appcode--;
        }
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        State.Update update = server.state.seed.update;
        int appcode = update.appcode;
        String url = update.url;
        update.appcode = appcode + 1;
        // The download address is pointed at the test server itself, so the enqueued
        // DownloadManager request can be matched against it exactly.
        update.url = server.baseUrl() + "/download/app.apk";
        try {
            Activity about = about();
            MessageTest.tap(about.getWindow().getDecorView(), "版本更新");
            // First why storage is asked for; on confirming, the system asks; granted, the update.
            Dialog why = ShadowDialog.getLatestDialog();
            assertNotNull(withText(why.getWindow().getDecorView(), WHY));
            click(why.getWindow().getDecorView(), "确定");
            // The grant is recorded in the shadow, then onRequestPermissionsResult is called
            // directly with the request code the activity used. 0 equals
            // PackageManager.PERMISSION_GRANTED. settle then lets the callback's work finish.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            about.onRequestPermissionsResult(shadowOf(about).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
            settle();

            Dialog offer = ShadowDialog.getLatestDialog();
            View root = offer.getWindow().getDecorView();
            assertNotNull(withText(root, update.appname));
            assertNotNull(withText(root, update.info));
            click(root, "立即更新");
            DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager shadow = shadowOf(dm);
            // A request count of exactly one shows the confirm button started a single download,
            // and that request's URI must be the redirected url.
            assertEquals(1, shadow.getRequestCount());
            assertEquals(update.url, shadowOf(shadow.getRequest(0)).getUri().toString());
            assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            update.appcode = appcode;
            update.url = url;
        }
    }
}
