// Stand-in for the Baidu map SDK's OverlayOptions, written for this project: what an overlay is
// built from when it is added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
