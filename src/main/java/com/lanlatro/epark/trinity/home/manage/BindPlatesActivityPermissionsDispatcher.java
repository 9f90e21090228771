/*
 * Checks runtime permissions before a plate-binding activity opens pictures or runs its camera and
 * storage action, and routes the permission dialog's answer back to that activity. Each check
 * method first stores the caller's request code in a shared static field. It then either calls the
 * activity at once or asks the system. onRequestPermissionsResult later reuses that stored code.
 * The activity has to forward its own onRequestPermissionsResult here for the deferred calls to
 * happen.
 */
package com.lanlatro.epark.trinity.home.manage;

import android.support.v4.app.ActivityCompat;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class BindPlatesActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Request code of the latest check, kept because the system callback only returns the
     * permission request code. Being static, a second check made before the first result arrives
     * overwrites it.
     */
    private static int CODEON;
    /**
     * Permission request codes passed to requestPermissions; the result switch uses these values
     * to tell the camera-and-storage set from the picture set.
     */
    private static final int REQUEST_GETPERMISSION = 7;
    private static final String[] PERMISSION_GOTOPIC = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_GOTOPIC = 6;

    private BindPlatesActivityPermissionsDispatcher() {
    }

    /**
     * Unlike getPermissionWithCheck, never shows a rationale: it either opens pictures directly or
     * asks the system straight away.
     */
    public static void gotoPicWithCheck(BindPlatesActivitySub target,int requestCode) {
        String[] PERMISSION_GOTOPIC = BindPlatesActivityPermissionsDispatcher.PERMISSION_GOTOPIC;
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
            CODEON = requestCode;
            target.gotoPic(requestCode);
        } else {
            CODEON = requestCode;
            ActivityCompat.requestPermissions(target, PERMISSION_GOTOPIC, REQUEST_GOTOPIC);
        }
    }

    public static void getPermissionWithCheck(BindPlatesActivitySub target, int requestCode) {
        String[] PERMISSION_GETPERMISSION = BindPlatesActivityPermissionsDispatcher.PERMISSION_GETPERMISSION;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            CODEON = requestCode;
            target.getPermission(requestCode);
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            CODEON = requestCode;
            target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
        } else {
            CODEON = requestCode;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    /**
     * Matches the system's request code to the set that was asked for. It passes the stored
     * CODEON, not requestCode, on to the activity.
     */
    public static void onRequestPermissionsResult(BindPlatesActivitySub target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOPIC:
                // Below target SDK 23, permissions are granted at install, so a missing one means
                // it was revoked. The picture path then returns without calling the activity.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
                    return;
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.gotoPic(CODEON);
                    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOPIC)) {
                        target.rejectRead();
                    }
                }
                break;
            case REQUEST_GETPERMISSION:
                // Same revoked-at-install case as above, but here the activity is told about the
                // denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone(); return;
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.getPermission(CODEON);
                    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPhoneCall();
                    } else {
                        target.showDeniedForCallPhone();
                    }
                }
                break;
        }

    }

    /**
     * Handed to the activity while it shows its rationale. The weak reference lets a destroyed
     * activity be collected, and proceed and cancel then do nothing.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<BindPlatesActivitySub> weakTarget;

        private GetPermissionPermissionRequest(BindPlatesActivitySub target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BindPlatesActivitySub target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }

        }

        @Override
        public void cancel() {
            BindPlatesActivitySub target = this.weakTarget.get();
            if(target != null) {
                target.showDeniedForCallPhone();
            }

        }
    }
}
