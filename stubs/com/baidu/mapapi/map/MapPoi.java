// Stand-in for the Baidu map SDK's MapPoi, written for this project: a place label on the map.
// The stand-in map draws no labels, so none is ever handed out.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
