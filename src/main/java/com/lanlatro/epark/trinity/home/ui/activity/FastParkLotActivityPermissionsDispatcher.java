/*
 * Guards the call to FastParkLotActivity.getPermission behind the coarse-location runtime
 * permission. getPermissionWithCheck either calls it at once, shows a rationale that holds a
 * pending request, or asks the system. onRequestPermissionsResult then sends the user's answer to
 * getPermission, to the denied handler or to the never-ask handler.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v4.app.ActivityCompat;

import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastParkLotActivityPermissionsDispatcher {

  /**
   * Request code that ties the system's result back to this check. Results carrying any other code
   * are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 16;

  private static final String[] PERMISSION_GETPERMISSION = {"android.permission.ACCESS_COARSE_LOCATION"};

  private FastParkLotActivityPermissionsDispatcher() {
  }

  static <T extends FastParkLotPresenter> void getPermissionWithCheck(
      FastParkLotActivity<T> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        // The rationale receives a request object whose proceed asks the system and whose cancel
        // reports denial.
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest<T>(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static <T extends FastParkLotPresenter> void onRequestPermissionsResult(
      FastParkLotActivity<T> target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      // Below target SDK 23 the grant array is not relied on. The permission is checked directly,
      // and its absence counts as denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
        target.showDeniedForCallPhone();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermission();
      } else {
        // A denial with no rationale left to show means the user chose not to be asked again.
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

  private static final class GetPermissionPermissionRequest<T extends FastParkLotPresenter> implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale does not keep a finished activity alive. proceed and
     * cancel do nothing once the activity has been collected.
     */
    private final WeakReference<FastParkLotActivity<T>> weakTarget;

    private GetPermissionPermissionRequest(FastParkLotActivity<T> target) {
      this.weakTarget = new WeakReference<FastParkLotActivity<T>>(target);
    }

    @Override
    public void proceed() {
      FastParkLotActivity<T> target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastParkLotActivity<T> target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
