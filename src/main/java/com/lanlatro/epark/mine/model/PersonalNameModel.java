/*
 * Sends profile edits through one modifyNickName request and places the edited value under a key
 * that depends on which overload and flag are used.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PersonalNameModel extends BaseModel {

    public Observable<ResBase> setNickName(String nikeName){

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "modifyNickName");
        tMap.put("nickname", nikeName);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.setNickName(reMap);
    }

    /**
     * methodFlag 0 sends the value as realname, and any other value, for example 1, sends it as
     * identitynum. No nickname key is added on this path.
     */
    public Observable<ResBase> setNickName(String nikeName, int methodFlag){

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "modifyNickName");
        if(methodFlag==0){
            tMap.put("realname", nikeName);
        }else{
            tMap.put("identitynum", nikeName);
        }

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.setNickName(reMap);
    }
}
