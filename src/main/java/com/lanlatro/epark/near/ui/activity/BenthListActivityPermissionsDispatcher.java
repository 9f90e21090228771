/*
 * Routes the coarse-location permission flow for BenthListActivity to its callbacks.
 * getPermissionWithCheck calls getPermission when the permission is already granted. If the system
 * asks for a rationale, it passes a retryable request to the rationale callback; otherwise it
 * requests the permission under code 8. onRequestPermissionsResult then maps the answer to
 * getPermission, showNeverAskForPhoneCall or showDeniedForCallPhone.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BenthListActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 8;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private BenthListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(BenthListActivity target) {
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

  static void onRequestPermissionsResult(BenthListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the real permission state decides rather than the grant results, and
        // a missing permission counts as denied.
        if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)){
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale offered any more means the user chose not to be asked
          // again.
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
     * A weak reference, so a pending request does not keep the activity alive; proceed and cancel
     * do nothing once the activity is gone.
     */
    private final WeakReference<BenthListActivity> weakTarget;

    private GetPermissionPermissionRequest(BenthListActivity target) {
      this.weakTarget = new WeakReference<BenthListActivity>(target);
    }

    @Override
    public void proceed() {
      BenthListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      BenthListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
