/*
 * Gates MapLifeFragment's getPermission() behind the coarse location runtime permission.
 * getPermissionWithCheck does one of three things: it runs the action at once, hands the fragment
 * a GetPermissionPermissionRequest so a rationale is shown first, or asks the system directly. The
 * fragment must forward its permission result to onRequestPermissionsResult. That method matches
 * request code 12 and routes to getPermission, showDeniedForCallPhone or showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MapLifeFragmentPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 12;

  private static final String[] PERMISSION_GETPERMISSION =
    new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private MapLifeFragmentPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(MapLifeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MapLifeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // With a target SDK below 23 the grant array is not relied on; the permission actually
        // held decides.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial after which no rationale is wanted means the user chose not to be asked
          // again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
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
     * Held weakly so a pending rationale does not keep the fragment alive; once the fragment is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<MapLifeFragment> weakTarget;

    private GetPermissionPermissionRequest(MapLifeFragment target) {
      this.weakTarget = new WeakReference<MapLifeFragment>(target);
    }

    @Override
    public void proceed() {
      MapLifeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      MapLifeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
