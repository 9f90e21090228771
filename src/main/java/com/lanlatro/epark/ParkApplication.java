/*
 * Sets up app-wide state when the process starts, and tracks the open activities. onCreate stores
 * the instance for getInstance, registers lifecycle callbacks that add each created activity to
 * mActivities and remove it when destroyed, and configures the HTTP library and the image loader.
 * exit cancels requests and finishes every tracked activity. back sends the task to the background
 * and falls back to exit when that fails.
 */
package com.lanlatro.epark;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.util.ConstantsLib;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：全局实例、界面栈（退出、返回）和启动时的初始化
 */
public class ParkApplication extends Application {

    /**
     * 接口加签验签key，须与服务端的一致
     */
    private static final String REQUEST_KEY = "epark";

    /**
     * Set in onCreate, and null before that.
     */
    private static ParkApplication sInstance;

    /**
     * Every activity from onCreate to onDestroy, oldest first.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static ParkApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Registered first so that every activity created after this point is tracked.
        registerActivityLifecycleCallbacks(mLifecycle);

        //网络：请求库的上下文和签名key要在MajorEx等首次取用之前设好
        ApiBox.getInstance().application = this;
        ConstantsLib.REQUEST_KEY = REQUEST_KEY;
        // The request library's debug flag follows the build type.
        ConstantsLib.DEBUG = BuildConfig.DEBUG;
        Log.d("ParkApplication", "server " + HttpUrl.Base_Url_Rx);

        //图片加载
        AppFunctionUtil.initImageLoader(this);
    }

    /**
     * 退出应用：关闭所有界面并取消未完成的请求
     */
    public void exit(Activity activity) {
        // Outstanding requests are cancelled before any activity is finished.
        ApiBox.getInstance().cancleAllRequest();
        finishAll();
        // Also finishes the given activity, in case it was not tracked. It is skipped if finishAll
        // already finished it.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 返回桌面：应用转入后台，界面栈保留
     */
    public void back(Activity activity) {
        // moveTaskToBack returns false when the task cannot be moved, and then the app exits
        // instead.
        if (activity != null && !activity.moveTaskToBack(true)) {
            exit(activity);
        }
    }

    public void finishAll() {
        // Walks a copy, so removals made by onActivityDestroyed do not change the list being
        // iterated.
        List<Activity> list = new ArrayList<>(mActivities);
        // Finishes from newest to oldest.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private final ActivityLifecycleCallbacks mLifecycle = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // remove takes out the first entry equal to the activity. An activity that was never
            // tracked changes nothing.
            mActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };
}
