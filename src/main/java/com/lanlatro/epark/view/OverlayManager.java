package com.lanlatro.epark.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays on a BaiduMap: a subclass says which (getOverlayOptions); addToMap puts them
 * on the map in place of the ones it put before, removeFromMap takes them off, zoomToSpan moves
 * the map to their markers. It takes the map's marker and line clicks when set as their listener.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap mBaiduMap;
    private List<OverlayOptions> mOverlayOptionList;
    protected List<Overlay> mOverlayList;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
        mOverlayOptionList = new ArrayList<>();
        mOverlayList = new ArrayList<>();
    }

    /**
     * The overlays to add; null or empty adds none.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Without a map nothing is added or kept.
        if (mBaiduMap == null) {
            return;
        }
        // Taking off the earlier overlays first makes a second call replace them rather than
        // double them.
        removeFromMap();
        // The options are asked for anew on each call, so changed data shows at the next addToMap.
        List<OverlayOptions> overlayOptions = getOverlayOptions();
        if (overlayOptions != null) {
            mOverlayOptionList.addAll(overlayOptions);
        }
        for (OverlayOptions option : mOverlayOptionList) {
            // The map's overlay objects are kept so removeFromMap and zoomToSpan can reach them.
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (Overlay marker : mOverlayList) {
            marker.remove();
        }
        // Both lists are emptied, so the next addToMap starts from nothing.
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    /**
     * Centres the map on the box around the markers that are on it.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarker = false;
        for (Overlay overlay : mOverlayList) {
            // Only markers count; lines are left out of the box.
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                builder.include(((Marker) overlay).getPosition());
                hasMarker = true;
            }
        }
        // With no marker the map is left as it is.
        if (hasMarker) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
