/*
 * Builds the request for one page of arrears payment records. The base parameter map gets the
 * method name, page index and size, and a paging flag. It is then passed through
 * securityKeyMethodEnc, and the returned map is sent via apiService.
 */
package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;

import java.util.TreeMap;

import rx.Observable;

public class ArrearsListModel extends PullToRefreshModel {
    @Override
    public Observable<ResArrearsRecord> reqPtrListData(PtrParamInfo param,String number,String size) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getArrearPayList");
        tMap.put("pageIndex",number);
        tMap.put("pageSize",size);
        tMap.put("isPage", "1");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqArrearsList(reMap);
    }
}
