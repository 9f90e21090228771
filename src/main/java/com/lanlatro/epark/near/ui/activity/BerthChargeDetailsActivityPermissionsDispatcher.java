package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes requests for ACCESS_COARSE_LOCATION to the activity's callbacks. Request code 9 must not
 * clash with other permission requests made by this activity.
 */
final class BerthChargeDetailsActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 9;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private BerthChargeDetailsActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(BerthChargeDetailsActivity target) {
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

  static void onRequestPermissionsResult(BerthChargeDetailsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the result array is not reliable, so the real permission state is
        // checked instead.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale to show means the user chose not to be asked again, so the
          // GPS settings dialog is offered.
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
     * Held weakly so a pending request does not keep a finished activity alive. proceed and cancel
     * do nothing once it has been collected.
     */
    private final WeakReference<BerthChargeDetailsActivity> weakTarget;

    private GetPermissionPermissionRequest(BerthChargeDetailsActivity target) {
      this.weakTarget = new WeakReference<BerthChargeDetailsActivity>(target);
    }

    @Override
    public void proceed() {
      BerthChargeDetailsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      BerthChargeDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
