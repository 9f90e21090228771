/*
 * Runs the coarse-location permission flow for SelectCityActivity and routes the outcome back to
 * its package-private hooks. getPermissionWithCheck does one of three things: it calls
 * getPermission at once, passes a request object to the rationale hook, or asks the system
 * directly. onRequestPermissionsResult, which the activity forwards to, then picks the grant,
 * denied or never-ask hook. Both request paths use code 13, so that is the only code handled.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectCityActivityPermissionsDispatcher {
    private static final int REQUEST_GETPERMISSION = 13;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    private SelectCityActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(SelectCityActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            // A rationale is offered only when the system reports one is due; otherwise the system
            // dialog is requested directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {

                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(SelectCityActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For a target SDK below 23, the held-permission check decides instead of
                // grantResults, and a missing permission counts as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // Denied with no rationale due is treated as the never-ask case.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPhoneCall();
                    } else {
                        target.showDeniedForCallPhone();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending request does not keep a finished activity alive; both
         * methods do nothing once it is gone.
         */
        private final WeakReference<SelectCityActivity> weakTarget;

        private GetPermissionPermissionRequest(SelectCityActivity target) {
            this.weakTarget = new WeakReference<SelectCityActivity>(target);
        }

        @Override
        public void proceed() {
            SelectCityActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            SelectCityActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
