/*
 * Builds requests for the bound plate list and for unbinding a plate. Each call starts from
 * MajorEx.getTreeMapByV() and adds a method name and its arguments. It runs the map through
 * securityKeyMethodEnc and returns the Observable that apiService gives for the returned map.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BindPlatesModel extends BaseModel{

    /**
     * 获取绑定的车牌列表
     */
    public Observable<BindCarModel> getBindCarList(){

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method","getBindedCarnumList");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.getBindCarList(reMap);

    }

    /**
     * 解绑车牌号
     * @param carnum 车牌号
     */
    public Observable<ResBase> reqUnBindCar(String carnum){
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method","unBindCarnum");
        tMap.put("carnum",carnum);
        if("zichuan".equals("zhenjiang")) {
            tMap.put("method", "cancelBind");
            tMap.put("id", carnum);
            tMap.put("service","CarCertified");
            tMap.put("module","meb");
        }

        // The map returned here, not tMap, is what the API receives, so every parameter must
        // already be in tMap.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqUnBindCar(reMap);
    }
}
