// Stand-in for the Baidu location SDK's LocationClient, written for this project. There is no
// device to ask: once started, it reports to the registered listeners, on the main looper, a
// network fix whose place comes from Java system properties, read at each report:
//   epark.location.lat, epark.location.lng  (default 32.19, 119.45: Zhenjiang)
//   epark.location.city, epark.location.province  (default 镇江市, 江苏省)
// It reports on start, on requestLocation, and every scan span (when 1000 ms or more) until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable reportOnce = new Runnable() {
        @Override
        public void run() {
            if (started) {
                report();
            }
        }
    };

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (started) {
                report();
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(reportOnce);
        if (option.scanSpan >= 1000) {
            mainHandler.postDelayed(repeat, option.scanSpan);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(reportOnce);
        mainHandler.removeCallbacks(repeat);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            mainHandler.post(reportOnce);
        }
    }

    private void report() {
        BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation,
                Double.parseDouble(System.getProperty("epark.location.lat", "32.19")),
                Double.parseDouble(System.getProperty("epark.location.lng", "119.45")),
                30f, 0f,
                System.getProperty("epark.location.city", "镇江市"),
                System.getProperty("epark.location.province", "江苏省"));
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
