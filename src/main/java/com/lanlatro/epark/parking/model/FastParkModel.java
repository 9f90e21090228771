/*
 * Three fast-park requests share one flow: build a MajorEx.getTreeMapByV map, add the method and
 * its parameters, pass it through MajorEx.securityKeyMethodEnc and return apiService's Observable.
 * getBindCarList lists bound cars, reqBerthState reads a berth's current status, and reqParkPrice
 * requests a prepaid park-time price.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FastParkModel extends BaseModel {

    public FastParkModel() {

    }

    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBindedCarnumList");


        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }

    public Observable<ResPark> reqBerthState(String berthCode) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBerthNowStatus");
        tMap.put("berthcode", berthCode);
        // comid is a fixed literal here, whereas reqParkPrice takes comid as an argument and
        // applies it through MajorEx.getComId.
        tMap.put("comid", "200000051");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthState(reMap);
    }

    public Observable<ResParkPrice> reqParkPrice(String berthcode, int time, String orderid,String vehicletype,String comid,BindCarInfo bindCar) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "prepaidParkTime");
        
        tMap.put("berthcode", berthcode);
        // The int is sent as its decimal string, so 30 becomes "30" and a negative value such as
        // -5 is sent unchanged as "-5".
        tMap.put("parktime", String.valueOf(time));
        tMap.put("orderid", orderid);
        tMap.put("vehicletype", vehicletype);
        // carnumber is added only when both bindCar and its plate are non-null; otherwise the key
        // is absent from the request.
        if(bindCar!=null){
            String carnumber = bindCar.getCarnumber();
            if(carnumber!=null){
                tMap.put("carnumber", carnumber);
            }
        }

        // securityKeyMethodEnc receives the map that MajorEx.getComId returns for tMap and comid,
        // so the comid step has to run before encryption.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap,comid));
        return apiService.reqParkPrice(reMap);
    }

}
