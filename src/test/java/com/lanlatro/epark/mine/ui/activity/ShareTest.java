/*
 * Opens the main screen, taps the first seeded news title to reach its page, then opens the share
 * dialog. It presses both WeChat targets and expects the same not-installed toast from each, with
 * no sharing done.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.view.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a news page to WeChat, with no WeChat app installed here. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ShareTest extends AppHost {

    @Test
    public void sharingWithoutWeChatAsksToInstallIt() throws Exception {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The title is read from the server's seed data, so the tapped item is always the first
        // seeded news entry, whatever its text.
        MessageTest.tap(main.getWindow().getDecorView(), server.state.seed.news.get(0).title);
        Activity page = next(main);
        View share = page.findViewById(R.id.head_right_share_black);
        assertEquals("no share button", View.VISIBLE, share.getVisibility());

        click(page.getWindow().getDecorView(), R.id.head_right_share_black);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        // ShadowToast.reset before each click clears the last toast, so the second channel's
        // assertion cannot pass on the message the first channel left behind.
        for (int channel : new int[]{R.id.share_wechat_friend, R.id.share_wechat_moments}) {
            ShadowToast.reset();
            click(dialog.getWindow().getDecorView(), channel);
            assertEquals("未检测到微信客户端，请安装后重试", ShadowToast.getTextOfLatestToast());
        }
    }
}
