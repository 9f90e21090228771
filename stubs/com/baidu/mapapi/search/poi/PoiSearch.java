// Stand-in for the Baidu map SDK's PoiSearch, written for this project: no place service is behind
// it, so a search answers "nothing found" through the listener set.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchAnswer;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch extends SearchAnswer {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    PoiResult result = new PoiResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
