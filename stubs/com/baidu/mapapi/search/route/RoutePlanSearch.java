// Stand-in for the Baidu map SDK's RoutePlanSearch, written for this project: no route service is
// behind it, so a driving search answers "nothing found" through the listener set.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchAnswer;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch extends SearchAnswer {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    DrivingRouteResult result = new DrivingRouteResult();
                    // Always RESULT_NOT_FOUND here; the real SDK queries Baidu's service.
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }
}
