/*
 * Sends the auto-deduction setting as setAutoDeduction and returns the server's ResAutoPay reply.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class SettingModel extends BaseModel{

    public Observable<ResAutoPay> reqSetAutoPay(int isautopay){
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "setAutoDeduction");
        // The int is sent as its decimal text, so 1 becomes "1". No range check is made here.
        tMap.put("isautopay",String.valueOf(isautopay));

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqSetAutoPay(reMap);
    }

}
