/*
 * Gates two PersonalInfoActivity actions behind runtime permissions. Each check method runs its
 * action at once when all listed permissions are held, and otherwise asks the system with request
 * code 6 or 7. The activity must pass its results into onRequestPermissionsResult, which matches
 * the code and either runs the action or reports the refusal. For the camera set, a rationale can
 * come first, through a request object that the activity later proceeds or cancels.
 */
package com.lanlatro.epark.activity.manage;

import android.support.v4.app.ActivityCompat;

import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class PersonalInfoActivityPermissionsDispatcher {

    private static final int REQUEST_GOTOPIC = 6;
    private static final int REQUEST_GETPERMISSION = 7;
    private static final String[] PERMISSION_GOTOPIC = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    public static void gotoPicWithCheck(PersonalInfoActivity target) {
        // No rationale step on this path; a missing permission goes straight to the system dialog.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
            target.gotoPic();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOTOPIC, REQUEST_GOTOPIC);
        }
    }

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    public static void getPermissionWithCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            // The activity shows its rationale and later calls proceed or cancel on the object
            // passed in.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                target.showRationaleForCallPhone(new PersonalInfoActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    public static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOPIC:
                // Below target SDK 23 the grant array is not consulted, and a missing storage
                // permission ends silently here.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.gotoPic();
                } else {
                    // A denial that needs no rationale any more means further asking is blocked,
                    // so rejectRead is called; an ordinary denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOPIC)) {
                        target.rejectRead();
                    }
                }
                break;
            case REQUEST_GETPERMISSION:
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // Blocked asking leads to showNeverAskForPhoneCall, a plain denial to
                    // showDeniedForCallPhone.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPhoneCall();
                    } else {
                        target.showDeniedForCallPhone();
                    }
                }
                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Weak, so a rationale waiting on screen does not keep a finished activity alive; proceed
         * and cancel do nothing once it is collected.
         */
        private final WeakReference<PersonalInfoActivity> weakTarget;

        private GetPermissionPermissionRequest(PersonalInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PersonalInfoActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PersonalInfoActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        public void cancel() {
            PersonalInfoActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCallPhone();
        }
    }
}
