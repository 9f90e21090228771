/*
 * Pull-to-refresh model for the invoiceable plans grouped by canton.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceListModel extends PullToRefreshModel {

  @Override
  public Observable<ResElectronicInvoiceList> reqPtrListData(PtrParamInfo ptrParamInfo, String pageIndex, String pageSize){
    TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
    tMap.put("method", "getInvoicingPlansGroupByCanton");
    TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
    return apiService.reqInvoicingPlansGroupByCanton(reMap);
  }
}
