/*
 * Gates FastRoadFragment.getPermission behind the camera permission, following the same steps as
 * the charge-screen dispatcher but with its own request code. getPermissionWithCheck either runs
 * getPermission at once or starts a request. onRequestPermissionsResult turns the answer into
 * getPermission or one of the fragment's denial hooks.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastRoadFragmentPermissionsDispatcher {
  /**
   * Result handling acts only on this code, so answers to other requests are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 18;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {Manifest.permission.CAMERA};

  private FastRoadFragmentPermissionsDispatcher() {
  }

  /**
   * Permission already held runs getPermission now; if a rationale should be shown, the fragment
   * gets a request object; otherwise the system dialog is opened.
   */
  static void getPermissionWithCheck(FastRoadFragment target) {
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

  static void onRequestPermissionsResult(FastRoadFragment target, int requestCode, int[] grantResults) {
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
     * return early once it is gone.
     */
    private final WeakReference<FastRoadFragment> weakTarget;

    private GetPermissionPermissionRequest(FastRoadFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      FastRoadFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastRoadFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermission();
    }
  }
}
