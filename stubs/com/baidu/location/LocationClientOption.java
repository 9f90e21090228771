// Stand-in for the Baidu location SDK's LocationClientOption, written for this project: of the
// options, the stand-in client uses the scan span (the interval of repeated fixes).
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    // Fixes repeat every span milliseconds; below 1000 the client reports only on start and on
    // requestLocation.
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disable) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
