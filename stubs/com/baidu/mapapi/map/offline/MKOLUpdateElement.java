// Stand-in for the Baidu map SDK's MKOLUpdateElement, written for this project: the download state
// of a city's offline map. The stand-in offline map holds none.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public static final int DOWNLOADING = 1;

    public int cityID;
    public String cityName;
    public int size;
    public int serversize;
    public int ratio;
    public int status;
}
