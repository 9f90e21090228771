/*
 * Runs the runtime-permission flow for the about screen's storage permissions.
 * getPermissionWithCheck either goes straight to AboutUsActivity.getPermission, shows a rationale,
 * or asks the system with request code 4. The activity must forward its permission results to
 * onRequestPermissionsResult, which routes the answer to getPermission, showDeniedForCallPhone or
 * showNeverAskForPhoneCall. The rationale's PermissionRequest holds the activity weakly, so a
 * callback after the activity is gone does nothing.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AboutUsActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 4;

  /**
   * Read and write storage are checked together; every check needs all entries in the array to
   * pass.
   */
  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AboutUsActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(AboutUsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // A rationale is shown when the system reports an earlier denial without don't-ask-again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AboutUsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For apps targeting below API 23, the actual permission state decides rather than the
        // grant array.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale flag means don't-ask-again was chosen, so the settings
          // dialog is offered instead of a plain message.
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
     * Weak, so this request, held by the rationale dialog's listeners, does not keep a finished
     * activity alive.
     */
    private final WeakReference<AboutUsActivity> weakTarget;

    private GetPermissionPermissionRequest(AboutUsActivity target) {
      this.weakTarget = new WeakReference<AboutUsActivity>(target);
    }

    @Override
    public void proceed() {
      AboutUsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      AboutUsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
