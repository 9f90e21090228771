/*
 * Fetches the member's discount data. The request carries only the base map plus method
 * getMebDiscount, encoded by MajorEx.securityKeyMethodEnc.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class DiscountModel extends BaseModel {
    public DiscountModel() {
        super();
    }

    public Observable<ResDiscount> getMebDiscount() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebDiscount");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMebDiscount(reMap);
    }
}
