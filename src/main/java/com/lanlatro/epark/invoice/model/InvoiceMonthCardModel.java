/*
 * Loads the month-card orders that can still be invoiced, for the pull-to-refresh list. The
 * request holds only the method and service entries, passed through MajorEx.securityKeyMethodEnc.
 * It is sent on a ZJApi service built from ApiBox at HttpUrl.Base_Url_Rx rather than through an
 * inherited field.
 */
package com.lanlatro.epark.invoice.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class InvoiceMonthCardModel extends PullToRefreshModel {
    @Override
    public Observable<MonthCardInvoiceList> reqPtrListData(
            PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getNoInvoiceCardOrder");
        tMap.put("service", "ZJMonthCard");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().
                createService(ZJApi.class, HttpUrl.Base_Url_Rx).reqNoInvoiceCardOrder(reMap);
    }
}
