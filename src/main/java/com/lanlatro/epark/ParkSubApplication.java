/*
 * The application class for this build: it runs the base setup, then loads the feature
 * configuration from the raw configure resource.
 */
package com.lanlatro.epark;

import com.lanlatro.epark.configure.Configurator;

/**
 * 镇江版本的应用：加载本版本的功能配置
 */
public class ParkSubApplication extends ParkApplication {

    public static ParkSubApplication getInstance() {
        // The cast succeeds only when the running application instance is a ParkSubApplication.
        return (ParkSubApplication) ParkApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the base setup is already done.
        Configurator.init(this, R.raw.configure);
    }
}
