/*
 * Sends a password login: the phone number and password go into a parameter map, which is passed
 * through MajorEx.securityKeyMethodEnc and then to apiService.reqLogin.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LoginModel extends BaseModel {

    public Observable<LoginRegisterInfo> reqLogin(String name, String userPwd) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "appLogin");
        tMap.put("userPhoneNum", name);
        tMap.put("userPwd", userPwd);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLogin(reMap);
    }
}
