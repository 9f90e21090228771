/*
 * Base for one page of the home header pager: subclasses build the page view, its handler and its
 * receiver registration, and share the hosting activity and page index kept here.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.lanlatro.epark.main.ui.activity.MainActivity;

public abstract class AbstractHomeViewControl {
    protected Handler handler;

    public abstract View getControlView();

    protected abstract void initHandler();

    protected MainActivity context;
    protected int index;

    public abstract void closeCountText(boolean isClose);

    public AbstractHomeViewControl(Activity context, int index)
    {
        // The activity must be a MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        this.context= (MainActivity) context;
        this.index = index;
    }
    public View getView() {
        return getControlView();
    }

    public abstract void reqPostRun(int index);

    public abstract void onDestroy();

}
