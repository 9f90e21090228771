// Stand-in for the Baidu map SDK's MKOLSearchRecord, written for this project: a city that offline
// map data exists for. The stand-in offline map holds none.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {

    public int cityID;
    public String cityName;
    public int size;
}
