/*
 * Handles the coarse location permission for the navigation button. getPermissionWithCheck calls
 * getPermission at once if the permission is held; otherwise it either hands a
 * GetPermissionPermissionRequest to the rationale method or asks the system with request code 14.
 * The activity passes the system's answer to onRequestPermissionsResult, which picks
 * getPermission, showNeverAskForPhoneCall or showDeniedForCallPhone.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CarLifeDetailActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 14;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private CarLifeDetailActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(CarLifeDetailActivity target) {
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

  static void onRequestPermissionsResult(CarLifeDetailActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the permission is checked directly and, if missing, reported as
        // denied without looking at grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale to show is treated as "never ask again"; otherwise it is an
          // ordinary denial.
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
     * Held weakly so that a pending request does not keep the activity alive; if the activity has
     * gone, proceed and cancel do nothing.
     */
    private final WeakReference<CarLifeDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(CarLifeDetailActivity target) {
      this.weakTarget = new WeakReference<CarLifeDetailActivity>(target);
    }

    @Override
    public void proceed() {
      CarLifeDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      CarLifeDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
