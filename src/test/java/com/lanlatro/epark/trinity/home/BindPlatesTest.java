/*
 * Drives the plate-binding screen through its real views. The plate is typed on the app's plate
 * keyboard, a licence photo goes through the album picker and the cropper, and the server is told
 * beforehand which plate that photo reads as. The first test binds a plate and then unbinds it
 * through the row's popup menu, checking both the screen and the server's plate count. The second
 * test is refused for a licence of another plate, then binds a plate held by another account once
 * the frame and engine numbers are verified. The helpers walk up the view tree from a shown text
 * to the view that takes the click.
 */
package com.lanlatro.epark.trinity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import parkserver.PlateMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a car plate on the bind screen (the plate keyboard and a driving-licence photo) and unbinding it. */
public class BindPlatesTest extends AppHost {

    @Test
    public void bindWithLicenceThenUnbind() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String phone = logIn();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.getWindow().getDecorView(), "我的");
        clickRow(main.getWindow().getDecorView(), "车辆绑定");
        Activity bind = next(main);
        View root = bind.getWindow().getDecorView();

        // Only the letter and digits are typed; the province character is already in the first
        // box, as the assertion below shows.
        type(bind, "L12345");
        assertEquals("苏L12345", find(root, GroupCarNumView.class).getAllNums());
        // Sets what the server reads from this account's next licence photo, before that photo is
        // sent.
        PlateMethods.licenceReads(server, phone, "苏L12345");
        licencePhoto(bind);
        // This toast comes with picking the photo, before the add button is pressed.
        assertEquals("请确保上传的行驶证与绑定车牌相符", ShadowToast.getTextOfLatestToast());
        click(root, R.id.btn_add_car);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertNotNull("the bound plate listed", withText(root, "苏L · 12345"));
        // Once a plate is bound, the list replaces the form, so neither the form's licence upload
        // nor its add button shows.
        assertNull("the list without the form's licence", withText(root, "上传行驶证"));
        assertNull(withText(root, "添加车牌"));
        assertEquals(1, plates());

        // The bound row opens a popup menu, and its 解绑 item unbinds the plate.
        clickRow(root, "苏L · 12345");
        clickItem(popup(), "解绑");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(withText(root, "苏L · 12345"));
        // With no plate left, the add form is visible again.
        assertEquals("no plates: the form shows again", View.VISIBLE, bind.findViewById(R.id.bind_car_add_view).getVisibility());
        assertNotNull(withText(root, "添加车牌"));
        assertEquals(0, plates());
    }

    @Test
    public void licenceOfAnotherPlateRefusedAndPlateOfAnotherAccountVerified() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The first log-in's account binds 苏L60001; the log-in below gives the account that then
        // tries to bind the same plate.
        logIn();
        // Bound as the app binds, without numbers: the seed's vehicle has its own.
        assertEquals(1, new PubModel().reqBindCar("苏L60001", false, false, "", "").toBlocking().first().state);
        String phone = logIn();
        Activity bind = open(new Intent(RuntimeEnvironment.getApplication(), BindPlatesActivitySub.class));
        View root = bind.getWindow().getDecorView();
        type(bind, "L60001");

        // The licence reads as another plate, so the bind is refused and nothing is stored.
        PlateMethods.licenceReads(server, phone, "苏L69999");
        licencePhoto(bind);
        click(root, R.id.btn_add_car);
        assertEquals("请上传与车牌相符的行驶证", ShadowToast.getTextOfLatestToast());
        assertEquals(0, plates());

        // The plate is another account's: its frame and engine numbers move it here.
        PlateMethods.licenceReads(server, phone, "苏L60001");
        licencePhoto(bind);
        click(root, R.id.btn_add_car);
        // With a matching licence for a plate bound elsewhere, the app starts the verify screen
        // for a result instead of binding.
        Intent veriIntent = shadowOf(bind).getNextStartedActivityForResult().intent;
        Activity veri = open(veriIntent);
        assertEquals(VeriCarPlateActivity.class, veri.getClass());
        int[] field = new int[2], button = new int[2];
        veri.findViewById(R.id.et_engine_num).getLocationOnScreen(field);
        veri.findViewById(R.id.btn_veri_car).getLocationOnScreen(button);
        // Screen y grows downward, so a larger y puts the button below the engine field.
        assertTrue("验证 below the fields", button[1] > field[1]);
        // A width above zero shows the example image was laid out.
        assertTrue("the licence example shown", veri.findViewById(R.id.iv_frame_num).getWidth() > 0);
        ((TextView) veri.findViewById(R.id.et_frame_num)).setText("111111");
        ((TextView) veri.findViewById(R.id.et_engine_num)).setText("654321");
        click(veri.getWindow().getDecorView(), R.id.btn_veri_car);
        // A wrong frame number is refused, and still nothing is bound.
        assertEquals("车架号或发动机号不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, plates());
        ((TextView) veri.findViewById(R.id.et_frame_num)).setText("123456");
        click(veri.getWindow().getDecorView(), R.id.btn_veri_car);
        // The right pair of numbers binds the plate and closes the verify screen.
        assertTrue(veri.isFinishing());
        assertEquals(1, plates());
        // Hands the verify screen's result code and intent back to the bind screen, as the system
        // would.
        shadowOf(bind).receiveResult(veriIntent, shadowOf(veri).getResultCode(), shadowOf(veri).getResultIntent());
        settle();
        // A newly opened bind screen lists the plate that moved to this account.
        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), BindPlatesActivitySub.class));
        assertNotNull(withText(again.getWindow().getDecorView(), "苏L · 60001"));
    }

    /** How many plates the server keeps for the logged-in account (asked as the app asks). */
    private static int plates() {
        // getBindcount is the count the server reports, not the number of rows on screen.
        return new BindPlatesModel().getBindCarList().toBlocking().first().getBindcount();
    }

    /** Clicks the row (the nearest clickable view) that shows the text. */
    private static void clickRow(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Clicks the item of a list (an AdapterView) that shows the text. */
    private static void clickItem(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // performItemClick runs the list's item listener with the row's position and id, as a tap
        // would.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** What the last popup window shows. */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup.getContentView();
    }

    /** Types on the plate keyboard that the screen shows. */
    private static void type(Activity activity, String keys) throws InterruptedException {
        // Tapping the plate's second box opens the keyboard popup, whose keys are then found by
        // their text.
        click(activity.getWindow().getDecorView(), R.id.char_text2);
        CarKeyboardView keyboard = find(popup(), CarKeyboardView.class);
        for (char key : keys.toCharArray()) click(keyboard, String.valueOf(key));
    }

    /** Picks a licence photo from the album and lets the cropper write it where the app asks. */
    private static void licencePhoto(Activity bind) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(bind).getNextStartedActivityForResult() != null) continue;
        click(bind.getWindow().getDecorView(), R.id.but_driving_home);
        clickItem(popup(), "从相册获取");
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 88×60 PNG written to a temp file is the photo returned from the album.
        File photo = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(88, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        // After the pick, the app starts the cropper, and its intent carries the output Uri the
        // app wants.
        Intent crop = shadowOf(bind).getNextStartedActivityForResult().intent;
        Uri output = UCrop.getOutput(crop);
        // The photo is copied to that output path, so the file is there when the app reads it.
        Files.copy(photo.toPath(), new File(output.getPath()).toPath());
        // Returns RESULT_OK with the output Uri under UCrop's extra, the form of result the
        // cropper gives.
        shadowOf(bind).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        settle();
    }
}
