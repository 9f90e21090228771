/*
 * Pull-to-refresh model for the member's invoice records.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceRecordListModel extends PullToRefreshModel {

  @Override
  public Observable<ResEleInvoiceRecordList> reqPtrListData(PtrParamInfo ptrParamInfo, String pageIndex, String pageSize){
    TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
    tMap.put("method", "getMebInvoiceList");
    TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
    return apiService.reqMebInvoiceList(reMap);
  }
}
