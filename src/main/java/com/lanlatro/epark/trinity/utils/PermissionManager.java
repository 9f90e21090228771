package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: a request returns true when all are already granted, otherwise
 * asks the system, and the answer (passed in through onRequestPermissionsResult) goes to the
 * result listener and, when all were granted, to the grant listeners.
 */
public class PermissionManager {

    /** The request code of the requests that name none. */
    public static final int DEFAULT_REQUEST_CODE = 1;

    private final Activity mActivity;
    private final OnPermissionResultListener mResultListener;
    private final List<OnPermissionGrantListener> mGrantListeners = new ArrayList<>();

    public PermissionManager(Activity activity, OnPermissionResultListener listener) {
        mActivity = activity;
        mResultListener = listener;
    }

    public void addOnPermissionGrantListener(OnPermissionGrantListener listener) {
        // Each listener is kept once. Every grant listener gets every fully granted result,
        // whatever its request code.
        if (listener != null && !mGrantListeners.contains(listener)) {
            mGrantListeners.add(listener);
        }
    }

    /**
     * True means nothing was asked, and no result will come.
     */
    public boolean requestPermissions(String[] permissions) {
        return requestPermissions(DEFAULT_REQUEST_CODE, permissions);
    }

    public boolean requestPermissions(int requestCode, String[] permissions) {
        // Only the permissions not yet granted are asked for, so the result lists only those.
        String[] denied = getDenied(permissions);
        if (denied.length == 0) {
            return true;
        }
        // The answer arrives in the activity's onRequestPermissionsResult, which has to pass it on
        // to this manager's.
        ActivityCompat.requestPermissions(mActivity, denied, requestCode);
        return false;
    }

    /**
     * Asks through the fragment, so the answer reaches the fragment's onRequestPermissionsResult.
     */
    public boolean requestPermissions(Fragment fragment, String... permissions) {
        String[] denied = getDenied(permissions);
        if (denied.length == 0) {
            return true;
        }
        // Always asks with DEFAULT_REQUEST_CODE.
        fragment.requestPermissions(denied, DEFAULT_REQUEST_CODE);
        return false;
    }

    private String[] getDenied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[denied.size()]);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request comes back without results: nothing is reported.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Reads both arrays only up to the shorter one's length.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (mResultListener != null) {
            // Null, not an empty list, when all were granted.
            mResultListener.onPermissionResult(requestCode, denied.isEmpty() ? null : denied);
        }
        if (denied.isEmpty()) {
            // Iterates over a copy, so a grant listener may add listeners while it is being
            // called.
            for (OnPermissionGrantListener listener : new ArrayList<>(mGrantListeners)) {
                listener.onPermissionGrant(requestCode);
            }
        }
    }

    public interface OnPermissionResultListener {
        /**
         * @param deniedPermissions the permissions refused, null when all were granted
         * @return whether the listener handled the result
         */
        boolean onPermissionResult(int requestCode, List<String> deniedPermissions);
    }

    public interface OnPermissionGrantListener {
        void onPermissionGrant(int requestCode);
    }
}
