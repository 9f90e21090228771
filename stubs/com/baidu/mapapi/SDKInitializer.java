// Stand-in for the Baidu map SDK's SDKInitializer, written for this project: there is no map
// engine to start; it keeps the application context for BMapManager.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.setContext(context.getApplicationContext());
    }
}
