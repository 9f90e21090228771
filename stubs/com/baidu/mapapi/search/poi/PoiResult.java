// Stand-in for the Baidu map SDK's PoiResult, written for this project: the places a search found;
// getAllPoi() is null when none was found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> pois;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
