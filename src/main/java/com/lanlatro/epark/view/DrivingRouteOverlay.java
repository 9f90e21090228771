/*
 * Turns one DrivingRouteLine into overlay options for OverlayManager. setData stores the route;
 * addToMap (in OverlayManager) then calls getOverlayOptions, which builds a start marker, an end
 * marker and one polyline through every step's way points. Nothing is drawn until addToMap runs
 * after setData, and a later setData shows only after the next addToMap. The marker icons are
 * drawn in code as coloured dots.
 */
package com.lanlatro.epark.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: a marker at its start (green) and end (red) and one line through
 * the way points of all its steps.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private static final int LINE_COLOR = 0xFF2E7CF6;

    /**
     * Null until setData; while it is null, getOverlayOptions returns null and addToMap adds
     * nothing.
     */
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        // Each end gets a marker only when both the node and its location are present; zIndex 10
        // keeps the markers above the line, which sits at 0.
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation())
                    .icon(dot(0xFF22AA55)).zIndex(10));
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation())
                    .icon(dot(0xFFE53935)).zIndex(10));
        }
        // The way points of all steps are joined in step order into one list, so the route draws
        // as a single polyline; steps without way points are skipped.
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A line needs at least two points, so a route with zero or one way point shows only its
        // markers.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(LINE_COLOR).width(10).zIndex(0));
        }
        return options;
    }

    /** A round marker icon of the colour with a white rim. */
    private static BitmapDescriptor dot(int color) {
        // On the 36 px square the white disk has radius 18 and the coloured one radius 14, which
        // leaves a 4 px white rim.
        int size = 36;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 4, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** The route's markers take no action of their own. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Returning false leaves a line click unconsumed, as with the markers.
     */
    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
