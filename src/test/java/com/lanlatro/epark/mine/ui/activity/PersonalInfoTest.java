/*
 * Covers the personal info screen, reached by tapping the nickname row on the mine tab. It changes
 * the nickname through the name screen, and uploads a head picture picked from the gallery and
 * cropped. Screens started for a result are driven by hand: the test captures each intent, opens
 * the next screen, then returns its result to the info screen with receiveResult. The checks read
 * the server's state for the new nickname and the stored picture bytes, and SettingPreferences for
 * the head picture's time. It borrows nextFromItem and popupItem from AccountTest.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import parkserver.State;

import static com.lanlatro.epark.mine.ui.activity.AccountTest.nextFromItem;
import static com.lanlatro.epark.mine.ui.activity.AccountTest.popupItem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info, opened from the mine tab's head: the nickname and the head picture. */
public class PersonalInfoTest extends AppHost {

    @Test
    public void changesTheNickname() throws Exception {
        String phone = logIn();
        State.Account account = server.state.accountByPhone(phone);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View mine = main.getWindow().getDecorView();
        click(mine, "我的");
        // The row showing the nickname leads to the personal info screen.
        Activity info = nextFromItem(main, mine, account.nickname);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        assertEquals(account.nickname, text(info, R.id.user_name));

        click(info.getWindow().getDecorView(), R.id.user_name_item);
        // Peeked rather than taken, so next(info) can still open it; the intent is kept to match
        // the result returned later.
        Intent nameIntent = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity name = next(info);
        assertEquals(PersonalNameActivity.class, name.getClass());
        View root = name.getWindow().getDecorView();

        // Refused on the screen: empty, unchanged.
        type(name, R.id.name_change, " ");
        // A single space is refused as an empty name.
        click(root, "保存");
        assertEquals("请输入要修改的名称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.name_change, account.nickname);
        click(root, "保存");
        assertEquals("修改后的不能和之前的一样", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the name screen open.
        assertFalse(name.isFinishing());

        type(name, R.id.name_change, "停车达人");
        click(root, "保存");
        assertEquals("用户名修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isFinishing());
        // The server's account now holds the new nickname.
        assertEquals("停车达人", account.nickname);
        // The name screen's result code, with no data, is what the info screen receives before
        // showing the new name.
        shadowOf(info).receiveResult(nameIntent, shadowOf(name).getResultCode(), null);
        assertEquals("停车达人", text(info, R.id.user_name));
    }

    @Test
    public void uploadsAHeadPictureFromTheGallery() throws Exception {
        String phone = logIn();
        State.Account account = server.state.accountByPhone(phone);
        // Camera and storage permissions are granted before the picker runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity info = open(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));

        click(info.getWindow().getDecorView(), R.id.rela_head);
        // Row 1 of the pop-up is the gallery choice.
        popupItem(1);   // 从相册获取
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File photo = photo();
        // The gallery's answer carries the photo's file URI as its data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();

        // Peeked again, so next(info) opens the crop screen and the intent stays available for
        // receiveResult.
        Intent cropIntent = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity crop = next(info);
        assertEquals(ImageFilterCropActivity.class, crop.getClass());
        click(crop.getWindow().getDecorView(), "确定");
        assertTrue(crop.isFinishing());
        Intent cropped = shadowOf(crop).getResultIntent();
        // The head picture's time before the upload, kept for comparison afterwards.
        String time = SettingPreferences.getInstance().getHeadImgTime();
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), cropped);
        settle();

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The server stores the picture under png_app/, the account id and .png.
        byte[] stored = server.state.files.get("png_app/" + account.id + ".png");
        assertNotNull("picture stored", stored);
        // The server must hold exactly the bytes of the cropped file whose path the crop screen
        // returned in its path extra.
        assertArrayEquals(Files.readAllBytes(new File(cropped.getStringExtra("path")).toPath()), stored);
        // The stored time must change after the upload.
        assertFalse("head picture reloads", time.equals(SettingPreferences.getInstance().getHeadImgTime()));
        // The info screen itself finishes with RESULT_OK for whichever screen opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    /** A picture in the gallery: 300×200, so the crop keeps its middle square. */
    private static File photo() throws Exception {
        // A 300 by 200 ARGB_8888 bitmap filled with a single colour.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(30, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
