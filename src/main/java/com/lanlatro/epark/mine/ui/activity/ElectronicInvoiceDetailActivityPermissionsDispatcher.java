/*
 * Runs the storage-permission check before a PDF download for the invoice detail screen.
 * getPermissionWithCheck either calls getPermission at once, passes a request object to the
 * rationale hook, or asks the system under request code 5. onRequestPermissionsResult maps the
 * system's answer back to the activity's granted, denied or never-ask callbacks. It keeps no state
 * of its own, and PermissionUtils comes from the PermissionsDispatcher library.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ElectronicInvoiceDetailActivityPermissionsDispatcher {
    /**
     * Ties the system's answer to this flow; results with any other code are ignored.
     */
    private static final int REQUEST_GETPERMISSION = 5;
    /**
     * Both permissions are needed; hasSelfPermissions is true only when every one is granted.
     */
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private ElectronicInvoiceDetailActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(ElectronicInvoiceDetailActivity target) {
        String[] permissions = PERMISSION_GETPERMISSION;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showRationaleForCallPhone(new ElectronicInvoiceDetailActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_GETPERMISSION);
        }

    }

    static void onRequestPermissionsResult(ElectronicInvoiceDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // Below target SDK 23 the result array is not relied on; the real grant state is
                // checked again instead.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }

                // True only when every result is granted; an empty array, as when the dialog is
                // dismissed, counts as not granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
        }

    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending request does not keep a finished activity alive; proceed
         * and cancel do nothing once it is cleared.
         */
        private final WeakReference<ElectronicInvoiceDetailActivity> weakTarget;

        private GetPermissionPermissionRequest(ElectronicInvoiceDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ElectronicInvoiceDetailActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ElectronicInvoiceDetailActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, ElectronicInvoiceDetailActivityPermissionsDispatcher.REQUEST_GETPERMISSION);
            }
        }

        @Override
        public void cancel() {
            ElectronicInvoiceDetailActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCallPhone();
            }
        }
    }
}
