// Stand-in for the Baidu map SDK's PoiInfo, written for this project: one place in a place search
// answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}
