/*
 * Reports whether ActivityManager's list of running processes has one whose name is exactly the
 * given package name.
 */
package com.synedex.epark.epushlib.life;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStateUtil {

    /**
     * 应用的进程是否在运行
     */
    public static boolean checkAppRunState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only an exact name matches, so a secondary process such as "pkg:push" does not
            // count; a missing service or process list gives false.
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
