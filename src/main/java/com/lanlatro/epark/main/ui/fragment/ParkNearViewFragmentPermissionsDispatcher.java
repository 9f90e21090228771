/*
 * Runs the runtime permission flow for coarse location on behalf of ParkNearViewFragment.
 * getPermissionWithCheck calls getPermission at once if the permission is granted. Otherwise it
 * shows the fragment's rationale or requests the permission directly. The fragment must pass its
 * onRequestPermissionsResult here. That method routes the outcome to getPermission, the denied
 * callback or the never-ask callback.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkNearViewFragmentPermissionsDispatcher {
    /**
     * The request and the result check must use the same code; results for any other code are
     * ignored.
     */
    private static final int REQUEST_GETPERMISSION = 3;

    private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

    private ParkNearViewFragmentPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(ParkNearViewFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
                // The rationale receives a request object whose proceed asks again and whose
                // cancel reports denial.
                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(ParkNearViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // Below target SDK 23 the grant array is not consulted; the actual permission
                // state decides.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // A denial with no rationale to show is treated as "never ask again".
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
         * Held weakly so a pending rationale does not keep the fragment alive; proceed and cancel
         * do nothing once it is collected.
         */
        private final WeakReference<ParkNearViewFragment> weakTarget;

        private GetPermissionPermissionRequest(ParkNearViewFragment target) {
            this.weakTarget = new WeakReference<ParkNearViewFragment>(target);
        }

        @Override
        public void proceed() {
            ParkNearViewFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            ParkNearViewFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
