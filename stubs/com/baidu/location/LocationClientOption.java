// Stand-in for the Baidu location SDK's LocationClientOption, written for this project: of the
// options, the stand-in client uses the scan span (the interval of repeated fixes).
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;
    boolean cacheDisabled;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    // Fixes repeat every span milliseconds; below 1000 the client reports only on start and on
    // requestLocation.
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
