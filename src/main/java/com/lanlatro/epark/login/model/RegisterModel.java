/*
 * Sends a registration request: the phone number and password go into a parameter map, which is
 * passed through MajorEx.securityKeyMethodEnc and then to apiService.reqRegister.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RegisterModel extends BaseModel {

    public Observable<LoginRegisterInfo> reqRegister(String phoneNum, String userPwd) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "registerMeb");
        tMap.put("userPhoneNum", phoneNum);
        tMap.put("userPwd", userPwd);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRegister(reMap);
    }

}
