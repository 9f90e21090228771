/*
 * Pull-to-refresh model that builds the member coupon list request from the filter fields of a
 * PtrParamInfo.
 */
package com.lanlatro.epark.mine.model;

import android.text.TextUtils;

import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CouponListModel extends PullToRefreshModel {
  @Override
  public Observable<ResCouponList> reqPtrListData(PtrParamInfo ptrParamInfo, String pageIndex, String pageSize) {
    TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
    tMap.put("method", "getMebCouponList");
    if (!TextUtils.isEmpty(ptrParamInfo.couponParamPrice)) {
      tMap.put("price", MajorEx.getNotEmptyStr(ptrParamInfo.couponParamPrice));
    }
    if (!TextUtils.isEmpty(ptrParamInfo.type)) {
      tMap.put("type", MajorEx.getNotEmptyStr(ptrParamInfo.type));
    }
    if (!TextUtils.isEmpty(ptrParamInfo.couponStatus)) {
      tMap.put("typestatus", MajorEx.getNotEmptyStr(ptrParamInfo.couponStatus));
    }
    if (!TextUtils.isEmpty(ptrParamInfo.orderid)) {
      tMap.put("orderid", MajorEx.getNotEmptyStr(ptrParamInfo.orderid));
    }
    if (!TextUtils.isEmpty(ptrParamInfo.sectionid)) {
      tMap.put("sectionid", MajorEx.getNotEmptyStr(ptrParamInfo.sectionid));
    }
    TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
    return apiService.reqMebCouponList(reMap);
  }
}
