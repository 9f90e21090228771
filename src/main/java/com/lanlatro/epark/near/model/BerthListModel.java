/*
 * Supplies the nearby-parking list to the pull-to-refresh framework by overriding reqPtrListData.
 * It copies radius, longitude and latitude from the PtrParamInfo into a sorted parameter map,
 * passing each through MajorEx.getNotEmptyStr first. It then encodes the map with
 * MajorEx.securityKeyMethodEnc before apiService sends it. param must be non-null because its
 * fields are read directly.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthListModel extends PullToRefreshModel {
    /**
     *附近车位数据
     */
    @Override
    public Observable<NearInfo> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapNoneKey();
        treeMapNoneKey.put("method", "getParkingInfoByR");// 接口请求，方法控制
        treeMapNoneKey.put("radius", MajorEx.getNotEmptyStr(param.radius));
        treeMapNoneKey.put("longitude", MajorEx.getNotEmptyStr(param.longitude));
        treeMapNoneKey.put("latitude", MajorEx.getNotEmptyStr(param.latitude));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqBerthParkList(reMap);
    }
}
