/*
 * Runs the runtime permission checks for two PersonalInfoActivity actions: picking from the
 * gallery needs write and read storage, and taking a photo needs camera and read storage. Each
 * WithCheck method calls the activity action at once when everything is granted, and otherwise
 * requests the permissions under its own request code. For the camera, when Android advises a
 * rationale, the activity first shows one, with a request object that can resume or cancel. The
 * activity's permission results must be passed to onRequestPermissionsResult so that the matching
 * action, or a denial message, follows.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
    /**
     * These request codes come back in onRequestPermissionsResult and tell the two flows apart.
     */
    private static final int REQUEST_GOTOPIC = 6;
    private static final int REQUEST_GETPERMISSION = 7;
    private static final String[] PERMISSION_GOTOPIC = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    static void gotoPicWithCheck(PersonalInfoActivity target) {
        // The gallery flow never shows a rationale; it requests the permissions directly.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
            target.gotoPic();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOTOPIC, REQUEST_GOTOPIC);
        }
    }

    static void getPermissionWithCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            // A rationale is shown only when Android reports that one should be, for example after
            // a first refusal without "never ask again".
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOPIC:
                // With a target SDK below 23, permissions are decided at install time, so the
                // grant array isn't consulted; a missing storage permission ends silently here.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
                    return;
                }
                // verifyPermissions needs every entry to be granted, so any denial falls to the
                // else branch. If no rationale is left, the user has blocked further prompts and
                // rejectRead asks them to enable the permission by hand; otherwise nothing is
                // shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.gotoPic();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOPIC)) {
                        target.rejectRead();
                    }
                }
                break;
            case REQUEST_GETPERMISSION:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // No rationale after a denial means further prompts are blocked, so the
                    // activity offers the settings page; a plain refusal only shows the denied
                    // message.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPhoneCall();
                    } else {
                        target.showDeniedForCallPhone();
                    }
                }
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog doesn't keep a finished activity alive. If the
         * activity has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<PersonalInfoActivity> weakTarget;

        private GetPermissionPermissionRequest(PersonalInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonalInfoActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Resumes with the same permissions and request code, so the answer comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PersonalInfoActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            PersonalInfoActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCallPhone();
        }
    }
}
