// Stand-in for the Baidu map SDK's MapStatusUpdate, written for this project: a change of centre,
// zoom or visible box, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    // The status this update gives from the current one; the zoom is kept within min and max.
    MapStatus applyTo(MapStatus current, float minZoom, float maxZoom) {
        LatLng newTarget = current.target;
        if (target != null) {
            newTarget = target;
        } else if (bounds != null) {
            newTarget = bounds.getCenter();
        }
        float newZoom = zoom != null ? zoom : current.zoom;
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        return new MapStatus(newTarget, newZoom);
    }
}
