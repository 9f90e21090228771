// Stand-in for the Baidu map SDK's BMapManager, written for this project: hands back the context
// that SDKInitializer.initialize was given.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private static Context sContext;

    static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
