/*
 * Routes the guide screen's request for storage and coarse-location permissions to the matching
 * GuideActivity callbacks. getPermissionWithCheck calls getPermission when every permission is
 * already held, offers the rationale path when the system says to, and otherwise asks the system.
 * onRequestPermissionsResult reads the answer for request code 0 and calls the granted, denied or
 * never-ask handler.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GuideActivityPermissionsDispatcher {
    private static final int REQUEST_GETPERMISSION = 0;
    /**
     * All three permissions are checked and requested together; the granted path needs every one
     * of them.
     */
    private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"};

    private GuideActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(GuideActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            // The request object lets the rationale handler continue with proceed() or give up
            // with cancel().
            target.showRationaleForCallPhone(new GuideActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    static void onRequestPermissionsResult(GuideActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // When the app targets an SDK below 23, the decision rests on the permissions
                // actually held, not on grantResults.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference stops a pending request from keeping a finished activity in memory;
         * both methods do nothing once it is cleared.
         */
        private final WeakReference<GuideActivity> weakTarget;

        private GetPermissionPermissionRequest(GuideActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            GuideActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Uses the same request code as the direct request, so the answer comes back through
            // the same switch case.
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            GuideActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCallPhone();
        }
    }
}
