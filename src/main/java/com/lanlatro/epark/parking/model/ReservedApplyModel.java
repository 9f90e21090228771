/*
 * Wraps three berth reservation requests: listing the available berths for a section, checking a
 * plate number, and booking a berth for a car and vehicle type. Each method puts its method name
 * and arguments into a fresh MajorEx V base map, passes it through securityKeyMethodEnc and
 * returns the matching apiService call as an Observable. No state is shared, and nothing here ties
 * the check to the booking call.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedApplyModel extends BaseModel {
    public Observable<ResReservedApplyInfo> reqAvailableBerth(String sectionid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAvailableBerth");
        tMap.put("sectionid", sectionid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqAvailableBerth(reMap);
    }

    public Observable<ResReservedCheckInfo> reqBerthBookChek(String plateNumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "berthBookChek");
        // The plate is sent under carnumber, the same key reqBerthBook uses.
        tMap.put("carnumber", plateNumber);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthBookChek(reMap);
    }

    public Observable<ResReservedApplyResultInfo> reqBerthBook(String carnumber, String berthcode, String vehicletype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // The booking sends the car number, berth code and vehicle type together, with no section
        // id.
        tMap.put("method", "berthBook");
        tMap.put("carnumber", carnumber);
        tMap.put("berthcode", berthcode);
        tMap.put("vehicletype", vehicletype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthBook(reMap);
    }
}
