// Stand-in for the Acp library's Acp, written for this project: asks for the permissions not yet
// held through the framework (a headless fragment of the activity receives the answer) and tells
// the listener whether all are granted.
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Acp {
    private static final String FRAGMENT_TAG = "com.mylhyl.acp.request";
    private static final int REQUEST_CODE_PERMISSION = 0x38;

    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    /**
     * This stub makes a new Acp on every call, while the Acp library hands back one shared
     * instance.
     */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener acpListener) {
        List<String> denied = deniedOf(mContext, options.getPermissions());
        if (denied.isEmpty()) {
            acpListener.onGranted();
        } else if (Build.VERSION.SDK_INT >= 23 && mContext instanceof Activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = denied.toArray(new String[denied.size()]);
            fragment.mListener = acpListener;
            FragmentManager fm = ((Activity) mContext).getFragmentManager();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            // Without an activity there is nothing to ask through.
            acpListener.onDenied(denied);
        }
    }

    private static List<String> deniedOf(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Asks once it is attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        AcpListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                // Recreated by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE_PERMISSION);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE_PERMISSION) return;
            List<String> denied = new ArrayList<>();
            // An interrupted request comes back empty: nothing was granted.
            if (grantResults.length == 0) denied.addAll(Arrays.asList(mPermissions));
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                mListener.onGranted();
            } else {
                mListener.onDenied(denied);
            }
        }
    }
}
