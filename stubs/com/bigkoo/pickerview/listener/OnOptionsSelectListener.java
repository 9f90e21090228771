// Stand-in for the pickerview library's OnOptionsSelectListener, written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each level (this picker has one; the other two are 0), and the submit view. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
