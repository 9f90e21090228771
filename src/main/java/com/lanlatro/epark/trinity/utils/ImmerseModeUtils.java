package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar: the screens draw under a transparent status bar, and the views at the top
 * are moved down by the status bar's height (as padding or margin). A view keeps its own
 * padding or margin, so fitting it again does not add the height twice.
 */
public class ImmerseModeUtils {

    /** A view's top padding or margin before it was fitted. */
    private static final Map<View, Integer> sOriginalPadding = new WeakHashMap<>();
    /**
     * Keyed weakly, so an entry goes once nothing else holds the view. The value stored is the
     * first one seen and is never updated.
     */
    private static final Map<View, Integer> sOriginalMargin = new WeakHashMap<>();

    private ImmerseModeUtils() {
    }

    /**
     * Setting the status bar colour needs API 21. Below it no height is added and the status bar
     * is left as it is.
     */
    private static boolean isImmerse() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Lets the activity's content draw under a transparent status bar.
     */
    public static void openImmerseStatusBar(Activity activity) {
        if (!isImmerse()) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag draws its own scrim over the colour set below, so it is
        // cleared first. setStatusBarColor only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Keeps the flags already set, such as the light status bar, and lays the content out from
        // the top of the screen, behind the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * @param dark dark status bar icons and text (for a light page), else light ones
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // Dark status bar icons exist from API 23 on; earlier the call does nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only this flag is cleared, so the fullscreen layout flags stay.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimen, so the views are not moved.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Adds the status bar's height to the views' top padding.
     */
    public static void fitsStatusBarPadding(Activity activity, View... views) {
        fitsStatusBarPadding(activity, true, views);
    }

    /**
     * @param fits true adds the status bar's height to the views' top padding, false gives them
     *             back their own
     */
    public static void fitsStatusBarPadding(Activity activity, boolean fits, View[] views) {
        if (activity == null || views == null || !isImmerse()) {
            return;
        }
        int height = getStatusBarHeight(activity.getResources());
        for (View view : views) {
            if (view == null) {
                continue;
            }
            Integer original = sOriginalPadding.get(view);
            // The first fit records the view's own padding, and every later call starts from it.
            // Example: padding 8, bar 24 gives 32 on every call with fits, and 8 without.
            if (original == null) {
                original = view.getPaddingTop();
                sOriginalPadding.put(view, original);
            }
            int top = fits ? original + height : original;
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Adds the status bar's height to the views' top margin.
     */
    public static void fitsStatusBarMargin(Activity activity, View... views) {
        if (activity == null || views == null || !isImmerse()) {
            return;
        }
        int height = getStatusBarHeight(activity.getResources());
        for (View view : views) {
            // Views whose layout params carry no margins are skipped.
            if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            Integer original = sOriginalMargin.get(view);
            if (original == null) {
                original = lp.topMargin;
                sOriginalMargin.put(view, original);
            }
            // Always the recorded margin plus the height, so fitting twice does not add it twice.
            lp.topMargin = original + height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Sets the view's margins; with fitsStatusBar the status bar's height is added to the top one.
     */
    public static void fitsMargin(View view, int left, int top, int right, int bottom, boolean fitsStatusBar) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        if (fitsStatusBar && isImmerse()) {
            // Nothing is recorded here: the caller's top is the base, so the same arguments give
            // the same margin however often it runs.
            top += getStatusBarHeight(view.getResources());
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        view.setLayoutParams(lp);
    }
}
