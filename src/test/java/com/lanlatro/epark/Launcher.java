package com.lanlatro.epark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part: starts the replacement servers, starts the app from its manifest's launcher
 * activity through its Application class, passes the protocol dialog and the guide as a user would and
 * reaches the main screen, drawing each screen to target/screens/*.png and printing the texts it shows.
 * Run: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher extends AppHost {

    @Test
    public void launch() throws Exception {
        // The launcher activity, as the manifest names it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package restricts the match to the app's own launcher activity. If no activity
        // matches, info is null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so whatever it shows on
        // start is up before the first drawing.
        Activity start = Robolectric.buildActivity(launcher, main).setup().get();
        settle();
        show(start, "1-start");

        Dialog protocol = ShadowDialog.getLatestDialog();
        show(protocol, "2-protocol");
        // The guide only follows once the protocol is agreed to.
        click(protocol.getWindow().getDecorView(), "同意");

        Activity guide = next(start);
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        // Each page is set without smooth scrolling and settled before it is drawn, so the picture
        // shows that page.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            settle();
            show(guide, "3-guide-" + (page + 1));
        }
        click(guide.getWindow().getDecorView(), R.id.guide_activity_btn);
        // Robolectric does not pass results between activities: the guide's result is handed to
        // start by hand, and the home screen is taken from start next.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent,
                shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());

        Activity home = next(start);
        show(home, "4-main");
        View tabs = home.findViewById(R.id.main_radiobtng);
        // tabs is null when the screen has no main_radiobtng; only the printed text changes.
        System.out.println("main screen: " + home.getClass().getName() + (tabs != null ? ", tabs shown" : ""));
    }
}
