package com.lanlatro.epark.trinity.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the fragments of a tab screen in one container: each tab's fragment is made once,
 * under the tab's tag, and afterwards only shown and hidden, so it keeps its state.
 */
public class FragmentTabChanger {

    private final FragmentActivity mActivity;
    private final int mContainerId;
    // The fragments by tag; kept here because a commit is applied later, so the manager
    // does not know a fragment just added yet.
    private final Map<String, Fragment> mFragments = new HashMap<>();
    private String mCurrentTag;

    public FragmentTabChanger(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    /**
     * Shows the tab's fragment (of the class, made on first use) and hides the one shown before.
     */
    public void change(Class<? extends Fragment> fragmentClass, String tag) {
        // Choosing the tab already shown does nothing, so no empty transaction is committed.
        if (tag.equals(mCurrentTag)) {
            return;
        }
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        if (mCurrentTag != null) {
            // After a restore the manager may still hold the earlier fragment under the tag, and
            // getFragment finds it there.
            Fragment current = getFragment(mCurrentTag);
            if (current != null) {
                ft.hide(current);
            }
        }
        Fragment fragment = getFragment(tag);
        if (fragment == null) {
            // Made only when neither the map nor the manager has a fragment under the tag.
            fragment = Fragment.instantiate(mActivity, fragmentClass.getName());
            mFragments.put(tag, fragment);
            ft.add(mContainerId, fragment, tag);
        } else {
            ft.show(fragment);
        }
        mCurrentTag = tag;
        // Allowing state loss means a switch after the state is saved does not throw, but that
        // switch may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    /** The tab's fragment: one made here, or one the manager restored under the tag. */
    private Fragment getFragment(String tag) {
        Fragment fragment = mFragments.get(tag);
        if (fragment == null) {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            fragment = fm.findFragmentByTag(tag);
            if (fragment != null) {
                mFragments.put(tag, fragment);
            }
        }
        return fragment;
    }
}
