/*
 * Runs the coarse-location permission flow for ParkListActivity. getPermissionWithCheck calls
 * getPermission directly if the permission is held. Otherwise it hands a request object to
 * showRationaleForCallPhone or asks the system. onRequestPermissionsResult maps the system's
 * answer onto the activity's getPermission, denied or never-ask callbacks, so the activity must
 * forward its own result call here.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkListActivityPermissionsDispatcher {
  /**
   * Links the system request to its result. Results with any other request code are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 11;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private ParkListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(ParkListActivity target) {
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

  static void onRequestPermissionsResult(ParkListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // With a target SDK below 23, the actual permission state is checked instead of relying on
        // grantResults, and a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale to show is handled as "never ask again", leading to
          // showNeverAskForPhoneCall. A denial that still allows a rationale gets the plain denied
          // message.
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
     * Held weakly so a pending request does not keep the activity alive. proceed and cancel do
     * nothing once the activity has been collected.
     */
    private final WeakReference<ParkListActivity> weakTarget;

    private GetPermissionPermissionRequest(ParkListActivity target) {
      this.weakTarget = new WeakReference<ParkListActivity>(target);
    }

    @Override
    public void proceed() {
      ParkListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ParkListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
