// Stand-in for the Baidu map SDK's BaiduMapOptions, written for this project: keeps the control
// switches a MapView is built with; the stand-in map draws no controls.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    boolean compassEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    boolean overlookingGesturesEnabled = true;

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
        return this;
    }
}
