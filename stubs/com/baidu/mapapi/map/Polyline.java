// Stand-in for the Baidu map SDK's Polyline, written for this project: a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(List<LatLng> points, int color, int width, int zIndex) {
        super(zIndex);
        this.points = points;
        this.color = color;
        this.width = width;
    }
}
