/*
 * Runs the coarse-location permission flow for RefreshCarLifeOneListActivity with the
 * permissions.dispatcher helpers. getPermissionWithCheck calls getPermission at once if the
 * permission is held. If the system says a rationale should be shown, it hands a request object to
 * showRationaleForCallPhone; otherwise it asks the system directly. The answer returns through the
 * activity's onRequestPermissionsResult into onRequestPermissionsResult here, which then calls
 * getPermission, showDeniedForCallPhone or showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RefreshCarLifeOneListActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_GETPERMISSION = 15;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private RefreshCarLifeOneListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(RefreshCarLifeOneListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(RefreshCarLifeOneListActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For target SDKs below 23, the current permission state decides instead of grantResults,
        // and lacking the permission counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // Denied with no rationale to show is taken to mean the user chose not to be asked
          // again.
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

  /**
   * Passed to showRationaleForCallPhone. It holds the activity weakly, so a pending request does
   * not keep the activity alive, and both methods do nothing once it is gone.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<RefreshCarLifeOneListActivity> weakTarget;

    private GetPermissionPermissionRequest(RefreshCarLifeOneListActivity target) {
      this.weakTarget = new WeakReference<RefreshCarLifeOneListActivity>(target);
    }

    @Override
    public void proceed() {
      RefreshCarLifeOneListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      RefreshCarLifeOneListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
