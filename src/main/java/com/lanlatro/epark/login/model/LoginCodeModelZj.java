/*
 * Issues the two code-login requests. reqLoginCode asks for a login security code for a phone
 * number, and reqLoginRegister submits a code for comparison. Both start from
 * MajorEx.getTreeMapNoneKey, transform the map with securityKeyMethodEnc, and call the apiService
 * inherited from BaseModel.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LoginCodeModelZj extends BaseModel {

    public Observable<GetSecurityCodeModel> reqLoginCode(String phonenum) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getLoginSecurityCode");
        tMap.put("phonenum", phonenum);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMsgCode(reMap);
    }

    public Observable<LoginRegisterInfo> reqLoginRegister(String codeid, String phonenum, String code) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "compareLoginCode");
        // The caller-supplied codeid is sent as securitycodeid, together with the phone number and
        // the entered code.
        tMap.put("securitycodeid", codeid);
        tMap.put("phonenum", phonenum);
        tMap.put("securitycode", code);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLogin(reMap);
    }

}
