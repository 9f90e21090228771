// Stand-in for the Baidu map SDK's Overlay, written for this project: something added to a
// BaiduMap (a marker or a line); it stays on the map until removed or the map is cleared.
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;
    final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
