/*
 * Tracks whether the app is in the foreground by counting activities that have started and not yet
 * stopped, using callbacks registered once on the Application. Until initForegroundCallbacks has
 * run, the count stays 0 and isForeground reports false.
 */
package com.synedex.epark.epushlib.life;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 通过 Application 的 Activity 生命周期回调记录应用是否在前台
 */
public class ELifeUtil {

    private static boolean sInited;
    /** 已 start 未 stop 的 Activity 数 */
    private static int sStartedCount;

    /**
     * 只注册一次，重复调用无效
     */
    public static synchronized void initForegroundCallbacks(Application application) {
        // Runs under the class lock, so concurrent calls cannot register twice; a null application
        // leaves sInited false, so a later call can still register.
        if (sInited || application == null) {
            return;
        }
        sInited = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When screens switch, the new activity starts before the old one stops, so the
                // count stays above zero in between.
                sStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The floor at zero stops a stop without a counted start, such as an activity
                // started before registration, from driving the count negative.
                if (sStartedCount > 0) {
                    sStartedCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 应用是否在前台
     */
    public static boolean isForeground() {
        return sStartedCount > 0;
    }
}
