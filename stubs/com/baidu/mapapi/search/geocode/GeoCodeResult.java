// Stand-in for the Baidu map SDK's GeoCodeResult, written for this project.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
