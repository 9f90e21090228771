package com.lanlatro.epark.trinity.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Switches the fragments of a tab screen in one container: each tab's fragment is made once,
 * under the tab's tag, and afterwards only shown and hidden, so it keeps its state.
 */
public class FragmentTabChanger {

    private final FragmentActivity mActivity;
    private final int mContainerId;
    private String mCurrentTag;

    public FragmentTabChanger(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    /**
     * Shows the tab's fragment (of the class, made on first use) and hides the one shown before.
     */
    public void change(Class<? extends Fragment> fragmentClass, String tag) {
        if (tag.equals(mCurrentTag)) {
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mCurrentTag != null) {
            Fragment current = fm.findFragmentByTag(mCurrentTag);
            if (current != null) {
                ft.hide(current);
            }
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(mActivity, fragmentClass.getName());
            ft.add(mContainerId, fragment, tag);
        } else {
            ft.show(fragment);
        }
        mCurrentTag = tag;
        ft.commitAllowingStateLoss();
    }
}
