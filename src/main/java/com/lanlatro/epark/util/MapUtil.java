/*
 * Starts driving navigation between two points. It builds a Baidu Maps direction URI with the
 * names and bd09ll coordinates and launches it when an installed app can handle it; otherwise it
 * opens MapViewActivity with the two points copied into GpointInfo objects.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;

/**
 * 地图导航
 */
public class MapUtil {

    /**
     * 从start到end驾车导航：有百度地图客户端时交给它，否则打开应用内的路线规划
     */
    public static void openNavigation(LatLng start, LatLng end, String startName, String endName, Activity activity) {
        if (activity == null || start == null || end == null) return;
        Uri uri = Uri.parse("baidumap://map/direction?origin=name:" + startName + "|latlng:" + start.latitude + "," + start.longitude
                + "&destination=name:" + endName + "|latlng:" + end.latitude + "," + end.longitude
                + "&mode=driving&coord_type=bd09ll&src=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity is null when no app handles the baidumap scheme, and startActivity would
        // then throw ActivityNotFoundException, so the in-app route screen is used instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        GpointInfo from = new GpointInfo();
        from.mLat1 = start.latitude;
        from.mLon1 = start.longitude;
        GpointInfo to = new GpointInfo();
        to.mLat1 = end.latitude;
        to.mLon1 = end.longitude;
        MapViewActivity.to(activity, from, to);
    }
}
