/*
 * Pull-to-refresh model for the invoiceable road plans. A Configurator flag decides whether the
 * request is limited to one canton.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceRoadListModel extends PullToRefreshModel {

  @Override
  public Observable<ResElectronicInvoiceList> reqPtrListData(PtrParamInfo ptrParamInfo, String pageIndex, String pageSize){
    TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
    //根据扩展配置来确定是否需要区域划分
    if (Configurator.support().isNeedDivideInvoiceArea()) {
      tMap.put("method", "getInvoicingPlansByCantonid");
      tMap.put("cantonid", MajorEx.getNotEmptyStr(ptrParamInfo.cantonid));
    } else {
      tMap.put("method", "getInvoicingPlans");
    }
    TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
    return apiService.reqInvoicingPlansGroupByCanton(reMap);
  }
}
