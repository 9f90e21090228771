package com.lanlatro.epark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import parkserver.ParkServer;
import pushserver.PushServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the launcher and the tests share: the replacement servers, started once in each sandbox
 * before the app (AppRunner), and a person's ways with the screens: wait for the app to settle,
 * look at a screen (drawn to target/screens/NAME.png, its texts printed), click, follow to the
 * next screen.
 */
@RunWith(AppRunner.class)
public abstract class AppHost {
    public static ParkServer server;
    public static PushServer pushServer;

    /**
     * Runs before every test through AppRunner. The servers and the hook are made once per
     * sandbox, but the properties are set each time.
     */
    public static void startServers() throws Exception {
        if (server == null) {
            server = new ParkServer().start();
            pushServer = new PushServer().start();
            // The app's requests run on Rx's IO scheduler: count the work on it, so that settle() waits for them.
            rx.plugins.RxJavaHooks.setOnIOScheduler(CountingScheduler::new);
        }
        // The properties are the JVM's, shared by the sandboxes: each test points them at its own servers.
        System.setProperty("epark.server", server.baseUrl());
        System.setProperty("epark.push.host", pushServer.host());
        System.setProperty("epark.push.port", String.valueOf(pushServer.port()));
    }

    /**
     * Actions given to the IO scheduler and not yet finished; settle() waits for this to reach
     * zero.
     */
    private static final java.util.concurrent.atomic.AtomicInteger ioWork = new java.util.concurrent.atomic.AtomicInteger();

    /** A scheduler that counts the actions it has been given and not finished yet. */
    private static class CountingScheduler extends rx.Scheduler {
        private final rx.Scheduler scheduler;

        CountingScheduler(rx.Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Worker createWorker() {
            final Worker worker = scheduler.createWorker();
            return new Worker() {
                @Override
                public rx.Subscription schedule(rx.functions.Action0 action) {
                    return schedule(action, 0, java.util.concurrent.TimeUnit.MILLISECONDS);
                }

                @Override
                public rx.Subscription schedule(final rx.functions.Action0 action, long delay, java.util.concurrent.TimeUnit unit) {
                    // Counted when scheduled, not when started, so delayed actions also keep
                    // settle() waiting.
                    ioWork.incrementAndGet();
                    return worker.schedule(() -> {
                        try {
                            action.call();
                        } finally {
                            ioWork.decrementAndGet();
                        }
                    }, delay, unit);
                }

                @Override
                public void unsubscribe() {
                    worker.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }

    private static int accounts;
    private static int numbers;

    /** A number of this many digits (plates, phones), new at each call, whatever the machine's uptime. */
    public static String newNumber(int digits) {
        // newNumber(4) gives 1001, then 1002, and so on. The counter is shared by all digit
        // lengths.
        return String.valueOf((long) Math.pow(10, digits - 1) + ++numbers);
    }

    /**
     * Each test has a new Application with new preferences, while the app keeps its preferences in
     * singletons made for one process: they start anew with the test's Application. The server's
     * records start anew too.
     */
    @org.junit.Before
    public void freshStart() throws Exception {
        // Each test starts from the server's seed, whatever the tests before it left there.
        server.state.clear();
        setStatic(com.lanlatro.epark.db.SettingPreferences.class, "sInstance", null);
        setStatic(com.synedex.ecarnetwork.db.SettingPreferences.class, "instance", null);
        // This must follow the reset of instance, so that getDefault builds a new object on this
        // test's Application.
        setStatic(com.lanlatro.epark.publics.http.utils.MajorEx.class, "spUtil",
                com.synedex.ecarnetwork.db.SettingPreferences.getDefault(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on the class itself, not inherited ones.
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A fresh account on the server (password "abc12345"), logged in through the app's own login
     * screen; its phone number.
     */
    public static String logIn() throws Exception {
        // The first account is 13900000000 + 7919 = 13900007919. The % 100000000 keeps the number
        // at 11 digits.
        String phone = String.valueOf(13900000000L + (++accounts) * 7919 % 100000000);
        server.state.newAccount(phone, com.lanlatro.epark.util.MathsUtil.getMD5Code("abc12345"));
        Activity login = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.lanlatro.epark.configure.utils.Subclass.getClass(com.lanlatro.epark.login.ui.activity.LoginActivity.class)));
        ((TextView) login.findViewById(R.id.et_name)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText("abc12345");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        // A non-null U after the click is taken as logged in.
        assertNotNull("not logged in", com.lanlatro.epark.db.SettingPreferences.getInstance().getU());
        return phone;
    }

    /**
     * Runs the main looper until the app is quiet: no request under way, no message due and none
     * arriving for a while.
     */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        // Ends after 10 quiet rounds in a row: one second of looper time and half a second of wall
        // time. At most 400 rounds run.
        for (int i = 0; i < 400 && quiet < 10; i++) {
            // idle is read before the looper runs, so a round is quiet only if nothing was waiting
            // when it began.
            boolean idle = ioWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            // Moves the looper clock 100 ms, running what falls due, so delayed messages fire too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            // Images load on Glide's own threads: half a second of quiet lets them arrive.
            Thread.sleep(50);
        }
    }

    public static void show(Activity activity, String name) throws Exception {
        show(activity.getWindow().getDecorView(), name);
    }

    public static void show(Dialog dialog, String name) throws Exception {
        show(dialog.getWindow().getDecorView(), name);
    }

    /** Draws the view to target/screens/NAME.png and prints the texts it shows. */
    public static void show(View root, String name) throws Exception {
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("[" + name + "]" + texts);
        // A view with zero size is only printed, not drawn.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Only what is on the screen: shown, and not off it (a pager's other pages).
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(" | ").append(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Checks that the image view shows the server's stored picture ("type/fileName"): the colours in
     * their middles match, but for what decoding to fewer bits per channel loses. The test draws natively
     * (@GraphicsMode(NATIVE)), else no pixel is real.
     */
    public static void assertShows(String file, ImageView view) {
        byte[] stored = server.state.files.get(file);
        assertNotNull("not stored: " + file, stored);
        Bitmap picture = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        int expected = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertNotEquals("no pixels: not drawn natively", 0, expected);
        Drawable drawable = view.getDrawable();
        assertNotNull("no picture shown for " + file, drawable);
        // Drawn at its own size, at least 1x1, so its middle lines up with the stored picture's
        // middle.
        int width = Math.max(1, drawable.getIntrinsicWidth()), height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The old bounds are put back after drawing, so the view's layout is left as it was.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(shown));
        drawable.setBounds(bounds);
        int colour = shown.getPixel(width / 2, height / 2);
        // Each 8-bit channel (blue, green, red, alpha) may differ by up to 8. For example, 0x80
        // against 0x87 passes and against 0x89 fails.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(file + ": " + Integer.toHexString(colour) + " shown, not " + Integer.toHexString(expected),
                    Math.abs((colour >> shift & 0xFF) - (expected >> shift & 0xFF)) <= 8);
        }
    }

    /** The shown view with this text. */
    public static View withText(View view, String text) {
        // Hidden views and their children are skipped, and the first depth-first match wins.
        // Unlike texts(), a view off screen can still match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is returned if it matches, even when it is hidden.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        view.performClick();
        settle();
    }

    public static void click(View root, int id) throws InterruptedException {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        // settle() lets requests and screens started by the click finish before the caller looks.
        view.performClick();
        settle();
    }

    /** The screen that the activity started last, started in its turn. */
    public static Activity next(Activity from) throws InterruptedException {
        // Takes the intent off Robolectric's list, so each started screen is followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return open(intent);
    }

    public static Activity open(Intent intent) throws InterruptedException {
        try {
            // The intent must name its component; implicit intents are not resolved here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // Turned into an AssertionError so the test fails without a checked exception.
            throw new AssertionError(e);
        }
    }
}
