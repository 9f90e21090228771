/*
 * Builds a paged list request for a car plate and chooses between two server methods by
 * PtrParamInfo.methodFlag. Both methods share searchtype "0", the paging values and isPage, but
 * they take the plate under different keys. The map is passed through securityKeyMethodEnc and
 * sent by the inherited apiService.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RecordViolationInquiryModel extends PullToRefreshModel {

    @Override
    public Observable<ResViolationInquiryEntity> reqPtrListData(final PtrParamInfo param, String pageIndex,
                                                                String pageSize) {

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        String methodStr;
        // methodFlag -1: violation list, otherwise plate arrear orders
        if(param.methodFlag==-1){
            methodStr = "getIllegalList";
        }else{
            methodStr  = "getPlateArrearOrdersList";
        }

        tMap.put("method",methodStr);
        tMap.put("searchtype","0");
        // The same plate value goes out as carnumber for the violation list but as carnum for
        // arrear orders. This test must keep matching the one that chose methodStr, or the plate
        // lands under the wrong key.
        if(param.methodFlag==-1){
            tMap.put("carnumber", MajorEx.getNotEmptyStr(param.carnumber));
        }else{
            tMap.put("carnum", MajorEx.getNotEmptyStr(param.carnumber));
        }
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        tMap.put("isPage", "1");

        // Keys added after this call would not be sent, since only the returned map reaches the
        // service.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqViolationInquiryInfo(reMap);
    }
}
