/*
 * Gates FastRoadFragmentZJ.getPermission behind the camera runtime permission.
 * getPermissionWithCheck calls it at once when the permission is held. Otherwise it either shows
 * the fragment's rationale with a pending request or asks the system directly with request code
 * 22. The fragment must pass its permission result on to onRequestPermissionsResult. That method
 * calls getPermission on grant, showNeverAskForPermission when a rationale would no longer be
 * shown, and showDeniedForPermission otherwise.
 */
package com.lanlatro.epark.home;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastRoadFragmentZJPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 22;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA"};

  private FastRoadFragmentZJPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(FastRoadFragmentZJ target) {
    FragmentActivity activity = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(FastRoadFragmentZJ target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For apps that target below API 23, the actual permission state decides, not
        // grantResults; a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
          target.showDeniedForPermission();
          return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) { 
          target.getPermission();
        } else {
          // After a denial, no rationale means the user chose not to be asked again.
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

  /**
   * Handed to the fragment's rationale UI: proceed asks for the permission, cancel reports a
   * denial.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending rationale does not keep the fragment alive; both actions do nothing once
     * it has been collected.
     */
    private final WeakReference<FastRoadFragmentZJ> weakTarget;

    private GetPermissionPermissionRequest(FastRoadFragmentZJ target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      FastRoadFragmentZJ target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(FastRoadFragmentZJPermissionsDispatcher.PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastRoadFragmentZJ target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermission();
    }
  }
}
