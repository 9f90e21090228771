/*
 * Gates FastChargeFragment.getPermission behind the camera permission. getPermissionWithCheck
 * either runs it at once or starts a request, and the fragment forwards the answer to
 * onRequestPermissionsResult. That method then calls getPermission or one of the fragment's denial
 * hooks.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastChargeFragmentPermissionsDispatcher {
  /**
   * Result handling acts only on this code, which pairs each request with its answer.
   */
  private static final int REQUEST_GETPERMISSION = 17;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {Manifest.permission.CAMERA};

  private FastChargeFragmentPermissionsDispatcher() {
  }

  /**
   * Three routes: permission already held runs getPermission now; if a rationale should be shown,
   * the fragment gets a request object; otherwise the system dialog is opened directly.
   */
  static void getPermissionWithCheck(FastChargeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(FastChargeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For target SDK below 23 the decision goes by the current permission state rather than by
        // grantResults.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)){
          target.showDeniedForPermission();
        } else   if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // No rationale after a denial means the user chose not to be asked again, so the
          // never-ask hook is used.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.showNeverAskForPermission();
          } else {
            target.showDeniedForPermission();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the fragment alive; proceed and cancel
     * do nothing once it is gone.
     */
    private final WeakReference<FastChargeFragment> weakTarget;

    private GetPermissionPermissionRequest(FastChargeFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      FastChargeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastChargeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermission();
    }
  }
}
